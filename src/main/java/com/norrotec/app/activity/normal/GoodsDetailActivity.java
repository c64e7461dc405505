/*
 * Shows one product's detail page, which loads its data, images, cart count and saved state from
 * the server and lets the user add it to the cart, buy it now, save it or open its images. Setup
 * in initData creates a single DetailHandler and passes it to the request builders, the SKU
 * adapter and the SKU popup. Every server reply and every UI event from those parts returns as a
 * numbered message on that handler, which updates the activity's views and fields. The handler
 * holds the activity and writes its private fields directly, so state such as connectId,
 * mainImageUrl and imageViews is shared between the two classes. onNewIntent clears the extra
 * images and runs the same setup again for a new product.
 */
package com.norrotec.app.activity.normal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.adapt.GoodsSkuAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.popup.SkuPopupWindow;
import com.norrotec.app.bean.JSpecialBean;
import com.norrotec.app.bean.PopWindow;
import com.norrotec.app.bean.ShoppingBean;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.ScreenUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Product;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.goods_back_layout)
    private LinearLayout backLayout;
    @ViewInject(R.id.goods_detail_lv)
    private ListView goodsListView;
    @ViewInject(R.id.gd_shopping_cart)
    private TextView addCartView;
    @ViewInject(R.id.gd_buy)
    private TextView buyNowView;
    /**
     * Created in initData with the handler. It holds the chosen count, SKU, size and note that the
     * buy and cart actions read back.
     */
    private GoodsSkuAdapter adapter;
    /**
     * The product passed in the launching intent. Only its id and merchant id are used; full
     * details arrive later in the 706 reply.
     */
    private JSpecialBean.ProductListBean product;
    /**
     * The id that the delete-collection request sends. It starts as "0" and is set from the 701 or
     * 702 reply, so removing a saved item depends on one of those replies having arrived.
     */
    private String connectId = "0";
    /**
     * Stays null until initData finds a product in the intent, and each call to initData replaces
     * it.
     */
    private DetailHandler handler17 = null;
    @ViewInject(R.id.gd_price)
    private TextView priceText;
    @ViewInject(R.id.tv_attr_three)
    private TextView attrTextOne;
    @ViewInject(R.id.tv_attr_two)
    private TextView attrTextTwo;
    @ViewInject(R.id.tv_attr_four)
    private TextView attrTextThree;
    @ViewInject(R.id.tv_attr_one)
    private TextView attrTextFour;
    @ViewInject(R.id.iv_top_close)
    private Button closeButton;
    private SkuPopupWindow skuPopup;
    @ViewInject(R.id.goods_connect_count)
    private TextView cartCountText;
    @ViewInject(R.id.gd_index)
    private LinearLayout homeLayout;
    @ViewInject(R.id.gd_shopping)
    private LinearLayout shopLayout;
    @ViewInject(R.id.goods_banner)
    private RelativeLayout bannerLayout;
    @ViewInject(R.id.scroll_image)
    private ImageView mainImage;
    @ViewInject(R.id.image_container)
    private FrameLayout imageContainer;
    /**
     * Extra images added by message 709. Each view's plain tag is the key that 710 matches, and
     * its img_url tag holds the URL that the image-container click collects.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * The URL of the main image, set by the 706 reply. While it is empty, clicks on the image
     * container are ignored.
     */
    private String mainImageUrl = "";

    @Override
    public Handler setHandler() {
        return handler17;
    }

    public String getConnectId() {
        return connectId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    /**
     * Handles network replies and UI events for the activity. It holds a strong reference to the
     * activity in the activity field, and every case reads or writes that activity's views or
     * fields.
     */
    private static class DetailHandler extends Handler {
        GoodsDetailActivity activity;

        public DetailHandler(GoodsDetailActivity act) {
            WeakReference<GoodsDetailActivity> activityWeakReference = new WeakReference<>(act);
            // Every case below calls through this field.
            activity = act;
        }

        /**
         * Each request sets its reply code with setSUCCESS: 702, 706 and 705 come from initData,
         * 703 and 717 from the cart and buy actions, and 701 and 704 from updateCollection. Code
         * 715 is the value given to SkuPopupWindow.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 701:
                    // Reply to adding a saved item. On flag "0" the first returned product's id
                    // becomes connectId, which a later delete sends. The server's message is shown
                    // in every case.
                    ResultData res413 = new ResultData((String) msg.obj, new TypeReference<List<Product>>() {
                    });
                    List<Product> data16 = (List<Product>) res413.getData();
                    if (res413.getFlag().equals("0")) {
                        activity.setConnectId(data16.get(0).getProId().toString());
                    }
                    Toast.makeText(MyApplication.getInstance(), "" + res413.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case 702:
                    // Reply to the initial saved-state lookup. A non-empty list means the product
                    // is already saved: its proId becomes connectId, and the adapter is told
                    // through message 459 and setConnectFlag(true). An empty list leaves things
                    // unchanged and shows no message.
                    ResultData res414 = new ResultData((String) msg.obj, new TypeReference<List<Map<String, Object>>>() {
                    });
                    if (res414.getFlag().equals("0")) {
                        List<Map<String, Object>> connects = (List<Map<String, Object>>) res414.getData();
                        if (connects != null && connects.size() > 0) {
                            activity.setConnectId(connects.get(0).get("proId").toString());
                            activity.getAdapter().getHandler().sendEmptyMessage(459);
                            activity.getAdapter().setConnectFlag(true);
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + res414.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 704:
                    ResultData res416 = new ResultData((String) msg.obj, new TypeReference<String>() {
                    });
                    Toast.makeText(MyApplication.getInstance(), "" + res416.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case 703:
                    ResultData res417 = new ResultData((String) msg.obj, new TypeReference<String>() {
                    });
                    if (res417.getFlag().equals("0")) {
                        // After a successful add, a local "com.refresh.shopping" broadcast goes
                        // out, then the badge goes up by one whatever count was added. An empty
                        // badge counts as 0, so the first add shows "1".
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.refresh.shopping"));
                        TextView cartCountText = activity.getGoods_connect_count();
                        String tmpStr = cartCountText.getText().toString();
                        int cartCount = Integer.valueOf(!tmpStr.equals("") ? cartCountText.getText().toString() : "0");
                        ++cartCount;
                        cartCountText.setVisibility(View.VISIBLE);
                        cartCountText.setText(cartCount + "");
                    }
                    Toast.makeText(MyApplication.getInstance(), "" + res417.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case 706:
                    ResultData res423 = new ResultData((String) msg.obj, new TypeReference<List<Product>>() {
                    });
                    if (res423.getFlag().equals("0")) {
                        // Reply to the product lookup. An empty or null list returns from
                        // handleMessage with no toast and no change to the adapter.
                        List<Product> data = (List<Product>) res423.getData();
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        // The main image is chosen this way: a null proType with no custom list
                        // uses the logo and hides the banner; a null proType with a custom list
                        // uses the base image and shows the banner; proType 1 uses the logo and
                        // hides the banner; any other proType loads the base image only if it is
                        // non-empty, still shows the banner and still records it as mainImageUrl.
                        if (data.get(0).getProType() == null) {
                            if (data.get(0).getProductCusList() == null || data.get(0).getProductCusList().size() == 0) {
                                Picasso.get().load(data.get(0).getLogo()).into(activity.mainImage);
                                activity.bannerLayout.setVisibility(View.GONE);
                                activity.mainImageUrl = data.get(0).getLogo();
                            } else {
                                Picasso.get().load(data.get(0).getBaseImgPath()).into(activity.mainImage);
                                activity.bannerLayout.setVisibility(View.VISIBLE);
                                activity.mainImageUrl = data.get(0).getBaseImgPath();
                            }
                        } else if (1 == data.get(0).getProType()) {
                            Picasso.get().load(data.get(0).getLogo()).into(activity.mainImage);
                            activity.bannerLayout.setVisibility(View.GONE);
                            activity.mainImageUrl = data.get(0).getLogo();
                        } else {
                            String logoPath = data.get(0).getBaseImgPath();
                            if (!TextUtils.isEmpty(logoPath)) {
                                Picasso.get().load(logoPath).into(activity.mainImage);
                            }
                            activity.bannerLayout.setVisibility(View.VISIBLE);
                            activity.mainImageUrl = data.get(0).getBaseImgPath();
                        }
                        // The adapter gets the full product only after the image is chosen, and
                        // the list is then refreshed to show it.
                        activity.adapter.setData(data.get(0));
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + res423.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 705:
                    ResultData res424 = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                    });
                    if (res424.getFlag().equals("0")) {
                        // The cart count comes back as a string in the first list element. Exactly
                        // "0" hides the badge; any other value is shown as returned.
                        List<String> countList = (List<String>) res424.getData();
                        String countStr = countList.get(0);
                        TextView cartCountView = activity.getGoods_connect_count();
                        if (countStr.equals("0")) {
                            cartCountView.setVisibility(View.GONE);
                        } else {
                            cartCountView.setVisibility(View.VISIBLE);
                        }
                        cartCountView.setText(countStr + "");
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + res424.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 708:
                    ResultData goodsDetailAddCartRes = new ResultData((String) msg.obj, new TypeReference<String>() {
                    });
                    // Reply to a cart add that opens MainActivity. Flag "0" and flag "00105" both
                    // lead to navigation, with this class's name as EXTRA_DATA. No request in this
                    // class asks for code 708.
                    if (goodsDetailAddCartRes.getFlag().equals("0") || goodsDetailAddCartRes.getFlag().equals("00105")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ExtraKeys.EXTRA_DATA, "GoodsDetailActivity");
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(MyApplication.getInstance(), MainActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + goodsDetailAddCartRes.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 717:
                    ResultData buyNowRes = new ResultData((String) msg.obj, new TypeReference<List<ShoppingBean>>() {
                    });
                    if (buyNowRes.getFlag().equals("0") || buyNowRes.getFlag().equals("00105")) {
                        // Reply to buy-now. Flags "0" and "00105" both continue. The data is cast
                        // to ArrayList so it can go into the bundle as a parcelable list. The
                        // quantity is read again from the adapter's count field when the reply
                        // arrives, not when the request was sent.
                        List<ShoppingBean> buyNowData = (List<ShoppingBean>) buyNowRes.getData();
                        ArrayList<ShoppingBean> list = (ArrayList<ShoppingBean>) buyNowData;
                        int buyNum = Integer.valueOf(activity.adapter.getCountText().getText().toString());
                        Bundle goodsBundle = new Bundle();
                        goodsBundle.putParcelableArrayList("selGoods", list);
                        goodsBundle.putString(Config.KEY_EXTRA, "buyNow");
                        goodsBundle.putString(Config.KEY_COUNT, buyNum + "");
                        com.vondear.rxtool.RxActivityTool.skipActivity(activity, ComfirmActivity.class, goodsBundle);
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + buyNowRes.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // add a hidden image view for an extra product image
                case 709:
                    // msg.obj becomes the view's plain tag, the key that message 710 compares
                    // against.
                    String imgUrl = msg.obj.toString();
                    ImageView imageView = new ImageView(activity);
                    imageView.setTag(imgUrl);
                    imageView.setVisibility(View.GONE);
                    int w = ScreenUtils.getScreenW();
                    // Height is 80% of screen width, the same rule initData uses for the main
                    // image; for a 1080 px wide screen, 1080 * 8 / 10 = 864 px.
                    int h = w * 8 / 10;
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                    imageView.setLayoutParams(lp);
                    // The view is added both to the list and to the container so that 714 and the
                    // container click can find it later without scanning the container's children.
                    activity.imageViews.add(imageView);
                    activity.imageContainer.addView(imageView);
                    break;

                // show the image view matching the selected attribute
                case 710:
                    // The key is read from the TextView's img_url tag and the URL from its attr_id
                    // tag. A view is shown and loaded only when its plain tag equals that key and
                    // the URL is non-empty, and the URL is also stored in the view's img_url tag
                    // for the zoom viewer.
                    TextView imageTextView = (TextView) msg.obj;
                    String type = imageTextView.getTag(R.id.img_url).toString();
                    String imgUrl2 = imageTextView.getTag(R.id.attr_id).toString();
                    for (int i = 0; i < activity.imageViews.size(); i++) {
                        ImageView imgView = activity.imageViews.get(i);
                        // Every view with a matching key and an image URL is shown, and several
                        // may match.
                        if (imgView.getTag().toString().equals(type)) {
                            if (!TextUtils.isEmpty(imgUrl2)) {
                                imgView.setVisibility(View.VISIBLE);
                                imgView.setTag(R.id.img_url, imgUrl2);
                                Picasso.get().load(imgUrl2).into(imgView);
                            }
                        }
                    }
                    break;
                case 711:
                    // Sends an attribute line to one of four labels by its leading literal. A
                    // string with none of the four prefixes changes nothing, and each check is
                    // separate, so one string can only fill the label whose prefix it starts with.
                    String tmpStr = msg.obj.toString();
                    if(tmpStr.startsWith("颜色")){
                        activity.attrTextFour.setText(tmpStr);
                    }
                    if(tmpStr.startsWith("材质")){
                        activity.attrTextThree.setText(tmpStr);
                    }
                    if(tmpStr.startsWith("门扇")){
                        activity.attrTextOne.setText(tmpStr);
                    }
                    if(tmpStr.startsWith("门套")){
                        activity.attrTextTwo.setText(tmpStr);
                    }
                    break;
                case 712:
                    // Clears all four attribute labels, usually before 711 messages fill them
                    // again.
                    activity.attrTextFour.setText("");
                    activity.attrTextThree.setText("");
                    activity.attrTextOne.setText("");
                    activity.attrTextTwo.setText("");
                    break;
                case 713:
                    String priceStr = msg.obj.toString();
                    // An empty price leaves the previous price text in place rather than showing a
                    // bare currency sign.
                    if(!TextUtils.isEmpty(priceStr)){
                        activity.priceText.setText("￥" + priceStr);
                    }
                    break;

                case 714:
                    // Hides every extra image but keeps it in the list and the container, so a
                    // later 710 can show it again.
                    for (int i = 0; i < activity.imageViews.size(); i++) {
                        ImageView imgView = activity.imageViews.get(i);
                        imgView.setVisibility(View.GONE);
                    }
                    break;
                // selection made in the sku popup
                case 715:
                    // A null PopWindow still goes on with empty cusId and size strings, and those
                    // empty values are checked downstream. Popup type 1, set by the buy button,
                    // leads to buyNow in its size-based mode (type 2); any other type, as set by
                    // the cart button, leads to addToCart.
                    PopWindow popWindow = (PopWindow)msg.obj;
                    String cusId = "";
                    String cusSizeStr = "";
                    if(popWindow!=null){
                        cusId = popWindow.getAkId();
                        cusSizeStr = popWindow.getAvId();
                    }
                    if(activity.skuPopup.getType()==1){
                        activity.buyNow(cusId,cusSizeStr,2);
                    }else{
                        activity.addToCart(cusId,cusSizeStr);
                    }
                    break;
                case 716:
                    // Posting the call delays the scroll to the top until after work already
                    // queued on the list, such as a layout pass after the adapter data changes.
                    activity.goodsListView.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.goodsListView.setSelection(0);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields before initData uses them, so the two calls must stay in this
        // order.
        x.view().inject(this);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // On API 23 and later, the storage-write permission is requested at runtime if not yet
        // granted. The request does not block the rest of setup.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        // The badge stays hidden until the 705 reply gives a non-zero count.
        cartCountText.setVisibility(View.GONE);
        Bundle bundle = this.getIntent().getExtras();
        // Without an extras bundle or a product in it, setup stops here: no handler, adapter,
        // listeners or requests are created.
        if (bundle != null) {
            this.product = (JSpecialBean.ProductListBean) bundle.getSerializable(ExtraKeys.EXTRA_DATA);
            if (this.product == null) {
                return;
            }
        } else {
            return;
        }

        closeButton.bringToFront();
        // The handler must exist before the adapter, the popup and the requests, because each of
        // them is given it.
        handler17 = new DetailHandler(this);
        ScreenUtils.initScreen(this);
        adapter = new GoodsSkuAdapter(this,  null, this, ScreenUtils.getScreenW(),handler17);

        closeButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        addCartView.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        buyNowView.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        goodsListView.setAdapter(adapter);
        skuPopup = new SkuPopupWindow(this, handler17,715);
        ViewGroup.LayoutParams mainImageLp = mainImage.getLayoutParams();
        // The main image's height is 80% of the screen width, matching the extra images added by
        // 709.
        mainImageLp.height = ScreenUtils.getScreenW() * 8 / 10;
        mainImage.setLayoutParams(mainImageLp);
        //查询商品是否已有收藏信息
        UrlRequestUtil builder2 = new UrlRequestUtil(MyApplication.getInstance(), handler17);
        // The saved-state lookup sends getId() as userId, the same as the collection add and
        // delete, while the product, cart and buy requests send getUserId().
        builder2.setSerletUrlPattern("/rest/proCollection/get").addObj("proId", this.product.getProId() + "").addObj("userId", MyApplication.getUsersBean().getId() + "").setMethod(UrlRequestUtil.METHOD).setAddHeadFlag(true).setSUCCESS(702).getData();
        //根据商品ID获取商品信息
        UrlRequestUtil builder5 = new UrlRequestUtil(MyApplication.getInstance(), handler17);
        builder5.setSerletUrlPattern("/rest/product/get").setMethod(UrlRequestUtil.METHOD).addObj("proId", product.getProId()).setSUCCESS(706).getData();
        //刷新购物车中的商品数量
        UrlRequestUtil builder6 = new UrlRequestUtil(MyApplication.getInstance(), handler17);
        builder6.setSerletUrlPattern("/rest/buyCar/count").setMethod(UrlRequestUtil.METHOD).addObj("userId", MyApplication.getUsersBean().getUserId()).setSUCCESS(705).getData();
    }

    @Override
    public void onClick(View v) {
        // The back layout and the top close button both just finish the activity.
        int id = v.getId();
        if (id == R.id.goods_back_layout) {
            finish();
        } else if (id == R.id.iv_top_close) {
            this.finish();
        } else if (id == R.id.gd_buy) {
            adapter.getCountText().getText().toString();
            // The adapter's type chooses the purchase path: type 1 buys a chosen SKU at once; type
            // 2 opens the SKU popup marked as a purchase, and its choice comes back as message
            // 715; any other type buys by size and note.
            if (adapter.getTYPE() == 1) {
                buyNow(adapter.getDeepSize(), adapter.getNote(), 1);
            } else if (adapter.getTYPE() == 2) {
                skuPopup.setType(1);
                skuPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                buyNow(adapter.getDeepSize(), adapter.getNote(), 2);
            }
        } else if (id == R.id.gd_shopping_cart) {
            String tmpStr = adapter.getCountText().getText().toString();
            // The count is compared as a string: "0" sorts below "1" and is rejected, while "2" or
            // "10" sort at or above it and pass.
            if (TextUtils.isEmpty(tmpStr)) {
                Toast.makeText(MyApplication.getInstance(), "请输入商品数量", Toast.LENGTH_SHORT).show();
                return;
            } else if (tmpStr.compareTo("1") < 0) {
                Toast.makeText(MyApplication.getInstance(), "商品数量不能为0", Toast.LENGTH_SHORT).show();
                return;
            }
            if(adapter.getTYPE()==1){
                // Type 1 needs a "skuId:skuStr" selection from the adapter. "12:red" sends skuId
                // "12" and skuStr "red", while "12" with no colon sends an empty skuStr. The reply
                // arrives as 703.
                String skuId_skuStr = adapter.getSkuId_skuStr();
                if (skuId_skuStr.equals("")) {
                    Toast.makeText(this, "请选择商品属性", Toast.LENGTH_SHORT).show();
                    return;
                }
                String skuStr = skuId_skuStr.split(":").length<2?"":skuId_skuStr.split(":")[1];
                UrlRequestUtil builder = new UrlRequestUtil(MyApplication.getInstance(), handler17);
                builder.setSerletUrlPattern("/rest/buyCar/add").setMethod(UrlRequestUtil.METHOD)
                        .addObj("proId", this.product.getProId() + "")
                        .addObj("count", Integer.valueOf(tmpStr)  + "")
                        .addObj("userId", MyApplication.getUsersBean().getUserId())
                        .addObj("skuId", skuId_skuStr.split(":")[0])
                        .addObj("skuStr", skuStr)
                        .setSUCCESS(703).getData();
                return;
            }else if (adapter.getTYPE() == 2) {
                // Type 2 opens the popup marked as a cart add, so message 715 sends the choice to
                // addToCart.
                skuPopup.setType(2);
                skuPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                addToCart(adapter.getDeepSize(), adapter.getNote());
            }
        } else if (id == R.id.gd_shopping) {
            Bundle bundle = new Bundle();
            // The shop page receives the product's merchant id as a string in EXTRA_DATA.
            bundle.putString(ExtraKeys.EXTRA_DATA, this.product.getMerchantId() + "");
            this.openActivity(MyShopActivity.class, bundle);
        } else if (id == R.id.gd_index) {
            // Broadcasts "com.to.shopping" before moving to MainActivity.
            Intent i=new Intent("com.to.shopping");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            com.vondear.rxtool.RxActivityTool.skipActivity(this, MainActivity.class);
        } else if (id == R.id.gd_collect) {
            TextView textView = (TextView) v;
            // A null tag means the item is not yet saved. Setting the tag to 1 marks it saved, so
            // the next click takes the other branch and clears it. The look and the request change
            // together in each branch.
            if (v.getTag() == null) {
                v.setTag(1);
                textView.setTextColor(this.getResources().getColor(R.color.red_cart));
                textView.setText("已收藏");
                Drawable drawable = this.getResources().getDrawable(R.mipmap.icon_collect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                //将收藏信息添加到后台
                updateCollection(true);
            } else {
                textView.setTextColor(this.getResources().getColor(R.color.detail_img));
                Drawable drawable = this.getResources().getDrawable(R.mipmap.icon_uncollect);
                textView.setText("收藏");
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                v.setTag(null);
                //将收藏信息从服务器移除
                updateCollection(false);
            }
        } else if (id == R.id.image_container) {
            // Nothing opens until the 706 reply has set a main image URL.
            if(TextUtils.isEmpty(mainImageUrl)){
                return;
            }
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(mainImageUrl);
            StringBuilder imgStrBuilder = new StringBuilder();
            imgStrBuilder.append(getNameWithoutSuffix(mainImageUrl));
            // The main image always comes first, followed by visible extra images in the order
            // they were added. For each one the file name without extension is appended with "-",
            // so main "a.jpg" plus extras "b.jpg" and "c.jpg" give "a-b-c".
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView image = imageViews.get(i);
                if (image.getVisibility() == View.VISIBLE) {
                    Object imgUrlTagObj = image.getTag(R.id.img_url);
                    String imgUrl = imgUrlTagObj.toString();
                    urlList.add(imgUrl);
                    imgStrBuilder.append("-").append(getNameWithoutSuffix(imgUrl));
                }
            }
            // With only the main image the simple pager opens with just the URL list. With two or
            // more, the zoom viewer opens and also gets the joined name string.
            if (urlList.size() < 2) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(Config.KEY_EXTRA, urlList);
                Intent intent = new Intent();
                intent.setClass(v.getContext(), ViewPageActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(Config.KEY_EXTRA, urlList);
                bundle.putString(ExtraKeys.EXTRA_DATA, imgStrBuilder.toString());
                Intent intent = new Intent();
                intent.setClass(v.getContext(), ZoomImgActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs all setup again for the new product, including a new handler and adapter, and
        // repeats the three requests. The old product's extra images go first.
        setIntent(intent);
        for (ImageView image : imageViews) {
            imageContainer.removeView(image);
        }
        imageViews.clear();
        initData();
    }

    /**
     * Used by the handler to reach the adapter's handler and connect flag.
     */
    public GoodsSkuAdapter getAdapter() {
        return adapter;
    }

    /**
     * Used by the handler for the 703 and 705 replies to change the cart badge.
     */
    public TextView getGoods_connect_count() {
        return cartCountText;
    }

    /**
     * type 1 sends the adapter's chosen SKU id and no custom fields; any other type needs a
     * non-empty size and sends cusId and skuStr from the adapter's two-element custom list. Both
     * paths send size as cusSize, note as odNote and the adapter's select type as rimType, and the
     * reply arrives as 717.
     */
    private void buyNow( String size,String note,int type) {
        String count = adapter.getCountText().getText().toString();
        if (TextUtils.isEmpty(count)) {
            Toast.makeText(MyApplication.getInstance(), "请输入商品数量", Toast.LENGTH_SHORT).show();
            return;
        }
        String skuId = "0";
        String cusId = "";
        String skuStr = "";
        if (type == 1) {
            String skuId_skuStr = adapter.getSkuId_skuStr();
            if (TextUtils.isEmpty(skuId_skuStr)) {
                Toast.makeText(MyApplication.getInstance(), "请选择属性", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the part before the first colon is used here, so skuStr stays empty in this
            // mode.
            skuId = skuId_skuStr.split(":")[0];
        }else{
            if (TextUtils.isEmpty(size)) {
                Toast.makeText(MyApplication.getInstance(), "请输入尺寸", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> cuz_skuStr = adapter.getCusId_skuStr();
            // The list is read as [cusId, skuStr]; an empty list leaves both as empty strings.
            if (cuz_skuStr.size() > 0) {
                cusId = cuz_skuStr.get(0);
                skuStr = cuz_skuStr.get(1);
            }
        }
        UrlRequestUtil builder = new UrlRequestUtil(MyApplication.getInstance(), handler17);
        builder.setSerletUrlPattern("/rest/buyCar/buyNow").setMethod(UrlRequestUtil.METHOD)
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .addObj("proId", this.product.getProId() + "")
                .addObj("skuId", skuId)
                .addObj("cusId", cusId)
                .addObj("deepCusId", "")
                .addObj("cusSize", size)
                .addObj("rimType", adapter.getSELECT_TYPE())
                .addObj("count", Integer.valueOf(count) + "")
                .addObj("odNote", note)
                .addObj("skuStr", skuStr)
                .setSUCCESS(717).getData();
    }

    /**
     * Adds to the cart by size instead of SKU: skuId is always 0 and the note goes as bcNote. Size
     * is checked first, then the count, with the same string test as the cart button. The reply is
     * handled as 703.
     */
    private void addToCart( String size,  String note) {
        if (TextUtils.isEmpty(size)) {
            Toast.makeText(MyApplication.getInstance(), "请输入尺寸", Toast.LENGTH_SHORT).show();
            return;
        }
        String tmpStr = adapter.getCountText().getText().toString();
        if (TextUtils.isEmpty(tmpStr)) {
            Toast.makeText(MyApplication.getInstance(), "请输入商品数量", Toast.LENGTH_SHORT).show();
            return;
        } else if (tmpStr.compareTo("1") < 0) {
            Toast.makeText(MyApplication.getInstance(), "商品数量不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> cuz_skuStr = adapter.getCusId_skuStr();
        String cusId = "", skuStr = "";
        if (cuz_skuStr.size() > 0) {
            cusId = cuz_skuStr.get(0);
            skuStr = cuz_skuStr.get(1);
        }
        UrlRequestUtil builder = new UrlRequestUtil(MyApplication.getInstance(), handler17);
        builder.setSerletUrlPattern("/rest/buyCar/add").setMethod(UrlRequestUtil.METHOD)
                .addObj("proId", this.product.getProId() + "")
                .addObj("count", Integer.valueOf(tmpStr)  + "")
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .addObj("skuId", 0)
                .addObj("cusId", cusId)
                .addObj("skuStr", skuStr)
                .addObj("rimType", adapter.getSELECT_TYPE())
                .addObj("cusSize", size)
                .addObj("bcNote", note)
                .setSUCCESS(703).getData();
    }

    //收藏或取消收藏
    private void updateCollection(Boolean isCollect) {
        // Adding sends the product id and gets back a record id in 701. Deleting sends the stored
        // connectId as proIdStr and gets back 704, which only shows the server's message.
        if (isCollect) {
            UrlRequestUtil builder = new UrlRequestUtil(MyApplication.getInstance(), handler17);
            builder.setSerletUrlPattern("/rest/proCollection/add").addObj("proId", product.getProId() + "").addObj("userId", MyApplication.getUsersBean().getId() + "").setMethod(UrlRequestUtil.METHOD).setSUCCESS(701).getData();
        } else {
            UrlRequestUtil builder2 = new UrlRequestUtil(MyApplication.getInstance(), handler17);
            builder2.setSerletUrlPattern("/rest/proCollection/delete").addObj("proIdStr", connectId).addObj("userId", MyApplication.getUsersBean().getId() + "").setMethod(UrlRequestUtil.METHOD).setSUCCESS(704).getData();
        }
    }

    /**
     * Returns the last path segment up to its first dot, so "img/pic.jpg" gives "pic" and
     * "img/a.b.png" gives "a". A string with no "/" gives "".
     */
    private String getNameWithoutSuffix(String urlName) {
        String imgName = "";
        if (urlName.contains("/")) {
            String[] imgArr = urlName.split("/");
            int suffixIndex = imgArr[imgArr.length - 1].indexOf(".");
            imgName = imgArr[imgArr.length - 1].substring(0, suffixIndex);
        }
        return imgName;
    }

    /**
     * Returns the product from the intent. It is null if initData found none.
     */
    public JSpecialBean.ProductListBean getData(){
        return product;
    }
}
