/*
 * Downloads font files into the font folder and reports progress as it goes. The single instance
 * from get maps a URL to a local file named after the URL's last path segment. getFileStatusType
 * checks that file against a saved URL, and download fills the file on a new thread, calling the
 * listener from that thread. A failed download deletes its partial file, so the status drops back
 * to not downloaded.
 */
package com.braterex.texteffect.utils;

import android.net.Uri;

import com.braterex.texteffect.fontUtil.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 字体下载：文件保存在 FileUtil.getFontDir() 下，以地址的最后一段命名。
 * 回调在后台线程里调用。
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;

    /**
     * Synchronized so that two threads calling at once can't create two instances.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 该地址的字体保存的位置（不一定已下载）
     */
    public File getFile(String url) {
        // Only the last path segment counts, so two URLs that end in the same file name share one
        // local file.
        return new File(FileUtil.getFontDir(), Uri.parse(url).getLastPathSegment());
    }

    /**
     * @return 0 未下载，1 已下载，2 已下载且正在使用（url 等于 savedUrl）
     */
    public int getFileStatusType(String url, String savedUrl) {
        if (!getFile(url).exists()) {
            return 0;
        }
        // For example, an existing file whose url equals savedUrl gives 2 and any other existing
        // file gives 1; a missing file gives 0 even when the URLs match.
        return url.equals(savedUrl) ? 2 : 1;
    }

    /**
     * 在后台线程下载 url（http 或 file 地址）到 getFile(url)
     */
    public void download(final String url, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getFile(url);
                file.getParentFile().mkdirs();
                try {
                    URLConnection connection = new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        // lastKb starts at -1, so the first read always reports, as 0 if it is
                        // under 1 KB.
                        int len, lastKb = -1;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            total += len;
                            // Integer division, so 2500 bytes read gives 2; with full 8192-byte
                            // reads the reports go 8, 16, 24.
                            int kb = (int) (total / 1024);
                            if (kb != lastKb) { // 每多 1 KB 报告一次
                                lastKb = kb;
                                listener.onDownloading(kb);
                            }
                        }
                    }
                } catch (Exception e) { // 地址错误、网络错误、写文件失败
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after try-with-resources has closed the file, so the listener sees
                // the complete file.
                listener.onDownloadSuccess();
            }
        }).start();
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 已下载的 KB 数
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
