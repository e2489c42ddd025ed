/*
 * Connects the three view fields of DialogBgAdapter.HuaZhanHolder to child views of a row, found
 * by resource id, and clears them again. Utils.findRequiredViewAsType throws when a view is
 * missing, and uses the quoted field name in its message.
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

public class DialogBgAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private DialogBgAdapter.HuaZhanHolder target;

  @UiThread
  public DialogBgAdapter$HuaZhanHolder_ViewBinding(DialogBgAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBgAdapter.HuaZhanHolder target = this.target;
    // The target reference also serves as a flag: only the first unbind clears the fields, and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
    target.nameTv = null;
  }
}
