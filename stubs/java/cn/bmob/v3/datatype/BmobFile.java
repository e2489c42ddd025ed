// Stand-in for the Bmob SDK's BmobFile: a file column, {"url": ...}.
package cn.bmob.v3.datatype;

public class BmobFile {
    private String url; // made absolute by BmobQuery when the table gives it relative

    public String getUrl() {
        return url;
    }
}
