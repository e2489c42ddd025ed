/*
 * Connects the viewAll and sentence_content_tv fields of FontShowHistroyAdapter.HuaZhanHolder to
 * the row's views by id, and nulls them on unbind. findRequiredViewAsType throws if a view is
 * absent, naming the quoted field.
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

public class FontShowHistroyAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private FontShowHistroyAdapter.HuaZhanHolder target;

  @UiThread
  public FontShowHistroyAdapter$HuaZhanHolder_ViewBinding(
      FontShowHistroyAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.sentence_content_tv = Utils.findRequiredViewAsType(source, R.id.sentence_content, "field 'sentence_content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontShowHistroyAdapter.HuaZhanHolder target = this.target;
    // Only the first unbind gets past this check; it clears target so any repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAll = null;
    target.sentence_content_tv = null;
  }
}
