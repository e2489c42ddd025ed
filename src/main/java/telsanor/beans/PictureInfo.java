/*
 * Bmob record for one poster picture, pairing a title with the uploaded image file; the picture
 * grid and the poster screen read that file's URL.
 */
package telsanor.beans;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 海报图片信息
 */
public class PictureInfo extends BmobObject {
    private String title; // 标题名称
    private BmobFile picture; // 图片地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BmobFile getPicture() {
        return picture;
    }

    public void setPicture(BmobFile picture) {
        this.picture = picture;
    }
}
