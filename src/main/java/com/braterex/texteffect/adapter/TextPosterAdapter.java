/*
 * Shows WenLiInfo items as cards with a title and a Glide-loaded thumbnail. A tap opens
 * TextPosterDetailActivity for that item. The row position is kept in the click area's tag and
 * read back in the listener, which then builds the intent from the current entry in infos. The
 * title extra is always sent; the detail and thumbnail URLs are added only when their objects
 * exist.
 */
package com.braterex.texteffect.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braterex.texteffect.R;
import com.braterex.texteffect.activity.TextPosterDetailActivity;
import com.braterex.texteffect.bean.WenLiInfo;

import java.util.ArrayList;

public class TextPosterAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<WenLiInfo> infos;

    public TextPosterAdapter(Context context, ArrayList<WenLiInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params, without attaching, because RecyclerView adds
        // the row itself.
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_text_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder viewHolder = (HuaZhanHolder) holder;

        WenLiInfo info = infos.get(position);
        viewHolder.templateTitle.setText(info.getTitle());

        // A null thumbnail object leaves url at its initial value instead of calling getUrl() on
        // null.
        String url = "";

        if (info.getThumbUrl() != null) {
            url = info.getThumbUrl().getUrl();
        }

        Glide.with(context).load(url).into(viewHolder.templateImage);

        // The position tag lets one listener per bind look up the tapped item. For example, tag 5
        // opens infos.get(5).
        viewHolder.viewAll.setTag(position);
        viewHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();

                WenLiInfo huaZhanInfo = infos.get(position);

                Intent intent = new Intent(context, TextPosterDetailActivity.class);
                // The title is always added. The URL extras below are set only when their objects
                // are non-null, so either may be absent from the intent.
                intent.putExtra("title", huaZhanInfo.getTitle());

                if (huaZhanInfo.getDetailUrl() != null) {
                    intent.putExtra("detail_url", huaZhanInfo.getDetailUrl().getUrl());
                }

                if (huaZhanInfo.getThumbUrl() != null) {
                    intent.putExtra(TextPosterDetailActivity.THUMB_URL, huaZhanInfo.getThumbUrl().getUrl());
                }

                context.startActivity(intent);
            }
        });

    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        // 内容
        @BindView(R.id.top)
        RelativeLayout top;

        @BindView(R.id.template_image)
        ImageView templateImage;

        @BindView(R.id.template_title)
        TextView templateTitle;

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        /**
         * This field is bound but never set in onBindViewHolder, so it keeps whatever the layout
         * shows.
         */
        @BindView(R.id.template_sub_title)
        TextView userNumber;

        HuaZhanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // All cards share one layout, so every position returns type 0.
        return 0;
    }
}
