/*
 * A multi-token auto-complete text field that shows a delete icon on the right only while it holds
 * text, and clears the text on a touch release over that icon. Suggestions start only once the
 * text has an "@" after at least one character. lock, unlock and unlockAndManage swap the input
 * filters to freeze or reopen editing. The delete and left icons can be replaced at run time, and
 * each replacement refreshes the icons.
 */
package com.norrotec.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.norrotec.app.R;

public class MailBoxAssociateView extends AppCompatMultiAutoCompleteTextView implements TextWatcher, View.OnTouchListener {
    Drawable leftIcon;
    /**
     * Bounds are set in initView and setDeleteImage, because setCompoundDrawables draws a drawable
     * at its bounds.
     */
    Drawable deleteIcon = getResources().getDrawable(R.drawable.lkk_delete_icon);
    /**
     * Set when focus is gained; the loss branch prints the time since then.
     */
    Long focusTime;

    public MailBoxAssociateView(Context context) {
        super(context);
        initView();
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Keeps the current top and bottom drawables, always puts leftIcon on the left, and puts
     * deleteIcon on the right.
     */
    private void showDeleteIcon() {
        setCompoundDrawables(leftIcon, getCompoundDrawables()[1], deleteIcon,
                getCompoundDrawables()[3]);
    }

    private void initView() {
        this.setOnTouchListener(this);
        this.addTextChangedListener(this);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        refreshDeleteIcon();
    }

    private void refreshDeleteIcon() {
        // The icon follows the text: hidden when the text is empty, shown otherwise.
        if (this.getText().toString().equals("")) {
            hideDeleteIcon();
        } else {
            showDeleteIcon();
        }
    }

    private void hideDeleteIcon() {
        setCompoundDrawables(leftIcon, getCompoundDrawables()[1], null,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean enoughToFilter() {
        // True only when the first "@" is past index 0: "a@" gives true, while "@x" and "abc" give
        // false.
        return this.getText().toString().contains("@") && this.getText().toString().indexOf("@") > 0;
    }

    /**
     * Installs a single filter that rejects every edit, replacing any filters set before.
     */
    public void lock() {
        InputFilter[] averageWordFilter = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // A deletion has an empty source, so returning the replaced range of dest puts it
                // back; any insertion is turned into "".
                if (source.length() < 1) {
                    return dest.subSequence(dstart, dend);
                }
                return "";
            }
        }};
        this.setFilters(averageWordFilter);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            focusTime = System.currentTimeMillis();
        } else {
            System.out.println("~~~~~~~~~~" + this.getId() + ":" + (System.currentTimeMillis() - focusTime));
        }
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        refreshDeleteIcon();
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 is the right drawable, so a touch does nothing while the delete icon is hidden.
        if (this.getCompoundDrawables()[2] == null) {
            return false;
        }
        // 1 is MotionEvent.ACTION_UP, so the text clears only when the finger is lifted.
        if (event.getAction() != 1) {
            return false;
        }
        // The hit area is the icon's width inside the right padding; with width 300, padding 10
        // and an icon 40 wide, a release at x above 250 clears the text.
        if (event.getX() > getWidth() - getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
            this.setText("");
            hideDeleteIcon();
        }
        // Returning false lets the normal touch handling, such as cursor placement and focus,
        // still run.
        return false;
    }

    public void setDeleteImage(int id) {
        deleteIcon = getResources().getDrawable(id);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        refreshDeleteIcon();
    }

    public void setIconResource(int id) {
        leftIcon = getResources().getDrawable(id);
        leftIcon.setBounds(0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight());
        refreshDeleteIcon();
    }

    /**
     * A filter returning null accepts the input as typed, so this undoes lock by replacing its
     * filter.
     */
    public void unlock() {
        InputFilter[] averageWordFilter = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                return null;
            }
        }};
        this.setFilters(averageWordFilter);
    }

    /**
     * Like unlock, but it also makes the field focusable in touch mode and refreshes the delete
     * icon.
     */
    public void unlockAndManage() {
        refreshDeleteIcon();
        this.setFocusableInTouchMode(true);
        InputFilter[] averageWordFilter = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                return null;
            }
        }};
        this.setFilters(averageWordFilter);
    }
}
