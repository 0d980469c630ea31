/*
 * Holds one row of fund figures, all kept as strings, with plain getters and setters. Nothing is
 * parsed or validated, so values such as nav, yield, cost or fee come back exactly as set,
 * possibly null. Any arithmetic needs the caller to convert them first. The class has no status
 * field and does not extend BaseBean, so it carries no outcome of its own.
 */
package com.renvinix.domain;

public class BaseLossQueries {

    /**
     * Every field starts as null, so a row built without the matching setter returns null from
     * that getter.
     */
    private String nav;
    private String yield;
    private String reamount;
    private String cost;
    private String volume;
    private String fundcdate;
    private String dayfundnav;
    private String amount;
    private String income;
    private String fundname;
    private String fee;

    public String getAmount() {
        return amount;
    }

    public String getCost() {
        return cost;
    }

    public String getDayfundnav() {
        return dayfundnav;
    }

    public String getFee() {
        return fee;
    }

    public String getFundcdate() {
        return fundcdate;
    }

    public String getFundname() {
        return fundname;
    }

    public String getIncome() {
        return income;
    }

    public String getNav() {
        return nav;
    }

    public String getReamount() {
        return reamount;
    }

    public String getVolume() {
        return volume;
    }

    public String getYield() {
        return yield;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDayfundnav(String dayfundnav) {
        this.dayfundnav = dayfundnav;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFundcdate(String fundcdate) {
        this.fundcdate = fundcdate;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setReamount(String reamount) {
        this.reamount = reamount;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

}
