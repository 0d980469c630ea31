/*
 * Holds a list of trust channel name and id pairs, using the same class as the wrapper (status,
 * infarr) and as each entry.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

public class ComplexTrustChannelBean {

    private BaseBean status;
    private ArrayList<ComplexTrustChannelBean> infarr;
    /**
     * The "" defaults mean the getters return an empty string, not null, until a setter runs.
     * Because the fields are package-private, code within com.renvinix.domain can also assign them
     * directly.
     */
    String trustChannelName = "";
    String trustChannelId = "";

    public ArrayList<ComplexTrustChannelBean> getInfarr() {
        return infarr;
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

    public void setInfarr(ArrayList<ComplexTrustChannelBean> infarr) {
        this.infarr = infarr;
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
