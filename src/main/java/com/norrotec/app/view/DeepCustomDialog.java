/*
 * Reuses CustomParamDialog with three labels and a relabelled button, then fills the inherited
 * fields array by position from four values and exposes the second field.
 */
package com.norrotec.app.view;

import android.content.Context;
import android.widget.EditText;

/**
 * Deep-custom entry: height, width, thickness and a remark, prefilled with the current values.
 */
public class DeepCustomDialog extends CustomParamDialog {

    public DeepCustomDialog(Context context) {
        super(context, "高度", "宽度", "厚度");
        getBtn().setText("确定");
    }

    /**
     * Value i goes to fields[i], in the order height, width, thickness, remark, so fields must
     * hold at least four entries or this throws.
     */
    public void setContent(String height, String width, String thickness, String remark) {
        String[] values = {height, width, thickness, remark};
        for (int i = 0; i < values.length; i++) {
            fields[i].setText(values[i]);
        }
    }

    public EditText getEtWidth() {
        return fields[1];
    }
}
