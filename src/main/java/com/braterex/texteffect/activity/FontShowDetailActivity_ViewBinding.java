/*
 * Connects FontShowDetailActivity to its layout. The constructor looks up the five views the
 * activity keeps in fields and gives eight buttons click listeners that all call the activity's
 * single onClick. Each button is held in a field so that unbind can remove its listener and drop
 * the reference. unbind works once; after it the activity's view fields are null.
 */
package com.braterex.texteffect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;
import com.braterex.texteffect.view.WordGroupView;

public class FontShowDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private FontShowDetailActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewSpecialEffects;

  private View viewCombinationColor;

  private View viewSize;

  private View viewSave;

  private View viewCloseBottom;

  private View viewBg;

  private View viewRightBtn;

  @UiThread
  public FontShowDetailActivity_ViewBinding(FontShowDetailActivity target) {
    // Uses the window's decor view as the root to search, so every id must be found in the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontShowDetailActivity_ViewBinding(final FontShowDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.wordCloudView = Utils.findRequiredViewAsType(source, R.id.wcv, "field 'wordCloudView'", WordGroupView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.bottomExpandGroup = Utils.findRequiredViewAsType(source, R.id.bottom_expand, "field 'bottomExpandGroup'", LinearLayout.class);
    target.allBottomExpandGroup = Utils.findRequiredViewAsType(source, R.id.all_bottom_function, "field 'allBottomExpandGroup'", RelativeLayout.class);
    target.bottomAll = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, and all eight buttons share this before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.combination_color, "method 'onClick'");
    viewCombinationColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_effects, "method 'onClick'");
    viewSpecialEffects = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.size, "method 'onClick'");
    viewSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_bottom, "method 'onClick'");
    viewCloseBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FontShowDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.wordCloudView = null;
    target.progressBar = null;
    target.bottomExpandGroup = null;
    target.allBottomExpandGroup = null;
    target.bottomAll = null;

    // Removing each listener means the buttons no longer hold references back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSpecialEffects.setOnClickListener(null);
    viewSpecialEffects = null;
    viewCombinationColor.setOnClickListener(null);
    viewCombinationColor = null;
    viewSize.setOnClickListener(null);
    viewSize = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCloseBottom.setOnClickListener(null);
    viewCloseBottom = null;
    viewBg.setOnClickListener(null);
    viewBg = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
  }
}
