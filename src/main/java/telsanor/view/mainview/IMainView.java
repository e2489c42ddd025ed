/*
 * Declares view callbacks for toggling loading, showing an error, and setting then showing a
 * picture list.
 */
package telsanor.view.mainview;

import java.util.List;

import telsanor.beans.PictureInfo;

public interface IMainView {
    void startLoading();
    void stopLoading();
    void showErrorInfo();
    void setPictureList(List<PictureInfo> pictureInfoList);
    void showPictureList();
}
