/*
 * Holds one video's details as two nested objects: top with the display and counter fields, foot
 * with op, taskid, tp and ID. TopBean repeats most of ShortVideoEntity's fields and adds tabs,
 * while taskid sits in FootBean instead of beside the others, and shb has no counterpart here. All
 * accessors store and return values without checks, so an unset top or foot reads as null and
 * callers must check both before reading nested fields.
 */
package com.syrania.jrsp.mvp.model.entity;

public class VideoDetailsEntity {

    /**
     * Either part may be absent; its getter then returns null.
     */
    private FootBean foot;
    private TopBean top;

    public FootBean getFoot() {
        return foot;
    }

    public TopBean getTop() {
        return top;
    }

    public void setFoot(FootBean foot) {
        this.foot = foot;
    }

    public void setTop(TopBean top) {
        this.top = top;
    }

    public static class FootBean {

        private String op;
        private String taskid;
        private String tp;
        /**
         * ID is spelled in capitals, so its accessors are getID and setID, unlike id in TopBean
         * with getId.
         */
        private String ID;

        public String getID() {
            return ID;
        }

        public String getOp() {
            return op;
        }

        public String getTaskid() {
            return taskid;
        }

        public String getTp() {
            return tp;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }
    }

    public static class TopBean {

        /**
         * CoverURL and PlayURL begin with capitals, so their setters assign without this, relying
         * on the case-different parameter names.
         */
        private String CoverURL;
        private String PlayURL;
        private String id;
        /**
         * share_num and price are ints while like_num is a String, matching the types in
         * ShortVideoEntity.
         */
        private int share_num;
        private String like_num;
        private String is_like;
        /**
         * tabs is held as one String, with no splitting here.
         */
        private String tabs;
        private String au_name;
        private String title;
        private String au_icon;
        private String type;
        private int price;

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

        public String getTabs() {
            return tabs;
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

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
