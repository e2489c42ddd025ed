/*
 * Runs a full-screen editor where the user places text stickers on a canvas, styles the selected
 * one and exports the result to the gallery. A PhotoEditor built over the PhotoEditorView tracks
 * the stickers. Most controls act on whichever sticker it reports as selected, reached through
 * getTextView or getTextBGView. The bottom dialogs for effects, texture and text background are
 * built once and then reused. The effect position tapped last decides which DrawData layer fields
 * the color row edits. A save writes the file through PhotoEditor, and a main-thread Handler then
 * inserts it into MediaStore and opens the success screen.
 */
package com.braterex.texteffect.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.braterex.texteffect.R;
import com.braterex.texteffect.adapter.ColorGridAdapter;
import com.braterex.texteffect.adapter.ColorPickerAdapter;
import com.braterex.texteffect.adapter.DialogBgAdapter;
import com.braterex.texteffect.adapter.TextBgAdapter;
import com.braterex.texteffect.adapter.WenliDialogAdapter;
import com.braterex.texteffect.dialog.BackDialog;
import com.braterex.texteffect.dialog.InputTextDialog;
import com.braterex.texteffect.fontUtil.FileUtil;
import com.braterex.texteffect.utils.AppConstants;
import com.braterex.texteffect.utils.DisplayUtil;
import com.braterex.texteffect.utils.DownloadUtil;
import com.braterex.texteffect.utils.SharedPreferencesUtil;
import com.braterex.texteffect.utils.Utils;
import com.braterex.texteffect.view.VerticalSeekBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.view.STextView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;

/**
 * Extends the TakePhoto activity base, so gallery picks and crops arrive in takeSuccess or
 * takeFail. Also listens to PhotoEditor for edit-text requests and focus changes.
 */
public class StaticActivity extends TakePhotoFragmentActivity implements OnPhotoEditorListener {


    /**
     * Created in initStickerView before any other setup step reads it. The bottom-dialog adapters
     * receive this same instance.
     */
    public PhotoEditor stickerManager;
    @BindView(R.id.photoEditorView)
    PhotoEditorView mPhotoEditorView;
    @BindView(R.id.vertical_text_size_seekbar)
    VerticalSeekBar seekBar;
    @BindView(R.id.text_size_label)
    TextView textSizeLabel;

    @BindView(R.id.vertical_text_rotation_seekbar)
    VerticalSeekBar rotationSeekBar;
    @BindView(R.id.text_rotation_label)
    TextView rotationLabel;

    /**
     * Crop aspect ratio read by getCropOptions at call time; it starts at 1:1.
     * showTupianSelectAdatper sets x and y just before each crop request.
     */
    private int x = 1;
    private int y = 1;

    /**
     * Request code passed to requestPermissions when write access to external storage is missing
     * at save time.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;
    /**
     * True until a picture or a solid color becomes the background. It decides between a
     * transparent PNG and a JPEG when saving, and whether the icon_tran image is restored
     * afterwards.
     */
    private boolean isTransparent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static);

        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initStickerView must come first, because initFont, initSeekBar and the rotation listener
        // all go through stickerManager to find the selected text.
        initStickerView();
        initFont();
        initSeekBar();
        initRotationSeekBar();
    }

    private void initRotationSeekBar() {
        // The label starts at 0 whatever rotation the selected sticker already has.
        rotationLabel.setText(String.valueOf(0));
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Moving the bar with no sticker selected changes nothing.
                View view = stickerManager.getCurrentSelectView();
                if (view == null) {
                    return;
                }
                // Each progress step is 1.8 degrees: progress 50 gives 90 and progress 100 gives
                // 180. The label shows the angle cut to an int.
                float rotation = i * 1.8f;
                view.setRotation(rotation);
                rotationLabel.setText(String.valueOf((int) rotation));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initSeekBar() {
        int progress;

        // getTextView never returns null, so this block always runs. With nothing selected it
        // reads the default size of a fresh STextView that is not in the layout.
        STextView sTextView = getTextView();
        if (sTextView != null) {
            // getTextSize is read in pixels, cut to whole pixels, and turned into sp by
            // DisplayUtil.px2sp. That sp value sets both the bar position and the label.
            float textSize = (int) sTextView.getTextSize();
            progress = DisplayUtil.px2sp(this,textSize);
            seekBar.setProgress(progress);
            textSizeLabel.setText(String.valueOf(progress));
            Log.d("StaticActivity", "init textSize:" + DisplayUtil.px2sp(this,textSize));
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value goes straight to setTextSize and to the label. With no
                // selection it lands on a view that is not on screen.
                STextView sTextView = getTextView();
                textSizeLabel.setText(String.valueOf(i));
                sTextView.setTextSize(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 设置保存的字体
     */
    private void initFont() {
        // The preference key url holds the file name of the font picked last. DownloadUtil
        // resolves that name to a local file.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        String fileName = (String) sharedPreferencesUtil.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(fileName)) {
            File file = DownloadUtil.get().getFile(fileName);
            // A stored name whose file no longer exists is cleared, so later loads skip it.
            if (file.exists()) {
                try {
                    // Typeface.createFromFile throws a RuntimeException for a font it cannot load.
                    // The catch turns that into a short toast instead of a crash.
                    Typeface typeface = Typeface.createFromFile(file);
                    getTextView().setTypeface(typeface);
                } catch (RuntimeException r) {
                    Toast.makeText(this, "字体设置失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                sharedPreferencesUtil.put("url", "");
            }
        }
    }

    private void initStickerView() {
        // Pinch scaling of text stickers is turned on. This activity registers for PhotoEditor
        // callbacks, and one text sticker with starter text in black is added.
        stickerManager = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true).build();

        stickerManager.setOnPhotoEditorListener(this);
        String text = "双击输入文字";
        stickerManager.addText(text,getResources().getColor(R.color.black));
    }

    /**
     * One handler for the toolbar buttons bound by ButterKnife. Each id either edits the selected
     * sticker directly or opens a dialog or another screen.
     */
    @OnClick({R.id.all_bg, R.id.wenli, R.id.font, R.id.save, R.id.texiao, R.id.text_direction, R.id.add_text, R.id.text_bg,R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text: {
                String text = "双击输入文字";
                stickerManager.addText(text,getResources().getColor(R.color.black));
                break;
            }
            case R.id.all_bg: {
                showBeijing();
                break;
            }
            case R.id.font:
                // Request code 111 starts the font picker. When it returns, onActivityResult
                // reapplies whatever font it stored.
                Intent intent = new Intent(StaticActivity.this, FontActivity.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.text_bg:
                showFontTextBgDialog();
                break;
            case R.id.wenli:
                showWenliDialog();
                break;
            case R.id.texiao:
                showTexiaoDialog();
                break;
            case R.id.back:

                // The exit dialog appears after 500 ms through backDialogHandler, the same path
                // the back key takes.
                backDialogHandler.sendEmptyMessageDelayed(1,500);



                break;
            case R.id.text_direction: {
                STextView sTextView = getTextView();
                if (sTextView != null) {
                    String text = sTextView.getText().toString();
                    // Empty text returns from onClick at once and leaves the sticker untouched.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }

                    // Going horizontal lifts the width cap to 30 ems; going vertical narrows the
                    // width to 1 em. The text is set again after each width change, then the
                    // vertical flag is flipped.
                    if (sTextView.isVertical()) {
                        sTextView.setMaxEms(30);
                        sTextView.setText(text);
                        sTextView.setVertical(false);
                    } else {
                        sTextView.setEms(1);
                        sTextView.setText(text);
                        sTextView.setVertical(true);
                    }
                }
                break;
            }
            case R.id.save: {
                // The progress dialog is handed to saveToSDcard, which dismisses it on each path:
                // missing permission, success and failure.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(StaticActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                sweetAlertDialog.setTitle("正在生成图片");
                sweetAlertDialog.show();
                saveToSDcard(sweetAlertDialog);
                break;
            }
        }
    }

    /**
     * Picks format and file path from isTransparent, checks write permission, then asks
     * PhotoEditor to write the canvas to that path. Each outcome ends with resetTransparentBG.
     */
    private void saveToSDcard(final SweetAlertDialog dialog) {
        SaveSettings saveSettings;
        final String filePath;
        if (isTransparent) {
            // On a transparent canvas the icon_tran image is removed from the source view first,
            // so it is not drawn into the PNG.
            mPhotoEditorView.getSource().setImageDrawable(null);
            // Clear-views is off so the stickers stay on screen after export. Transparency is kept
            // for the PNG.
            saveSettings = new SaveSettings.Builder()
                    .setClearViewsEnabled(false)
                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                    .setTransparencyEnabled(true)
                    .build();

            filePath = FileUtil.createBitmapFile(Bitmap.CompressFormat.PNG);

        } else {
            // A canvas with a picture or color background is saved as JPEG with no transparency.
            saveSettings = new SaveSettings.Builder()
                    .setClearViewsEnabled(false)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setTransparencyEnabled(false)
                    .build();


            filePath = FileUtil.createBitmapFile(Bitmap.CompressFormat.JPEG);
        }

        // Without write permission to external storage it is asked for; the next save runs once
        // it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The progress dialog is closed and the transparent marker restored before permission
            // is requested, leaving the screen as it was before the tap.
            dialog.dismiss();
            resetTransparentBG();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            return;
        }
        // PhotoEditor calls back with the saved path. On success the path is posted to handler,
        // which does the gallery work on the main thread.
        stickerManager.saveAsFile(filePath, saveSettings, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String imagePath) {
                dialog.dismissWithAnimation();

                Log.d("EditImageActivity", "imagePath:" + imagePath);
                Message msg = handler.obtainMessage();
                msg.obj = imagePath;
                handler.sendMessage(msg);

                resetTransparentBG();

            }

            @Override
            public void onFailure(@NonNull Exception exception) {

                dialog.dismissWithAnimation();

                // A failed save shows an error dialog; no file path is passed on.
                showErrorSaveDialog();
                resetTransparentBG();
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread's looper. msg.obj must be the saved file path as a String.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;

            // The file name serves as both title and display name of the gallery entry.
            String imageName = new File(path).getName();

            ContentValues values = new ContentValues();
            ContentResolver resolver = getContentResolver();
            values.put(MediaStore.Images.Media.TITLE,imageName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME,imageName);
            // The MIME type is image/png for a path ending in .png and image/jpeg for any other
            // path.
            values.put(MediaStore.Images.Media.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpeg");
            // The row is inserted first with the names, and the saved file's bytes are written
            // into it. The file size is written to it afterwards with a separate update.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            FileUtil.copyToUri(resolver, path, uri);

            values.clear();
            // The size is the length of the file on disk, read after the copy.
            values.put(MediaStore.Images.Media.SIZE, new File(path).length());
            resolver.update(uri,values,null, null);

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

            // SaveSuccessActivity receives the path under the image_path extra.
            Intent intent = new Intent(StaticActivity.this, SaveSuccessActivity.class);
            intent.putExtra("image_path", path);
            startActivity(intent);
            Toast.makeText(StaticActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Puts back the icon_tran image that marks the canvas as transparent. Does nothing once a
     * picture or color background has been chosen.
     */
    void resetTransparentBG() {
        if (isTransparent) {
            mPhotoEditorView.getSource().setImageResource(R.mipmap.icon_tran);
        }
    }

    /**
     * Shown when PhotoEditor reports a failed save.
     */
    void showErrorSaveDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(StaticActivity.this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setContentText("出了点小问题，再试一次~");
        sweetAlertDialog.show();
    }

    /**
     * Receives the picked or cropped image. Makes it the background, sized to the screen width
     * with its own aspect ratio and centred vertically, and ends transparency, so later saves are
     * JPEG.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        isTransparent = false;
        String imagePath = result.getImage().getOriginalPath();
        // getImageWidthHeight gives width at index 0 and height at index 1. A zero in either makes
        // both views fall back to WRAP_CONTENT, which also avoids dividing by zero.
        int[] data = Utils.getImageWidthHeight(imagePath);
        int width = data[0];
        int height = data[1];

        ImageView source = mPhotoEditorView.getSource();
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) mPhotoEditorView.getLayoutParams();
        if (height == 0 || width == 0) {
            relativeLayout.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            relativeLayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // The width is stretched to the screen and the height keeps the image's ratio. A 1000
            // by 500 image on a 1080 px wide screen gets height 1080 * 0.5 = 540.
            relativeLayout.height = (int) (Utils.getScreenWidth(this) * ((float) height / width));
            relativeLayout.width = Utils.getScreenWidth(this);
        }

        relativeLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The top and bottom margins split the leftover screen height evenly. With a 1920 px tall
        // screen and height 540, each is (1920 - 540) / 2 = 690.
        relativeLayout.topMargin = (int) ((Utils.getScreenHeight(this) - relativeLayout.height) / 2.0f);
        relativeLayout.bottomMargin = (int) ((Utils.getScreenHeight(this) - relativeLayout.height) / 2.0f);

        mPhotoEditorView.setLayoutParams(relativeLayout);

        // The source ImageView gets the same size as the editor view, so the picture fills it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) source.getLayoutParams();
        if (height == 0 || width == 0) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = (int) (Utils.getScreenWidth(this) * ((float) height / width));
            params.width = Utils.getScreenWidth(this);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        source.setLayoutParams(params);

        // Glide loads the original path into the source view.
        Glide.with(this).load(imagePath).into(source);

        // Both backgrounds are made transparent, so a color chosen earlier does not show around
        // the picture.
        source.setBackgroundColor(getResources().getColor(R.color.transparent));
        mPhotoEditorView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The failure message from TakePhoto is appended to the toast text.
        Toast.makeText(StaticActivity.this, "出现错误了哦：" + msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Offers three ways to pick a background picture from the gallery. The list position decides
     * whether it is cropped and at what ratio.
     */
    void showTupianSelectAdatper() {
        ArrayAdapter<String> arrayAdapter = getAdatper(new String[]{"原图", "手机比例", "等比例"});
        DialogPlus.newDialog(StaticActivity.this)
                .setContentHolder(new ListHolder())
                .setHeader(R.layout.dialog_title_bar)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAdapter(arrayAdapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                        dialog.dismiss();
                        // Crop output goes to a timestamped jpg in a temp folder on external
                        // storage. The folder is created if it is missing.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        TakePhoto takePhoto = getTakePhoto();
                        switch (position) {
                            // Option 0 takes the picture uncropped. Option 1 crops to the screen's
                            // width-to-height ratio and option 2 crops square. x and y are set
                            // before the call because getCropOptions reads them.
                            case 0:
                                takePhoto.onPickFromGallery();
                                break;
                            case 1:
                                x = Utils.getScreenWidth(StaticActivity.this);
                                y = Utils.getScreenHeight(StaticActivity.this);

                                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                break;
                            case 2:
                                x = 1;
                                y = 1;
                                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create()
                .show();
    }

    /**
     * Wraps the given labels in the platform's single-line list item layout.
     */
    ArrayAdapter<String> getAdatper(String[] data) {
        return new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data);
    }

    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        Log.d("StaticActivity", "text=" + text + " colorCode=" + colorCode);
        InputTextDialog editTextDialog = new InputTextDialog();
        editTextDialog.setContext(StaticActivity.this);
        editTextDialog.setTextColor(colorCode);
        editTextDialog.setContent(text);
        editTextDialog.setRootView(rootView);
        editTextDialog.show(getSupportFragmentManager());
    }


    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }

    /**
     * Any message shows a new BackDialog. The back button and the back key both post message 1
     * here with a 500 ms delay.
     */
    Handler backDialogHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackDialog backDialog = new BackDialog(StaticActivity.this);
            backDialog.showDialog();

        }
    };


    /**
     * Asks for color or picture. The cancel button opens the color grid and the confirm button
     * opens the crop options.
     */
    void showBeijing() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitle("背景");
        sweetAlertDialog.setContentText("请选择背景颜色或者图片");
        sweetAlertDialog.setCancelButton("颜色", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                showBGColorDialog();
            }
        });
        sweetAlertDialog.setConfirmButton("图片", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                showTupianSelectAdatper();
            }
        });
        sweetAlertDialog.show();
    }


    /**
     * Shows colorsBG in a five-column grid; the tapped cell becomes the canvas background color.
     */
    private void showBGColorDialog() {

        ColorGridAdapter colorGridAdapter = new ColorGridAdapter(StaticActivity.this);
        DialogPlus.newDialog(this).setAdapter(colorGridAdapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // A color background ends transparency, so the next save is JPEG.
                        isTransparent = false;
                        // colorsBG holds color resource ids indexed by grid position.
                        int resId = ColorGridAdapter.colorsBG[position];
                        dialog.dismiss();

                        // The source ImageView is stretched to the full screen and emptied. Only
                        // the editor view's background color remains visible.
                        ImageView source = mPhotoEditorView.getSource();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) source.getLayoutParams();
                        params.width = Utils.getScreenWidth(StaticActivity.this);
                        params.height = Utils.getScreenHeight(StaticActivity.this);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        source.setLayoutParams(params);
                        source.setImageDrawable(null);

                        mPhotoEditorView.setBackgroundColor(getResources().getColor(resId));
                    }
                }).setContentHolder(new GridHolder(5)).setGravity(Gravity.CENTER).setExpanded(false).create().show();


    }


    /**
     * Built on first use and kept, so later opens reuse the same views and adapter state.
     */
    private DialogPlus teXiaodialog;

    void showTexiaoDialog() {
        if (teXiaodialog != null) {
            teXiaodialog.show();
            return;
        }
        teXiaodialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_static_bottom))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setOverlayBackgroundResource(R.color.transparent)
                .setCancelable(true)
                .setBackgroundColorResId(R.color.transparent)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false).create();
        teXiaodialog.show();

        TextView title = (TextView) teXiaodialog.findViewById(R.id.title);
        title.setText(R.string.special);

        // The color row is first set up with the default picker. Effect taps rebuild it for the
        // chosen effect.
        colorSelectRV = initColorSelect(teXiaodialog);

        RecyclerView recyclerView = (RecyclerView) teXiaodialog.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final DialogBgAdapter dialogBgAdapter = new DialogBgAdapter(this, stickerManager, teXiaodialog);
        recyclerView.setAdapter(dialogBgAdapter);

        dialogBgAdapter.setOnItemClickListener(new DialogBgAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos) {
                // currentSelectTexiao is stored before the row is rebuilt, because initColorSelect
                // reads it to choose the gradient palette for effect 5. The color listener also
                // reads it on each tap. Positions 2, 4 and 5 keep the row visible; other positions
                // hide it.
                colorSelectRV.setVisibility(View.VISIBLE);
                currentSelectTexiao = pos;
                switch (pos) {
                    case 2:
                        colorSelectRV = initColorSelect(teXiaodialog);
                    case 4:
                    case 5:
                        colorSelectRV = initColorSelect(teXiaodialog);
                        break;
                    default:
                        colorSelectRV.setVisibility(View.GONE);
                }
            }
        });

        teXiaodialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teXiaodialog.dismiss();

                STextView sTextView = getTextView();

                // Cancel rolls back. The DrawData the adapter kept from before the effect is
                // restored, or an empty DrawData when it holds none.
                DrawData preDrawData = dialogBgAdapter.getPreDrawData();
                if (preDrawData != null) {
                    sTextView.setData(preDrawData);
                } else {
                    preDrawData = new DrawData();
                    sTextView.setData(preDrawData);
                }
            }
        });
        teXiaodialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only dismisses, keeping the effect as applied.
                teXiaodialog.dismiss();
            }
        });

    }

    /**
     * Position of the last tapped effect, -1 until one is tapped. It selects which DrawData fields
     * a color tap edits.
     */
    private int currentSelectTexiao = -1;
    /**
     * The color row of the effect dialog. It is replaced each time initColorSelect runs.
     */
    private RecyclerView colorSelectRV;

    /**
     * Fills the dialog's recycler_view_color with a horizontal picker and returns it. Effect 5
     * gets the gradient drawables, and any other effect gets the adapter's default colors. The
     * listener reads currentSelectTexiao at tap time, not when the row is built.
     */
    private RecyclerView initColorSelect(DialogPlus teXiaodialog) {

        RecyclerView colorSelectRV = (RecyclerView) teXiaodialog.findViewById(R.id.recycler_view_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        colorSelectRV.setLayoutManager(linearLayoutManager);
        ColorPickerAdapter colorAdapter;
        if (currentSelectTexiao == 5) {
            colorAdapter = new ColorPickerAdapter(this, AppConstants.jianBianDrawableArray);
        } else {
            colorAdapter = new ColorPickerAdapter(this);
        }
        colorAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                STextView sTextView = getTextView();
                // drawData is edited in place and passed back to setData, so the view redraws.
                // With no data the tap is ignored.
                DrawData drawData = sTextView.drawData;
                if (drawData == null) {
                    return;
                }
                switch (currentSelectTexiao) {
                    case 2:
                        // Effect 2 needs at least two layers. Layer 0's fill and shadow both take
                        // the picked color, and layer 1's color is set to FFFFFF.
                        if (drawData.layers != null && drawData.layers.size() > 1) {
                            if (drawData.layers.get(0).paintParam != null && drawData.layers.get(0).paintParam.shadowParam != null) {

                                drawData.layers.get(0).paintParam.color = Utils.colorToString(colorCode);
                                drawData.layers.get(0).paintParam.shadowParam.color = Utils.colorToString(colorCode);
                            }

                            drawData.layers.get(1).paintParam.color = "FFFFFF";
                        }
                        sTextView.setData(drawData);
                        break;
                    case 4:

                        // Effect 4 recolors only layer 0's fill, when there is at least one layer.
                        if (drawData.layers != null && drawData.layers.size() > 0) {
                            if (drawData.layers.get(0).paintParam != null) {
                                drawData.layers.get(0).paintParam.color = Utils.colorToString(colorCode);
                            }
                        }
                        sTextView.setData(drawData);
                        break;
                    case 5:

                        if (drawData.layers != null && drawData.layers.size() > 0) {
                            // For effect 5 the value received is used as an index into
                            // AppConstants.jianBianColorArray. The string array resource it names
                            // replaces the colors of layer 0's linear shader.
                            String[] colors = getResources().getStringArray(AppConstants.jianBianColorArray[colorCode]);
                            if (drawData.layers.get(0).paintParam != null && drawData.layers.get(0).paintParam.shaderParam != null && drawData.layers.get(0).paintParam.shaderParam.linearParam != null) {

                                drawData.layers.get(0).paintParam.shaderParam.linearParam.colors = colors;
                            }
                        }
                        sTextView.setData(drawData);
                }
            }
        });
        colorSelectRV.setAdapter(colorAdapter);

        return colorSelectRV;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by showing the exit dialog after a delay. False is returned
        // without calling super, so the default back handling does not run and the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backDialogHandler.sendEmptyMessageDelayed(1,500);

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



    private CropOptions getCropOptions() {
        // Uses x and y as they are when called, and asks TakePhoto to use its own cropping screen.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(x).setAspectY(y);
        builder.setWithOwnCrop(true);
        return builder.create();
    }


    /**
     * Built on first use and kept; later calls only show it again.
     */
    private DialogPlus wenLidialog;

    void showWenliDialog() {
        if (wenLidialog != null) {
            wenLidialog.show();
            return;
        }
        wenLidialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_static_bottom))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setOverlayBackgroundResource(R.color.transparent)
                .setCancelable(true)
                .setBackgroundColorResId(R.color.transparent)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false).create();
        wenLidialog.show();

        TextView title = (TextView) wenLidialog.findViewById(R.id.title);
        title.setText(R.string.wenli);

        // Cancel and confirm both only dismiss this dialog.
        wenLidialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wenLidialog.dismiss();
            }
        });
        wenLidialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wenLidialog.dismiss();
            }
        });


        RecyclerView recyclerView = (RecyclerView) wenLidialog.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.setLayoutManager(linearLayoutManager);




        // The adapter receives stickerManager and the dialog itself.
        WenliDialogAdapter wenliDialogAdapter = new WenliDialogAdapter(this, stickerManager, wenLidialog);
        recyclerView.setAdapter(wenliDialogAdapter);

    }


    /**
     * Finds tvPhotoEditorText inside the sticker PhotoEditor reports as selected, and remembers it
     * in currentTextView. Never returns null: with no selection, or a selected view without that
     * child, it returns a new STextView that is not in the layout.
     */
    STextView getTextView() {
        View view = stickerManager.getCurrentSelectView();
        Log.d("DialogBgAdapter", "view:" + view);
        if (view != null) {
            STextView sTextView = view.findViewById(R.id.tvPhotoEditorText);
            Log.d("StaticActivity", "sTextView:" + sTextView);
            if (sTextView != null) {
                if (currentTextView == sTextView) {
                    return currentTextView;
                }
                currentTextView = sTextView;
                return currentTextView;
            }
        }
        return new STextView(this);
    }

    /**
     * Last text view found by getTextView.
     */
    private STextView currentTextView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        String fileName = (String) sharedPreferencesUtil.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(fileName)) {
            File file = DownloadUtil.get().getFile(fileName);

            if (file.exists()) {
                try {
                    Typeface typeface = Typeface.createFromFile(file);
                    getTextView().setTypeface(typeface);
                } catch (RuntimeException r) {
                    Toast.makeText(this, "字体设置失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                sharedPreferencesUtil.put("url", "");
            }
        }
    }

    @Override
    public void onViewFocusChange() {
        if (seekBar != null) {
            STextView sTextView = getTextView();
            if (sTextView != null) {
                float textSize = (int) sTextView.getTextSize();
                seekBar.setProgress(DisplayUtil.px2sp(this, textSize));
                Log.d("StaticActivity", "textSize:" + DisplayUtil.px2sp(this, textSize));
            }
        }
    }


    /**
     * Text background dialog, built on first use and reused.
     */
    DialogPlus textDialog;

    void showFontTextBgDialog() {
        if (textDialog != null) {
            textDialog.show();
            return;
        }
        textDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_static_bottom))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setOverlayBackgroundResource(R.color.transparent)
                .setCancelable(true)
                .setBackgroundColorResId(R.color.transparent)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false).create();
        textDialog.show();

        TextView title = (TextView) textDialog.findViewById(R.id.title);
        title.setText(R.string.text_bg);

        RecyclerView recyclerView = (RecyclerView) textDialog.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // TextBgAdapter receives stickerManager.
        TextBgAdapter textBgAdapter = new TextBgAdapter(this, stickerManager);
        recyclerView.setAdapter(textBgAdapter);


        textDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textDialog.dismiss();

                // Cancel sets the selected sticker's all_bg frame back to transparent; confirm
                // only dismisses.
                FrameLayout textBGView = getTextBGView();
                if (textBGView != null) {
                    textBGView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        textDialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textDialog.dismiss();
            }
        });

    }

    /**
     * Unlike getTextView, this returns null when nothing is selected or the sticker has no all_bg
     * frame, so callers must check the result.
     */
    FrameLayout getTextBGView() {
        View view = stickerManager.getCurrentSelectView();
        Log.d("DialogBgAdapter", "view:" + view);
        if (view != null) {
            FrameLayout textBGView = view.findViewById(R.id.all_bg);
            if (textBGView != null) {
                return textBGView;
            }
        }
        return null;
    }

}
