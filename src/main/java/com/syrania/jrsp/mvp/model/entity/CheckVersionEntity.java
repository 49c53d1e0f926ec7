/*
 * Holds the three string fields of a version-check result; DiscoverPresenter.checkVersion hands
 * the first entry of the returned list to the view's update prompt.
 */
package com.syrania.jrsp.mvp.model.entity;

public class CheckVersionEntity {

    private String vtype;
    private String desp;
    private String url;

    public String getDesp() {
        return desp;
    }

    public String getUrl() {
        return url;
    }

    public String getVtype() {
        return vtype;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }
}
