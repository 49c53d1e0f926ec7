/*
 * Holds one item of the discover list: DiscoverPresenter.loadVideoPage receives a list of these
 * and hands it to the view. The setters store values without checks, so unset strings read as null
 * and unset numbers as 0.
 */
package com.syrania.jrsp.mvp.model.entity;

public class ShortVideoEntity {

    private String type;
    /**
     * share_num is an int while like_num below is a String, so the two counts need different
     * handling when shown or compared.
     */
    private int share_num;
    private String id;
    private String like_num;
    private String shb;
    private String is_like;
    /**
     * price is an int; unset it reads as 0, which can't be told apart from a real zero.
     */
    private int price;
    private String taskid;

    private String au_name;
    private String title;
    private String au_icon;
    /**
     * CoverURL and PlayURL start with a capital, so their setters assign without this; the
     * parameter names differ only in case.
     */
    private String CoverURL;
    private String PlayURL;

    public String getAu_icon() {
        return au_icon;
    }

    public String getAu_name() {
        return au_name;
    }

    public String getCoverURL() {
        return CoverURL;
    }

    public String getId() {
        return id;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getPlayURL() {
        return PlayURL;
    }

    public int getPrice() {
        return price;
    }

    public int getShare_num() {
        return share_num;
    }

    public String getShb() {
        return shb;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAu_icon(String au_icon) {
        this.au_icon = au_icon;
    }

    public void setAu_name(String au_name) {
        this.au_name = au_name;
    }

    public void setCoverURL(String coverURL) {
        CoverURL = coverURL;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setPlayURL(String playURL) {
        PlayURL = playURL;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public void setShb(String shb) {
        this.shb = shb;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
