/*
 * Assigns a TextBgAdapter.TextBGHolder's textBG image from the row view and nulls it on unbind.
 * Only one unbind per binding succeeds, because the stored target is cleared first.
 */
package com.braterex.texteffect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;

public class TextBgAdapter$TextBGHolder_ViewBinding implements Unbinder {
  private TextBgAdapter.TextBGHolder target;

  @UiThread
  public TextBgAdapter$TextBGHolder_ViewBinding(TextBgAdapter.TextBGHolder target, View source) {
    this.target = target;

    target.textBG = Utils.findRequiredViewAsType(source, R.id.text_bg, "field 'textBG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextBgAdapter.TextBGHolder target = this.target;
    // Once the target has been cleared, any further unbind throws instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBG = null;
  }
}
