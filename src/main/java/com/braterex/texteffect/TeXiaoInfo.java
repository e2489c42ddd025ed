/*
 * Holds one entry of an effect or texture list: its display name and the int resource id of its
 * preview image, with plain getters and setters.
 */
package com.braterex.texteffect;

/**
 * 特效/纹理列表的一项：名称和预览图资源 id
 */
public class TeXiaoInfo {
    private String name; // 名称
    private int tempImageId; // 预览图

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTempImageId() {
        return tempImageId;
    }

    public void setTempImageId(int tempImageId) {
        this.tempImageId = tempImageId;
    }
}
