/*
 * Connects TextPosterActivity's annotated fields and click handler to views under a root view, and
 * undoes that wiring in unbind. The constructor fetches title and recycler_view as required typed
 * views and sends clicks on back and right_btn through debouncing listeners to target.onClick.
 * unbind nulls the fields, detaches both listeners and can run only once.
 */
package com.braterex.texteffect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;

public class TextPosterActivity_ViewBinding implements Unbinder {
  private TextPosterActivity target;

  /**
   * Kept, like viewRightBtn, so that unbind can remove its click listener.
   */
  private View viewBack;

  private View viewRightBtn;

  @UiThread
  public TextPosterActivity_ViewBinding(TextPosterActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextPosterActivity_ViewBinding(final TextPosterActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPosterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
  }
}
