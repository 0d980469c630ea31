/*
 * Models a paged list in which the same class serves as the wrapper with status, as each entry in
 * comic with id, title, image and intro, and as the paging instance. Counts and page numbers are
 * strings with no numeric checks. Accessors store and return references unchanged.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ComicData extends BaseBean {

    private BaseBean status;
    private String rowcount;
    private String totalpages;
    private String pageno;
    private ArrayList<ComicData> comic;
    /**
     * paging is a separate ComicData, and rowcount, totalpages and pageno are declared on every
     * instance. Readers must therefore know whether to take them from here or from paging.
     */
    private ComicData paging;
    private String image;
    private String title;
    private String id;
    private String intro;

    public ArrayList<ComicData> getComic() {
        return comic;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntro() {
        return intro;
    }

    public String getPageno() {
        return pageno;
    }

    public ComicData getPaging() {
        return paging;
    }

    public String getRowcount() {
        return rowcount;
    }

    public BaseBean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public void setComic(ArrayList<ComicData> comic) {
        this.comic = comic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public void setPaging(ComicData paging) {
        this.paging = paging;
    }

    public void setRowcount(String rowcount) {
        this.rowcount = rowcount;
    }

    public void setStatus(BaseBean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

}
