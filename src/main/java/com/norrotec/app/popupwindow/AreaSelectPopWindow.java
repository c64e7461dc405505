/*
 * Popup around an LKKAddressPickerView that delivers the picked address when the picker's confirm
 * fires. If a listener was set with setOnSureClickListener, the picked values go only to it.
 * Otherwise the address is written into the given TextView and sent to the handler with the
 * constructor's tag as msg.what. The popup is dismissed in both cases.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.adapt.ListStringAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.view.LKKAddressPickerView;

import java.util.List;

public class AreaSelectPopWindow extends BasePopupWindow {
    private Handler handler;
    private ListView mListView;
    private TextView textContent;
    private ListStringAdapter mAdapter;
    private List<String> list;
    private int tag=0;
    /**
     * When set, the choice goes only to this listener, not to textContent and the handler.
     */
    private LKKAddressPickerView.AddressPickerListener sureListener;

    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public AreaSelectPopWindow(Context context, TextView textContent, List<String> list, Handler handler, int tag) {
        super(context);
        this.textContent = textContent;
        this.handler = handler;
        this.list = list;
        this.tag = tag;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        View view = inflater.inflate(R.layout.pop_address_picker, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ARGB white with alpha 0x40, about a quarter opaque, behind the picker.
        setBackgroundDrawable(new ColorDrawable(0x40FFFFFF));
        mListView = (ListView) view.findViewById(R.id.listview);
        LKKAddressPickerView addressPickerView = (LKKAddressPickerView) view.findViewById(R.id.apvAddress);
        addressPickerView.setOnAddressPickerSure(new LKKAddressPickerView.AddressPickerListener() {
            @Override
            public void onSureClick(String address, String province, String city, String county) {
                if (sureListener != null) {
                    sureListener.onSureClick(address, province, city, county);
                    dismiss();
                    return;
                }
                textContent.setText(address);
                // Message object format is "address:province-city-county"; for example, address A
                // with parts P, C and D gives "A:P-C-D".
                handler.obtainMessage(tag,address+":"+province+"-"+city+"-"+county).sendToTarget();
                dismiss();
            }
        });
    }

    /**
     * Must be set before the user confirms; passing null restores the TextView and handler path.
     */
    public void setOnSureClickListener(LKKAddressPickerView.AddressPickerListener sureListener) {
        this.sureListener = sureListener;
    }
}
