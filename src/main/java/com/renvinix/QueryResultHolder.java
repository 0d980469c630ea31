/*
 * Holds query results in one shared object, together with the last activity passed to getInstance.
 * Each of the twelve result fields has one setter and one getter. Setters store the given
 * reference as is and getters return it unchanged, so a caller that edits a returned list or map
 * edits the shared copy. Nothing is cleared automatically: each field starts as null and keeps its
 * value until a setter replaces it.
 */
package com.renvinix;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.bean.UserBean;
import com.renvinix.domain.AccountQueriesSalesOrganizations;
import com.renvinix.domain.BaseLossQueries;
import com.renvinix.domain.CurrentBalance;
import com.renvinix.domain.DividendHistory;
import com.renvinix.domain.FundName;
import com.renvinix.domain.QuotesQuery;
import com.renvinix.domain.Redemption;
import com.renvinix.domain.TransactionDetails;

import java.util.List;
import java.util.Map;

public class QueryResultHolder {
	
	/**
	 * Created eagerly when the class loads; getInstance always returns this same object.
	 */
	static QueryResultHolder instance = new QueryResultHolder();
	
	UserBean userBean;
	Redemption redemption;
	List<TransactionDetails> transactionDetailsList = null;
	List<DividendHistory> dividendHistoryList = null;
	List<AccountQueriesSalesOrganizations> salesOrganizations = null;
	CurrentBalance currentBalance;
	QuotesQuery quotesQuery;
	List<QuotesQuery> quotesQueryList;
	/**
	 * Two maps of the same type, keyed by string; the primary and secondary maps are set and read
	 * independently.
	 */
	Map<String, List<AccountQueriesSalesOrganizations>> salesOrganizationsMap = null;
	Map<String, List<AccountQueriesSalesOrganizations>> salesOrganizationsSecondaryMap = null;
	Map<String, List<FundName>> fundNameMap = null;
	BaseLossQueries baseLossQueries;
	
	/**
	 * Static and overwritten on every getInstance call, so it holds the activity from the most
	 * recent call, not one per caller.
	 */
	static BaseActivity activity;
	
	/**
	 * Returns the same shared holder whatever activity is passed; passing null clears the stored
	 * activity but still returns the holder.
	 */
	public static QueryResultHolder getInstance(BaseActivity activity){
		QueryResultHolder.activity = activity;
		return instance;
	}

	/**
	 * Public, so new QueryResultHolder() gives an empty holder that shares nothing with the one
	 * getInstance returns.
	 */
	public QueryResultHolder(){
		
	}

	public UserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

	public void setBaseLossQueries(BaseLossQueries baseLossQueries) {
		this.baseLossQueries = baseLossQueries;
	}

	public void setCurrentBalance(CurrentBalance currentBalance) {
		this.currentBalance = currentBalance;
	}

	public void setQuotesQuery(QuotesQuery quotesQuery) {
		this.quotesQuery = quotesQuery;
	}

	public void setRedemption(Redemption redemption) {
		this.redemption = redemption;
	}

	public void setQuotesQueryList(List<QuotesQuery> quotesQueryList) {
		this.quotesQueryList = quotesQueryList;
	}

	public void setFundNameMap(Map<String, List<FundName>> fundNameMap) {
		this.fundNameMap = fundNameMap;
	}

	public Redemption getRedemption() {
		return redemption;
	}

	public void setSalesOrganizations(
			List<AccountQueriesSalesOrganizations> salesOrganizations) {
		this.salesOrganizations = salesOrganizations;
	}

	public void setSalesOrganizationsMap(
			Map<String, List<AccountQueriesSalesOrganizations>> salesOrganizationsMap) {
		this.salesOrganizationsMap = salesOrganizationsMap;
	}

	public List<QuotesQuery> getQuotesQueryList() {
		return quotesQueryList;
	}

	public void setTransactionDetailsList(
			List<TransactionDetails> transactionDetailsList) {
		this.transactionDetailsList = transactionDetailsList;
	}

	public void setSalesOrganizationsSecondaryMap(
			Map<String, List<AccountQueriesSalesOrganizations>> salesOrganizationsSecondaryMap) {
		this.salesOrganizationsSecondaryMap = salesOrganizationsSecondaryMap;
	}

	public Map<String, List<FundName>> getFundNameMap() {
		return fundNameMap;
	}

	public void setDividendHistoryList(List<DividendHistory> dividendHistoryList) {
		this.dividendHistoryList = dividendHistoryList;
	}

	public Map<String, List<AccountQueriesSalesOrganizations>> getSalesOrganizationsMap() {
		return salesOrganizationsMap;
	}

	public Map<String, List<AccountQueriesSalesOrganizations>> getSalesOrganizationsSecondaryMap() {
		return salesOrganizationsSecondaryMap;
	}

	public QuotesQuery getQuotesQuery() {
		return quotesQuery;
	}

	public List<AccountQueriesSalesOrganizations> getSalesOrganizations() {
		return salesOrganizations;
	}

	public List<TransactionDetails> getTransactionDetailsList() {
		return transactionDetailsList;
	}

	public List<DividendHistory> getDividendHistoryList() {
		return dividendHistoryList;
	}

	public CurrentBalance getCurrentBalance() {
		return currentBalance;
	}

	public BaseLossQueries getBaseLossQueries() {
		return baseLossQueries;
	}
	
}
