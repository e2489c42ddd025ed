/*
 * Copies bundled assets to external storage at startup. Each subfolder under the assets data
 * folder goes to its own data directory from FileUtil, and the img folder goes to the image
 * directory. copyAssets walks the asset tree recursively and writes only files missing on disk, so
 * a copy already present is kept as is. The first IOException is logged and ends all copying, so
 * later folders stay uncopied.
 */
package com.braterex.texteffect;

import android.app.Application;
import android.util.Log;

import com.braterex.texteffect.fontUtil.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 启动时把 assets 里的特效数据（data/名称/...）和图片（img/...）复制到 FileUtil 的文件夹，
 * 已存在的文件不再复制。
 */
public class TextEffectApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            for (String name : getAssets().list("data")) {
                copyAssets("data/" + name, new File(FileUtil.getDataDirByName(name)));
            }
            copyAssets("img", new File(FileUtil.getImgDir()));
        } catch (IOException e) {
            Log.e("TextEffectApplication", "copy assets failed", e);
        }
    }

    /**
     * 复制 assets 里的文件或文件夹（递归）到 target；target 已存在的文件跳过
     */
    private void copyAssets(String assetPath, File target) throws IOException {
        String[] children = getAssets().list(assetPath);
        // A non-empty listing means assetPath is a folder; a plain file lists as empty and falls
        // through to be copied.
        if (children != null && children.length > 0) {
            for (String child : children) {
                copyAssets(assetPath + "/" + child, new File(target, child));
            }
            return;
        }
        if (target.exists()) {
            return;
        }
        // FileOutputStream cannot create missing folders, so the parent chain is made first.
        target.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
            FileUtil.copy(in, out);
        }
    }
}
