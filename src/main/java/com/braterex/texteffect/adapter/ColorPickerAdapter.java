/*
 * Supplies a RecyclerView of color swatches in one of two modes fixed at construction: a list of
 * color ints painted with setBackgroundColor, or an int array whose entries go to
 * setBackgroundResource. Every place that depends on the mode (binding, item count and clicks)
 * picks it by whether colorPickerColors is null. Clicks reach the single listener set by
 * setOnColorPickerClickListener. In list mode it receives the color at the clicked row; in array
 * mode it receives the row position itself. The context-only constructor runs in list mode with
 * getDefaultColors.
 */
package com.braterex.texteffect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braterex.texteffect.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    /**
     * May be null; clicks are ignored until a listener is set.
     */
    private OnColorPickerClickListener onColorPickerClickListener;
    private LayoutInflater inflater;
    /**
     * Non-null selects list mode for binding, counting and clicks alike.
     */
    private List<Integer> colorPickerColors;
    private Context context;
    /**
     * Read only when colorPickerColors is null, i.e. after the array constructor.
     */
    private int[] list;

    /**
     * @param colorPickerColors use these colors for our color picker
     */
    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colorPickerColors) {
        // The caller's list is stored as is, so later changes to it show only after the caller
        // notifies the adapter.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    /**
     * Array mode: each entry reaches setBackgroundResource, so it is read as a resource id, not as
     * a color int.
     */
    public ColorPickerAdapter(@NonNull Context context, @NonNull int[] fallbackColors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = fallbackColors;
    }

    /**
     * Delegates to the array constructor with default colors, so this adapter runs in list mode.
     */
    public ColorPickerAdapter(@NonNull Context context) {
        // for default colors
        this(context, getDefaultColors(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ColorPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the item the parent's layout
        // params while leaving attachment to RecyclerView.
        View v = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ColorPickerAdapter.ViewHolder holder, int position) {

        // The background goes on the color_picker_view child, not the whole item; in list mode,
        // e.g. position 0 paints the first entry of getDefaultColors.
        if (this.colorPickerColors != null) {
            holder.colorPickerView.setBackgroundColor(colorPickerColors.get(position));
        } else {
            holder.colorPickerView.setBackgroundResource(list[position]);
        }
    }

    @Override
    public int getItemCount() {
        // Mirrors the mode check in onBindViewHolder so positions passed there stay within the
        // active source.
        return colorPickerColors == null ? list.length : colorPickerColors.size();
    }

    private void buildColorPickerView(View v, int color) {
        v.setVisibility(View.VISIBLE);

        // shape setting
        ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.setIntrinsicHeight(20);
        mDrawable.setIntrinsicWidth(20);
        mDrawable.setBounds(new Rect(0, 0, 20, 20));
        mDrawable.getPaint().setColor(color);

        // border circle
        ShapeDrawable borderDrawable = new ShapeDrawable(new OvalShape());
        borderDrawable.setIntrinsicHeight(5);
        borderDrawable.setIntrinsicWidth(5);
        borderDrawable.setBounds(new Rect(0, 0, 5, 5));
        borderDrawable.getPaint().setColor(Color.WHITE);
        borderDrawable.setPadding(10, 10, 10, 10);

        Drawable[] layers = new Drawable[2];
        layers[0] = borderDrawable;
        layers[1] = mDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        v.setBackgroundDrawable(layerDrawable);
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnColorPickerClickListener(OnColorPickerClickListener colorPickerClickListener) {
        this.onColorPickerClickListener = colorPickerClickListener;
    }

    /**
     * Resolves 42 color resources through ContextCompat against the given context into a fresh
     * list on each call; the order here is the order of swatches on screen.
     */
    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_1));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_2));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_3));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_4));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_5));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_6));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_7));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_8));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_10));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_11));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_12));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_13));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_14));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_15));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_16));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_17));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_18));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_19));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_20));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_21));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_22));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_23));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_24));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_25));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_26));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_27));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_28));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_29));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_30));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_31));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_32));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_33));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_34));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_35));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_36));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_37));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_38));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_39));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_40));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_41));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_42));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_43));
        return colorPickerColors;
    }

    // inner class to hold a reference to each item of RecyclerView
    class ViewHolder extends RecyclerView.ViewHolder {
        View colorPickerView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so binding does not need to search the item view again.
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            // Set once per holder and reads the position only at click time, so a recycled holder
            // reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColorPickerClickListener != null) {
                        // Chooses the payload by mode: in array mode the listener's colorInt holds
                        // an index, e.g. tapping the third swatch delivers 2.
                        if (colorPickerColors != null)
                            onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(getAdapterPosition()));
                        else
                            onColorPickerClickListener.onColorPickerClickListener(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * One callback whose argument is a color int in list mode or a row position in array mode.
     */
    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorInt);
    }
}
