/*
 * Holds two lists of nested beans, foot and middle, each stored and returned as the very list
 * object passed in, with no copy and no null check. FootBean pairs an icon with a url; MiddleBean
 * pairs a left and a right title with a url.
 */
package com.syrania.jrsp.mvp.model.entity;

import java.util.List;

public class UserInfoEntity {
    private List<FootBean> foot;
    private List<MiddleBean> middle;

    public List<FootBean> getFoot() {
        return foot;
    }

    public List<MiddleBean> getMiddle() {
        return middle;
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference show in
     * both.
     */
    public void setFoot(List<FootBean> foot) {
        this.foot = foot;
    }

    public void setMiddle(List<MiddleBean> middle) {
        this.middle = middle;
    }


    /**
     * Unrelated to VideoDetailsEntity.FootBean, which shares the simple name.
     */
    public static class FootBean {

        private String icon;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class MiddleBean {

        private String title_l;
        private String title_r;
        private String url;

        public String getTitle_l() {
            return title_l;
        }

        public String getTitle_r() {
            return title_r;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle_l(String title_l) {
            this.title_l = title_l;
        }

        public void setTitle_r(String title_r) {
            this.title_r = title_r;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
