// Stand-in for the Bmob SDK's BmobObject: the columns every table row carries.
package cn.bmob.v3;

public class BmobObject {
    private String objectId;
    private String createdAt; // "yyyy-MM-dd HH:mm:ss", as the server writes it
}
