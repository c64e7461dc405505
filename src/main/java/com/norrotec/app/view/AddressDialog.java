/*
 * A title-less dialog built from dialog_address. setList fills a plain text list from address
 * beans, and the listener hears which row was picked or that add was tapped. Row positions match
 * the list passed to setList, so the caller keeps that list to look up the chosen address.
 * setTitle writes into the layout's own title view, not the window title.
 */
package com.norrotec.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.bean.JAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Address chooser: one row per address and an add button. Picking a row closes the dialog.
 */
public class AddressDialog extends Dialog {
    private final TextView tvTitle;
    private final ArrayAdapter<String> adapter;
    private AddressDialogListener listener;

    public AddressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_address);
        tvTitle = findViewById(R.id.tv_title);
        ListView lvAddress = findViewById(R.id.lv_address);
        // The adapter works over its own ArrayList, and setList replaces its contents, so the
        // ListView follows.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, so onSel can open another dialog or
                // screen.
                dismiss();
                if (listener != null) {
                    listener.onSel(position);
                }
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add does not dismiss the dialog; the listener decides whether to close it.
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * Null just empties the list. Each row has two lines: name and mobile, then province, city,
     * area and address run together without separators.
     */
    public void setList(List<JAddressBean> list) {
        adapter.clear();
        if (list != null) {
            for (JAddressBean bean : list) {
                adapter.add(bean.getName() + "   " + bean.getMobile() + "\n" + bean.getProvinceName()
                        + bean.getCityName() + bean.getAreaName() + bean.getAddr());
            }
        }
    }

    /**
     * Without a listener, a row click still closes the dialog and add does nothing.
     */
    public void setOnItemClickListener(AddressDialogListener listener) {
        this.listener = listener;
    }

    public interface AddressDialogListener {
        void onAddClick();

        void onSel(int position);
    }
}
