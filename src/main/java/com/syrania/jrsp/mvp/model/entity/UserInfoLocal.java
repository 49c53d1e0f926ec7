/*
 * Mutable, Serializable profile record. Setters fill all five fields, but only avatar, userName,
 * age and sex have getters, so uid can be written through this class yet not read back through it.
 */
package com.syrania.jrsp.mvp.model.entity;

import java.io.Serializable;

/**
 * The user's profile as kept on the device ("user_info") and handed back by PersonalInfoActivity.
 * age holds the birthday.
 */
public class UserInfoLocal implements Serializable {

    /**
     * It is not transient, so default Java serialization still writes it into a stored copy.
     */
    String uid;
    String avatar;
    String userName;
    String age;
    String sex;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
