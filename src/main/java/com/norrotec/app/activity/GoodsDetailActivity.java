/*
 * Shows one product's details in a list driven by GoodsDetailAdapter, and lets the user add it to
 * the cart, buy it at once, collect or uncollect it, or open the shop or the cart. initData reads
 * the Product passed in the intent extras, builds the adapter and sends three POST requests
 * through UrlRequestUtil: product detail, cart count and collection lookup. Each request carries a
 * message code, and LocalHandler switches on that code to parse the JSON reply into ResultData and
 * update the adapter, the cart badge or connectId. connectId holds the collected product id that
 * the delete request sends, and it stays "0" until a lookup or add reply sets it.
 */
package com.norrotec.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.adapt.GoodsDetailAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.ScreenUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Product;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.goods_detail_list)
    private ListView goods_detail_list;
    @ViewInject(R.id.kind_top_left)
    private LinearLayout kind_top_left;
    @ViewInject(R.id.add_goods)
    private TextView add_goods;
    @ViewInject(R.id.goods_shopping_list)
    private LinearLayout goods_shopping_list;
    @ViewInject(R.id.goods_button)
    private Button goods_button;
    @ViewInject(R.id.goods_buy)
    private TextView goods_buy;
    @ViewInject(R.id.goods_connect_count)
    private TextView goods_connect_count;
    /**
     * Message codes given to UrlRequestUtil.setSUCCESS; LocalHandler matches msg.what against
     * them, so each one must stay distinct.
     */
    private final static int GET_DATA = 700;
    private final static int ADD_CONNECT = 701;//关注商品
    private final static int SELECT_CONNECT = 702;//商品是否已经被关注
    private final static int ADD_GOODS_RESULT = 703;//添加购物车返回结果
    private final static int CANCLE_GOODS_RESULT = 704;//取消关注返回结果
    private final static int SELECT_CONNECT_COUNT = 705;//返回购物车商品的数量
    private final static int GET_GOODS_DATA = 706;//获取商品详情数据
    private final static int ADD_GOODS_RESULT_NOW = 707;//添加购物车并结算返回结果


    /**
     * The Product taken from the intent extras under KKMconfig.id, which the click handlers read
     * for proId and merchantId; it stays null if the extras hold none.
     */
    private Product data;
    /**
     * Rebuilt on every initData call, and every request in this class posts its reply here.
     */
    private LocalHandler handler = null;
    private GoodsDetailAdapter adapter;
    @ViewInject(R.id.add_my_shop)
    private LinearLayout add_my_shop;

    public String getConnectId() {
        return connectId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    /**
     * Starts as "0". It is set from the first row of the collection lookup reply or the add reply,
     * and it is sent as proIdStr when a collection is cancelled.
     */
    private String connectId = "0";

    public Product getData() {
        return data;
    }

    public GoodsDetailAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initData, which touches the injected views straight away.
        x.view().inject(this);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent keeps returning the intent that first started the activity,
        // and initData would read the old product.
        setIntent(intent);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The cart badge stays hidden until the count reply reports a non-zero value.
        goods_connect_count.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // With no extras or no Product, the method returns before the handler, adapter and
        // listeners are set, so the page shows no data and its buttons do nothing.
        if (bundle == null) {
            return;
        }
        data = (Product) bundle.getSerializable(KKMconfig.id);
        if (data == null) {
            return;
        }
        // Keeps goods_button drawn above the list.
        goods_button.bringToFront();
        handler = new LocalHandler(this);
        // initScreen runs first so that getScreenW gives the adapter the measured width.
        ScreenUtils.initScreen(this);
        // The activity is passed to the adapter twice. onClick also handles R.id.goods_collect,
        // which is not one of this activity's injected views.
        adapter = new GoodsDetailAdapter(this, data, this, ScreenUtils.getScreenW());
        goods_button.setOnClickListener(this);
        kind_top_left.setOnClickListener(this);
        add_goods.setOnClickListener(this);
        add_my_shop.setOnClickListener(this);
        goods_shopping_list.setOnClickListener(this);
        goods_buy.setOnClickListener(this);
        goods_detail_list.setAdapter(adapter);
        //获取商品详情数据
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/product/get")
                .setMethod(UrlRequestUtil.POST)
                .addObj("proId", data.getProId())
                .setSUCCESS(GET_GOODS_DATA)
                .getData();
        //底部数量
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/buyCar/count")
                .setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .setSUCCESS(SELECT_CONNECT_COUNT)
                .getData();
        // Unlike the two cart requests above, this one sends getId() rather than getUserId() as
        // userId, and it asks for the extra header.
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/proCollection/get")
                .addObj("proId", "" + data.getProId())
                .addObj("userId", "" + MyApplication.getUsersBean().getId())
                .setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true)
                .setSUCCESS(SELECT_CONNECT)
                .getData();


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Every case but back, goods_button and the two navigation
        // buttons ends in a network request whose reply reaches LocalHandler.
        switch (v.getId()) {
            case R.id.kind_top_left://返回
                finish();
                break;
            case R.id.goods_collect:
                TextView textView = (TextView) v;
                Drawable drawable = null;
                // A null tag means not collected and tag 1 means collected. The text and icon flip
                // at once, before the server answers, and the reply only produces a toast.
                if (v.getTag() == null) {
                    v.setTag(1);
                    textView.setTextColor(getResources().getColor(R.color.red_qmf_bg));
                    textView.setText("已收藏");
                    drawable = getResources().getDrawable(R.drawable.follow1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, drawable, null, null);
                    addConnect(true);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.text_333));
                    drawable = getResources().getDrawable(R.drawable.follow);
                    textView.setText("收藏");
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, drawable, null, null);
                    v.setTag(null);
                    addConnect(false);
                }
                break;
            case R.id.add_my_shop:
                Bundle bundle1 = new Bundle();
                // MyShopActivity receives the merchant id as a string under KKMconfig.id.
                bundle1.putString(KKMconfig.id, "" + data.getMerchantId());
                changeActivtiy(MyShopActivity.class, bundle1);
                break;
            case R.id.goods_button:
                finish();
                break;
            case R.id.goods_shopping_list:
                Bundle bundle = new Bundle();
                // MainActivity receives the marker string "GoodsDetailActivity" under
                // KKMconfig.id. The buy-now reply sends the same extra.
                bundle.putString(KKMconfig.id, "GoodsDetailActivity");
                changeActivtiy(MainActivity.class, bundle);
                break;
            case R.id.add_goods:
                // The quantity comes from the adapter's count view and must hold integer text,
                // because Integer.valueOf parses it below.
                String count = adapter.getCountText().getText().toString();
                // TYPE 1 uses a selection string of the form "skuId:skuStr". For example, "12:red"
                // sends skuId "12" and skuStr "red", and "12" alone sends skuStr "". An empty
                // string means nothing was chosen, so the user sees a toast and no request is
                // sent.
                if (adapter.getTYPE() == 1) {
                    String skuId_skuStr = adapter.getSkuId_skuStr();
                    if (skuId_skuStr.equals("")) {
                        Toast.makeText(GoodsDetailActivity.this, "请选择商品属性", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String skuStr = skuId_skuStr.split(":").length < 2 ? "" : skuId_skuStr.split(":")[1];
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/rest/buyCar/add")
                            .setMethod(UrlRequestUtil.POST)
                            .addObj("proId", "" + data.getProId())
                            .addObj("count", "" + Integer.valueOf(count))
                            .addObj("userId", MyApplication.getUsersBean().getUserId())
                            .addObj("skuId", skuId_skuStr.split(":")[0])
                            .addObj("skuStr", skuStr)
                            .setSUCCESS(ADD_GOODS_RESULT)
                            .getData();
                } else {
                    // The other type sends skuId 0. When the adapter list has entries, cusId comes
                    // from index 0 and the text sent as skuStr comes from index 1. An empty list
                    // sends both as empty strings.
                    ArrayList<String> cusId_skuStr = adapter.getCusId_skuStr();
                    String cusId = "";
                    String cusStr = "";
                    if (cusId_skuStr.size() > 0) {
                        cusId = cusId_skuStr.get(0);
                        cusStr = cusId_skuStr.get(1);
                    }
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/rest/buyCar/add")
                            .setMethod(UrlRequestUtil.POST)
                            .addObj("proId", "" + data.getProId())
                            .addObj("count", "" + Integer.valueOf(count))
                            .addObj("userId", MyApplication.getUsersBean().getUserId())
                            .addObj("skuId", 0)
                            .addObj("cusId", cusId)
                            .addObj("skuStr", cusStr)
                            .setSUCCESS(ADD_GOODS_RESULT)
                            .getData();
                }


                break;
            case R.id.goods_buy:
                // Same request as add_goods, but with ADD_GOODS_RESULT_NOW, so a successful reply
                // opens MainActivity instead of bumping the badge.
                String count1 = adapter.getCountText().getText().toString();
                if (adapter.getTYPE() == 1) {
                    String skuId_skuStr1 = adapter.getSkuId_skuStr();
                    if (skuId_skuStr1.equals("")) {
                        Toast.makeText(GoodsDetailActivity.this, "请选择商品属性", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // skus[0] is the part before the first colon, sent as skuId.
                    String[] skus = skuId_skuStr1.split(":");
                    String skuStr = skuId_skuStr1.split(":").length < 2 ? "" : skuId_skuStr1.split(":")[1];
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/rest/buyCar/add")
                            .setMethod(UrlRequestUtil.POST)
                            .addObj("proId", "" + data.getProId())
                            .addObj("count", "" + Integer.valueOf(count1))
                            .addObj("userId", MyApplication.getUsersBean().getUserId())
                            .addObj("skuId", skus[0])
                            .addObj("skuStr", skuStr)
                            .setSUCCESS(ADD_GOODS_RESULT_NOW)
                            .getData();
                } else {
                    ArrayList<String> cusId_skuStr = adapter.getCusId_skuStr();
                    String cusId = "";
                    String cusStr = "";
                    if (cusId_skuStr.size() > 0) {
                        cusId = cusId_skuStr.get(0);
                        cusStr = cusId_skuStr.get(1);
                    }
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/rest/buyCar/add")
                            .setMethod(UrlRequestUtil.POST)
                            .addObj("proId", "" + data.getProId())
                            .addObj("count", "" + Integer.valueOf(count1))
                            .addObj("userId", MyApplication.getUsersBean().getUserId())
                            .addObj("skuId", 0)
                            .addObj("cusId", cusId)
                            .addObj("skuStr", cusStr)
                            .setSUCCESS(ADD_GOODS_RESULT_NOW)
                            .getData();
                }
                break;

        }
    }

    /**
     * 添加关注
     *
     * @param add
     */
    private void addConnect(Boolean add) {
        // true posts an add by proId. false posts a delete that identifies the product only
        // through connectId, so it sends "0" if no lookup or add reply has set it yet.
        if (add) {

            new UrlRequestUtil(MyApplication.getInstance(), handler)
                    .setSerletUrlPattern("/rest/proCollection/add")
                    .setMethod(UrlRequestUtil.POST)
                    .addObj("proId", "" + data.getProId())
                    .addObj("userId", "" + MyApplication.getUsersBean().getId())
                    .setSUCCESS(ADD_CONNECT)
                    .getData();
        } else {

            new UrlRequestUtil(MyApplication.getInstance(), handler)
                    .setSerletUrlPattern("/rest/proCollection/delete")
                    .addObj("proIdStr", connectId)
                    .addObj("userId", "" + MyApplication.getUsersBean().getId())
                    .setMethod(UrlRequestUtil.POST)
                    .setSUCCESS(CANCLE_GOODS_RESULT)
                    .getData();
        }

    }

    /**
     * 内部 handler类
     */
    private static class LocalHandler extends Handler {
        WeakReference weakReference;
        GoodsDetailActivity mActivity;

        public LocalHandler(GoodsDetailActivity activity) {
            weakReference = new WeakReference(activity);
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case parses msg.obj, a JSON string, into ResultData with a TypeReference
            // matching the shape that request returns. A flag of "0" counts as success, and most
            // failures show the server message as a toast.
            switch (msg.what) {
                case ADD_CONNECT://
                    ResultData data = new ResultData((String) msg.obj, new TypeReference<List<Product>>() {
                    });

                    List<Product> products = (List<Product>) data.getData();
                    if (data.getFlag().equals("0")) {//成功
                        // The proId of the first returned product becomes connectId, so a later
                        // cancel deletes that one.
                        mActivity.setConnectId(products.get(0).getProId().toString());
                    }
                    Toast.makeText(MyApplication.getInstance(), "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case SELECT_CONNECT://查询商品是否被关注
                    ResultData data1 = new ResultData((String) msg.obj, new TypeReference<List<Map<String, Object>>>() {
                    });
                    if (data1.getFlag().equals("0")) {//成功
                        List<Map<String, Object>> data2 = (List<Map<String, Object>>) data1.getData();
                        if (data2 != null && data2.size() > 0) {
                            // A non-empty lookup result means the product is already collected.
                            // Its proId is kept for a later cancel before the adapter is notified.
                            mActivity.setConnectId(data2.get(0).get("proId").toString());
                            //通知适配器刷新关注状态
                            mActivity.getAdapter().getHandler().sendEmptyMessage(459);
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + data1.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ADD_GOODS_RESULT://添加购物车
                    ResultData data2 = new ResultData((String) msg.obj, new TypeReference<String>() {
                    });
                    if (data2.getFlag().equals("0")) {
                        TextView goods_connect_count = mActivity.getGoods_connect_count();
                        // The badge goes up by one per successful add, whatever count was sent,
                        // and empty text counts as 0. For example, "" becomes 1 and "3" becomes 4,
                        // with no new count request.
                        Integer integer = Integer.valueOf(goods_connect_count.getText().toString().equals("") ? "0" : goods_connect_count.getText().toString()) + 1;
                        goods_connect_count.setVisibility(View.VISIBLE);
                        goods_connect_count.setText("" + integer);
                    }
                    Toast.makeText(MyApplication.getInstance(), "" + data2.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case CANCLE_GOODS_RESULT://取消关注商品返回结果
                    ResultData data3 = new ResultData((String) msg.obj, new TypeReference<String>() {
                    });
                    Toast.makeText(MyApplication.getInstance(), "" + data3.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case SELECT_CONNECT_COUNT://购物车商品的数量
                    ResultData data4 = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                    });
                    if (data4.getFlag().equals("0")) {//成功
                        // The first list element is the cart count as a string. "0" hides the
                        // badge, and the text is set in either case.
                        String count = ((List<String>) data4.getData()).get(0);
                        TextView goods_connect_count1 = mActivity.getGoods_connect_count();
                        if (count.equals("0")) {
                            goods_connect_count1.setVisibility(View.GONE);
                        } else {
                            goods_connect_count1.setVisibility(View.VISIBLE);
                        }
                        goods_connect_count1.setText("" + count);

                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + data4.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GET_GOODS_DATA:
                    ResultData data6 = new ResultData((String) msg.obj, new TypeReference<List<Product>>() {
                    });
                    if (data6.getFlag().equals("0")) {//成功
                        List<Product> products1 = (List<Product>) data6.getData();
                        // The first returned product replaces the adapter's data, so the Product
                        // from the intent only serves until this reply arrives.
                        mActivity.adapter.setData(products1.get(0));
                        mActivity.adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + data6.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case ADD_GOODS_RESULT_NOW://添加购物车并结算
                    ResultData data5 = new ResultData((String) msg.obj, new TypeReference<String>() {
                    });
                    // Flag "00105" is handled the same as "0": MainActivity opens with the same
                    // marker extra as the cart button.
                    if (data5.getFlag().equals("0") || data5.getFlag().equals("00105")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(KKMconfig.id, "GoodsDetailActivity");
                        Intent intent = new Intent();
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        intent.setClass(MyApplication.getInstance(), MainActivity.class);
                        mActivity.startActivity(intent);
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + data5.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                    break;
            }

        }
    }

    /**
     * LocalHandler reaches the cart badge through this getter.
     */
    public TextView getGoods_connect_count() {
        return goods_connect_count;
    }
}
