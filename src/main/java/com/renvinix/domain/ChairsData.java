/*
 * Models a paged list response in which the same class plays three roles: the outer object with
 * status, each entry in chairs, and the paging instance. Counts and page numbers are kept as
 * strings, so this class does no range or numeric checks and callers must parse them. Accessors
 * store and return references, and any field left unset is null.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ChairsData extends BaseBean {

    private BaseBean status;
    private String rowcount;
    private String totalpages;
    private String pageno;
    private ArrayList<ChairsData> chairs;
    /**
     * paging is another ChairsData. rowcount, totalpages and pageno exist both on it and on the
     * outer object, and nothing keeps the two sets in step.
     */
    private ChairsData paging;
    private String detailurl;
    private String chairid;
    private String subtitle;
    private String title;

    public String getChairid() {
        return chairid;
    }

    public ArrayList<ChairsData> getChairs() {
        return chairs;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public String getPageno() {
        return pageno;
    }

    public ChairsData getPaging() {
        return paging;
    }

    public String getRowcount() {
        return rowcount;
    }

    public BaseBean getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public void setChairid(String chairid) {
        this.chairid = chairid;
    }

    public void setChairs(ArrayList<ChairsData> chairs) {
        this.chairs = chairs;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public void setPaging(ChairsData paging) {
        this.paging = paging;
    }

    public void setRowcount(String rowcount) {
        this.rowcount = rowcount;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

}
