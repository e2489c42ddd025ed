/*
 * Shows a list of saved image paths as Glide-loaded thumbnails, and opens SaveSuccessActivity for
 * the tapped one. Binding stores the row position in the click area's tag. The listener reads that
 * tag back and passes the matching path under the "image_path" extra. Every position reports the
 * content view type.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braterex.texteffect.R;
import com.braterex.texteffect.activity.SaveSuccessActivity;

import java.util.ArrayList;

public class SavedAdapter extends RecyclerView.Adapter<SavedAdapter.ViewHolder> {

    int count = 0;
    private ArrayList<String> infos;

    private Context context;

    private String appUrl;
    public SavedAdapter(ArrayList<String> infos, Context context) {
        this.infos = infos;
        this.context = context;
        initOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so it is not attached here. RecyclerView attaches
        // it after onCreateViewHolder returns.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_saved, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // 是item 就读自己的holder
        if (holder instanceof ViewHolder) {
            // Each entry in infos is handed to Glide as the load source for this row's image.
            Glide.with(context).load(infos.get(position)).into(holder.myImageShow);

            // Storing the position on the view lets one listener resolve the item at click time.
            // For example, row 3 sets tag 3, and a tap opens infos.get(3).
            holder.viewAll.setTag(position);
            holder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();

                    Intent viewIntent = new Intent(context, SaveSuccessActivity.class);
                    // The path is read from infos when the tap happens, not when the row was
                    // bound.
                    viewIntent.putExtra("image_path", infos.get(position));
                    context.startActivity(viewIntent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        // 内容
        @BindView(R.id.my_image_show)
        ImageView myImageShow;

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        // 处理子视图View的构造函数
        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which assigns myImageShow and viewAll from itemView or
            // throws if either id is missing.
            ButterKnife.bind(this, itemView);
        }
    }


    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,
        ITEM_TYPE_CONTENT
    }

    @Override
    public int getItemViewType(int position) {
        // Always returns the content ordinal 1, so each row uses the same layout. ITEM_TYPE_HEADER
        // is never returned.
        return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
    }


    void initOptions() {

    }
}
