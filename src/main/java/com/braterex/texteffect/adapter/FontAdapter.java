/*
 * Lists downloadable fonts and keeps for each a status: 0 not downloaded, 1 downloaded, 2 in use.
 * Every bind asks DownloadUtil for that status, comparing the font's URL with the URL stored under
 * "url" in SharedPreferencesUtil, and writes it to FontInfo.statusType. Tapping a row's button
 * either downloads the font or stores its URL as the one in use. Download callbacks are posted to
 * the handler as messages 0 (done), 1 (progress) and 2 (failed). The handler updates the progress
 * dialog and relabels the buttons remembered in downloadBts.
 */
package com.braterex.texteffect.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.texteffect.R;
import com.braterex.texteffect.bean.FontInfo;
import com.braterex.texteffect.utils.DownloadUtil;
import com.braterex.texteffect.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FontAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<FontInfo> infos;
    private SweetAlertDialog progressDialog;
    private DownloadUtil downloadUtil;
    /**
     * Position to the button last bound there. Keys are only positions bound so far, and a reused
     * button stays under its old positions too.
     */
    private HashMap<Integer, TextView> downloadBts = new HashMap<>();
    SharedPreferencesUtil sharedPreferencesUtil;

    public FontAdapter(Context context, ArrayList<FontInfo> infos) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        downloadUtil = DownloadUtil.get();
        sharedPreferencesUtil = new SharedPreferencesUtil(context);
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_font, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HuaZhanHolder huaHolder = (HuaZhanHolder) holder;
        final FontInfo info = infos.get(position);

        // The stored URL of the font in use, or the given default when nothing has been stored
        // yet.
        String saveUrl = (String) sharedPreferencesUtil.getSharedPreference("url", "");
        int statusType=downloadUtil.getFileStatusType(info.getFontUrl().getUrl(), saveUrl);
        info.statusType=statusType;
        Log.d("FontAdapter","saveUrl:"+saveUrl +",url:"+info.getFontUrl().getUrl());
        Log.d("FontAdapter","position:"+position+",statusType:"+statusType);

        huaHolder.title.setText(info.getTitle());
        // Only codes 0, 1 and 2 set a label; any other code leaves the text from the holder's
        // previous bind.
        switch (statusType) {
            case 0:
                huaHolder.download.setText("下载");
                break;
            case 1:
                huaHolder.download.setText("已下载");
                break;
            case 2:
                huaHolder.download.setText("正在使用");
                break;
        }
        huaHolder.download.setTag(position);
        downloadBts.put(position, huaHolder.download);
        huaHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Acts on the status computed at bind time for this row's FontInfo, not on a fresh
                // query.
                int type = info.statusType;
                switch (type) {
                    case 0:
                        downloadFont(pos);
                        break;
                    case 1:
                        huaHolder.download.setText("正在使用");
                        // Storing the URL and then notifying rebinds every row, so each status is
                        // recomputed against the new stored URL.
                        sharedPreferencesUtil.put("url", infos.get(pos).getFontUrl().getUrl());
                        notifyDataSetChanged();
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // The font is already in use, so nothing is stored; the tap only confirms.
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        huaHolder.download.setText("正在使用");
                }
            }
        });
    }

    //下载字体
    private void downloadFont(final int position) {
        // The dialog is kept in a field because the handler updates and dismisses it when later
        // messages arrive.
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitle("请稍后");
        progressDialog.setContentText("正在下载中...");
        progressDialog.show();
        final FontInfo info = infos.get(position);
        final String createUrl = info.getFontUrl().getUrl();
        downloadUtil.download(createUrl, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Callbacks post messages rather than touching views, so all UI work runs on the
                // handler's thread, whatever thread DownloadUtil calls back on.
                Message message = handler.obtainMessage();
                message.obj = info;
                message.arg1 = position;
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Log.d("FontAdapter", "progress:" + progress);
                Message message = handler.obtainMessage();
                message.what = 1;
                // Shown by the handler as kilobytes; for example 512 becomes "已下载: 512 KB".
                message.arg1 = progress;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed() {
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created with no Looper, so it runs on the thread that built the adapter; position and
     * FontInfo come from arg1 and obj of message 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://下载完成
                    progressDialog.dismissWithAnimation();
                    FontInfo fInfo = (FontInfo) msg.obj;
                    int position = msg.arg1;
                    sharedPreferencesUtil.put("url", fInfo.getFontUrl().getUrl());
                    fInfo.statusType = 2;
                    // Only positions already bound are visited.
                    for (int i : downloadBts.keySet()) {
                        FontInfo info = infos.get(i);
                        int type = info.statusType;
                        // For example, bound positions 0, 1 and 2 with statuses 2, 0 and 1 and a
                        // download at 1 end as 1, 2 and 1. The old in-use font drops to downloaded
                        // and not-downloaded rows stay 0.
                        if (i == position) {
                            downloadBts.get(i).setText("正在使用");
                            info.statusType = 2;
                        } else {
                            if (type == 0) {
                                downloadBts.get(i).setText("下载");
                                info.statusType = 0;
                            } else {
                                downloadBts.get(i).setText("已下载");
                                info.statusType = 1;
                            }
                        }
                        Log.d("FontAdapter", "type:" + type + ",position:" + i);
                    }
                    // The rebind recomputes every status from the stored URL, including rows not
                    // in downloadBts.
                    notifyDataSetChanged();
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                    Log.d("FontAdapter", "onDownloadSuccess");
                    break;
                case 1://下载中
                    progressDialog.setContentText("已下载: " + msg.arg1 + " KB");
                    break;
                case 2://下载失败
                    progressDialog.dismissWithAnimation();
                    Toast.makeText(context, "下载出现问题", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Row views for one font: title, download/use button and container, filled by
     * ButterKnife.bind.
     */
    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.download)
        TextView download;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
