/*
 * Describes one texture or poster row stored through Bmob: a title plus thumbnail and detail
 * images held as BmobFile, read and set through plain accessors.
 */
package com.braterex.texteffect.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 纹理/海报信息
 */
public class WenLiInfo extends BmobObject {
    private String title; // 标题名称
    private BmobFile thumbUrl; // 缩略图地址
    private BmobFile detailUrl; // 详情图地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BmobFile getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(BmobFile thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public BmobFile getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(BmobFile detailUrl) {
        this.detailUrl = detailUrl;
    }
}
