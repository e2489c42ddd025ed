/*
 * Bottom-sheet dialog that collects a line of text and applies it according to the activity it was
 * given. Callers set the activity, and optionally preset content, a colour and a target view,
 * before it is shown. Confirm rejects empty input with a toast. In StaticActivity it adds new text
 * when no preset content was given, or edits rootView when there was. In DiyTextSpecialActivity it
 * sets the text directly on rootView when that is an STextView. The field opens focused with the
 * soft keyboard requested.
 */
package com.braterex.texteffect.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.braterex.texteffect.R;
import com.braterex.texteffect.activity.DiyTextSpecialActivity;
import com.braterex.texteffect.activity.StaticActivity;
import com.lltvcn.freefont.core.view.STextView;

public class InputTextDialog extends BaseBottomDialog {

    /**
     * Preset text. Empty or null means the dialog adds new text instead of editing existing text.
     */
    private String content;
    private EditText mEditText;
    /**
     * Zero means no colour was set; the field then keeps its default colour, and addText or
     * editText receives 0.
     */
    private int textColor = 0;
    private View rootView;
    /**
     * Used for the toast and to choose the branch on confirm; it has to be set before the user
     * taps confirm.
     */
    private Activity context ;
    private boolean isMainTitle = false; //是否是主标题

    public void setContext(Activity context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_input_text;
    }

    @Override
    public float getDimAmount() {
        // Dims the content behind the dialog heavily while it is open.
        return 0.9f;
    }

    @Override
    public void bindView(View v) {
        initEditText(v);
        v.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is only whitespace is not empty, so it passes this check.
                if (mEditText == null || TextUtils.isEmpty(mEditText.getText().toString())) {
                    Toast.makeText(context, R.string.please_input_content, Toast.LENGTH_SHORT).show();
                } else {
                    String content = mEditText.getText().toString();
                    // Without preset content the dialog adds a new text; with it, it edits the root view.
                    if(context instanceof StaticActivity){
                        StaticActivity staticActivity = (StaticActivity) context ;
                        // Add or edit is chosen by whether preset content was given, not by
                        // whether rootView is set.
                        if(TextUtils.isEmpty(InputTextDialog.this.content)){
                            staticActivity.stickerManager.addText(content, textColor);
                        } else {
                            staticActivity.stickerManager.editText(rootView, content, textColor);
                        }
                    } else if(context instanceof DiyTextSpecialActivity){
                            if(rootView instanceof STextView) {
                                ((STextView) rootView).setText(content);
                            }
                    }
                    dismiss();
                }
            }
        });
    }


    private void initEditText(View v) {
        mEditText = v.findViewById(R.id.edit_text);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // Combined with the preset text, this lets the first keystroke replace the old text.
        mEditText.setSelectAllOnFocus(true);
        mEditText.requestFocus();
        //打开输入键盘
        mEditText.post(new Runnable() {

            public void run() {

                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(mEditText, 0);

            }

        });
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            // Puts the cursor at the end; for "abc" the selection index is 3.
            mEditText.setSelection(content.length());
        } else { // Hint
            mEditText.setHint(R.string.input_hint_text);
        }

        // A colour value of exactly 0 cannot be applied here, because 0 also means unset.
        if (textColor != 0) {
            mEditText.setTextColor(textColor);
        }


    }


    @Override
    public void onResume() {
        // Only delegates to the base class; it adds no behaviour.
        super.onResume();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
