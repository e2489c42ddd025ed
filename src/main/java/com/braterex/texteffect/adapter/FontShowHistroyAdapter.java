/*
 * Shows each saved set of words as one row and opens FontShowDetailActivity with that set when the
 * row is tapped. The row text and the "words" extra both follow HashSet iteration order, which
 * need not match insertion order.
 */
package com.braterex.texteffect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braterex.texteffect.R;
import com.braterex.texteffect.activity.FontShowDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class FontShowHistroyAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Kept as an Activity because startActivity is called on it from the click handler.
     */
    private Activity context;
    private ArrayList<HashSet<String>> infos;

    public FontShowHistroyAdapter(Activity context, ArrayList<HashSet<String>> infos) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_history, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HuaZhanHolder huaHolder = (HuaZhanHolder) holder;
        final HashSet<String> info = infos.get(position);
        StringBuilder sb = new StringBuilder();
        for (String str : info) {
            // Each word gets a trailing slash: {"a", "b"} shows as "a/b/" or "b/a/", and an empty
            // set shows empty text.
            sb.append(str + "/");
        }
        huaHolder.sentence_content_tv.setText(sb.toString());
        huaHolder.viewAll.setTag(position);
        huaHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tag rewritten on each bind, so a reused row opens its
                // current set.
                int pos = (int) v.getTag();
                HashSet<String> set = infos.get(pos);
                //Jump to detail view
                Intent intent = new Intent(context, FontShowDetailActivity.class);
                ArrayList<String> wordList = new ArrayList<>();
                for (String str : set) {
                    wordList.add(str);
                    Log.d("FontShowActivity", "set str =" + str);
                }
                // The set is copied into an ArrayList first because putStringArrayListExtra takes
                // an ArrayList.
                intent.putStringArrayListExtra("words", wordList);
                context.startActivity(intent);
            }
        });
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sentence_content)
        TextView sentence_content_tv;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
