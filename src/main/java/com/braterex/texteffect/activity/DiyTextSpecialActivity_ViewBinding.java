/*
 * Fills three view fields of a DiyTextSpecialActivity and wires ten buttons to its onClick through
 * debouncing listeners, then undoes both in unbind. The constructor must run after the activity's
 * layout is in place, because each lookup fails when its id is missing. unbind may run once only:
 * it clears target first, and a second call finds it null and throws. After unbind the activity's
 * bound fields are null, so code that still reads them will fail.
 */
package com.braterex.texteffect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;
import com.lltvcn.freefont.core.view.STextView;

/**
 * Binds the text view, the bottom button row and the panel container of DiyTextSpecialActivity,
 * and routes the bottom buttons to its onClick. Each field named after a button id holds that view
 * so unbind can detach its listener.
 */
public class DiyTextSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null is how unbind knows the bindings are
   * already gone.
   */
  private DiyTextSpecialActivity target;

  private View viewTextSetting;

  private View viewFontLayout;

  private View viewBlur;

  private View viewShadow;

  private View viewWenli;

  private View viewShader;

  private View viewBack;

  private View viewSave;

  private View viewGradient;

  private View viewStroke;

  @UiThread
  public DiyTextSpecialActivity_ViewBinding(DiyTextSpecialActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiyTextSpecialActivity_ViewBinding(final DiyTextSpecialActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view is not an STextView; the quoted text
    // only names the field in that error.
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", STextView.class);
    target.bottomFunctionLL = Utils.findRequiredViewAsType(source, R.id.all_bottom_function, "field 'bottomFunctionLL'", LinearLayout.class);
    target.bottomAll = Utils.findRequiredViewAsType(source, R.id.bottom_all, "field 'bottomAll'", RelativeLayout.class);
    // The quoted text only labels the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.text_setting, "method 'onClick'");
    // Kept so that unbind can take the listener off this view again.
    viewTextSetting = view;
    // Every listener goes to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so onClick can tell the buttons apart by
        // getId.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_layout, "method 'onClick'");
    viewFontLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blur, "method 'onClick'");
    viewBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow, "method 'onClick'");
    viewShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenli, "method 'onClick'");
    viewWenli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shader, "method 'onClick'");
    viewShader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gradient, "method 'onClick'");
    viewGradient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stroke, "method 'onClick'");
    viewStroke = view;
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
    DiyTextSpecialActivity target = this.target;
    // A second unbind lands here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not touch these fields, or it gets a NullPointerException.
    target.editInput = null;
    target.bottomFunctionLL = null;
    target.bottomAll = null;

    // The anonymous listener holds the activity, so removing it stops this view from keeping the
    // activity reachable.
    viewTextSetting.setOnClickListener(null);
    viewTextSetting = null;
    viewFontLayout.setOnClickListener(null);
    viewFontLayout = null;
    viewBlur.setOnClickListener(null);
    viewBlur = null;
    viewShadow.setOnClickListener(null);
    viewShadow = null;
    viewWenli.setOnClickListener(null);
    viewWenli = null;
    viewShader.setOnClickListener(null);
    viewShader = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewGradient.setOnClickListener(null);
    viewGradient = null;
    viewStroke.setOnClickListener(null);
    viewStroke = null;
  }
}
