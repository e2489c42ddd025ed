/*
 * Finds the holder's three views in the inflated row by id, casting each to the type its field
 * needs; a missing view or a wrong type makes the lookup throw. unbind drops the holder's
 * references to those views.
 */
package com.braterex.texteffect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;

public class WenliDialogAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private WenliDialogAdapter.HuaZhanHolder target;

  @UiThread
  public WenliDialogAdapter$HuaZhanHolder_ViewBinding(WenliDialogAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenliDialogAdapter.HuaZhanHolder target = this.target;
    // The target is nulled on the first unbind, so a second call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
    target.nameTv = null;
  }
}
