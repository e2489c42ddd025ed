/*
 * Fills a WenliAdapter.HuaZhanHolder's thumbnail and click area from the row view by id, and nulls
 * them on unbind. The target is cleared before the fields, so one binding can be unbound only
 * once.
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

public class WenliAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private WenliAdapter.HuaZhanHolder target;

  @UiThread
  public WenliAdapter$HuaZhanHolder_ViewBinding(WenliAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, naming the quoted field.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenliAdapter.HuaZhanHolder target = this.target;
    // Any unbind after the first one fails here, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
  }
}
