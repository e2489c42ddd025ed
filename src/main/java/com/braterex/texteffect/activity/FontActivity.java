/*
 * Lists the fonts of the FontInfo table. onCreate sets up the list with FontAdapter over the infos
 * list. initData then queries up to 100 rows, newest first, appends them to that same list and
 * refreshes the adapter. Leaving by the back button or by system back returns RESULT_OK either
 * way, and the result carries no Intent data.
 */
package com.braterex.texteffect.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.braterex.texteffect.R;
import com.braterex.texteffect.adapter.FontAdapter;
import com.braterex.texteffect.bean.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体列表: lists the fonts of the FontInfo table. FontAdapter downloads a font and stores the one
 * in use under the "url" preference, which the caller reads in onActivityResult.
 */
public class FontActivity extends AppCompatActivity {
    /**
     * Shared with FontAdapter by reference, so rows added here show up after notifyDataSetChanged.
     */
    private ArrayList<FontInfo> infos = new ArrayList<>();
    private FontAdapter adapter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressBar = findViewById(R.id.progress);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new FontAdapter(this, infos);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToCaller();
            }
        });
        initData();
    }

    //获取字体列表
    private void initData() {
        BmobQuery<FontInfo> query = new BmobQuery<FontInfo>();
        query.setLimit(100);
        // The leading minus sorts by createdAt in descending order, so the newest font comes
        // first.
        query.order("-createdAt");
        query.findObjects(new FindListener<FontInfo>() {
            @Override
            public void done(List<FontInfo> list, BmobException e) {
                // The spinner is hidden on success and on failure alike.
                progressBar.setVisibility(View.GONE);
                if (e == null) {
                    // A null list with no error leaves the list empty and raises no toast.
                    if (list != null) {
                        infos.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(FontActivity.this, "字体加载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        backToCaller();
    }

    /**
     * The caller applies whatever font the "url" preference names when this result arrives.
     */
    private void backToCaller() {
        // RESULT_OK is sent even when no font was picked.
        setResult(RESULT_OK);
        finish();
    }
}
