/*
 * Shows newest-first WenLiInfo records from a Bmob query as an endless list of ten-record pages.
 * onCreate binds the views, hands the shared infos list to a TextPosterAdapter and asks for the
 * first page. A scroll listener asks for each later page once the bottom is reached. initData
 * appends every non-empty page to infos, refreshes the adapter and reopens the isLoadingMore gate,
 * while a failed later page raises a dialog that can retry from the current list size.
 */
package com.braterex.texteffect.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.texteffect.R;
import com.braterex.texteffect.adapter.TextPosterAdapter;
import com.braterex.texteffect.bean.WenLiInfo;

import java.util.ArrayList;
import java.util.List;

public class TextPosterActivity extends AppCompatActivity {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.title)
	TextView titleTv;
	/**
	 * Gate for the next page load: cleared when a load starts and set back to true when a page
	 * arrives.
	 */
	private boolean isLoadingMore = true;
	private boolean isloading = false;
	private boolean isFinished = false;
	private ArrayList<WenLiInfo> infos = new ArrayList<>();
	private TextPosterAdapter adapter;
	private int countResume = 0;
	private SweetAlertDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_poster);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Binding must come before titleTv is used below; until then the annotated fields are
		// null.
		ButterKnife.bind(this);
		titleTv.setText(R.string.text_poster);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter keeps the same infos instance that initData appends to, which is why
		// notifyDataSetChanged alone is enough to show new rows.
		adapter = new TextPosterAdapter(this, infos);
		recyclerView.setAdapter(adapter);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			/**
			 * Callback method to be invoked when the RecyclerView has been scrolled.
			 * Loads the next page once the last item is visible while scrolling down.
			 *
			 * @param recyclerView The RecyclerView which scrolled.
			 * @param dx The amount of horizontal scroll.
			 * @param dy The amount of vertical scroll.
			 */
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int lastItem = layoutManager.findLastVisibleItemPosition();
				int count = layoutManager.getItemCount();
				// Fires only on downward scrolls with the last item in view: with 10 rows loaded,
				// position 9 is compared against 10 - 1 = 9, and the count 10 becomes the skip, so
				// the query fetches rows 11 to 20.
				if (lastItem >= count - 1 && dy > 0) {
					Log.d("RingIngActivity", "loading more...." + isLoadingMore);
					if (isLoadingMore) {
						// Cleared before the query so further scroll events cannot start a
						// duplicate load; only a successful non-empty page sets it back to true.
						isLoadingMore = false;
						Log.d("RingIngActivity", "loading more....");
						initData(false, count, 10);// 默认一次只取10条数据
					}
				}
			}
		});

		initData(true, 0, 10);
	}

	private void initData(boolean isFirst, int skip, int limit) {
		BmobQuery<WenLiInfo> query = new BmobQuery<>();
		query.setLimit(limit);
		query.setSkip(skip);
		// The minus sign sorts by createdAt descending, so skip counts from the newest record.
		query.order("-createdAt");
		query.findObjects(new FindListener<WenLiInfo>() {
			@Override
			public void done(List<WenLiInfo> list, BmobException e) {
				if (e == null && list != null && list.size() > 0) {
					infos.addAll(list);
					adapter.notifyDataSetChanged();
					isLoadingMore = true;
				}else {
					// A failed or empty first page ends silently, with no dialog.
					if (isFirst) {
						return;
					}
					// no error, just no more data
					if (e == null) {
						// Leaving isLoadingMore false here means later scrolls send no further
						// queries.
						return;
					}
					SweetAlertDialog dialog = new SweetAlertDialog(TextPosterActivity.this, SweetAlertDialog.ERROR_TYPE);
					dialog.setContentText(e.getMessage());
					dialog.setConfirmButton("\u91cd\u8bd5", new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismissWithAnimation();
							// Skipping infos.size() resumes after the rows already shown; if the
							// retry succeeds, the success branch reopens the gate.
							initData(false, infos.size(), 10);
						}
					});
					dialog.show();
				}
			}
		});
	}

	@OnClick({R.id.back, R.id.right_btn})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.right_btn:
				break;
		}
	}
}
