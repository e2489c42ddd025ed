/*
 * Assigns the five fields of a TextPosterAdapter.HuaZhanHolder from the row view by id, and nulls
 * them on unbind. The target is cleared before the fields, so unbind can run only once.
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

public class TextPosterAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private TextPosterAdapter.HuaZhanHolder target;

  @UiThread
  public TextPosterAdapter$HuaZhanHolder_ViewBinding(TextPosterAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is of another class.
    // The quoted name appears in that error.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    // The userNumber field is filled from the template_sub_title id, not from an id matching its
    // own name.
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.template_sub_title, "field 'userNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPosterAdapter.HuaZhanHolder target = this.target;
    // This throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.top = null;
    target.templateTitle = null;
    target.viewAll = null;
    target.userNumber = null;
  }
}
