/*
 * Shows a dialog over a blurred backdrop with six text fields for editing poster lines, then hands
 * the edited lines back. newInstance stores the starting lines in the arguments, onAttach reads
 * them, and onCreateDialog inflates the layout and calls initView to prefill the fields and wire
 * the buttons. On OK, getEditText gathers the filled lines and passes them to the listener given
 * to setListener, then the dialog is dismissed; Cancel only dismisses. The blur overrides set how
 * the library draws the backdrop.
 */
package com.braterex.texteffect.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.braterex.texteffect.R;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.util.ArrayList;

public class EditTextPosterFragment extends BlurDialogFragment{

    /**
     * One field per poster line; index i of the input array fills the i-th field.
     */
    private EditText firstLineET, secondLineET, thirdLineET, fourLineET, fiveLineET, sixLineET;

    /**
     * Starting lines read from the arguments; when null, every field starts empty.
     */
    private String[] texts;

    private int mRadius = 22;
    private boolean mDimming = true;

    /**
     * 监听器
     */
    private OnFinishTextInputListener listener;

    public void setListener(OnFinishTextInputListener listener) {
        this.listener = listener;
    }

    /**
     * The fragment must be created here, because onAttach reads the "texts" key from the arguments
     * this sets.
     */
    public static EditTextPosterFragment newInstance(String[] texts){
        EditTextPosterFragment fragment = new EditTextPosterFragment();
        Bundle args = new Bundle();
        args.putStringArray("texts", texts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before onCreateDialog runs, so that initView can prefill the fields.
        texts = getArguments().getStringArray("texts");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_text_poster_edit, null);
        builder.setView(view);

        initView(view);
        return builder.create();
    }

    private void initView(View view) {
        firstLineET = view.findViewById(R.id.first);
        secondLineET = view.findViewById(R.id.second);
        thirdLineET = view.findViewById(R.id.third);
        fourLineET = view.findViewById(R.id.four);
        fiveLineET = view.findViewById(R.id.five);
        sixLineET = view.findViewById(R.id.six);

        if (texts != null) {
            // Only indexes 0 to 5 have a case, so entries past the sixth are ignored, and a
            // shorter array leaves the remaining fields empty.
            for (int i = 0; i<texts.length; i++) {
                switch (i) {
                    case 0:
                        // the placeholder hint is not copied into the first line
                        if (!texts[i].equals(getActivity().getResources().getString(R.string.double_click)))
                            firstLineET.setText(texts[i]);
                        break;
                    case 1:
                        secondLineET.setText(texts[i]);
                        break;
                    case 2:
                        thirdLineET.setText(texts[i]);
                        break;
                    case 3:
                        fourLineET.setText(texts[i]);
                        break;
                    case 4:
                        fiveLineET.setText(texts[i]);
                        break;
                    case 5:
                        sixLineET.setText(texts[i]);
                        break;
                }
            }
        }
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] texts = getEditText();
                // setListener must have been called before OK is tapped, because the listener is
                // called without a null check.
                listener.onFinishTextInput(texts);
                dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Collects the non-empty lines in order.
     */
    private String[] getEditText() {
        // Blank fields are skipped, so the result can be shorter than six and positions shift:
        // with only the first and third fields filled, the array has two elements. If every field
        // is empty, the array is empty.
        ArrayList<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(firstLineET.getText().toString()))
            result.add(firstLineET.getText().toString());
        if (!TextUtils.isEmpty(secondLineET.getText().toString()))
            result.add(secondLineET.getText().toString());
        if (!TextUtils.isEmpty(thirdLineET.getText().toString()))
            result.add(thirdLineET.getText().toString());
        if (!TextUtils.isEmpty(fourLineET.getText().toString()))
            result.add(fourLineET.getText().toString());
        if (!TextUtils.isEmpty(fiveLineET.getText().toString()))
            result.add(fiveLineET.getText().toString());
        if (!TextUtils.isEmpty(sixLineET.getText().toString()))
            result.add(sixLineET.getText().toString());
        for (String t : result)
            Log.d("EditTextPosterFragment", "finish text" + t);

        return result.toArray(new String[0]);
    }

    /**
     * The blur uses radius 1 on a frame scaled down by a factor of 5, and the action bar is
     * blurred too.
     */
    @Override
    protected int getBlurRadius() {
        return 1;
    }

    @Override
    protected float getDownScaleFactor() {
        return 5;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        // Dimming follows mDimming, which starts true and is never reassigned in this class.
        return mDimming;
    }

    @Override
    protected boolean isDebugEnable() {
        return false;
    }

    /**
     * Callback that receives the filled lines in field order when OK is tapped.
     */
    public interface OnFinishTextInputListener {
        void onFinishTextInput(String[] texts);
    }
}
