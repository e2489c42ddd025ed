/*
 * Shows a word cloud of the strings passed in the launching intent, lets the user restyle it from
 * a bottom toolbar, and exports it as a JPEG. Each tab click reaches onClick, which refills the
 * shared strip bottomExpandGroup with one option per entry (sizes, background colors, color sets
 * or effects) and highlights the tab through switchToSelect. Each option's tag is its index, and
 * its listener applies that index to wordCloudView. The cloud's status listener keeps isFreshing
 * and the progress bar in step. Saving checks storage permission, writes the bitmap on a
 * background thread, and sends the path to handler, which registers it with the media store and
 * opens SaveSuccessActivity.
 */
package com.braterex.texteffect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.texteffect.R;
import com.braterex.texteffect.dialog.BackDialog;
import com.braterex.texteffect.fontUtil.FileUtil;
import com.braterex.texteffect.utils.AppConstants;
import com.braterex.texteffect.utils.DisplayUtil;
import com.braterex.texteffect.utils.Utils;
import com.braterex.texteffect.view.WordGroupView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FontShowDetailActivity extends Activity {
    /**
     * Intent extra key under which callers put the ArrayList<String> of words to show.
     */
    public static final String WORDS = "words";
    /**
     * Request code sent with the storage permission request in saveToSDcard.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;

    @BindView(R.id.wcv)
    WordGroupView wordCloudView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.bottom_expand)
    LinearLayout bottomExpandGroup;
    @BindView(R.id.all_bottom_function)
    RelativeLayout allBottomExpandGroup;
    @BindView(R.id.bottom)
    LinearLayout bottomAll;
    /**
     * Read from the launching intent in onCreate; getStringArrayListExtra gives null when the
     * extra is absent.
     */
    ArrayList<String> words;
    /**
     * Color sets for the combination tab, filled once in initTextColors. An item's tag in
     * initColorView is its index here, so the order of the adds decides which set each swatch
     * applies.
     */
    private ArrayList<int[]> textColors = new ArrayList<>();
    private String TAG = "FontShowDetailActivity";
    /**
     * True between the cloud's start() and end() callbacks; right_btn checks it so random() is not
     * started while a refresh is running.
     */
    private boolean isFreshing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the views up in this
        // layout, and bind must come before any use of wordCloudView.
        setContentView(R.layout.activity_font_show_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        words = getIntent().getStringArrayListExtra(WORDS);
        wordCloudView.setWords(words);
        initCloudView();
        // textColors is only read once the combination tab is opened, so filling it after the view
        // setup is early enough.
        initTextColors();
    }

    private void initTextColors() {
        textColors.add(AppConstants.combinationColorsOne);
        textColors.add(AppConstants.combinationColorsTwo);
        textColors.add(AppConstants.combinationColorsThree);
        textColors.add(AppConstants.combinationColorsFour);
        textColors.add(AppConstants.combinationColorsFive);
        textColors.add(AppConstants.combinationColorsSix);
        textColors.add(AppConstants.combinationColorsSeven);
        textColors.add(AppConstants.combinationColorsEight);
        textColors.add(AppConstants.combinationColorsNine);
        textColors.add(AppConstants.combinationColorsTen);
        textColors.add(AppConstants.combinationColors11);
        textColors.add(AppConstants.combinationColors12);
        textColors.add(AppConstants.combinationColors13);
        textColors.add(AppConstants.combinationColors14);
        textColors.add(AppConstants.combinationColors15);
    }

    //监听词云刷新状态
    private void initCloudView() {
        // The view's start() and end() callbacks drive both the spinner and isFreshing.
        wordCloudView.setStatusListener(new WordGroupView.WordGroupViewStatusListener() {
            @Override
            public void start() {
                progressBar.setVisibility(View.VISIBLE);
                isFreshing = true;
            }

            @Override
            public void end() {
                progressBar.setVisibility(View.INVISIBLE);
                isFreshing = false;
            }
        });
    }

    //点击事件
    @OnClick({R.id.bg, R.id.close_bottom, R.id.size, R.id.back, R.id.save, R.id.right_btn,
            R.id.combination_color, R.id.special_effects})
    public void onClick(View v) {
        // Tab cases refill the strip and then pass the clicked tab to switchToSelect; close_bottom
        // hides the strip and passes null so no tab stays highlighted.
        switch (v.getId()) {
            case R.id.right_btn:
                if (!isFreshing) {
                    wordCloudView.random();
                }
                break;
            case R.id.back:
                // The back dialog is shown 500 ms later through backDialogHandler rather than
                // directly; the handler does not read the message's what value.
                backDialogHandler.sendEmptyMessageDelayed(1, 500);
                break;
            case R.id.close_bottom:
                if (allBottomExpandGroup.getVisibility() == View.VISIBLE) {
                    allBottomExpandGroup.setVisibility(View.GONE);
                    switchToSelect(null);
                }
                break;
            case R.id.save:
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(FontShowDetailActivity.this,
                        SweetAlertDialog.PROGRESS_TYPE);
                sweetAlertDialog.setTitle("正在生成图片");
                sweetAlertDialog.show();
                // The progress dialog is passed along so saveToSDcard can dismiss it on the
                // permission path or after the background write.
                saveToSDcard(sweetAlertDialog);
                break;
            case R.id.combination_color:
                initColorView();
                switchToSelect(v);
                break;
            case R.id.special_effects:
                initSpecial();
                switchToSelect(v);
                break;
            case R.id.bg:
                initBG();
                switchToSelect(v);
                break;
            case R.id.size:
                initSize();
                switchToSelect(v);
                break;
        }
    }

    /**
     * Fills the strip with one 60 dp label per entry of font_show_size. Item i takes its
     * background from combinationColorsTwo[i], so that array needs at least as many entries as
     * there are size labels.
     */
    private void initSize() {
        String[] temps = getResources().getStringArray(R.array.font_show_size);
        allBottomExpandGroup.setVisibility(View.VISIBLE);
        bottomExpandGroup.removeAllViews();
        for (int i = 0; i < temps.length; i++) {
            TextView child = (TextView) LayoutInflater.from(this).inflate(R.layout.item_special, null);
            child.setText(temps[i]);
            child.setTextColor(Color.WHITE);
            child.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 60), LinearLayout.LayoutParams.MATCH_PARENT);
            child.setBackgroundColor(AppConstants.combinationColorsTwo[i]);
            bottomExpandGroup.addView(child, param);
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The canvas is cleared on every click, even for a tag that matches no case
                    // below.
                    wordCloudView.clearCanvas();
                    int tag = (int) view.getTag();
                    // Width is always the screen width and the tag picks the height: 0 the screen
                    // height, 1 square, 2 width × 1.5, 3 width × 5/3. On a 1080 px wide screen,
                    // cases 1, 2 and 3 give heights 1080, 1620 and 1800.
                    switch (tag) {
                        case 0:
                            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) wordCloudView.getLayoutParams();
                            lp1.width = Utils.getScreenWidth(getApplicationContext());
                            lp1.height = Utils.getScreenHeight(getApplicationContext());
                            wordCloudView.setLayoutParams(lp1);
                            break;
                        case 1:
                            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) wordCloudView.getLayoutParams();
                            lp2.width = Utils.getScreenWidth(getApplicationContext());
                            lp2.height = Utils.getScreenWidth(getApplicationContext());
                            wordCloudView.setLayoutParams(lp2);
                            break;
                        case 2:
                            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) wordCloudView.getLayoutParams();
                            lp3.width = Utils.getScreenWidth(getApplicationContext());
                            lp3.height = (int) (Utils.getScreenWidth(getApplicationContext()) * 1.5f);
                            wordCloudView.setLayoutParams(lp3);
                            break;
                        case 3:
                            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) wordCloudView.getLayoutParams();
                            lp4.width = Utils.getScreenWidth(getApplicationContext());
                            lp4.height = (int) (Utils.getScreenWidth(getApplicationContext()) * 5 / 3f);
                            wordCloudView.setLayoutParams(lp4);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Adds one 30 dp swatch per circleDrawableColors entry, each with an 8 dp left margin. On
     * click the same index picks the color from fontColors, so fontColors must be at least as long
     * as circleDrawableColors.
     */
    private void initBG() {
        final int[] colors = AppConstants.circleDrawableColors;
        final int[] effectBGColor = AppConstants.fontColors;

        allBottomExpandGroup.setVisibility(View.VISIBLE);
        bottomExpandGroup.removeAllViews();
        for (int i = 0; i < colors.length; i++) {
            TextView child = (TextView) LayoutInflater.from(this).inflate(R.layout.item_special, null);
            child.setBackgroundResource(colors[i]);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 30), DisplayUtil.dip2px(this, 30));
            param.leftMargin = DisplayUtil.dip2px(this, 8);
            child.setTag(i);
            bottomExpandGroup.addView(child, param);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // The array holds color resource ids, which are resolved here to ARGB ints
                    // before reaching the view.
                    wordCloudView.setBgColor(getResources().getColor(effectBGColor[tag]));
                }
            });
        }
    }

    //底部tab选择效果
    void switchToSelect(View v) {
        // Every child of bottomAll is cast to TextView, so the tab row must hold only TextViews.
        // The child equal to v gets white text on card_button_bg; all others get static_text_color
        // on white, and a null v resets every tab.
        for (int i = 0; i < bottomAll.getChildCount(); i++) {
            TextView child = (TextView) bottomAll.getChildAt(i);
            if (child == v) {
                child.setTextColor(getResources().getColor(R.color.white));
                child.setBackgroundColor(getResources().getColor(R.color.card_button_bg));
            } else {
                child.setTextColor(getResources().getColor(R.color.static_text_color));
                child.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    //初始化颜色组合
    void initColorView() {
        Log.d(TAG, "initColorView");
        allBottomExpandGroup.setVisibility(View.VISIBLE);
        bottomExpandGroup.removeAllViews();
        // Adds one 100 dp item per color set. Every item except the last gets a 5 dp right margin,
        // so the 15 sets added in initTextColors leave 14 gaps.
        for (int i = 0; i < textColors.size(); i++) {
            View child = getCombinationColorItem(i);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 100), LinearLayout.LayoutParams.MATCH_PARENT);
            if (i < textColors.size() - 1) {
                param.rightMargin = DisplayUtil.dip2px(this, 5);
            }
            child.setLayoutParams(param);
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the index into textColors, so the whole int[] set is handed to
                    // the cloud.
                    wordCloudView.setColors(textColors.get((int) view.getTag()));
                }
            });
            bottomExpandGroup.addView(child);
        }
    }

    /**
     * Inflates item_comb and, when its root is a LinearLayout, paints its j-th TextView child with
     * color j of the chosen set. The set needs at least as many colors as the layout has children,
     * and a root of any other type is returned unpainted.
     */
    View getCombinationColorItem(int index) {
        Log.d(TAG, "getCombinationColorItem:" + index);
        View view = LayoutInflater.from(this).inflate(R.layout.item_comb, null);
        if (view instanceof LinearLayout) {
            LinearLayout parent = (LinearLayout) view;

            for (int j = 0; j < parent.getChildCount(); j++) {
                TextView child = (TextView) parent.getChildAt(j);
                child.setBackgroundColor(textColors.get(index)[j]);
            }
        }
        return view;
    }

    //初始化特色效果
    void initSpecial() {
        // Item 0 is a narrower 40 dp label on text_color. Item i ≥ 1 is 100 dp wide on
        // combinationColorsOne[i-1], so five labels use entries 0 to 3 of that array.
        String[] temps = getResources().getStringArray(R.array.font_show_special);
        allBottomExpandGroup.setVisibility(View.VISIBLE);
        bottomExpandGroup.removeAllViews();
        for (int i = 0; i < temps.length; i++) {
            TextView child = (TextView) LayoutInflater.from(this).inflate(R.layout.item_special, null);
            child.setText(temps[i]);
            child.setTextColor(Color.WHITE);
            child.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 100), LinearLayout.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                child.setTextColor(Color.WHITE);
                child.setBackgroundColor(getResources().getColor(R.color.text_color));
                param = new LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(this, 40), LinearLayout.LayoutParams.MATCH_PARENT);

            } else {
                child.setBackgroundColor(AppConstants.combinationColorsOne[i - 1]);
            }
            bottomExpandGroup.addView(child, param);
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // After each case at most one effect is on: 0 leaves all four off, 1
                    // fluorescence only, 2 gradient only, 3 blur only, 4 shadow only. Any other
                    // tag leaves the effects unchanged.
                    switch (tag) {
                        case 0:
                            wordCloudView.setFluorescence(true);
                            wordCloudView.setGradient(false);
                            wordCloudView.setBlur(false);
                            wordCloudView.setShadow(false);
                            wordCloudView.setFluorescence(false);
                            break;
                        case 1:
                            wordCloudView.setFluorescence(true);
                            wordCloudView.setGradient(false);
                            wordCloudView.setBlur(false);
                            wordCloudView.setShadow(false);
                            wordCloudView.setFluorescence(true);
                            break;
                        case 2:
                            wordCloudView.setFluorescence(false);
                            wordCloudView.setBlur(false);
                            wordCloudView.setShadow(false);
                            wordCloudView.setGradient(true);
                            break;
                        case 3:
                            wordCloudView.setGradient(false);
                            wordCloudView.setFluorescence(false);
                            wordCloudView.setShadow(false);
                            wordCloudView.setBlur(true);
                            break;
                        case 4:
                            wordCloudView.setBlur(false);
                            wordCloudView.setGradient(false);
                            wordCloudView.setFluorescence(false);
                            wordCloudView.setShadow(true);
                            break;
                    }
                }
            });
        }
    }

    //保存到本地
    private void saveToSDcard(SweetAlertDialog sweetAlertDialog) {
        // Without write-storage permission it is asked for and no file is written; the next save
        // runs once it is granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The progress dialog is closed before the system permission prompt is shown.
            sweetAlertDialog.dismiss();
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            return;
        }
        // The task's result is null on success or the caught exception; onPostExecute picks the
        // toast from it.
        AsyncTask<String, String, Exception> asyncTask = new AsyncTask<String, String, Exception>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @SuppressLint("MissingPermission")
            @Override
            protected Exception doInBackground(String... strings) {
                // createBitmapFile supplies the target path; opening the stream with append false
                // replaces any file already there.
                String path = FileUtil.createBitmapFile(Bitmap.CompressFormat.JPEG);
                File file = new File(path);
                try (FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
                    // Quality 100 is the highest JPEG setting; the view's bitmap is created on
                    // this background thread.
                    wordCloudView.createViewBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Log.d(TAG, "Filed Saved Successfully");
                    // The path goes to handler, which was built on the main thread during activity
                    // construction, so the media store work and the activity launch run there.
                    Message msg = handler.obtainMessage();
                    msg.obj = path;
                    handler.sendMessage(msg);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "Failed to save File");
                    // Returning the exception instead of rethrowing it lets onPostExecute show
                    // save_failed.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                super.onPostExecute(e);
                // The progress dialog shown in onClick is closed here whether or not the write
                // succeeded.
                sweetAlertDialog.dismiss();
                if (e == null) {
                    Toast.makeText(FontShowDetailActivity.this, R.string.save_success,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FontShowDetailActivity.this, R.string.save_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Builds and shows a new BackDialog for each message it receives, whatever the message holds.
     */
    Handler backDialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackDialog backDialog = new BackDialog(FontShowDetailActivity.this);
            backDialog.showDialog();
        }
    };

    /**
     * Runs on the main thread for each saved path. It registers the JPEG with the media store, with
     * the file's bytes as the entry's content, and opens SaveSuccessActivity with the path.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            // The bare file name serves as both the title and the display name of the media entry.
            String image = new File(path).getName();
            ContentValues values = new ContentValues();
            ContentResolver contentResolver = getContentResolver();
            values.put(MediaStore.Images.Media.TITLE, image);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, image);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The file's bytes are written into the new row. SIZE is written in a second update
            // because the row must exist first. values is cleared so only SIZE is sent.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            FileUtil.copyToUri(contentResolver, path, uri);
            values.clear();
            values.put(MediaStore.Images.Media.SIZE, new File(path).length());
            contentResolver.update(uri, values, null, null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path)));
            // SaveSuccessActivity receives the saved path under the "image_path" extra.
            Intent showFile = new Intent(FontShowDetailActivity.this, SaveSuccessActivity.class);
            showFile.putExtra("image_path", path);
            startActivity(showFile);
        }
    };

    //返回键点击监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super.onKeyDown, so the default back handling there does
        // not run; the dialog appears 500 ms later instead. All other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backDialogHandler.sendEmptyMessageDelayed(1, 500);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
