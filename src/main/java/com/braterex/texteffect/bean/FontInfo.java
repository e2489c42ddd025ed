/*
 * Describes a downloadable font as a Bmob object: a BmobFile for the font file and a display
 * title, plus a status value.
 */
package com.braterex.texteffect.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 字体下载信息
 */
public class FontInfo extends BmobObject {
    private BmobFile fontUrl; // 字体的下载地址
    private String title; // 标题名称

    /**
     * Public and mutable with no accessor, so callers read and write it directly; it starts at 0.
     */
    public int statusType = 0;

    public BmobFile getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(BmobFile fontUrl) {
        this.fontUrl = fontUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
