/*
 * Shows a centered confirmation dialog whose OK button dismisses it and finishes the host
 * activity, while Cancel only dismisses it. A message set through setText before showDialog
 * replaces the layout's text when it is non-empty. After showing, the dialog may load a banner ad
 * into its ads container. This happens only when the preferences contain an "ads" key and the
 * "ali" flag is false. Dismissing destroys the banner, and the listener callbacks below only log
 * ad events.
 */
package com.braterex.texteffect.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braterex.texteffect.R;
import com.braterex.texteffect.utils.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * The dialog registers itself as the banner's listener, so every ad event is reported to the
 * methods below.
 */
public class BackDialog implements UnifiedBannerADListener {
    String TAG = "BackDialog";
    private Activity context;
    /**
     * Holds the live banner, or null when none exists; getBanner and the dismiss listener both
     * rely on this.
     */
    UnifiedBannerView bv;
    private String text;

    public BackDialog(Activity context) {
        this.context = context;
    }

    public void setText(String text){
        this.text = text;
    }

    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_back))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Destroying the banner and clearing the field on dismiss makes the next
                        // showDialog build and attach a fresh banner.
                        if (bv != null) {
                            bv.destroy();
                            bv = null;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();

        dialog.show();

        RelativeLayout adLayout = (RelativeLayout) dialog.findViewById(R.id.ads);
        TextView tvText = (TextView) dialog.findViewById(R.id.text);
        // Null or empty text leaves the layout's own message in place.
        if (!TextUtils.isEmpty(text)){
            tvText.setText(text);
        }
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The activity finishes after the dialog is dismissed, so OK means leaving the
                // screen.
                context.finish();
            }
        });
        initAds(adLayout);
    }

    private void initAds(RelativeLayout adLayout) {
        SharedPreferencesUtil mUtil = new SharedPreferencesUtil(context ) ;
        // Without an "ads" entry in preferences, no banner is created and the container stays
        // empty.
        if(!mUtil.contain("ads")){
            return;
        }
        // When the "ali" flag is true, the ad is skipped; when it is missing, the default false
        // lets the ad load.
        boolean hasAps = (Boolean) mUtil.getSharedPreference("ali" , false) ;
        if(hasAps){
            return ;
        }

         getBanner(adLayout).loadAD() ;
    }

    /**
     * The banner is created once per shown dialog and attached to its container; dismissing the
     * dialog destroys it, so the next showing gets a new one.
     */
    private UnifiedBannerView getBanner(final RelativeLayout unifiedBannerContainer) {
        // When showDialog runs again before a dismiss, the existing banner is returned instead of
        // being added to a second container.
        if (bv != null) {
            return bv;
        }
        bv = new UnifiedBannerView(context, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID", this);
        unifiedBannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Fills the screen width with a 6.4:1 strip. For example, a width of 1080 gives a height of
     * Math.round(168.75) = 169 pixels.
     */
    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new RelativeLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    @Override
    public void onNoAD(AdError adError) {
        // A failed load is only logged, and the ad container stays empty.
        Log.i(TAG, "onADReceive:" + adError.toString());
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }
}
