/*
 * Shows a three-column grid of PictureInfo records fetched from Bmob, newest first, thirty at a
 * time, and opens PosterActivity for a tapped item. onCreate calls initView, which wires the grid,
 * adapter and status views and then requests the first page. A scroll listener requests the next
 * page when the last item is visible while scrolling down. Each result is appended to the infos
 * list the adapter was built on, and isLoadingMore holds back further requests until a page
 * returns.
 */
package telsanor.view.mainview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.texteffect.R;
import com.braterex.texteffect.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import telsanor.beans.PictureInfo;
import telsanor.view.posterview.PosterActivity;

public class MainPosterActivity extends AppCompatActivity {

    /**
     * Written by openPosterActivity just before starting PosterActivity; the Intent itself carries
     * no extras.
     */
    public static PictureInfo selectPictureInfo;

    private static final int REQUEST_CODE_ASK_CALL_PHONE = 1;
    RecyclerView recyclerView;
    TextView tvLoading, tvError;

    /**
     * True when another page may be requested; the scroll listener clears it before each request,
     * and done() sets it back only when a full page of 30 arrives.
     */
    private boolean isLoadingMore = true;
    private boolean isloading = false;
    private boolean isFinished = false;
    private MainPicAdapter adapter;
    /**
     * Shared with the adapter and grown only by appending pages in order, so its size is the skip
     * offset for the next page.
     */
    private ArrayList<PictureInfo> infos = new ArrayList<>();

    private void openPosterActivity(PictureInfo info, View view) {
        selectPictureInfo = info;
        Intent intent = new Intent(this, PosterActivity.class);
        startActivity(intent);
    }

    private MainPicAdapter.OnItemClickListener itemClickListener = new MainPicAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, PictureInfo info, View view) {
            openPosterActivity(info, view);
        }

        @Override
        public void onItemLongClick(int position, PictureInfo info, View view) {
        }
    };

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_main);
        // Keeps the soft keyboard hidden on entry and lets the window resize if it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        recyclerView = findViewById(R.id.main_recylerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The 8 dp spacing is converted to pixels for this device's density before being handed to
        // the decoration.
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this, DisplayUtil.dip2px(this, 8), 5, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets this same infos instance, so appending to infos and calling
        // notifyDataSetChanged is how new pages reach the grid.
        adapter = new MainPicAdapter(this, itemClickListener, infos);
        recyclerView.setAdapter(adapter);

        tvLoading = findViewById(R.id.main_loadingView);
        tvError = findViewById(R.id.main_errView);
        // Hides the grid until the first query answers; stopLoading in the callback reveals it
        // again.
        startLoading();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Fires only when the last adapter position is visible and the user scrolls down;
                // e.g. with 30 items loaded and position 29 visible, the next request uses skip
                // 30.
                if (lastPosition >= totalItemCount - 1 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    if (isLoadingMore) {
                        // Cleared before the request so later scroll events cannot start a second
                        // load of the same page while this one is in flight.
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        initData(false, totalItemCount, 30);
                    }
                }
            }
        });
        initData(true, 0, 30);
    }


    private void initData(final boolean isFirst, int skip, int limit) {
        BmobQuery<PictureInfo> query = new BmobQuery<PictureInfo>();
        query.setLimit(limit);// 获取limit条数据
        query.setSkip(skip);// 跳过skip条数据
        // Sorting by creation time descending keeps the order fixed, so each skip/limit page
        // continues where the previous one ended.
        query.order("-createdAt");
        query.findObjects(new FindListener<PictureInfo>() {
            @Override
            public void done(List<PictureInfo> list, BmobException e) {
                // Runs on every outcome, so the grid becomes visible even after a failed or empty
                // load.
                stopLoading();
                if (e == null && list != null && list.size() > 0) {
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                    isLoadingMore = true;
                    // A page shorter than the limit means no more rows remain, so paging stops;
                    // e.g. 12 results leave isLoadingMore false.
                    if (list.size() < 30)
                        isLoadingMore = false;
                } else {
                    // On the first load, an empty result or a failure returns without a dialog.
                    if (isFirst)
                        return;
                    // no error, just no more data
                    if (e == null)
                        return;
                    // A failed later page shows the server's message with a retry button;
                    // isLoadingMore stays false, so scrolling alone won't retry.
                    SweetAlertDialog dialog = new SweetAlertDialog(MainPosterActivity.this, SweetAlertDialog.ERROR_TYPE);
                    dialog.setContentText(e.getMessage());
                    dialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Retries from infos.size(), the count already loaded, so the request
                            // resumes after the rows already shown.
                            initData(false, infos.size(), 30);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }


    /**
     * Shows only the loading text, hiding both the grid and the error view.
     */
    public void startLoading() {
        recyclerView.setVisibility(View.INVISIBLE);
        tvLoading.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.INVISIBLE);
    }

    /**
     * Reveals the grid and hides both status texts, whatever the query's outcome.
     */
    public void stopLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        tvLoading.setVisibility(View.INVISIBLE);
        tvError.setVisibility(View.INVISIBLE);
    }
}
