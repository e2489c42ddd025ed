/*
 * Shows each drawable in AppConstants.textBgs as a swatch. A tap records that index as the current
 * background. It also sets the drawable as the background of the all_bg frame inside the view that
 * PhotoEditor reports as currently selected. When nothing is selected, or the selected view has no
 * such frame, only the index changes.
 */
package com.braterex.texteffect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braterex.texteffect.R;
import com.braterex.texteffect.utils.AppConstants;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * 对话框背景选择
 */
public class TextBgAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;

    private PhotoEditor stickerManager;

    /**
     * Holds -1 until a swatch is tapped or setCurrentBg is called. Otherwise it is an index into
     * AppConstants.textBgs.
     */
    private int currentBg = -1;

    public TextBgAdapter(Context context, PhotoEditor stickerManager) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.stickerManager = stickerManager;

    }

    @Override
    public int getItemCount() {
        return AppConstants.textBgs.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row's layout params, while
        // leaving attachment to RecyclerView.
        return new TextBGHolder(mLayoutInflater.inflate(R.layout.adapter_text_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TextBGHolder textBgHolder = (TextBGHolder) holder;
        textBgHolder.textBG.setImageResource(AppConstants.textBgs[position]);
        // The position tag lets the shared listener find which drawable was tapped. For example,
        // tag 2 applies textBgs[2].
        textBgHolder.textBG.setTag(position);
        textBgHolder.textBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();

                // 用来选中图片
                currentBg = index;

                FrameLayout allBg = getTextBGView();
                if (allBg != null) {
                    allBg.setBackgroundResource(AppConstants.textBgs[index]);
                }

            }
        });
    }

    /**
     * Returns the all_bg frame of the currently selected sticker view. It returns null when no
     * view is selected or that view lacks the frame.
     */
    FrameLayout getTextBGView() {
        View currentView = stickerManager.getCurrentSelectView();
        Log.d("DialogBgAdapter", "view:"+currentView);
        if (currentView != null) {
            FrameLayout finalView = currentView.findViewById(R.id.all_bg);
            if (finalView != null) {
                return finalView;
            }
        }

        return null;
    }

    public int getCurrentBg() {
        return currentBg;
    }

    public void setCurrentBg(int currentBg) {
        this.currentBg = currentBg;
    }

    public static class TextBGHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_bg)
        ImageView textBG;

        TextBGHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // All swatches share one layout, so one view type is enough.
        return 0;
    }
}
