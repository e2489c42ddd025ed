/*
 * Fills a RecyclerView with one texture tile per name in the wenli string array, each with an icon
 * picked by its position. Tapping a tile reads a shared JSON style from the wenli data directory
 * and points the first layer's bitmap shader at the image numbered after the tile. It then applies
 * that style to the text view inside whichever PhotoEditor view is currently selected. The
 * constructor builds the list first and then assigns icons, and nothing changes the list
 * afterwards, so the item count stays fixed.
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
import com.lltvcn.freefont.core.data.LayerData;
import com.lltvcn.freefont.core.data.ShaderBitmapParam;
import com.lltvcn.freefont.core.view.STextView;
import com.orhanobut.dialogplus.DialogPlus;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder has to cast each holder to
 * HuaZhanHolder.
 */
public class WenliDialogAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<TeXiaoInfo> infos;
    /**
     * Supplies the currently selected editor view that a tapped texture is applied to.
     */
    private PhotoEditor stickerManager;
    private Context context;
    private DialogPlus dialog ;

    public WenliDialogAdapter(Context context,PhotoEditor stickerManager,DialogPlus dialog) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.stickerManager = stickerManager;
        this.context = context;
        this.dialog = dialog ;
        infos = new ArrayList<>();

        // initIcons walks the entries that initTexiaos creates, so this order matters; reversing
        // it would leave every tile without an icon.
        initTexiaos();
        initIcons();
    }

    private void initTexiaos() {
        // The array's length sets the item count, and its order sets which icon and which numbered
        // image each tile gets.
        String[] names = context.getResources().getStringArray(R.array.wenli);
        for (String name : names) {
            TeXiaoInfo info = new TeXiaoInfo();
            info.setName(name);
            infos.add(info);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder viewHolder = (HuaZhanHolder) holder;
        //选择模板资源
        TeXiaoInfo info = infos.get(position);
        // Reassigns the view's own layout params unchanged, so the image keeps the size the layout
        // gives it.
        RelativeLayout.LayoutParams newLayoutParams = (RelativeLayout.LayoutParams) viewHolder.templateImage.getLayoutParams();
        viewHolder.templateImage.setLayoutParams(newLayoutParams);
        viewHolder.templateImage.setImageResource(info.getTempImageId());
        // The position is stored on the clickable container so the listener reads it back from the
        // tapped view rather than capturing the loop variable.
        viewHolder.viewAll.setTag(position);
        viewHolder.nameTv.setText(info.getName());
        // The name is filled in but hidden, so only the icon shows.
        viewHolder.nameTv.setVisibility(View.INVISIBLE);
        viewHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shadows the bind-time position with the value read from the tag; both are
                // the same unless the view is rebound.
                int position = (int) v.getTag();
                String path = FileUtil.getDataDirByName("wenli");
                try {
                    // Every tile reads the same style file; only the image name set below differs
                    // between tiles.
                    FileReader fileReader = new FileReader(path + File.separator + "wenli.txt");

                    DrawData drawData = new Gson().fromJson(fileReader, DrawData.class);

                    // Only the first layer is changed. An empty layer list throws
                    // IndexOutOfBoundsException here, which neither catch block handles.
                    LayerData layerData = drawData.layers.get(0);

                    if (layerData != null) {
                        ShaderBitmapParam bitmapParam = layerData.paintParam.shaderParam.bitmapParam;
                        // The image name is one-based: position 0 gives "1.jpg" and position 4
                        // gives "5.jpg".
                        bitmapParam.img = (position+1) + ".jpg";
                    }

                    fileReader.close();

                    STextView sTextView = getTextView();

                    if (sTextView != null) {
                        sTextView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        // The image directory is set before setData, so the view already has a
                        // directory when it receives the data naming the image.
                        sTextView.setLocalSourcePath(FileUtil.getImgDir());
                        sTextView.setData(drawData);
                        // Only styles that define an animation have one to start; otherwise the
                        // style is just applied.
                        if (sTextView.getTAnimation() != null) {
                            sTextView.getTAnimation().start();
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
     * Gets the editor's current selection and looks for its tvPhotoEditorText child. It returns
     * null when nothing is selected or the selected view has no such child, and the click handler
     * checks for that.
     */
    STextView getTextView() {
        View view = stickerManager.getCurrentSelectView();

        Log.d("DialogBgAdapter", "view:" + view);
        if (view != null) {
            STextView sTextView = view.findViewById(R.id.tvPhotoEditorText);
            if (sTextView != null) {

                return sTextView;

            }
        }
        return null;
    }

    /**
     * Fields are package-visible because the binding class assigns them directly by name.
     */
    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.name)
        TextView nameTv;

        HuaZhanHolder(View view) {
            super(view);
            // Binds the three annotated fields to views in the row; the holder's fields must match
            // that binding's ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gives each entry an icon by position. Positions 0–12 get icons 26–38, 13–24 get 14–25, and
     * 25–37 get 01–13. Any position past 37 falls back to icon_douying. For example, position 13
     * gets icon_wenli_14 and position 25 gets icon_wenli_01.
     */
    private void initIcons() {
        int num = infos.size();
        for (int i = 0; i < num; i++) {
            TeXiaoInfo info = infos.get(i);
            // The icon order does not follow icon numbering, so the mapping has to be explicit per
            // position.
            switch (i) {
                case 0:
                    info.setTempImageId(R.mipmap.icon_wenli_26);
                    break;
                case 1:
                    info.setTempImageId(R.mipmap.icon_wenli_27);
                    break;
                case 2:
                    info.setTempImageId(R.mipmap.icon_wenli_28);
                    break;
                case 3:
                    info.setTempImageId(R.mipmap.icon_wenli_29);
                    break;
                case 4:
                    info.setTempImageId(R.mipmap.icon_wenli_30);
                    break;
                case 5:
                    info.setTempImageId(R.mipmap.icon_wenli_31);
                    break;
                case 6:
                    info.setTempImageId(R.mipmap.icon_wenli_32);
                    break;
                case 7:
                    info.setTempImageId(R.mipmap.icon_wenli_33);
                    break;
                case 8:
                    info.setTempImageId(R.mipmap.icon_wenli_34);
                    break;
                case 9:
                    info.setTempImageId(R.mipmap.icon_wenli_35);
                    break;
                case 10:
                    info.setTempImageId(R.mipmap.icon_wenli_36);
                    break;
                case 11:
                    info.setTempImageId(R.mipmap.icon_wenli_37);
                    break;
                case 12:
                    info.setTempImageId(R.mipmap.icon_wenli_38);
                    break;
                case 13:
                    info.setTempImageId(R.mipmap.icon_wenli_14);
                    break;
                case 14:
                    info.setTempImageId(R.mipmap.icon_wenli_15);
                    break;
                case 15:
                    info.setTempImageId(R.mipmap.icon_wenli_16);
                    break;
                case 16:
                    info.setTempImageId(R.mipmap.icon_wenli_17);
                    break;
                case 17:
                    info.setTempImageId(R.mipmap.icon_wenli_18);
                    break;
                case 18:
                    info.setTempImageId(R.mipmap.icon_wenli_19);
                    break;
                case 19:
                    info.setTempImageId(R.mipmap.icon_wenli_20);
                    break;
                case 20:
                    info.setTempImageId(R.mipmap.icon_wenli_21);
                    break;
                case 21:
                    info.setTempImageId(R.mipmap.icon_wenli_22);
                    break;
                case 22:
                    info.setTempImageId(R.mipmap.icon_wenli_23);
                    break;
                case 23:
                    info.setTempImageId(R.mipmap.icon_wenli_24);
                    break;
                case 24:
                    info.setTempImageId(R.mipmap.icon_wenli_25);
                    break;
                case 25:
                    info.setTempImageId(R.mipmap.icon_wenli_01);
                    break;
                case 26:
                    info.setTempImageId(R.mipmap.icon_wenli_02);
                    break;
                case 27:
                    info.setTempImageId(R.mipmap.icon_wenli_03);
                    break;
                case 28:
                    info.setTempImageId(R.mipmap.icon_wenli_04);
                    break;
                case 29:
                    info.setTempImageId(R.mipmap.icon_wenli_05);
                    break;
                case 30:
                    info.setTempImageId(R.mipmap.icon_wenli_06);
                    break;
                case 31:
                    info.setTempImageId(R.mipmap.icon_wenli_07);
                    break;
                case 32:
                    info.setTempImageId(R.mipmap.icon_wenli_08);
                    break;
                case 33:
                    info.setTempImageId(R.mipmap.icon_wenli_09);
                    break;
                case 34:
                    info.setTempImageId(R.mipmap.icon_wenli_10);
                    break;
                case 35:
                    info.setTempImageId(R.mipmap.icon_wenli_11);
                    break;
                case 36:
                    info.setTempImageId(R.mipmap.icon_wenli_12);
                    break;
                case 37:
                    info.setTempImageId(R.mipmap.icon_wenli_13);
                    break;
                default:
                    info.setTempImageId(R.mipmap.icon_douying);
                    break;
            }
        }
    }

}
