/*
 * Describes funds a holder can redeem, using the same class both for the outer object (status plus
 * the infarr list) and for each list entry. Most accessors only store and return fields.
 * getBtnName picks a label from isRedeem and isManageFinances. getFundCode1 and getFundName1 pass
 * fundCode and fundName through TextFormatter, and getNavDate trims navDate.
 */
package com.renvinix.domain;

import android.text.TextUtils;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.TextFormatter;

import java.util.ArrayList;

public class CanRedeemFunds {

    private BaseBean status;
    private ArrayList<CanRedeemFunds> infarr;
    private String fundName;
    private String fundCode;
    private String shareClassName;
    private String nav;
    private String navDate;
    private String balance;
    private String availableVolume;
    private String frozenVolume;
    private String confirmDate;
    private String redeemDay;
    private String payableProfit;
    private String trustChannelId;
    private String trustChannelName;
    private String isRedeem;
    private String isManageFinances;

    public String getAvailableVolume() {
        return availableVolume;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * An empty isRedeem takes precedence, and isManageFinances is consulted only when isRedeem is
     * set. Examples: isRedeem "1" with isManageFinances "0" gives "预赎"; isRedeem "1" with
     * isManageFinances "1" or null gives "赎回"; isRedeem null gives "快赎" whatever isManageFinances
     * holds. The initial empty string is never returned, because each branch assigns a label.
     */
    public String getBtnName() {
        String btnName = "";
        // TextUtils.isEmpty treats both null and a zero-length string as empty.
        if (TextUtils.isEmpty(isRedeem)) {
            btnName = "快赎";
        } else if ("0".equals(isManageFinances)) {
            if ("0".equals(isRedeem)) {
                btnName = "赎回";
            } else {
                btnName = "预赎";
            }
        } else {
            btnName = "赎回";
        }
        return btnName;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getFrozenVolume() {
        return frozenVolume;
    }

    public String getFundCode() {
        return fundCode;
    }

    /**
     * Returns TextFormatter's result for fundCode and leaves the stored value unchanged, so
     * getFundCode still returns the raw code.
     */
    public String getFundCode1() {
        return TextFormatter.wrapInBrackets(fundCode);
    }

    public String getFundName() {
        return fundName;
    }

    /**
     * The raw name stays available through getFundName; only this getter returns the
     * TextFormatter.abbreviate form.
     */
    public String getFundName1() {
        return TextFormatter.abbreviate(fundName);
    }

    public ArrayList<CanRedeemFunds> getInfarr() {
        return infarr;
    }

    public String getIsManageFinances() {
        return isManageFinances;
    }

    public String getIsRedeem() {
        return isRedeem;
    }

    public String getNav() {
        return nav;
    }

    /**
     * Keeps only the first ten characters, so navDate must be non-null and at least ten characters
     * long. A null value throws NullPointerException, and a shorter string throws
     * StringIndexOutOfBoundsException. For example, a 19-character value returns its first 10
     * characters.
     */
    public String getNavDate() {
        return navDate.substring(0, 10);
    }

    public String getPayableProfit() {
        return payableProfit;
    }

    public String getRedeemDay() {
        return redeemDay;
    }

    public String getShareClassName() {
        return shareClassName;
    }

    public BaseBean getStatus() {
        return status;
    }

    public String getTrustChannelId() {
        return trustChannelId;
    }

    public String getTrustChannelName() {
        return trustChannelName;
    }

    public void setAvailableVolume(String availableVolume) {
        this.availableVolume = availableVolume;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public void setFrozenVolume(String frozenVolume) {
        this.frozenVolume = frozenVolume;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setInfarr(ArrayList<CanRedeemFunds> infarr) {
        this.infarr = infarr;
    }

    public void setIsManageFinances(String isManageFinances) {
        this.isManageFinances = isManageFinances;
    }

    public void setIsRedeem(String isRedeem) {
        this.isRedeem = isRedeem;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public void setPayableProfit(String payableProfit) {
        this.payableProfit = payableProfit;
    }

    public void setRedeemDay(String redeemDay) {
        this.redeemDay = redeemDay;
    }

    public void setShareClassName(String shareClassName) {
        this.shareClassName = shareClassName;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

    public void setTrustChannelId(String trustChannelId) {
        this.trustChannelId = trustChannelId;
    }

    public void setTrustChannelName(String trustChannelName) {
        this.trustChannelName = trustChannelName;
    }
}
