/*
 * One form serves both adding and editing a delivery address. initView picks the mode from whether
 * the intent carries extras and pre-fills the form from the passed bean. The region picker sends
 * its choice back as message 10027, which sets the province, city and area codes and names. The
 * commit button checks the inputs and sends message 0, which posts either an update or an add
 * request. A successful reply, message 780001, returns result 1001 and closes the screen. initData
 * must build the handler before either click path uses it.
 */
package com.norrotec.app.activity.user_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JAddressBean;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;

public class JAddressUpdateActivity extends JBaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * Set only in initView when extras are present; it decides whether message 0 posts an update
     * or an add request.
     */
    private boolean isEdit;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_address_edit;
    }

    /**
     * Filled either from the edited bean or from the 10027 picker reply, and sent as-is in both
     * requests. In add mode they stay null until a region is picked.
     */
    private String provinceCode,provinceName, cityCode,cityName, areaCode, areaName;

    @OnClick({R.id.tv_area, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // The popup is given this screen's handler and code 10027, so its selection
                // arrives in the 10027 case of handleMessage.
                new AreaSelectPopWindow(activity, tvArea, new ArrayList<>(), handler, 10027).showAsDropDown(tvArea);
                break;
            case R.id.btn_commit:
                // The checks run in order, and the first failure shows a toast and returns without
                // sending anything. Name, address and phone are trimmed; the area check uses the
                // raw text of tvArea.
                if (etName.getText().toString().trim().isEmpty()) {
                    RxToast.normal("请输入收货人姓名");
                    return;
                }
                if (!RxRegTool.isMobile(etPhone.getText().toString().trim())) {
                    RxToast.normal("请输入正确收货人手机号码");
                    return;
                }
                if (tvArea.getText().toString().isEmpty()) {
                    RxToast.normal("请选择所在地区");
                    return;
                }
                if (etAddress.getText().toString().trim().isEmpty()) {
                    RxToast.normal("请输入收货详细地址");
                    return;
                }
                // The request is sent through the handler, not directly, so the add and edit paths
                // share the case-0 code.
                handler.sendEmptyMessage(0);

                break;
        }
    }

    private JAddressBean addressBean;

    @Override
    public Handler setHandler() {
        return handler;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("新增收货地址");
        // Any extras at all switch the screen to edit mode. The ADDRESS extra is then expected to
        // hold a bean, since its getters are called right away.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            addressBean = (JAddressBean) bundle.getSerializable(ExtraKeys.ADDRESS);
            rxTitle.setTitle("修改收货地址");
            isEdit = true;
            etName.setText(addressBean.getName());
            etPhone.setText(addressBean.getMobile());
            etAddress.setText(addressBean.getAddr());
            provinceName = addressBean.getProvinceName();
            cityName = addressBean.getCityName();
            areaName = addressBean.getAreaName();
            // Joins the three names with "-", for example "P-C-A". This non-empty text is what
            // lets the area check pass in edit mode.
            tvArea.setText(provinceName + "-" + cityName + "-" + areaName);
            provinceCode = addressBean.getProvinceCode();
            cityCode = addressBean.getCityCode();
            areaCode = addressBean.getAreaCode();
            // The box is only ever checked here, never cleared, so it keeps its layout default
            // unless the bean's isDefault is 1.
            if (addressBean.getIsDefault() == 1) {
                cb.setChecked(true);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 提交地址
                    case 0:
                        // Both requests send the same fields. The update also sends the bean's
                        // uaId to identify the record, and both route their reply to 780001.
                        if (isEdit) {
                            new UrlRequestUtil(MyApplication.getInstance(), handler)
                                    .setSerletUrlPattern("/rest/userAddr/update")
                                    .setMethod(UrlRequestUtil.POST)
                                    .setAddHeadFlag(true)
                                    .addObj("uaId", addressBean.getUaId() + "")
                                    .addObj("provinceName", provinceName)
                                    .addObj("cityName", cityName)
                                    .addObj("areaName", areaName)
                                    .addObj("provinceCode", provinceCode)
                                    .addObj("cityCode", cityCode)
                                    .addObj("areaCode", areaCode)
                                    .addObj("addr", etAddress.getText().toString().trim())
                                    .addObj("mobile", etPhone.getText().toString().trim())
                                    .addObj("name", etName.getText().toString().trim())
                                    .addObj("userId", MyApplication.getUsersBean().getId())
                                    .addObj("isDefault", cb.isChecked() ? "1" : "0")
                                    .setSUCCESS(780001).getData();
                        } else {
                            new UrlRequestUtil(MyApplication.getInstance(), handler)
                                    .setSerletUrlPattern("/rest/userAddr/add")
                                    .setMethod(UrlRequestUtil.POST)
                                    .setAddHeadFlag(true)

                                    .addObj("provinceName", provinceName)
                                    .addObj("cityName", cityName)
                                    .addObj("areaName", areaName)
                                    .addObj("provinceCode", provinceCode)
                                    .addObj("cityCode", cityCode)
                                    .addObj("areaCode", areaCode)
                                    .addObj("addr", etAddress.getText().toString().trim())
                                    .addObj("mobile", etPhone.getText().toString().trim())
                                    .addObj("name", etName.getText().toString().trim())
                                    .addObj("userId", MyApplication.getUsersBean().getId())
                                    .addObj("isDefault", cb.isChecked() ? "1" : "0")
                                    .setSUCCESS(780001).getData();
                        }
                        break;
                    case 780001:
                        ResultData response = new ResultData((String) msg.obj, new
                                TypeReference<String>() {
                                });
                        // On flag "0" the screen returns 1001, which the select screen checks
                        // before reloading its list. Any other flag shows the server's message and
                        // keeps the form open.
                        if (response.getFlag().equals("0")) {
                            RxToast.normal("操作成功");
                            setResult(1001);
                            finish();
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                    // 地区选择结果, 格式: 省-市-区:省编码-市编码-区编码
                    case 10027:
                        // For example, "P-C-A:11-22-33" splits on ":" into names {P,C,A} and codes
                        // {11,22,33}, and all six fields are set. With "P-C:11-22" only the
                        // province and city are set, and the area fields keep their old values.
                        // Any other code count changes nothing. The string must contain ":", or
                        // ids[1] is out of range.
                        String str = (String) msg.obj;
                        String[] ids = str.split(":");
                        String[] names = ids[0].split("-");
                        String[] strs = ids[1].split("-");
                        if(strs.length == 3) {
                            provinceCode = strs[0];
                            cityCode = strs[1];
                            areaCode = strs[2];
                            provinceName = names[0];
                            cityName = names[1];
                            areaName = names[2];
                        } else if(strs.length == 2){
                            provinceCode = strs[0];
                            cityCode = strs[1];
                            provinceName = names[0];
                            cityName = names[1];
                        }

                        break;
                }
            }
        };
    }
}
