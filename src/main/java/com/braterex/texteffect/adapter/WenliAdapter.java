/*
 * Shows texture thumbnails for WenLiInfo items. A tap loads that item's thumbnail through Glide
 * and installs it as a repeating bitmap shader on layer 1 of the caller's DrawData. It then hands
 * that data to the caller's STextView so the text is redrawn with the texture. Both objects are
 * changed in place rather than copied, so the caller sees the updated shader. Taps need
 * data.layers to hold at least two entries.
 */
package com.braterex.texteffect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braterex.texteffect.R;
import com.braterex.texteffect.bean.WenLiInfo;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.data.ShaderBitmapParam;
import com.lltvcn.freefont.core.data.ShaderParam;
import com.lltvcn.freefont.core.view.STextView;

import java.util.ArrayList;

public class WenliAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<WenLiInfo> infos;
    private STextView sTextView;
    private DrawData data;



    public WenliAdapter(Context context, ArrayList<WenLiInfo> infos, STextView sTextView, DrawData data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        this.sTextView = sTextView;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_wenli, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder viewHolder = (HuaZhanHolder) holder;

        WenLiInfo info = infos.get(position);

        // A null thumbnail object leaves url at its initial value instead of calling getUrl() on
        // null.
        String url = "";

        if (info.getThumbUrl() != null) {
            url = info.getThumbUrl().getUrl();
        }


        Glide.with(context).load(url).into(viewHolder.templateImage);

        // The position tag lets the listener read the tapped item from infos at click time.
        viewHolder.viewAll.setTag(position);
        viewHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                WenLiInfo info = infos.get(position);
                // An item without a thumbnail makes the tap a no-op: nothing is loaded and the
                // text view is left unchanged.
                if (info.getThumbUrl() == null) {
                    return;
                }
                String url = info.getThumbUrl().getUrl();
                // The image is loaded into a SimpleTarget rather than a view, so the decoded
                // resource arrives in onResourceReady and can be used as a shader source.
                Glide.with(context).load(url).into(new SimpleTarget() {
                    @Override public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        // bitmap stays null for any resource other than a BitmapDrawable or
                        // Bitmap, and that value is what gets stored in the shader param below.
                        Bitmap bitmap = null;
                        if (resource instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) resource).getBitmap();
                        }
                        else if (resource instanceof Bitmap) {
                            bitmap = (Bitmap) resource;
                            Log.d("WenliAdapter","bitmap");
                        }
                        else {
                            Log.d("WenliAdapter","other");
                        }

                        // Only layer 1 is textured, and other layers keep their paint. A DrawData
                        // with fewer than two layers makes get(1) throw IndexOutOfBoundsException.
                        ShaderParam shaderParam = data.layers.get(1).paintParam.shaderParam;
                        ShaderBitmapParam shaderBitmapParam;
                        // An existing bitmap param is reused, so its other settings survive.
                        // Otherwise a new ShaderParam with a new bitmap param is created and
                        // attached to layer 1.
                        if (shaderParam != null && shaderParam.bitmapParam != null) {
                            shaderBitmapParam = shaderParam.bitmapParam;
                        }
                        else {
                            shaderParam = new ShaderParam();
                            shaderParam.bitmapParam = new ShaderBitmapParam();
                            shaderBitmapParam = shaderParam.bitmapParam;
                            data.layers.get(1).paintParam.shaderParam = shaderParam;
                        }

                        shaderBitmapParam.bitmap = bitmap;

                        // Tile modes are stored as enum names, "REPEAT" on both axes, so the
                        // texture repeats across text larger than the bitmap.
                        shaderBitmapParam.tileModeX = Shader.TileMode.REPEAT.name();
                        shaderBitmapParam.tileModeY = Shader.TileMode.REPEAT.name();

                        // Passing the changed data back to the view makes the new shader take
                        // effect.
                        sTextView.setData(data);

                    }
                });
            }
        });
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.template_image)
        ImageView templateImage;

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // All thumbnails use one layout, so the view type is always 0.
        return 0;
    }
}
