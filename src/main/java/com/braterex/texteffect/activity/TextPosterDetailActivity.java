/*
 * Displays a single image full screen, loaded by Glide from the URL that the launching intent
 * passes under DETAIL_URL.
 */
package com.braterex.texteffect.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;

import com.braterex.texteffect.R;
import com.bumptech.glide.Glide;

public class TextPosterDetailActivity extends Activity {
	private String TAG = TextPosterDetailActivity.class.getSimpleName();
	public static final String DETAIL_URL = "detail_url";
	public static final String TITLE = "title";
	public static final String THUMB_URL = "thumb_url";
	public static final String WORDS = "words";
	private String detailUrl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_poster_detail);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		detailUrl = getIntent().getStringExtra(DETAIL_URL);
		// Glide.with(this) ties the request to this activity's lifecycle; the cast requires
		// detail_image in the layout to be an ImageView.
		Glide.with(this).load(detailUrl).into((ImageView) findViewById(R.id.detail_image));

	}

	private void initTextColors() {


	}
}
