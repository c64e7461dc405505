/*
 * Limits an edit text to six numeric password digits and forwards input to a single
 * PasswordListener. afterTextChanged reports every change and also reports completion whenever the
 * text reaches six characters. The done action on the keyboard reports the current text and
 * whether it is full. With no listener set, both paths do nothing.
 */
package com.norrotec.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit password entry. Reports every change, completion at the sixth digit, and the enter
 * key with whether all digits are in.
 */
public class PasswordView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private PasswordListener listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at six characters, so the completion check below can
        // test for exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                listener.passwordChange(s.toString());
                // This fires on every change that leaves six characters, so replacing a digit at
                // full length reports completion again.
                if (s.length() == LENGTH) {
                    listener.passwordComplete();
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    // For example, four typed digits give ("1234", false).
                    listener.keyEnterPress(getText().toString(), getText().length() == LENGTH);
                }
                // Returning true consumes every editor action, even with no listener, so the
                // view's default done handling is skipped.
                return true;
            }
        });
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    public interface PasswordListener {
        void passwordChange(String password);

        void passwordComplete();

        void keyEnterPress(String password, boolean isAllInput);
    }
}
