/*
 * Holds one piece of user feedback as a Bmob object: who sent it, a phone number and the message
 * text. The three fields are plain get/set pairs with no checks, so null or empty values pass
 * through unchanged.
 */
package com.braterex.texteffect.bean;

import cn.bmob.v3.BmobObject;

/**
 * 意见反馈信息
 */
public class AdviceInfo extends BmobObject {
    private String from; // 谁
    private String phoneNumebr; // 手机号
    private String title; // 内容

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPhoneNumebr() {
        return phoneNumebr;
    }

    public void setPhoneNumebr(String phoneNumebr) {
        this.phoneNumebr = phoneNumebr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
