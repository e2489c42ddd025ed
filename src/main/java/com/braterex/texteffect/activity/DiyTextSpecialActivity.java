/*
 * Hosts a text-effect editor built around one STextView whose look is driven by a shared DrawData
 * of two layers: layer 0 carries blur, shadow and stroke, and layer 1 carries the fill color and
 * the linear gradient. Each bottom function button first creates the matching effect parameter if
 * it is missing, then swaps that effect's pre-inflated panel into bottomAll. Panel controls edit
 * the parameter in place and push the whole DrawData back through editInput.setData. The texture
 * panel pages records from a Bmob query into a grid adapter that is given the same view and
 * DrawData. Saving renders the view to a PNG on a background task, then a main-thread handler
 * registers the file with MediaStore and opens the success screen.
 */
package com.braterex.texteffect.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.braterex.texteffect.R;
import com.braterex.texteffect.adapter.TextBgAdapter;
import com.braterex.texteffect.adapter.WenliAdapter;
import com.braterex.texteffect.bean.WenLiInfo;
import com.braterex.texteffect.dialog.BackDialog;
import com.braterex.texteffect.dialog.InputTextDialog;
import com.braterex.texteffect.fontUtil.FileUtil;
import com.braterex.texteffect.utils.AppConstants;
import com.braterex.texteffect.utils.DisplayUtil;
import com.braterex.texteffect.utils.DownloadUtil;
import com.braterex.texteffect.utils.SharedPreferencesUtil;
import com.braterex.texteffect.utils.SpaceItemDecoration;
import com.braterex.texteffect.utils.Utils;
import com.lltvcn.freefont.core.data.BlurParam;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.data.LayerData;
import com.lltvcn.freefont.core.data.ShaderLinearParam;
import com.lltvcn.freefont.core.data.ShaderParam;
import com.lltvcn.freefont.core.data.ShadowParam;
import com.lltvcn.freefont.core.data.StokeParam;
import com.lltvcn.freefont.core.view.STextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义文字特效
 */
public class DiyTextSpecialActivity extends FragmentActivity {
    private static final String TAG = "DiyTextSpecialActivity";
    @BindView(R.id.edit_input)
    STextView editInput;
    @BindView(R.id.all_bottom_function)
    LinearLayout bottomFunctionLL;
    @BindView(R.id.bottom_all)
    RelativeLayout bottomAll;
    private View currentView = null;
    /**
     * Holds a color resource id, not a color value; it is resolved with getResources().getColor
     * before use, for example as the default shadow color.
     */
    private int currentTextColor = R.color.black;
    /**
     * Index into AppConstants.circleDrawableColors and AppConstants.fontColors; the font and blur
     * swatch rows both read and write it, so they share one selection.
     */
    private int currentTextColorTag = 0;
    /**
     * Matches the 22 passed to setTextSize in initEditInput; initFontSize uses it to bold the size
     * option whose label reads 22 when the panel is built.
     */
    private int currentTextSize = 22;
    /**
     * Set to -1 when a downloaded font is applied in onActivityResult.
     */
    private int currentTextStyle = 0;
    private int currentAligment = 1;
    /**
     * 0 is horizontal and 1 is vertical; it decides which direction button starts highlighted.
     */
    private int currentDirection = 0;
    private int currentBg = -1;
    /**
     * Effect panels are inflated once in onCreate without a parent; onClick attaches one at a time
     * to bottomAll, so their controls keep their state between switches.
     */
    private View fontLayout, fontBlurLayout, fontGradientLayout, fontShadowLayout, fontStrokeLayout, fontwenLiLayout;

    /**
     * Single render model shared with editInput and the texture adapter; after initDrawDataOne and
     * initDrawDataTwo it holds exactly two layers, and every effect handler reaches them by index
     * 0 or 1.
     */
    private DrawData drawData = new DrawData();

    private Activity context;
    /**
     * Passed to initFontColor to choose what a swatch click changes: the view's plain text color
     * for the blur row, or a new layer 1 paint color for the font row.
     */
    private static final int BLUR_COLOR_TYPE = 1;
    private static final int FONT_COLOR_TYPE = 2;
    private static final int REQUEST_WRITE_STORAGE = 1;
    /**
     * Targets for showColorPickerDialog; its confirm handler switches on these to decide which
     * part of drawData gets the chosen color.
     */
    private static final int GRADIENT_START_COLOR = 3, GRADIENT_END_COLOR = 4,
            SHADOW_COLOR = 5, STOKE_COLOR = 6;
    /**
     * Last radius chosen on the blur slider, kept even while the second blur style holds its tiny
     * radius, so choosing the first style again restores it. The default 0.05 equals slider
     * progress 30 divided by 600.
     */
    private float blurParamRadius = 0.05f;
    /**
     * Becomes the gradient's colors array by reference in initGradientParam, so picking a start or
     * end color also rewrites these entries and a later re-created gradient reuses them.
     */
    String gradientColors[] = {"#FFF886", "#F072B6"};
    /**
     * End offsets for a newly created gradient; the gradient sliders write into the live shader
     * param rather than here, so a re-created gradient starts again from 1, 1.
     */
    private float gradientUpDown = 1;
    private float gradientLeftRight = 1;
    private WenliAdapter wenliAdapter;
    /**
     * Gate for paging the texture grid: cleared while a request is pending, set again after a
     * successful page, and left false once a page has fewer than 10 items or a request fails.
     */
    private boolean isLoadingMore = true;


    private TextEditor mTextEditor;
    /**
     * Set to a third of the screen height in onCreate and used as the bottom panel's height; a
     * 1920 px tall screen gives 640 px.
     */
    int mKeyboardHeight;
    private boolean isHasFont;
    private boolean isloading = false;
    private boolean isFinished = false;
    private boolean isNewEdit;

    private TextBgAdapter textBgAdapter;
    /**
     * Backing list handed to WenliAdapter; initData appends each page here and then notifies the
     * adapter.
     */
    private ArrayList<WenLiInfo> infos = new ArrayList<WenLiInfo>();

    /**
     * Order matters: views are bound before any init touches them, mKeyboardHeight is computed
     * before initBottomView sizes the panel, and initDrawDataOne must create the layer list before
     * initDrawDataTwo appends to it and before initWenliLayout hands drawData to the adapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);
        mKeyboardHeight = Utils.getScreenHeight(this) / 3;
        // Keeps the soft keyboard hidden on entry; text is edited through the InputTextDialog
        // opened by tapping the text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = DiyTextSpecialActivity.this;
        initEditInput();
        initBottomView();
        initDrawDataOne();
        initDrawDataTwo();
        //字号布局
        fontLayout = LayoutInflater.from(this).inflate(R.layout.font_size_layout, null);
        initFontLayout(fontLayout);
        //模糊布局
        fontBlurLayout = LayoutInflater.from(this).inflate(R.layout.font_blur_layout, null);
        initBlurLayout(fontBlurLayout);
        //渐变布局
        fontGradientLayout = LayoutInflater.from(this).inflate(R.layout.font_gradient_layout, null);
        initGradientLayout(fontGradientLayout);
        //阴影布局
        fontShadowLayout = LayoutInflater.from(this).inflate(R.layout.font_shadow_layout, null);
        initShadowLayout(fontShadowLayout);
        //纹理布局
        fontwenLiLayout = LayoutInflater.from(this).inflate(R.layout.font_wenli_layout, null);
        initWenliLayout(fontwenLiLayout);
        ///描边布局
        fontStrokeLayout = LayoutInflater.from(this).inflate(R.layout.font_stroke_layout, null);
        initStrokeLayout(fontStrokeLayout);
    }

    /**
     * Wires the stroke panel: the color swatch opens the picker with STOKE_COLOR, and two sliders
     * edit layer 0's stroke param. Both sliders do nothing until initStrokeParam has created that
     * param, which onClick does before showing this panel.
     */
    private void initStrokeLayout(View fontStrokeLayout) {
        //1. 描边颜色
        TextView stroke_color_tv = fontStrokeLayout.findViewById(R.id.stoke_color);
        stroke_color_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPickerDialog((TextView) view, STOKE_COLOR);
            }
        });
        //2. 描边大小
        SeekBar stroke_width = fontStrokeLayout.findViewById(R.id.stroke_width);
        stroke_width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                if (drawData.layers.get(0).paintParam.stokeParam == null) return;
                StokeParam stokeParam = drawData.layers.get(0).paintParam.stokeParam;
                // Progress 3 gives width 0.03, the default set by initStrokeParam; every width
                // change also resets the join to MITER.
                stokeParam.width = progress / 100.0f;
                stokeParam.join = Paint.Join.MITER.name();
                // The param was edited in place, so this assignment puts the same object back into
                // the layer.
                drawData.layers.get(0).paintParam.stokeParam = stokeParam;
                editInput.setData(drawData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //3. 描边连接类型
        SeekBar stroke_join = fontStrokeLayout.findViewById(R.id.stroke_join);
        stroke_join.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                if (drawData.layers.get(0).paintParam.stokeParam == null) return;
                // Paint.Join has three constants, MITER, ROUND and BEVEL, so progress must stay
                // within 0 to 2; a larger value throws ArrayIndexOutOfBoundsException.
                drawData.layers.get(0).paintParam.stokeParam.join = Paint.Join.values()[progress].name();
                editInput.setData(drawData);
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
     * Sets up the texture grid in four columns and starts paging: the first call asks for 20
     * records from offset 0, and scrolling down onto the last item asks for 10 more starting after
     * the items already loaded.
     */
    private void initWenliLayout(View fontwenLiLayout) {
        RecyclerView recyclerView = fontwenLiLayout.findViewById(R.id.recycler_view);
        final ProgressBar progress = fontwenLiLayout.findViewById(R.id.progress);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getResources().
                getDimensionPixelSize(R.dimen.item_margin));
        recyclerView.addItemDecoration(spaceItemDecoration);
        wenliAdapter = new WenliAdapter(this, infos, editInput, drawData);
        recyclerView.setAdapter(wenliAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = gridLayoutManager.getItemCount();

                //dy > 0 表示向下滚动
                if (lastVisibleItem >= (totalItemCount - 1) && dy > 0) {
                    //加载更多
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    // onScrolled fires many times during one scroll, so the flag blocks repeat
                    // requests while one is pending; initData turns it back on only after a full
                    // successful page.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        // Example: with 20 items loaded, this asks for records 20 to 29.
                        initData(false, totalItemCount, 10, progress);
                    }
                }
            }
        });
        // Initial page; the progress bar stays visible until the first reply arrives.
        initData(false, 0, 20, progress);
    }

    /**
     * Fetches one page of texture records, newest first by createdAt descending, and appends it to
     * infos so the adapter grows page by page.
     */
    private void initData(boolean isDownUp, int skip, int limit, final ProgressBar progress) {
        BmobQuery<WenLiInfo> categoryQuery = new BmobQuery<>();
        categoryQuery.setLimit(limit);
        categoryQuery.setSkip(skip);
        categoryQuery.order("-createdAt");
        categoryQuery.findObjects(new FindListener<WenLiInfo>() {
            @Override
            public void done(List<WenLiInfo> list, BmobException e) {
                // Hidden on every reply, whether it succeeded or failed.
                progress.setVisibility(View.GONE);
                Log.d(TAG, "wenli load result:" + e);
                // On an error nothing is appended and isLoadingMore stays false, so further
                // scrolling sends no more requests.
                if (e == null) {
                    if (list != null) {
                        Log.d(TAG, "list.size():" + list.size());
                        infos.addAll(list);
                        wenliAdapter.notifyDataSetChanged();
                        isLoadingMore = true;
                        // A page shorter than 10 is taken as the end of the data. Example: pages
                        // of 20 and then 7 leave loading enabled after the first and disabled
                        // after the second.
                        if (list.size() < 10) {
                            isLoadingMore = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires the shadow panel: the color swatch opens the picker with SHADOW_COLOR, and three
     * sliders set the radius, vertical offset and horizontal offset of layer 0's shadow, each as
     * progress divided by 20. The sliders do nothing until initShadowParam has created the shadow.
     */
    private void initShadowLayout(View fontShadowLayout) {
        //1. 阴影颜色
        TextView shadow_color_tv = fontShadowLayout.findViewById(R.id.shadow_color);
        shadow_color_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPickerDialog((TextView) view, SHADOW_COLOR);
            }
        });
        //2. 大小
        SeekBar shadow_ridaus = fontShadowLayout.findViewById(R.id.shadow_ridaus);
        shadow_ridaus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                if (drawData.layers.get(0).paintParam.shadowParam == null) return;
                // Progress 20 gives radius 1, the default from initShadowParam.
                drawData.layers.get(0).paintParam.shadowParam.radius = progress / 20.0f;
                editInput.setData(drawData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //3.阴影Y轴
        SeekBar shadow_down_up = fontShadowLayout.findViewById(R.id.shadow_down_up);
        shadow_down_up.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                if (drawData.layers.get(0).paintParam.shadowParam == null) return;
                // Progress 10 gives a vertical offset of 0.5.
                drawData.layers.get(0).paintParam.shadowParam.y = progress / 20.0f;
                editInput.setData(drawData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //4. 左右
        SeekBar shadow_left_right = fontShadowLayout.findViewById(R.id.shadow_left_right);
        shadow_left_right.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                if (drawData.layers.get(0).paintParam.shadowParam == null) return;
                // Same scale as the vertical slider: progress 40 gives a horizontal offset of 2.
                drawData.layers.get(0).paintParam.shadowParam.x = progress / 20.0f;
                editInput.setData(drawData);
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
     * Wires the gradient panel: the child at index 0 picks the start color, index 1 picks the end
     * color, and two sliders move the gradient's end point on layer 1 while its start stays at 0,
     * 0.
     */
    private void initGradientLayout(View fontGradientLayout) {
        final LinearLayout gradientStyleLL = fontGradientLayout.findViewById(R.id.font_gradient_style_all);
        for (int i = 0; i < gradientStyleLL.getChildCount(); i++) {
            // The tag is the child's index, read back on click to choose which gradient color the
            // picker sets.
            gradientStyleLL.getChildAt(i).setTag(i);
            gradientStyleLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // Only indexes 0 and 1 have a case, so any further children do nothing when
                    // clicked.
                    for (int j = 0; j < gradientStyleLL.getChildCount(); j++) {
                        TextView childAt = (TextView) gradientStyleLL.getChildAt(j);
                        if (tag == j) {
                            //根据类型来判断
                            switch (tag) {
                                case 0:
                                    showColorPickerDialog(childAt, GRADIENT_START_COLOR);
                                    break;
                                case 1:
                                    showColorPickerDialog(childAt, GRADIENT_END_COLOR);
                                    break;
                            }
                        }
                    }
                }
            });
            SeekBar gradient_down_up = fontGradientLayout.findViewById(R.id.gradient_down_up);
            gradient_down_up.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                    // Progress 20 sets y1 to 1, the default end offset from initGradientParam.
                    if (drawData.layers.get(1).paintParam.shaderParam == null) return;
                    drawData.layers.get(1).paintParam.shaderParam.linearParam.y1 = progress / 20.0f;
                    editInput.setData(drawData);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            SeekBar gradient_left_right = fontGradientLayout.findViewById(R.id.gradient_left_right);
            gradient_left_right.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                    if (drawData.layers.get(1).paintParam.shaderParam == null) return;

                    // Example: progress 0 here with y1 at 1 gives a gradient running straight down
                    // from 0, 0 to 0, 1.
                    drawData.layers.get(1).paintParam.shaderParam.linearParam.x1 = progress / 20.0f;
                    editInput.setData(drawData);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    /**
     * Replaces the layer list with a new one holding a single empty layer; it becomes index 0,
     * where blur, shadow and stroke params are attached later.
     */
    private void initDrawDataOne() {
        ArrayList<LayerData> layers = new ArrayList<>();
        drawData.layers = layers;

        LayerData layerData = new LayerData();
        LayerData.PaintParam paintParam = new LayerData.PaintParam();
        layerData.paintParam = paintParam;
        layers.add(layerData);

    }

    /**
     * Appends layer index 1 with a preset paint color string; it must run after initDrawDataOne,
     * which creates the list. Font color picks and the gradient later work on this index.
     */
    private void initDrawDataTwo() {
        LayerData layerData = new LayerData();
        LayerData.PaintParam paintParam = new LayerData.PaintParam();
        paintParam.color = "9090ff";
        layerData.paintParam = paintParam;
        drawData.layers.add(layerData);

    }

    /**
     * Wires the blur panel: a swatch row that changes the view's text color, a row of style
     * buttons, and a radius slider. The style buttons read layer 0's blur param without a null
     * check, so they rely on initBlurParam, which onClick calls before this panel is shown.
     */
    private void initBlurLayout(final View fontBlurLayout) {
        /***************1. 模糊颜色***************/
        ImageView blur_color_iv = fontBlurLayout.findViewById(R.id.blur_color);
        LinearLayout blur_color_ll = fontBlurLayout.findViewById(R.id.blur_color_all);
        initFontColor(blur_color_iv, blur_color_ll, BLUR_COLOR_TYPE);
        /***************2. 模糊样式***************/
        final LinearLayout blurStyleLL = fontBlurLayout.findViewById(R.id.font_blur_style_all);
        for (int i = 0; i < blurStyleLL.getChildCount(); i++) {
            // The tag is the button's index, compared against each child on click to highlight one
            // button and pick the blur case.
            blurStyleLL.getChildAt(i).setTag(i);
            blurStyleLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    for (int j = 0; j < blurStyleLL.getChildCount(); j++) {
                        TextView childAt = (TextView) blurStyleLL.getChildAt(j);
                        if (tag == j) {
                            // The chosen button gets the highlighted background and white text;
                            // the else branch resets every other button.
                            childAt.setBackgroundResource(R.drawable.font_special_bt_bg);
                            childAt.setTextColor(context.getResources().getColor(R.color.white));

                            BlurParam blurParam = drawData.layers.get(0).paintParam.blurParam;
                            switch (tag) {
                                // Style 0 restores the slider's last radius; style 1 sets a
                                // near-zero radius that the slider treats as a marker. Both switch
                                // the mode from the initial OUTER to SOLID.
                                case 0:
                                    blurParam.radius = blurParamRadius;
                                    blurParam.blur = BlurMaskFilter.Blur.SOLID.name();
                                    break;
                                case 1:
                                    blurParam.radius = 0.0000000000001f;
                                    blurParam.blur = BlurMaskFilter.Blur.SOLID.name();
                                    break;
                            }

                            editInput.setData(drawData);

                        } else {
                            childAt.setBackgroundResource(R.drawable.rounded_border_tv);
                            childAt.setTextColor(context.getResources().getColor(R.color.second_title));
                        }
                    }

                }
            });

            /********************* 3. 模糊半径*************************/
            SeekBar blur_radius = fontBlurLayout.findViewById(R.id.blur_radius);
            blur_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Progress 0 is ignored, so the slider never sets the radius to 0.
                    if (progress < 1) return;
                    BlurParam blurParam = drawData.layers.get(0).paintParam.blurParam;

                    // Progress 30 gives 0.05, the starting radius.
                    blurParamRadius = progress / 600.0f;

                    // While style 1 is active its marker radius is kept, but the new value is
                    // still remembered above for when style 0 is chosen again.
                    if (0.0000000000001f == blurParam.radius) return;

                    blurParam.radius = blurParamRadius;
                    editInput.setData(drawData);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    /**
     * 初始化模糊参数
     */
    void initBlurParam() {
        // Runs on every blur button press; only the first call creates the param, using the
        // remembered radius and OUTER mode, and later calls keep any edits already made.
        if (drawData.layers.get(0).paintParam.blurParam != null) {
            return;
        }
        BlurParam blurParam = new BlurParam();
        blurParam.radius = blurParamRadius;
        blurParam.blur = BlurMaskFilter.Blur.OUTER.name();
        drawData.layers.get(0).paintParam.blurParam = blurParam;
        editInput.setData(drawData);
    }

    /**
     * Builds a linear shader on layer 1 from 0, 0 to gradientLeftRight, gradientUpDown with REPEAT
     * tiling and the two gradientColors, unless a shader with a linear param is already there. A
     * font color pick replaces layer 1 with one that has no shader, so the next gradient press
     * builds a fresh one.
     */
    void initGradientParam() {
        if (drawData.layers.get(1).paintParam.shaderParam != null &&
                drawData.layers.get(1).paintParam.shaderParam.linearParam != null) {
            return;
        }

        ShaderParam shaderParam = new ShaderParam();

        ShaderLinearParam shaderLinearParam = new ShaderLinearParam();
        // Shares the array with gradientColors; color picks write into it directly.
        shaderLinearParam.colors = gradientColors;
        shaderLinearParam.x0 = 0;
        shaderLinearParam.x1 = gradientLeftRight;

        shaderLinearParam.y0 = 0;
        shaderLinearParam.y1 = gradientUpDown;
        shaderLinearParam.tileMode = Shader.TileMode.REPEAT.name();

        shaderParam.linearParam = shaderLinearParam;

        drawData.layers.get(1).paintParam.shaderParam = shaderParam;
        editInput.setData(drawData);
    }

    /**
     * 设置阴影
     */
    void initShadowParam() {
        // Creates layer 0's shadow only on first use: radius 1, no offset, and the color of the
        // last swatch resource picked (black at start).
        if (drawData.layers.get(0).paintParam.shadowParam != null)
            return;

        ShadowParam shadowParam = new ShadowParam();
        shadowParam.color = Utils.colorToString(getResources().getColor(currentTextColor));
        shadowParam.radius = 1;
        shadowParam.x = 0;
        shadowParam.y = 0;
        drawData.layers.get(0).paintParam.shadowParam = shadowParam;
        editInput.setData(drawData);
    }

    /**
     * Gives the recycler in the passed layout a horizontal linear layout manager; no adapter is
     * set here.
     */
    private void initFontTextBgLayout(View fontwenLiLayout) {
        RecyclerView recyclerView = fontwenLiLayout.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Wires the text settings panel: size options, the font color swatch row and the direction
     * buttons. Only the first two children of the direction row are used, so that row needs at
     * least two TextView children.
     */
    private void initFontLayout(View fontLayout) {
        /***************1. 初始化字号***************/
        TextView font_size_number_tv = fontLayout.findViewById(R.id.font_size_number);

        LinearLayout font_size_all_ll = fontLayout.findViewById(R.id.font_size_all);
        initFontSize(font_size_number_tv, font_size_all_ll);
        /***************2. 初始化字色***************/

        ImageView font_color_iv = fontLayout.findViewById(R.id.font_color);
        LinearLayout font_color_ll = fontLayout.findViewById(R.id.font_color_all);
        initFontColor(font_color_iv, font_color_ll, FONT_COLOR_TYPE);
        /***************5. 初始化字体方向 ***************/
        final LinearLayout directionLL = fontLayout.findViewById(R.id.font_direction_all);
        for (int i = 0; i < 2; i++) {
            directionLL.getChildAt(i).setTag(i);
            final TextView childAt = (TextView) directionLL.getChildAt(i);
            // Highlights the button for the stored direction when the panel is built.
            if (currentDirection == i) {
                childAt.setBackgroundResource(R.drawable.font_special_bt_bg);
                childAt.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                childAt.setBackgroundResource(R.drawable.rounded_border_tv);
                childAt.setTextColor(context.getResources().getColor(R.color.second_title));
            }
            directionLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    for (int j = 0; j < 2; j++) {
                        TextView childAt = (TextView) directionLL.getChildAt(j);
                        if (tag == j) {
                            currentDirection = j;
                            childAt.setBackgroundResource(R.drawable.font_special_bt_bg);
                            childAt.setTextColor(context.getResources().getColor(R.color.white));

                            // The text is read before the width change and written back
                            // after it. setEms(1) makes the view one em wide for vertical text;
                            // setMaxEms(30) lets horizontal text widen again.
                            final String text = editInput.getText().toString();
                            // Index 0 is horizontal and 1 is vertical; the choice is stored in
                            // currentDirection above.
                            if (j == 0) {
                                editInput.setMaxEms(30);
                                editInput.setText(text);
                                editInput.setVertical(false);

                            } else {
                                editInput.setEms(1);
                                editInput.setText(text);
                                editInput.setVertical(true);
                            }
                        } else {
                            childAt.setBackgroundResource(R.drawable.rounded_border_tv);
                            childAt.setTextColor(context.getResources().getColor(R.color.second_title));
                        }
                    }

                }
            });
        }
    }

    /**
     * 初始化字色
     *
     * @param font_color_iv
     * @param font_color_ll
     */
    private void initFontColor(final ImageView font_color_iv, LinearLayout font_color_ll, final int type) {
        // Shows the remembered swatch in the indicator, then makes each swatch set the shared
        // color index, the view background, and either the text color or layer 1's paint,
        // depending on type.
        font_color_iv.setBackgroundResource(AppConstants.circleDrawableColors[currentTextColorTag]);
        final int childCount = font_color_ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView mChildAt = (ImageView) font_color_ll.getChildAt(i);
            // The tag indexes both AppConstants.circleDrawableColors and AppConstants.fontColors,
            // so the swatch row and both arrays must line up by position.
            mChildAt.setTag(i);
            mChildAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ImageView mImageView = (ImageView) view;
                    int tag = (int) mImageView.getTag();
                    currentTextColorTag = tag;
                    font_color_iv.setBackgroundResource(AppConstants.circleDrawableColors[tag]);
                    //白色背景透明色，
                    if (AppConstants.fontColors[tag] == R.color.white) {
                        editInput.setBackgroundColor(getResources().getColor(R.color.transparent2));
                    } else {
                        editInput.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    currentTextColor = AppConstants.fontColors[tag];
                    int color = getResources().getColor(currentTextColor);
                    if (type == BLUR_COLOR_TYPE) { //1. 模糊
                        // Sets the view's own text color; drawData is left unchanged.
                        editInput.setTextColor(color);
                    } else if (type == FONT_COLOR_TYPE) {//2. 字体颜色
                        // Builds a fresh layer holding only a color, so a gradient shader on the
                        // old layer 1 is dropped.
                        LayerData layerData = new LayerData();
                        LayerData.PaintParam paintParam = new LayerData.PaintParam();
                        paintParam.color = Utils.colorToString(color);
                        layerData.paintParam = paintParam;
                        // Removing index 1 and appending keeps the new layer at index 1 only
                        // because the list holds exactly two layers.
                        drawData.layers.remove(1);
                        drawData.layers.add(layerData);
                        editInput.setData(drawData);
                    }

                }
            });
        }
    }

    /**
     * 初始化字号
     *
     * @param font_size_number_tv
     * @param font_size_all_ll
     */
    private void initFontSize(final TextView font_size_number_tv, final LinearLayout font_size_all_ll) {
        // Each option's label must be an integer, since a click parses it with new Integer and a
        // non-numeric label throws NumberFormatException. Example: tapping 30 shows 30pt, sets the
        // view to size 30 and bolds only that option.
        final int size = font_size_all_ll.getChildCount();
        font_size_number_tv.setText(currentTextSize + "pt");
        for (int i = 0; i < size; i++) {
            final TextView child = (TextView) font_size_all_ll.getChildAt(i);
            // When the panel is built, the option whose label equals currentTextSize, 22 at start,
            // is bolded.
            if (String.valueOf(currentTextSize).equals(child.getText().toString())) {
                child.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final TextView onChild = (TextView) view;
                    //设置选中字号
                    font_size_number_tv.setText(onChild.getText().toString() + "pt");
                    currentTextSize = new Integer(onChild.getText().toString());
                    editInput.setTextSize(currentTextSize);
                    int tag = (int) view.getTag();
                    for (int j = 0; j < size; j++) {
                        TextView mChildAt = (TextView) font_size_all_ll.getChildAt(j);
                        if (tag == j) {
                            mChildAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            mChildAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            });
        }
    }

    /**
     * Sizes the panel to a third of the screen height and the full screen width, and hides it
     * until a function button is pressed.
     */
    private void initBottomView() {
        ViewGroup.LayoutParams params = bottomAll.getLayoutParams();
        params.height = mKeyboardHeight;
        params.width = Utils.getScreenWidth(this);
        bottomAll.setLayoutParams(params);
        bottomAll.setVisibility(View.GONE);
    }

    /**
     * Tapping the text hides the effect panel and opens InputTextDialog with the current text and
     * editInput as its root view.
     */
    private void initEditInput() {
        editInput.setTextSize(22);
        editInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomAll.setVisibility(View.GONE);
                InputTextDialog mInputTextDialog = new InputTextDialog();
                mInputTextDialog.setContext(DiyTextSpecialActivity.this);
                mInputTextDialog.setRootView(editInput);
                mInputTextDialog.setContent(editInput.getText().toString());
                mInputTextDialog.show(getSupportFragmentManager());
            }
        });
        editInput.setGravity(Gravity.CENTER);
    }

    /**
     * Handles every result the same way, without checking requestCode or resultCode: it reads the
     * font URL stored in shared preferences and, if the downloaded file exists, applies it as the
     * typeface. A missing file clears the stored URL so later returns skip it; a file that
     * Typeface.createFromFile rejects shows a failure toast and leaves the typeface unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // 取到url
        String url = (String) sharedPreferencesUtil.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(url)) {
            File file = DownloadUtil.get().getFile(url);
            // 如果字体文件存在
            if (file.exists()) {
                try {
                    Typeface tf = Typeface.createFromFile(file);
                    editInput.setTypeface(tf);
                    isHasFont = true;
                    currentTextStyle = -1;
                } catch (RuntimeException e) {
                    Toast.makeText(this, "字体设置失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                sharedPreferencesUtil.put("url", "");
            }
        }
    }

    /**
     * Back is not passed to super.onKeyDown, so the default handling of that key press is skipped
     * and the leave dialog is scheduled instead; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击回退按钮,弹出提示
            showFinishDialog();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds and shows a new BackDialog for each message; showFinishDialog posts one with a 500 ms
     * delay, and every back press or back button tap posts its own message.
     */
    Handler backDialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackDialog backDialog = new BackDialog(DiyTextSpecialActivity.this);
            backDialog.showDialog();
        }
    };

    private void showFinishDialog() {
        backDialogHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Dispatches the bottom and title buttons. Each effect case first creates its default
     * parameter so the panel's controls have something to edit, then empties bottomAll, attaches
     * that panel at full screen width and wrapped height (the text panel keeps its own params) and
     * highlights the pressed button.
     */
    @OnClick({R.id.text_setting, R.id.font_layout, R.id.blur,
            R.id.shadow, R.id.wenli, R.id.shader,
            R.id.back, R.id.save, R.id.gradient, R.id.stroke
    })
    public void onClick(View view) {
        switch (view.getId()) {
//             1. 文字设置
            case R.id.text_setting:
//                 利用一个布局不断的替换，而不是内部不断的替换
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                bottomAll.addView(fontLayout);
                switchBottom(view);
                break;
            case R.id.font_layout:
                // Request code 111; onActivityResult does not check it and applies whatever font
                // URL is stored.
                startActivityForResult(new Intent(this, FontActivity.class), 111);
                break;
            //2. 模糊
            case R.id.blur:
                initBlurParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                bottomAll.addView(fontBlurLayout);
                switchBottom(view);
                break;
            //3. 渐变
            case R.id.gradient:
                initGradientParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), RelativeLayout.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontGradientLayout, params);
                switchBottom(view);
                break;
            //4. 阴影
            case R.id.shadow:
                initShadowParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), RelativeLayout.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontShadowLayout, params1);
                switchBottom(view);
                break;
            //5. 纹理
            case R.id.wenli:
                // No parameter is created here before the texture panel is shown.
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), RelativeLayout.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontwenLiLayout, params2);
                switchBottom(view);
                break;
            //6. 边框(描边)
            case R.id.stroke:
                initStrokeParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), RelativeLayout.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontStrokeLayout, params3);
                switchBottom(view);
                break;
            //7. 结合
            case R.id.shader:
                // Only highlights the button; the panel keeps whatever it was showing.
                switchBottom(view);
                break;
            case R.id.back:
                showFinishDialog();
                break;

            case R.id.save:
                saveToSdcard();
                break;
            default:
                break;
        }
    }

    /**
     * Creates layer 0's stroke only on first use, with width 0.03 and MITER joins, which match
     * stroke slider progress 3 and join progress 0.
     */
    private void initStrokeParam() {
        if (drawData.layers.get(0).paintParam.stokeParam != null){
            return ;
        }
        StokeParam stokeParam = new StokeParam();
        stokeParam.width = 0.03f;
        stokeParam.join = Paint.Join.MITER.name();
        drawData.layers.get(0).paintParam.stokeParam = stokeParam;

        editInput.setData(drawData);
    }

    /**
     * 底部按钮切换
     */
    void switchBottom(View view) {
        // Each child of the function row is cast to TextView, so the row must hold only TextViews;
        // every child other than the passed view gets the default colors, which clears the
        // previous highlight.
        for (int i = 0; i < bottomFunctionLL.getChildCount(); i++) {
            TextView mChild = (TextView) bottomFunctionLL.getChildAt(i);
            if (mChild == view) {
                mChild.setTextColor(getResources().getColor(R.color.white));
                mChild.setBackgroundResource(R.color.colorPrimary);
            } else {
                mChild.setTextColor(getResources().getColor(R.color.static_text_color));
                mChild.setBackgroundResource(R.color.white);
            }
        }
    }

    //type 3.渐变开始，4. 渐变结束，5. 阴影，6. 描边
    void showColorPickerDialog(final TextView view, final int type) {
        // On confirm, paints the clicked view with a rounded swatch of the chosen color, then
        // writes the color into drawData by type and redraws. The swatch is painted before the
        // null checks, so it changes even when the matching parameter does not exist yet, while a
        // return there leaves drawData untouched.
        ColorPickerDialogBuilder.with(context)
                .setTitle("选择颜色")
                .initialColor(0xffff0000)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("确认", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setCornerRadius(DisplayUtil.dip2px(context, 8));
                        shape.setColor(selectedColor);
                        view.setBackgroundDrawable(shape);
                        switch (type) {
                            case GRADIENT_START_COLOR:
                                if (drawData.layers.get(1).paintParam.
                                        shaderParam == null) return;
                                // Writes into the shared gradientColors array as well, since the
                                // shader holds that same array.
                                drawData.layers.get(1).paintParam.
                                        shaderParam.linearParam.colors[0] = Utils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;
                            case GRADIENT_END_COLOR:
                                if (drawData.layers.get(1).paintParam.
                                        shaderParam == null) return;
                                drawData.layers.get(1).paintParam.
                                        shaderParam.linearParam.colors[1] = Utils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;
                            case SHADOW_COLOR:
                                if (drawData.layers.get(0).paintParam.shadowParam
                                        == null) return;
                                drawData.layers.get(0).paintParam.shadowParam.color =
                                        Utils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;
                            case STOKE_COLOR:
                                if (drawData.layers.get(0).paintParam.stokeParam
                                        == null) return;
                                // For the stroke type the color goes to layer 0's paint color, and
                                // only once layer 0 has a stroke param.
                                drawData.layers.get(0).paintParam.color =
                                        Utils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;

                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }


    /**
     * 设置TextEditor
     *
     * @param mTextEditor
     */
    public void setOnTextEditorListener(TextEditor mTextEditor) {
        // Stores the callback in mTextEditor.
        this.mTextEditor = mTextEditor;
    }

    /**
     * Callback shape for a finished edit: the image path, an int and a scale factor.
     */
    public interface TextEditor {
        public void onDone(String path, int which, float scale);
    }

    /**
     * Runs on the main thread after the save task has written the PNG; msg.obj must be the
     * absolute file path, and its file name becomes both the title and the display name of the
     * MediaStore row.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            String fileName = new File(path).getName();
            ContentValues values = new ContentValues();
            ContentResolver localContentResolver = getContentResolver();
            // Registers the saved file with MediaStore, writes its bytes into the new row, then
            // writes its size in a second update once the row exists.
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri mUri = localContentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            FileUtil.copyToUri(localContentResolver, path, mUri);
            values.clear();
            values.put(MediaStore.Images.ImageColumns.SIZE, new File(path).length());// 更新图片文件大小
            localContentResolver.update(mUri, values, null, null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            //-------------------跳转到保存成功页面-------------------------
            Intent intent = new Intent(DiyTextSpecialActivity.this, SaveSuccessActivity.class);
            // The success screen receives the same path under the image_path key.
            intent.putExtra("image_path", path);//传递图片地址
            startActivity(intent);

        }
    };

    /**
     * Saving the file in the SdCard
     */
    private void saveToSdcard() {
        // Shows a progress dialog, checks write permission, then writes the view's bitmap to a new
        // PNG file off the main thread. Without the permission it dismisses the dialog, requests
        // it with REQUEST_WRITE_STORAGE and returns without saving.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitle("正在生成图片");
        pDialog.show();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pDialog.dismiss();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            return;
        }
        // The view background is made transparent before the capture so the PNG carries no
        // backdrop behind the text.
        editInput.setBackgroundColor(getResources().getColor(R.color.transparent));
        new AsyncTask<String, String, Exception>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            @SuppressLint("MissingPermission")
            protected Exception doInBackground(String... strings) {
                Bitmap.CompressFormat type = Bitmap.CompressFormat.PNG;
                // FileUtil.createBitmapFile supplies the target path for the format; the stream
                // overwrites any existing file because append is false.
                String path = FileUtil.createBitmapFile(type);
                File file = new File(path);
                try (FileOutputStream out = new FileOutputStream(file, false)) {
                    // The quality value 100 is ignored for PNG, which is lossless.
                    editInput.getBitmap().compress(type, 100, out);
                    out.flush();
                    out.close();
                    Log.d(TAG, "Filed Saved Successfully");
                    //handler，处理
                    Message msg = handler.obtainMessage();
                    msg.obj = path;
                    handler.sendMessage(msg);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("diyText", "Failed to save File");
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                super.onPostExecute(e);
                // Always dismisses the progress dialog; a null result from doInBackground means
                // the file was written.
                pDialog.dismiss();
                if (e == null) {
                    Toast.makeText(DiyTextSpecialActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DiyTextSpecialActivity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

}
