/*
 * Fills five fields of a StaticActivity, namely the photo editor, two vertical seek bars and their
 * labels, and sends nine bottom buttons to its onClick. Construction must follow setContentView,
 * since any missing or mistyped id fails at once. unbind clears the activity's fields, takes each
 * listener off and nulls the stored buttons. It throws if it is called a second time.
 */
package com.braterex.texteffect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.texteffect.R;
import com.braterex.texteffect.view.VerticalSeekBar;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Binds the editor, the two vertical seek bars with their labels and the bottom buttons of
 * StaticActivity. Each field named after a button id holds that view so unbind can detach its
 * listener.
 */
public class StaticActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a repeat call.
   */
  private StaticActivity target;

  private View viewAllBg;

  private View viewWenli;

  private View viewFont;

  private View viewSave;

  private View viewTexiao;

  private View viewTextDirection;

  private View viewAddText;

  private View viewTextBg;

  private View viewBack;

  @UiThread
  public StaticActivity_ViewBinding(StaticActivity target) {
    // Uses the decor view as the search root, so the layout has to be inflated into the window
    // before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaticActivity_ViewBinding(final StaticActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, naming the field in the message.
    target.mPhotoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.vertical_text_size_seekbar, "field 'seekBar'", VerticalSeekBar.class);
    target.textSizeLabel = Utils.findRequiredViewAsType(source, R.id.text_size_label, "field 'textSizeLabel'", TextView.class);
    target.rotationSeekBar = Utils.findRequiredViewAsType(source, R.id.vertical_text_rotation_seekbar, "field 'rotationSeekBar'", VerticalSeekBar.class);
    target.rotationLabel = Utils.findRequiredViewAsType(source, R.id.text_rotation_label, "field 'rotationLabel'", TextView.class);
    // If the id is not in the layout, the lookup throws and the quoted text names onClick in the
    // error.
    view = Utils.findRequiredView(source, R.id.all_bg, "method 'onClick'");
    // Stored only so unbind can reach this view again.
    viewAllBg = view;
    // Every listener goes to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view goes on as-is, so onClick can decide by its id.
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
    view = Utils.findRequiredView(source, R.id.font, "method 'onClick'");
    viewFont = view;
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
    view = Utils.findRequiredView(source, R.id.texiao, "method 'onClick'");
    viewTexiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_direction, "method 'onClick'");
    viewTextDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_text, "method 'onClick'");
    viewAddText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_bg, "method 'onClick'");
    viewTextBg = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticActivity target = this.target;
    // A repeated unbind throws here, because the next line nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity must not use the editor, seek bars or labels after
    // unbind.
    target.mPhotoEditorView = null;
    target.seekBar = null;
    target.textSizeLabel = null;
    target.rotationSeekBar = null;
    target.rotationLabel = null;

    // Each listener captures the activity, so it is removed before the stored view is dropped.
    viewAllBg.setOnClickListener(null);
    viewAllBg = null;
    viewWenli.setOnClickListener(null);
    viewWenli = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewTexiao.setOnClickListener(null);
    viewTexiao = null;
    viewTextDirection.setOnClickListener(null);
    viewTextDirection = null;
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewTextBg.setOnClickListener(null);
    viewTextBg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
