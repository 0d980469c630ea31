/*
 * Carries fund details with payment options as a passive holder. It keeps fund code, name, share
 * class and risk level as strings, plus a RecognizePurchaseApplyMonetary, two lists of PayMentBean
 * entries and a RequestBean. Accessors store and return references without checks or copies.
 * Unlike several other types here, it neither extends BaseBean nor implements Serializable, and it
 * keeps its status in a separate BaseBean field.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;
import com.renvinix.bean.RequestBean;

import java.util.ArrayList;

public class BankBean {

    private BaseBean status;
    /**
     * An instance can nest another BankBean here, so a reader may find the payload either on this
     * object or one level down in infobj. Nothing links the fields of the two.
     */
    private BankBean infobj;
    private String fundCode;
    private String fundName;
    private String shareClassName;
    private RecognizePurchaseApplyMonetary fund;
    private String riskControlLevel;
    /**
     * bank and thirdParty are independent lists, and either stays null if never set, so code that
     * iterates them needs a null check first.
     */
    private ArrayList<PayMentBean> bank;
    private ArrayList<PayMentBean> thirdParty;
    private String paymentWay;
    private RequestBean request;

    public ArrayList<PayMentBean> getBank() {
        return bank;
    }

    public RecognizePurchaseApplyMonetary getFund() {
        return fund;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public BankBean getInfobj() {
        return infobj;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public RequestBean getRequest() {
        return request;
    }

    public String getRiskControlLevel() {
        return riskControlLevel;
    }

    public String getShareClassName() {
        return shareClassName;
    }

    public BaseBean getStatus() {
        return status;
    }

    public ArrayList<PayMentBean> getThirdParty() {
        return thirdParty;
    }

    public void setBank(ArrayList<PayMentBean> bank) {
        this.bank = bank;
    }

    public void setFund(RecognizePurchaseApplyMonetary fund) {
        this.fund = fund;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setInfobj(BankBean infobj) {
        this.infobj = infobj;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    public void setRiskControlLevel(String riskControlLevel) {
        this.riskControlLevel = riskControlLevel;
    }

    public void setShareClassName(String shareClassName) {
        this.shareClassName = shareClassName;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

    public void setThirdParty(ArrayList<PayMentBean> thirdParty) {
        this.thirdParty = thirdParty;
    }

}
