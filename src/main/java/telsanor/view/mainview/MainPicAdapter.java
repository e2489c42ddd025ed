package telsanor.view.mainview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braterex.texteffect.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import telsanor.beans.PictureInfo;

/**
 * Grid of poster pictures. Works on the list it is given, so rows the activity appends show after
 * notifyDataSetChanged.
 */
public class MainPicAdapter extends RecyclerView.Adapter<MainPicAdapter.PicHolder> {

    /**
     * Told of a tap and a long press on a cell, with its position, picture and view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, PictureInfo info, View view);

        void onItemLongClick(int position, PictureInfo info, View view);
    }

    private Context context;
    private OnItemClickListener listener;
    private ArrayList<PictureInfo> infos;

    public MainPicAdapter(Context context, OnItemClickListener listener, ArrayList<PictureInfo> infos) {
        this.context = context;
        this.listener = listener;
        this.infos = infos;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(context).inflate(R.layout.adapter_main_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        final PictureInfo info = infos.get(position);
        if (info.getPicture() != null) {
            Glide.with(context).load(info.getPicture().getUrl()).into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        // The position is read at click time, so a moved holder reports its current place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition(), info, v);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(holder.getAdapterPosition(), info, v);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public static class PicHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        PicHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.main_pic_image);
        }
    }
}
