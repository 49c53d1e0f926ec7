/*
 * Carries icon and uid strings; the fields have package access, so same-package code can bypass
 * the accessors.
 */
package com.syrania.jrsp.mvp.model.entity;

public class LoginEntity {

    String icon;
    String uid;

    public String getIcon() {
        return icon;
    }

    public String getUid() {
        return uid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
