/*
 * Connects the title, download and viewAll fields of FontAdapter.HuaZhanHolder to the row's child
 * views by id, and clears them on unbind. A missing view makes findRequiredViewAsType throw,
 * naming the quoted field in its message.
 */
package com.braterex.texteffect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;

public class FontAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private FontAdapter.HuaZhanHolder target;

  @UiThread
  public FontAdapter$HuaZhanHolder_ViewBinding(FontAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontAdapter.HuaZhanHolder target = this.target;
    // A null target means unbind already ran; only the first call clears the fields, and a repeat
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.download = null;
    target.viewAll = null;
  }
}
