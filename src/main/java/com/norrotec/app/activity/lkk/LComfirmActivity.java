/*
 * Confirms a single product order before payment. initData creates handler3 and posts two requests
 * back to back: message 0 loads the product by productId plus stored coordinates, and message 1
 * loads the user's addresses. Their replies return to handler3 as JSON strings under the codes
 * passed to setSUCCESS and fill the screen. Submitting sends an order with the chosen address id
 * and, on success, opens the returned pay URL and closes this screen. Tapping the address row
 * switches address choice from the first returned address to a picker dialog, and coming back from
 * the add-address screen fetches the list again.
 */
package com.norrotec.app.activity.lkk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JAddressBean;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.view.AddressDialog;
import com.norrotec.app.wshop.lkkbean.OrderUnified;
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.roundprogressbar.RxRoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class LComfirmActivity extends JBaseActivity {
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.confirm_addr)
    TextView confirm_addr;
    @BindView(R.id.confirm_addr_liner)
    LinearLayout confirm_addr_liner;
    @BindView(R.id.confirm_name)
    TextView confirm_name;
    @BindView(R.id.confirm_price)
    TextView confirm_price;
    /**
     * Receives both initial request triggers and every network reply; each request in this class
     * is created with this handler.
     */
    private Handler handler3;
    @BindView(R.id.good_shop_name)
    TextView good_shop_name;
    @BindView(R.id.goods_img)
    ImageView goods_img;
    @BindView(R.id.goods_price_head)
    TextView goods_price_head;
    @BindView(R.id.goods_title)
    TextView goods_title;
    @BindView(R.id.last_count)
    TextView last_count;
    /**
     * Read from SharePreConfig in the constructor, defaulting to empty strings, and sent as
     * lng/lat with the product request.
     */
    private String latitude;
    private String longitude;
    @BindView(R.id.m_rx_round_pd4)
    RxRoundProgressBar mRxRoundPd4;
    @BindView(R.id.remain_count_item)
    TextView remain_count_item;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    /**
     * Created on first use and then reused, so its listener is attached only once.
     */
    private AddressDialog addressDialog;
    /**
     * Holds the list from the latest successful address reply; each fetch replaces it.
     */
    private List<JAddressBean> addressList;
    /**
     * Stays null until the product reply arrives; submit refuses to send while it is null, because
     * the two initial requests can finish in either order.
     */
    private ProductLKK product = null;
    /**
     * Overwritten in initView from the ID extra, with "1" when that key is absent.
     */
    private String productId = "";
    /**
     * The uaId of the chosen address as a string; while empty, submit only shows a toast.
     */
    private String selectedAddressId;
    /**
     * True only until the address row is tapped. While true, an address reply silently fills in
     * the first address; afterwards every reply opens the picker instead.
     */
    private boolean autoSelectAddress = true;

    /**
     * Handles the add-address screen launched with request 1000. Result 1001 refetches addresses
     * through what 1, and because that screen is reached from the picker, autoSelectAddress is
     * already false and the picker reopens with the new list. Result 1003 is passed to this
     * screen's caller as 1001 before closing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1001) {
            this.handler3.sendEmptyMessage(1);
        } else if (requestCode == 1000 && resultCode == 1003) {
            setResult(1001);
            finish();
        }
    }

    /**
     * Handles taps from both bound views. Submit needs a selected address and a loaded product,
     * then sends the order with reply code 335553. The address row turns off auto-selection and
     * refetches, so the reply opens the picker.
     */
    @OnClick({R.id.confirm_addr_liner, R.id.new_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.confirm_addr_liner) {
            if (id != R.id.new_submit) {
                return;
            }
            if (TextUtils.isEmpty(this.selectedAddressId)) {
                RxToast.normal("您还未选择地址!");
            } else if (this.product == null) {
                RxToast.normal("商品信息加载中,请稍候");
            } else {
                // The order sends the product number from the loaded bean, not the productId taken
                // from the intent.
                new UrlRequestUtil(MyApplication.getInstance(), this.handler3).setSerletUrlPattern("/rest/lkk/order/add").setMethod(UrlRequestUtil.DEFAULT_METHOD).addObj("productId", this.product.getProductno()).addObj("userId", MyApplication.getUsersBean().getUserId()).addObj("uaId", this.selectedAddressId).setSUCCESS(335553).getData();
            }
        } else {
            this.autoSelectAddress = false;
            this.handler3.sendEmptyMessage(1);
        }
    }

    /**
     * Exposes handler3 to the base activity; it is null before initData.
     */
    @Override
    public Handler setHandler() {
        return this.handler3;
    }

    /**
     * Builds the picker lazily, then refreshes its list from addressList on every call before
     * showing it.
     */
    private void showAddressDialog() {
        if (this.addressDialog == null) {
            this.addressDialog = new AddressDialog(this.context);
            this.addressDialog.setTitle("选择地址");
            this.addressDialog.setOnItemClickListener(new AddressDialog.AddressDialogListener() {
                @Override
                public void onAddClick() {
                    LComfirmActivity.this.addressDialog.dismiss();
                    // Request code 1000 ties this launch to onActivityResult.
                    RxActivityTool.skipActivityForResult(LComfirmActivity.this.activity, JAddressUpdateActivity.class, 1000);
                }

                @Override
                public void onSel(int position) {
                    // position indexes addressList, the same list handed to the dialog just
                    // before show().
                    JAddressBean jAddressBean = LComfirmActivity.this.addressList.get(position);
                    LComfirmActivity.this.confirm_name.setText(jAddressBean.getName() + "   " + jAddressBean.getMobile());
                    LComfirmActivity.this.confirm_addr.setText(jAddressBean.getProvinceName() + jAddressBean.getCityName() + jAddressBean.getAreaName() + jAddressBean.getAddr());
                    // Selecting an address only updates local state and the two labels; nothing is
                    // sent until submit.
                    LComfirmActivity.this.selectedAddressId = "" + jAddressBean.getUaId();
                }
            });
        }
        this.addressDialog.setList(this.addressList);
        this.addressDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lcomfirm;
    }

    /**
     * Reads the stored coordinates when the activity object is constructed, before any lifecycle
     * callback.
     */
    public LComfirmActivity() {
        latitude = SharePreConfig.getStrConfig(MyApplication.getInstance(), "latitude", "");
        longitude = SharePreConfig.getStrConfig(MyApplication.getInstance(), "longitude", "");
    }

    @Override
    protected void initView() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras; only
        // the ID key itself has a fallback.
        this.productId = getIntent().getExtras().getString(ExtraKeys.ID, "1");
        this.rxTitle.setLeftFinish(this.activity);
        this.rxTitle.setTitle("确认订单");
    }

    @SuppressLint({"HandlerLeak"})
    @Override
    protected void initData() {
        // Codes 0 and 1 start requests, and 335550, 335551 and 335553 receive their replies. Each
        // reply is parsed with ResultData and counts as success only with flag "0". A product or
        // order reply with any other flag shows the server message, while a failed address reply
        // changes nothing.
        this.handler3 = new Handler() {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;
                if (what != 0) {
                    if (what == 1) {
                        new UrlRequestUtil(MyApplication.getInstance(), LComfirmActivity.this.handler3).setSerletUrlPattern("/rest/userAddr/list").setMethod(UrlRequestUtil.DEFAULT_METHOD).addObj("userId", MyApplication.getUsersBean().getId()).addObj("isDefault", "1").setSUCCESS(335551).getData();
                    } else if (what == 335550) {
                        ResultData apiResponse = new ResultData((String) message.obj, new TypeReference<List<ProductLKK>>() {
                        });
                        if (apiResponse.getFlag().equals("0")) {
                            // An absent or empty product list leaves product null, so submit keeps
                            // showing the loading toast.
                            ArrayList data = (ArrayList) apiResponse.getData();
                            if (data == null || data.size() == 0) {
                                return;
                            }
                            // product must be set before bindProduct runs, because bindProduct
                            // reads the type from the field rather than from its argument.
                            LComfirmActivity.this.product = (ProductLKK) data.get(0);
                            LComfirmActivity.this.bindProduct((ProductLKK) data.get(0));
                            return;
                        }
                        RxToast.normal(apiResponse.getMessage());
                    } else if (what != 335551) {
                        if (what == 335553) {
                            ResultData apiResponse2 = new ResultData((String) message.obj, new TypeReference<List<OrderUnified>>() {
                            });
                            if (apiResponse2.getFlag().equals("0")) {
                                ArrayList data2 = (ArrayList) apiResponse2.getData();
                                if (data2 == null || data2.size() == 0) {
                                    return;
                                }
                                // Payment happens outside this screen: the pay URL opens in
                                // whatever handles a browsable view, and this activity finishes.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(((OrderUnified) data2.get(0)).getPayUrl()));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                LComfirmActivity.this.startActivity(intent);
                                LComfirmActivity.this.finish();
                                return;
                            }
                            RxToast.normal(apiResponse2.getMessage());
                        }
                    } else {
                        ResultData apiResponse3 = new ResultData((String) message.obj, new TypeReference<List<JAddressBean>>() {
                        });
                        if (apiResponse3.getFlag().equals("0")) {
                            LComfirmActivity.this.addressList = (List) apiResponse3.getData();
                            // Picker mode opens the dialog before the empty check below, so it
                            // opens even when the reply holds no addresses.
                            if (!LComfirmActivity.this.autoSelectAddress) {
                                LComfirmActivity.this.showAddressDialog();
                                return;
                            }
                            if (LComfirmActivity.this.addressList == null || LComfirmActivity.this.addressList.size() == 0) {
                                return;
                            }
                            // Automatic mode takes the first element of the reply, from a request
                            // sent with isDefault "1".
                            JAddressBean jAddressBean = LComfirmActivity.this.addressList.get(0);
                            LComfirmActivity.this.selectedAddressId = "" + jAddressBean.getUaId();
                            LComfirmActivity.this.confirm_addr.setText(jAddressBean.getProvinceName() + jAddressBean.getCityName() + jAddressBean.getAreaName() + jAddressBean.getAddr());
                            LComfirmActivity.this.confirm_name.setText(jAddressBean.getName() + "   " + jAddressBean.getMobile());
                        }
                    }
                } else {
                    // The reply under 335550 supplies the fields bindProduct shows, including the
                    // m and km distance values.
                    new UrlRequestUtil(MyApplication.getInstance(), LComfirmActivity.this.handler3).setSerletUrlPattern("/rest/lkk/pro/getPro").setMethod(UrlRequestUtil.DEFAULT_METHOD).addObj("productId", LComfirmActivity.this.productId).addObj("lng", LComfirmActivity.this.longitude).addObj("lat", LComfirmActivity.this.latitude).setSUCCESS(335550).getData();
                }
            }
        };
        // Both requests are posted without waiting for each other, so their replies may arrive in
        // either order.
        this.handler3.sendEmptyMessage(0);
        this.handler3.sendEmptyMessage(1);
    }

    /**
     * Fills the product views. The sold count is number minus endNum: with number 100 and endNum
     * 30, the label shows 70 sold, the ring's max is 100 and its progress is 70.
     */
    private void bindProduct(ProductLKK productLKK) {
        // Type "1" hides the distance line.
        if ("1".equals(this.product.getType())) {
            this.addr.setVisibility(View.GONE);
        } else {
            this.addr.setVisibility(View.VISIBLE);
            // getM must be a decimal integer string, since Integer.parseInt throws otherwise.
            // Below 1000 the metre value is shown (850 gives 850M); from 1000 up, getKm is shown
            // with KM.
            if (Integer.parseInt(productLKK.getM()) < 1000) {
                this.addr.setText(productLKK.getCountytrName() + "  距你" + productLKK.getM() + "M");
            } else {
                this.addr.setText(productLKK.getCountytrName() + "  距你" + productLKK.getKm() + "KM");
            }
        }
        this.goods_title.setText("" + productLKK.getTitle());
        if (!TextUtils.isEmpty(productLKK.getImgUrl())) {
            Picasso.get().load(productLKK.getImgUrl()).into(this.goods_img);
        }
        this.goods_price_head.setText("" + productLKK.getPrice());
        this.confirm_price.setText("" + productLKK.getPrice());
        this.last_count.setText("只差" + productLKK.getEndNum() + "单");
        RxTextTool.getBuilder("数量:").append("" + productLKK.getNumber()).setForegroundColor(RxTool.getContext().getResources().getColor(R.color.account_red)).append("    中奖人数:").append("" + productLKK.getWinningNum()).setForegroundColor(RxTool.getContext().getResources().getColor(R.color.account_red)).append("    总奖金:").append("" + productLKK.getWinningPrice()).setForegroundColor(-65536).into(this.good_shop_name);
        // The sold-label colour depends on whether fewer than half have sold: endNum 60 of 100
        // gives 120 > 100 and the first colour, while endNum 30 gives 60 and the second.
        if (productLKK.getEndNum().intValue() * 2 > productLKK.getNumber()) {
            RxTextTool.getBuilder("已卖" + (productLKK.getNumber() - productLKK.getEndNum().intValue()) + "单").setForegroundColor(-16777216).into(this.remain_count_item);
        } else {
            RxTextTool.getBuilder("已卖" + (productLKK.getNumber() - productLKK.getEndNum().intValue()) + "单").setForegroundColor(-1).into(this.remain_count_item);
        }
        this.mRxRoundPd4.setMax(productLKK.getNumber().longValue());
        this.mRxRoundPd4.setProgressBackgroundColor(RxTool.getContext().getResources().getColor(R.color.account_white));
        this.mRxRoundPd4.setProgress((float) (productLKK.getNumber() - productLKK.getEndNum().intValue()));
        // With at most one order left, the ring gets the color_bg_homestay progress on the yellow
        // background and the method returns early; otherwise it gets the blue background with main
        // red progress.
        if (productLKK.getEndNum().intValue() <= 1) {
            this.mRxRoundPd4.setProgressColor(RxTool.getContext().getResources().getColor(R.color.color_bg_homestay));
            this.mRxRoundPd4.setBackground(RxTool.getContext().getResources().getDrawable(R.drawable.circular_bead_yellow));
            return;
        }
        this.mRxRoundPd4.setBackground(RxTool.getContext().getResources().getDrawable(R.drawable.circular_bead_blue));
        this.mRxRoundPd4.setProgressColor(RxTool.getContext().getResources().getColor(R.color.color_main_red));
    }
}
