// Stand-in for the Bmob SDK's BmobFile: a file column, {"filename": ..., "url": ...}.
package cn.bmob.v3.datatype;

import java.io.Serializable;

public class BmobFile implements Serializable {
    private String filename;
    private String url; // made absolute by BmobQuery when the table gives it relative

    public String getUrl() {
        return url;
    }
}
