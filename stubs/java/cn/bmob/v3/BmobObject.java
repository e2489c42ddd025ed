// Stand-in for the Bmob SDK's BmobObject: the columns every table row carries.
package cn.bmob.v3;

import java.io.Serializable;

public class BmobObject implements Serializable {
    private String objectId;
    private String createdAt; // "yyyy-MM-dd HH:mm:ss", as the server writes it

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
