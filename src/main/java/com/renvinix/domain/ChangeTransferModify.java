/*
 * Holds the data for converting a holding from one fund to a target fund. It covers source and
 * target code, name and share class, the trust channel, trade dates, and the amount together with
 * amountUpper. All values are strings stored and returned as given, with no check that source and
 * target differ or that amount parses. Because the class nests itself through infobj, the payload
 * may sit on the outer instance or one level down, while status carries the outcome separately.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

public class ChangeTransferModify {

    private BaseBean status;
    /**
     * infobj stays null until set, so a caller reading through it, for example
     * infobj.getFundCode(), must check it first.
     */
    private ChangeTransferModify infobj;
    // 基金代码
    private String fundCode;
    // 基金名称
    private String fundName;
    // 基金份额分级
    private String shareClassName;
    // 目标基金代码
    private String targetFundCode;
    // 目标基金名称
    private String targetFundName;
    // 目标基金份额分级
    private String targetShareClassName;
    // 交易渠道名称
    private String trustChannelName;
    // 交易渠道Id
    private String trustChannelId;
    // 下一交易日
    private String nextTradeDate;
    // 可转换份额
    private String amount;
    // 可转换份额大写
    private String amountUpper;
    /**
     * Unlike its neighbours, this field has no comment. It is kept apart from nextTradeDate, and
     * neither is compared with or derived from the other.
     */
    private String tradeDate;

    /**
     * amount and amountUpper have independent setters, so setting one does not refresh the other.
     * Both must be set for them to match.
     */
    public String getAmount() {
        return amount;
    }

    public String getAmountUpper() {
        return amountUpper;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public ChangeTransferModify getInfobj() {
        return infobj;
    }

    public String getNextTradeDate() {
        return nextTradeDate;
    }

    public String getShareClassName() {
        return shareClassName;
    }

    public BaseBean getStatus() {
        return status;
    }

    public String getTargetFundCode() {
        return targetFundCode;
    }

    public String getTargetFundName() {
        return targetFundName;
    }

    public String getTargetShareClassName() {
        return targetShareClassName;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTrustChannelId() {
        return trustChannelId;
    }

    public String getTrustChannelName() {
        return trustChannelName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountUpper(String amountUpper) {
        this.amountUpper = amountUpper;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setInfobj(ChangeTransferModify infobj) {
        this.infobj = infobj;
    }

    public void setNextTradeDate(String nextTradeDate) {
        this.nextTradeDate = nextTradeDate;
    }

    public void setShareClassName(String shareClassName) {
        this.shareClassName = shareClassName;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

    public void setTargetFundCode(String targetFundCode) {
        this.targetFundCode = targetFundCode;
    }

    public void setTargetFundName(String targetFundName) {
        this.targetFundName = targetFundName;
    }

    public void setTargetShareClassName(String targetShareClassName) {
        this.targetShareClassName = targetShareClassName;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setTrustChannelId(String trustChannelId) {
        this.trustChannelId = trustChannelId;
    }

    public void setTrustChannelName(String trustChannelName) {
        this.trustChannelName = trustChannelName;
    }

}
