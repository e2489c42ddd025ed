/*
 * Feeds a RecyclerView with text-effect templates and applies the tapped one to the text view
 * currently selected in the PhotoEditor. The constructor builds one entry per string in
 * R.array.texiao, then initIcons gives each entry a preview image by its index. Tapping a row
 * first reports the index to the OnItemClickListener. It then reads a JSON file named after the
 * template and parses it into DrawData with Gson. The result is set on the selected STextView, and
 * the view's previous DrawData is kept for getPreDrawData.
 */
package com.braterex.texteffect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braterex.texteffect.R;
import com.braterex.texteffect.TeXiaoInfo;
import com.braterex.texteffect.fontUtil.FileUtil;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.view.STextView;
import com.orhanobut.dialogplus.DialogPlus;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class DialogBgAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private PhotoEditor stickerManager;
    private Context context;
    private ArrayList<TeXiaoInfo> infos;
    private OnItemClickListener onItemClickListener;
    /**
     * DrawData the selected text view held just before the last template was applied; null until a
     * row is tapped while a text view is selected.
     */
    private DrawData preDrawData;
    private DialogPlus dialog;

    public DialogBgAdapter(Context context, PhotoEditor stickerManager, DialogPlus dialog) {
        mLayoutInflater = LayoutInflater.from(context);
        this.stickerManager = stickerManager;
        this.context = context;
        this.dialog = dialog;
        infos = new ArrayList<>();
        // initTexiaos must run first: initIcons only walks entries already in infos, so with the
        // order reversed it would see an empty list and set no icons.
        initTexiaos();
        initIcons();
    }

    private void initTexiaos() {
        // Entries are added in array order, so a row's position equals its index in the array,
        // which the switch in initIcons relies on.
        String[] texiaos = context.getResources().getStringArray(R.array.texiao);
        for (String texiao : texiaos) {
            TeXiaoInfo info = new TeXiaoInfo();
            info.setName(texiao);
            infos.add(info);
        }
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_static_bottom, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HuaZhanHolder huaHolder = (HuaZhanHolder) holder;
        final TeXiaoInfo info = infos.get(position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) huaHolder.templateImage.getLayoutParams();
        huaHolder.templateImage.setLayoutParams(params);
        huaHolder.templateImage.setImageResource(info.getTempImageId());
        // The click handler reads the index from this tag, which is rewritten on every bind, so
        // after the holder is reused it still matches the row on screen.
        huaHolder.viewAll.setTag(position);
        huaHolder.nameTv.setText(info.getName());
        huaHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The listener is called with no null check, so setOnItemClickListener must run
                // before any row can be tapped. It is called before the file is read, so it fires
                // even when the file is missing or nothing is selected.
                onItemClickListener.onItemClickListener(pos);
                String name = infos.get(pos).getName();
                final String dataDirByName = FileUtil.getDataDirByName(name);
                try {
                    // For a template named "abc" this opens abc.txt inside
                    // FileUtil.getDataDirByName("abc"). A missing file lands in the
                    // FileNotFoundException branch, which only prints the trace and leaves the
                    // text untouched.
                    File customFont = new File(dataDirByName + File.separator + name + ".txt");
                    FileReader reader = new FileReader(customFont);
                    Gson gson = new Gson();
                    DrawData drawData = gson.fromJson(reader, DrawData.class);
                    reader.close();
                    // The selected view is looked up only after parsing, so the file is read even
                    // when there is nothing to apply it to.
                    STextView tv = getTextView();
                    if (tv != null) {
                        // Saved before setData replaces it. After two taps this holds the first
                        // template's data, not the look the text had before any tap.
                        preDrawData = tv.drawData;
                        tv.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        tv.setLocalSourcePath(FileUtil.getImgDir());
                        tv.setData(drawData);
                        // getTAnimation can return null after setData, so the animation is started
                        // only when one exists.
                        if (tv.getTAnimation() != null) {
                            tv.getTAnimation().start();
                        }
                    } else {
                        Log.d("DialogBgAdapter", "sTextView is null");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null until a template has been applied to a selected text view.
     */
    public DrawData getPreDrawData() {
        return preDrawData;
    }

    /**
     * Returns the tvPhotoEditorText child of the view PhotoEditor reports as selected. It returns
     * null when nothing is selected, and findViewById also gives null if the selected view has no
     * such child.
     */
    STextView getTextView() {
        View view = stickerManager.getCurrentSelectView();
        Log.d("DialogBgAdapter", "view:" + view);
        if (view != null) {
            return view.findViewById(R.id.tvPhotoEditorText);
        } else {
            return null;
        }
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.name)
        TextView nameTv;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Maps list index to a preview image. Indices 0 to 30 each have their own image, and any index
     * above 30 falls back to icon_douying, as index 0 does. For example, with 33 templates,
     * entries 31 and 32 show icon_douying. With fewer templates the later cases are never reached.
     */
    private void initIcons() {
        int length = infos.size();
        for (int i = 0; i < length; i++) {
            TeXiaoInfo info = infos.get(i);
            switch (i) {
                case 0:
                    info.setTempImageId(R.mipmap.icon_douying);
                    break;
                case 1:
                    info.setTempImageId(R.mipmap.icon_douying_plus);
                    break;
                case 2:
                    info.setTempImageId(R.mipmap.icon_ninhong);
                    break;
                case 3:
                    info.setTempImageId(R.mipmap.icon_texiao_yiziyise);
                    break;
                case 4:
                    info.setTempImageId(R.mipmap.icon_miaobian_temp);
                    break;
                case 5:
                    info.setTempImageId(R.mipmap.icon_jianbian_temp);
                    break;
                case 6:
                    info.setTempImageId(R.mipmap.icon_loukong_d);
                    break;
                case 7:
                    info.setTempImageId(R.mipmap.icon_loukong_e);
                    break;
                case 8:
                    info.setTempImageId(R.mipmap.icon_loukong_f);
                    break;
                case 9:
                    info.setTempImageId(R.mipmap.icon_loukong_g);
                    break;
                case 10:
                    info.setTempImageId(R.mipmap.icon_loukong_h);
                    break;
                case 11:
                    info.setTempImageId(R.mipmap.icon_caliang);
                    break;
                case 12:
                    info.setTempImageId(R.mipmap.icon_ganji);
                    break;
                case 13:
                    info.setTempImageId(R.mipmap.icon_haiyang);
                    break;
                case 14:
                    info.setTempImageId(R.mipmap.icon_huase);
                    break;
                case 15:
                    info.setTempImageId(R.mipmap.icon_hunqing);
                    break;
                case 16:
                    info.setTempImageId(R.mipmap.icon_lvjvan);
                    break;
                case 17:
                    info.setTempImageId(R.mipmap.icon_saiyuan);
                    break;
                case 18:
                    info.setTempImageId(R.mipmap.icon_tiane);
                    break;
                case 19:
                    info.setTempImageId(R.mipmap.icon_tiankong);
                    break;
                case 20:
                    info.setTempImageId(R.mipmap.icon_wanxia);
                    break;
                case 21:
                    info.setTempImageId(R.mipmap.icon_weizhentian);
                    break;
                case 22:
                    info.setTempImageId(R.mipmap.icon_xiari);
                    break;
                case 23:
                    info.setTempImageId(R.mipmap.icon_xiawei);
                    break;
                case 24:
                    info.setTempImageId(R.mipmap.icon_xianyan);
                    break;
                case 25:
                    info.setTempImageId(R.mipmap.icon_xuyuan);
                    break;
                case 26:
                    info.setTempImageId(R.mipmap.icon_yaoban);
                    break;
                case 27:
                    info.setTempImageId(R.mipmap.icon_loukong_a);
                    break;
                case 28:
                    info.setTempImageId(R.mipmap.icon_jinhuang);
                    break;
                case 29:
                    info.setTempImageId(R.mipmap.icon_loukong_b);
                    break;
                case 30:
                    info.setTempImageId(R.mipmap.icon_loukong_c);
                    break;
                default:
                    info.setTempImageId(R.mipmap.icon_douying);
            }
        }
    }
}
