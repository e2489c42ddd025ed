/*
 * Fills a SavedAdapter.ViewHolder's thumbnail and click-area fields with views found by id in the
 * row view, and clears them on unbind. The target reference is nulled before the fields, so unbind
 * works only once.
 */
package com.braterex.texteffect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;

public class SavedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SavedAdapter.ViewHolder target;

  @UiThread
  public SavedAdapter$ViewHolder_ViewBinding(SavedAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and puts
    // the quoted field name in that message.
    target.myImageShow = Utils.findRequiredViewAsType(source, R.id.my_image_show, "field 'myImageShow'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageShow = null;
    target.viewAll = null;
  }
}
