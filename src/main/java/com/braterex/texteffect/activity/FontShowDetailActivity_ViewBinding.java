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

/**
 * Binds the views and click handlers of FontShowDetailActivity. Each field named by a number holds
 * one clickable view so unbind can detach its listener.
 */
public class FontShowDetailActivity_ViewBinding implements Unbinder {
  private FontShowDetailActivity target;

  private View view2131296303;

  private View view2131296587;

  private View view2131296340;

  private View view2131296580;

  private View view2131296544;

  private View view2131296333;

  private View view2131296306;

  private View view2131296539;

  @UiThread
  public FontShowDetailActivity_ViewBinding(FontShowDetailActivity target) {
    // The decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontShowDetailActivity_ViewBinding(final FontShowDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change fails at bind time.
    target.wordCloudView = Utils.findRequiredViewAsType(source, R.id.wcv, "field 'wordCloudView'", WordGroupView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.bottomExpandGroup = Utils.findRequiredViewAsType(source, R.id.bottom_expand, "field 'bottomExpandGroup'", LinearLayout.class);
    target.allBottomExpandGroup = Utils.findRequiredViewAsType(source, R.id.all_bottom_function, "field 'allBottomExpandGroup'", RelativeLayout.class);
    target.bottomAll = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296303 = view;
    // All eight listeners go to the same onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops a click arriving before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.combination_color, "method 'onClick'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_effects, "method 'onClick'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.size, "method 'onClick'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_bottom, "method 'onClick'");
    view2131296333 = view;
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
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordCloudView = null;
    target.progressBar = null;
    target.bottomExpandGroup = null;
    target.allBottomExpandGroup = null;
    target.bottomAll = null;

    // Removing the listeners drops their references to the activity as well as the view
    // references.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}
