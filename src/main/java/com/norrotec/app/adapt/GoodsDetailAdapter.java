/*
 * Builds the single row of a product detail screen: name, counts, an image that opens a
 * full-screen viewer, a price and stock line, attribute selectors placed in ten containers, and
 * three tabs that swap fragments in the hosting activity. Products with SKUs use SKU mode, where
 * each tap is posted to the handler as a SELECT message that updates listBean, greys out values no
 * SKU can match through getSelectSku and, once every key has a pick, looks up that SKU's price and
 * stock. Products without SKUs use custom mode, where picked values add their prices to a base
 * price. Selection state lives in each value view's text colour and tags, and listTextTotal holds
 * every value view, so the handler and the public getters read picks back from the views. getView
 * must run before the handler cases and getters, since they use the views and lists it sets up.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.bean.GoodsDetailBean;
import com.norrotec.app.fragment.GoodsCommentFragment;
import com.norrotec.app.fragment.GoodsIntroduceFragment;
import com.norrotec.app.fragment.GoodsParameterFragment;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.AttrKey;
import com.norrotec.app.wshop.bean.AttrVal;
import com.norrotec.app.wshop.bean.Product;
import com.norrotec.app.wshop.bean.ProductAttr;
import com.norrotec.app.wshop.bean.ProductCustom;
import com.norrotec.app.wshop.bean.ProductSku;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsDetailAdapter extends BaseAdapter implements View.OnClickListener {
    private int selectButtonId = 0;// 0默认没有上一次选择的点击按钮
    private ImageView goods_detail_img;
    private Context context;
    private TextView produce_introduce,
            produce_parameter, produce_comment, goods_price_head,
            goods_stock, goods_sales, goods_comment, goods_collect;
    /**
     * The three tab fragments are created once per adapter and reused by every getView call, which
     * only replaces their arguments.
     */
    private GoodsCommentFragment goodsCommentFragment = new GoodsCommentFragment();
    private GoodsIntroduceFragment goodsIntroduceFragment = new GoodsIntroduceFragment();
    private GoodsParameterFragment goodsParameterFragment = new GoodsParameterFragment();
    /**
     * The tab fragment now shown; addOrShowFragment hides it before showing another and compares
     * against it to skip reselecting the same tab.
     */
    private Fragment currentFragment;
    /**
     * Supplied by the caller and attached only to the collect view; the adapter handles every
     * other click itself.
     */
    private View.OnClickListener clickListener;
    private Product data;
    /**
     * 1 means SKU mode, chosen when the product has SKUs, and 2 means custom mode, chosen when its
     * SKU list is empty; getView resets it and callers read it through getTYPE.
     */
    private int TYPE = 1;
    private LinearLayout detail_add_liner1, detail_add_liner2,
            detail_add_liner3, detail_add_liner4, detail_add_liner5,
            detail_add_liner6, detail_add_liner7, detail_add_liner8,
            detail_add_liner9, detail_add_liner10;
    private TextView countText;// 加减控件

    /**
     * In SKU mode a view's plain tag is its akId and tag_first its avId; in custom mode the plain
     * tag is akId:avId:cusId, tag_first the akId, tag_second the price and tag_third the akav ids.
     * Views are appended in creation order, key by key.
     */
    private List<TextView> listTextTotal = new ArrayList<>();// 存所有的属性值控件
    /**
     * Holds the current SKU-mode picks as akId/avId pairs with their views; SELECT removes an
     * older pick of the same key before adding a new one.
     */
    private List<GoodsDetailBean> listBean = new ArrayList<>();// 选择过的控件
    private List<ProductSku> productSkuListTemp;
    private List<ProductCustom> productCusListTemp;
    /**
     * Width used to size the product image; 0 leaves the layout's image height unchanged.
     */
    private int screenW = 0;
    private Set<String> skuTotalId = new HashSet<>();// 所有的ItemId

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh layout is inflated on every call and convertView is ignored, so each call
        // rebinds every view field below to new views, and handler cases act on whichever views
        // the latest call bound.
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout parentText = null;
        View view = inflater.inflate(R.layout.adapt_goods_detail, null);
        // Without a product the bare layout is returned, and no selectors, listeners or delayed
        // tab message are set up.
        if (data == null) {
            return view;
        }
        // All three fragments receive the same Product under KKMconfig.id.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KKMconfig.id, data);
        goodsIntroduceFragment.setArguments(bundle);
        goodsParameterFragment.setArguments(bundle);
        goodsCommentFragment.setArguments(bundle);
        produce_introduce = (TextView) view
                .findViewById(R.id.produce_introduce);
        produce_parameter = (TextView) view
                .findViewById(R.id.produce_parameter);
        produce_comment = (TextView) view.findViewById(R.id.produce_comment);
        goods_collect = (TextView) view.findViewById(R.id.goods_collect);
        detail_add_liner1 = (LinearLayout) view.findViewById(R.id.detail_add_liner1);
        detail_add_liner2 = (LinearLayout) view.findViewById(R.id.detail_add_liner2);
        detail_add_liner3 = (LinearLayout) view.findViewById(R.id.detail_add_liner3);
        detail_add_liner4 = (LinearLayout) view.findViewById(R.id.detail_add_liner4);
        detail_add_liner5 = (LinearLayout) view.findViewById(R.id.detail_add_liner5);
        detail_add_liner6 = (LinearLayout) view.findViewById(R.id.detail_add_liner6);
        detail_add_liner7 = (LinearLayout) view.findViewById(R.id.detail_add_liner7);
        detail_add_liner8 = (LinearLayout) view.findViewById(R.id.detail_add_liner8);
        detail_add_liner9 = (LinearLayout) view.findViewById(R.id.detail_add_liner9);
        detail_add_liner10 = (LinearLayout) view.findViewById(R.id.detail_add_liner10);

        TextView goods_detail_name = (TextView) view.findViewById(R.id.goods_detail_name);
        goods_price_head = (TextView) view.findViewById(R.id.goods_price_head);
        goods_stock = (TextView) view.findViewById(R.id.goods_stock);
        goods_sales = (TextView) view.findViewById(R.id.goods_sales);
        goods_comment = (TextView) view.findViewById(R.id.goods_comment);

        countText = (TextView) view.findViewById(R.id.goods_add_count);
        TextView goods_add_plus = (TextView) view
                .findViewById(R.id.goods_add_plus);
        TextView goods_add_subtraction = (TextView) view
                .findViewById(R.id.goods_add_subtraction);
        // The counter view travels in each button's tag, which onClick reads back to change the
        // count.
        goods_add_plus.setTag(countText);// 设置加号
        goods_add_subtraction.setTag(countText);// 减号

        // Concatenating with an empty string turns a null name into the text null instead of
        // throwing.
        goods_detail_name.setText("" + data.getProName());
        goods_comment.setText("商品评价：" + data.getCommentCount());
        goods_sales.setText("商品销量：" + data.getSaleCount());
        // Stock is kept per SKU; SHOW_COUNT fills it in once a full SKU is chosen.
        goods_stock.setText("库存量：");

        // The collect view uses the caller's listener; its collected look is applied by the
        // CHANGE_STATUS message.
        goods_collect.setOnClickListener(clickListener);
        produce_introduce.setOnClickListener(this);
        produce_parameter.setOnClickListener(this);
        produce_comment.setOnClickListener(this);
        goods_add_plus.setOnClickListener(this);
        goods_add_subtraction.setOnClickListener(this);

        goods_detail_img = (ImageView) view.findViewById(R.id.goods_detail_img);
        // The image height follows the screen width at a fixed ratio: with screenW 1080 the height
        // is 1080 * 495 / 2 / 220 = 1215 pixels after the int cast.
        if (screenW != 0) {
            int Hight = (int) (screenW * 495d / 2 / 220d);
            goods_detail_img.getLayoutParams().height = Hight;
        }
        // The logo URL is kept as the tag so the click listener can pass it to ViewPageActivity as
        // a one-item list under Config.bundle_content.
        goods_detail_img.setTag("" + data.getLogo());
        Picasso.get().load("" + data.getLogo()).into(goods_detail_img);
        goods_detail_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String img = v.getTag().toString();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<>();
                list.add(img);
                bundle.putStringArrayList(Config.bundle_content, list);
                intent.setClass(v.getContext(), ViewPageActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });

        productSkuListTemp = data.getProductSkuList();
        productCusListTemp = data.getProductCusList();
        // Selectors and the price are set up only when both lists are present; otherwise the price
        // line keeps the layout's text.
        if (productSkuListTemp != null && productCusListTemp != null) {
            // A new row gets new choice views: the ones of an earlier row must not count.
            listTextTotal.clear();
            listBean.clear();
            List<AttrKey> sku_attr = data.getProductSkuAttrList();
            // An empty SKU list switches to custom mode, with one selector per ProductCustom entry
            // instead of one per SKU attribute key.
            if (productSkuListTemp.size() == 0) {
                TYPE = 2;
            } else {
                TYPE = 1;
            }
            if (TYPE == 1) {
                // The list price stays shown until a full SKU is chosen, when SHOW_PRICE replaces
                // it with that SKU's unit price.
                goods_price_head.setText(data.getListPrice());

                for (int i = 0; i < productSkuListTemp.size(); i++) {
                    skuTotalId.add(productSkuListTemp.get(i).getItemId());
                }

                // Each attribute key gets the container matching its index; for an index past 9
                // the default branch keeps the previous container, so further keys are added to
                // detail_add_liner10 as well.
                for (int i = 0; i < sku_attr.size(); i++) {
                    switch (i) {
                        case 0:
                            parentText = detail_add_liner1;
                            break;
                        case 1:
                            parentText = detail_add_liner2;
                            break;
                        case 2:
                            parentText = detail_add_liner3;
                            break;
                        case 3:
                            parentText = detail_add_liner4;
                            break;
                        case 4:
                            parentText = detail_add_liner5;
                            break;
                        case 5:
                            parentText = detail_add_liner6;
                            break;
                        case 6:
                            parentText = detail_add_liner7;
                            break;
                        case 7:
                            parentText = detail_add_liner8;
                            break;
                        case 8:
                            parentText = detail_add_liner9;
                            break;
                        case 9:
                            parentText = detail_add_liner10;
                            break;
                        default:
                            break;
                    }
                    // initSelectLiner skips keys with no values, leaving that container empty.
                    initSelectLiner(parentText, sku_attr.get(i));
                }

                // The adapters have filled listTextTotal in key order, so index 0 is the first
                // value of the first key; with no value views at all this get throws
                // IndexOutOfBoundsException.
                TextView textView = listTextTotal.get(0);
                setTextStatus(2, textView);// 已选中，可选
                GoodsDetailBean bean =new GoodsDetailBean();
                // 模拟点击第一个对象
                bean.setAkId(textView.getTag().toString());
                bean.setAvId(textView.getTag(R.id.tag_first).toString());
                bean.setShowText(textView);
                // The bean enters listBean before the SELECT message is handled, so SELECT finds
                // this pair already picked.
                listBean.add(bean);

                // 457 is SELECT; the message runs on the handler's looper after getView returns,
                // marking this first value picked and greying values of other keys that no SKU
                // with it offers.
                handler.obtainMessage(457,bean).sendToTarget();

            } else if (TYPE == 2) {// 自定义模式
                // 初始化金额控件。
                Double listPrice = Double.valueOf(data.getBasePrice().longValue()) / 100.0;
                goods_price_head.setTag(listPrice);// 设置基础金额
                goods_price_head.setText("" + listPrice);// 设置默认金额
                // Same index-to-container mapping as SKU mode, one selector per custom entry.
                for (int i = 0; i < productCusListTemp.size(); i++) {
                    switch (i) {
                        case 0:
                            parentText = detail_add_liner1;
                            break;
                        case 1:
                            parentText = detail_add_liner2;
                            break;
                        case 2:
                            parentText = detail_add_liner3;
                            break;
                        case 3:
                            parentText = detail_add_liner4;
                            break;
                        case 4:
                            parentText = detail_add_liner5;
                            break;
                        case 5:
                            parentText = detail_add_liner6;
                            break;
                        case 6:
                            parentText = detail_add_liner7;
                            break;
                        case 7:
                            parentText = detail_add_liner8;
                            break;
                        case 8:
                            parentText = detail_add_liner9;
                            break;
                        case 9:
                            parentText = detail_add_liner10;
                            break;
                        default:
                            break;
                    }
                    initSelectType(parentText, productCusListTemp.get(i));
                }
            }
        }
        // Each getView with a product schedules a click on the introduce tab 300 ms later (460 is
        // DELAY_INIT_FRAGMENG) so a fragment is shown below; when introduce is already current,
        // addOrShowFragment returns without committing anything.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(460, 300);
        }
        return view;

    }

    /**
     * 初始化选择器
     */
    private void initSelectType(final LinearLayout parentLiner, ProductCustom custom) {
        // Builds one custom-mode selector: a row titled with the entry's akName and a
        // single-choice TagFlowLayout whose tags are the avNames of its cusList; an entry with no
        // cusList, or no container, adds nothing.
        final List<String> data = new ArrayList<>();
        List<ProductCustom> list = custom.getCusList();
        if (list == null || list.size() == 0 || parentLiner == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            data.add("" + list.get(i).getAvName());
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View liner = inflater.inflate(R.layout.goods_detail_add_line, null);
        TagFlowLayout mFlowLayout = (TagFlowLayout) liner.findViewById(R.id.id_flowlayout);
        TextView add_title_name = (TextView) liner.findViewById(R.id.add_title_name);
        add_title_name.setText("" + custom.getAkName());

        mFlowLayout.setTag(custom);// 记录属性值
        mFlowLayout.setMaxSelectCount(1);// 只能选择一个
        // The adapter finds each value's ids by matching the displayed name, so when two entries
        // share an avName both views get the first entry's ids, and with no match every id stays
        // an empty string.
        mFlowLayout.setAdapter(new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item, null);
                setTextStatus(2, tv);// 选择状态
                List<ProductCustom> list = ((ProductCustom) parent.getTag()).getCusList();
                String avId = "", akId = "", cusId = "", price = "", akavIds = "";
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getAvName().toString().equals(s)) {// 属性值选择器
                        continue;
                    }
                    avId = list.get(i).getAvId().toString();
                    akId = list.get(i).getAkId().toString();
                    cusId = list.get(i).getCusId().toString();
                    price = list.get(i).getPrice().toString();
                    akavIds = list.get(i).getAkav().toString();
                    break;
                }
                // The combined tag identifies the exact value, e.g. 3:31:900; getCusId_skuStr
                // later takes the part after the second colon.
                tv.setTag(akId + ":" + avId + ":" + cusId);// 属性值ID
                tv.setTag(R.id.tag_first, akId);// 冗余Key
                tv.setTag(R.id.tag_second, price);// 金额
                tv.setTag(R.id.tag_third, akavIds);//记录组合属性ID
                tv.setText(s);// 属性Value
                listTextTotal.add(tv);// 把所有控件都存入其中为了移除其他控件的选定状态
                return tv;
            }
        });
        // A tap marks the value picked, then walks every value view of the same key (tag_first
        // holds the akId) and keeps only the view with the identical combined tag picked, so each
        // key shows one pick.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                TagView tagView = (TagView) v;
                TextView showText = (TextView) tagView.getTagView();
                setTextStatus(1, showText);//当前选中
                // Despite its name, this holds tag_first, which in custom mode is the akId.
                String avId = showText.getTag(R.id.tag_first).toString();//属性ID
                String akv = showText.getTag().toString();//组合属性id
                for (int i = 0; i < listTextTotal.size(); i++) {
                    if (!listTextTotal.get(i).getTag(R.id.tag_first).toString().equals(avId)) {
                        continue;//判断属性是否一致
                    }
                    if (listTextTotal.get(i).getTag().toString().equals(akv)) { //判断组合属性是否完全一致
                        setTextStatus(1, listTextTotal.get(i));//选择中状态
                    } else {
                        setTextStatus(2, listTextTotal.get(i));//可选
                    }
                }
                // 462 is CUS_SELECT, which recomputes the price from every white-text value view,
                // so the colours must be set before it runs.
                handler.sendEmptyMessage(462);//调解金额
                return false;
            }
        });
        parentLiner.addView(liner);
    }

    /**
     * 初始化选择器
     */
    private void initSelectLiner(LinearLayout parentLiner,AttrKey key) {
        // Builds one SKU-mode selector for an attribute key, like initSelectType but with views
        // tagged only with the akId and avId, and with taps posted to the handler instead of
        // handled here.
        final List<String> data = new ArrayList<>();
        List<AttrVal> list = key.getValList();
        if (list == null || list.size() == 0 || parentLiner == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            data.add("" + list.get(i).getAvName());
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View liner = inflater.inflate(R.layout.goods_detail_add_line, null);
        TagFlowLayout mFlowLayout = (TagFlowLayout) liner.findViewById(R.id.id_flowlayout);
        TextView add_title_name = (TextView) liner.findViewById(R.id.add_title_name);
        add_title_name.setText("" + key.getAkName());
        mFlowLayout.setTag(key);// 记录属性值
        mFlowLayout.setMaxSelectCount(1);// 只能选择一个
        mFlowLayout.setAdapter(new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The key stored on the layout supplies the ids; a value name with no match leaves
                // avId empty.
                AttrKey attrKey = (AttrKey) parent.getTag();
                List<AttrVal> list = attrKey.getValList();
                String avId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAvName().toString().equals(s)) {
                        avId = list.get(i).getAvId().toString();
                        break;
                    }
                }
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item, null);
                // Plain tag akId and tag_first avId are the pair that clearTextViewByAKID,
                // clearTextViewByAKID_AVID and SELECT match against.
                tv.setTag(attrKey.getAkId().toString());
                tv.setTag(R.id.tag_first, avId);
                tv.setText(s);
                listTextTotal.add(tv);// 并初始化所有
                return tv;
            }
        });
        // A tap only builds a bean with the key's akId and the tapped view and posts it as SELECT
        // (457); the handler decides whether to accept it and recolours all values.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                TagView tagView = (TagView) v;
                TextView showText = (TextView) tagView.getTagView();
                AttrKey key =(AttrKey)  parent.getTag();
                GoodsDetailBean bean = new GoodsDetailBean();
                bean.setAkId(""+key.getAkId());
                bean.setShowText(showText);
                List<AttrVal> list = key.getValList();
                // avId is set only when some value's name equals the tapped text, and it is then
                // taken from the value at the tapped position.
                for (int i=0;i<list.size();i++){
                    if (list.get(i).getAvName().equals(showText.getText().toString())) {
                        bean.setAvId(""+list.get(position).getAvId());
                    }
                }
                handler.obtainMessage(457,bean).sendToTarget();
                return false;
            }
        });
        parentLiner.addView(liner);
    }

    /**
     * The context is cast to GoodsDetailActivity when tabs switch, so it must be that activity;
     * screenW 0 skips image resizing.
     */
    public GoodsDetailAdapter(Context context, Product data,
                              View.OnClickListener clickListener, int screenW) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
        this.screenW = screenW;
    }

    /**
     * Reflects the mode chosen by the last getView that had both lists; 1 until then.
     */
    public int getTYPE() {
        return TYPE;
    }

    /**
     * The counter view bound by the latest getView; null before the first call with a product.
     */
    public TextView getCountText() {
        return countText;
    }

    /**
     * The collect view bound by the latest getView; null before the first call with a product.
     */
    public TextView getGoods_collect() {
        return goods_collect;
    }

    /**
     * Callers can post any of the message codes declared at the end of the class to this handler,
     * such as CHANGE_STATUS.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 获取选中的自定义规格ID与组合属性ID
     */
    public ArrayList<String> getCusId_skuStr() {
        // A custom value counts as picked when its text colour is white, the colour setTextStatus
        // gives status 1.
        StringBuilder id = new StringBuilder();
        StringBuilder skuStr = new StringBuilder();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < listTextTotal.size(); i++) {
            TextView view = listTextTotal.get(i);
            if (view.getCurrentTextColor() != view.getResources().getColor(R.color.white)) {
                continue;
            }
            // A picked view tagged 3:31:900 adds 900 and a comma to the first string, and its
            // tag_third value and a comma to the second; every entry ends with a comma.
            id.append(view.getTag().toString().split(":")[2]);// 规格ID
            id.append(",");
            skuStr.append(view.getTag(R.id.tag_third).toString());// 属性ID
            skuStr.append(",");
        }
        // With no picks the returned list is empty; otherwise it holds exactly two strings, ids
        // first.
        if (!TextUtils.isEmpty(id.toString())) {
            list.add(id.toString());
            list.add(skuStr.toString());
        }
        return list;
    }

    public String getSkuId_skuStr() {
        String ret = "";
        // Returns an empty string until listBean has as many picks as the product has SKU
        // attribute keys.
        if (listBean.size() == data.getProductSkuAttrList().size()) {
            StringBuilder sb = new StringBuilder();
            // Picks are written in the order of the product's key list, not pick order: keys 10
            // then 20 with picks 20:205 and 10:101 give 10:101;20:205; which must equal a SKU's
            // itemId.
            for (int i = 0; i < data.getProductSkuAttrList().size(); i++) {
                for (int j = 0; j < listBean.size(); j++) {
                    if (data.getProductSkuAttrList().get(i).getAkId().toString()
                            .equals(listBean.get(j).getAkId())) {
                        sb.append(listBean.get(j).getAkId());
                        sb.append(":");
                        sb.append(listBean.get(j).getAvId());
                        sb.append(";");
                    }
                }
                // The SKU list is searched after each key is appended, so each prefix is compared
                // as well; a later match overwrites ret, which has the form skuId:skuStr.
                for (int k = 0; k < data.getProductSkuList().size(); k++) {
                    if (data.getProductSkuList().get(k).getItemId()
                            .equals(sb.toString())) {
                        ret = data.getProductSkuList().get(k).getSkuId()
                                .toString()
                                + ":"
                                + data.getProductSkuList().get(k).getSkuStr();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 获取当前选择下仍可选的属性值
     */

    private List<GoodsDetailBean> getSelectSku(List<GoodsDetailBean> listBean,
                                               List<ProductSku> listSku) {
        // Returns the values of keys not yet picked that occur in some SKU agreeing with the
        // picks. Example: SKUs red/S, red/M and blue/L with the pick color:red give size:S and
        // size:M, since blue/L matches no pick.
        List<GoodsDetailBean> beanTemp = new ArrayList<>();   //1.获取当前所有可选的
        for (int i = 0; i < listSku.size(); i++) {
            List<ProductAttr> tempList = listSku.get(i).getProductAttrList();
            // Counts how many of this SKU's attributes equal a pick; reaching listBean.size()
            // means the SKU agrees with every pick when there is one pick per key.
            int booResult = 0;
            for (int j = 0; j < tempList.size(); j++) {
                String akId = tempList.get(j).getAkId().toString();
                String avId = tempList.get(j).getAvId().toString();
                for (int k = 0; k < listBean.size(); k++) {
                    if (akId.equals(listBean.get(k).getAkId())
                            && avId.equals(listBean.get(k).getAvId())) {
                        booResult += 1;
                    }
                }
            }
            if (booResult >= listBean.size()) {// 有值
                // 获取可选的AKID
                List<String> mTempAKId = new ArrayList<>();
                // Starts as this SKU's keys and loses those already picked, leaving the keys whose
                // values can still be offered.
                for (int m = 0; m < tempList.size(); m++) {
                    mTempAKId.add(tempList.get(m).getAkId().toString());
                }
                for (int n = 0; n < listBean.size(); n++) {
                    for (int m = 0; m < mTempAKId.size(); m++) {
                        if (mTempAKId.get(m).equals(listBean.get(n).getAkId().toString()))
                            mTempAKId.remove(m);
                    }
                }
                // bevId requires the SKU to share at least one picked pair, so an empty listBean
                // yields an empty result even though every SKU passes the count test.
                boolean bevId = false;
                for (int m = 0; m < tempList.size(); m++) {
                    for (int n = 0; n < listBean.size(); n++) {
                        if (tempList.get(m).getAkId().toString()
                                .equals(listBean.get(n).getAkId())
                                && tempList.get(m).getAvId().toString()
                                .equals(listBean.get(n).getAvId())) {// 已选定的AV
                            bevId = true;
                            break;
                        }
                        if (bevId) {
                            break;
                        }
                    }
                }
                if (bevId) {
                    for (int u = 0; u < tempList.size(); u++) {
                        for (int t = 0; t < mTempAKId.size(); t++) {
                            if (mTempAKId.get(t).equals(
                                    tempList.get(u).getAkId().toString())) {// 获取当前能选定的
                                // Each akId/avId pair is added once even when several SKUs offer
                                // it.
                                boolean tempce = true;// 避免出现重复
                                for (int p = 0; p < beanTemp.size(); p++) {
                                    if (beanTemp.get(p).getAkId()
                                            .equals(tempList.get(u).getAkId().toString())
                                            && beanTemp.get(p).getAvId()
                                            .equals(tempList.get(u).getAvId().toString())) {
                                        tempce = false;
                                    }
                                }
                                if (tempce) {
                                    GoodsDetailBean bean = new GoodsDetailBean();
                                    bean.setAkId(tempList.get(u).getAkId().toString());
                                    bean.setAvId(tempList.get(u).getAvId().toString());
                                    beanTemp.add(bean);
                                }
                            }
                        }

                    }
                }

            }
        }
        return beanTemp;
    }

    /**
     * Status 1 gives red_qmf_bg with white text (picked), 2 gives gey_qmf_line with text_333
     * (available), anything else gey_qmf_line with gray1 (unavailable). The text colour is the
     * state other code reads: white means picked, and gray1 makes SELECT ignore the tap.
     */
    private void setTextStatus(int type, TextView view) {
        if (1 == type) {// 选中状态
            view.setBackgroundColor(view.getContext().getResources()
                    .getColor(R.color.red_qmf_bg));
            view.setTextColor(view.getContext().getResources()
                    .getColor(R.color.white));
        } else if (2 == type) {// 已选中，可选
            view.setBackgroundColor(view.getContext().getResources()
                    .getColor(R.color.gey_qmf_line));
            view.setTextColor(view.getContext().getResources()
                    .getColor(R.color.text_333));
        } else {// 不可选
            view.setBackgroundColor(view.getContext().getResources()
                    .getColor(R.color.gey_qmf_line));
            view.setTextColor(view.getContext().getResources()
                    .getColor(R.color.gray1));
        }
    }

    /**
     * Recolours every SKU-mode value view whose plain tag equals akId, that is all values of one
     * key; custom-mode views carry a combined tag and never match.
     */
    private void clearTextViewByAKID(String akId, int status) {
        for (int w = 0; w < listTextTotal.size(); w++) {
            String akIdTemp = listTextTotal.get(w).getTag().toString();
            if (akIdTemp.equals(akId)) {
                setTextStatus(status, listTextTotal.get(w));
            }

        }
    }

    /**
     * Recolours only the view whose plain tag and tag_first equal the given akId and avId.
     */
    private void clearTextViewByAKID_AVID(String akId, String avId, int status) {
        for (int w = 0; w < listTextTotal.size(); w++) {
            String akIdTemp = listTextTotal.get(w).getTag().toString();
            String avIdTemp = listTextTotal.get(w).getTag(R.id.tag_first).toString();
            if (akIdTemp.equals(akId)
                    && avIdTemp.equals(avId)) {
                setTextStatus(status, listTextTotal.get(w));
            }

        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the adapter, so messages posted
     * from getView and tag taps run later on that thread, in arrival order.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Adds the bean to listBean, then marks the first value view picked and all others
                // available, without the SKU availability check SELECT does.
                case FIRST_IN:
                    GoodsDetailBean bean = (GoodsDetailBean) msg.obj;
                    listBean.add(bean);
                    for (int j = 0; j < listTextTotal.size(); j++) {
                        if (j == 0) {
                            setTextStatus(1, listTextTotal.get(j));// 已选中，可选
                        } else {
                            setTextStatus(2, listTextTotal.get(j));// 可选
                        }

                    }
                    break;
                case SELECT:// 选择颜色，属性
                    // Main SKU-mode step: accept or ignore a tapped value, update listBean,
                    // recolour every value view, and post price and stock once each key has a
                    // pick.
                    GoodsDetailBean bean1 = (GoodsDetailBean) msg.obj;
                    String akIdTag = bean1.getAkId();
                    String avIdTag = bean1.getAvId();
                    // 第一个SKU的首个属性
                    String akIdTemp1 = data.getProductSkuList().get(0)
                            .getProductAttrList().get(0).getAkId().toString();
                    String avIdTemp1 = data.getProductSkuList().get(0)
                            .getProductAttrList().get(0).getAvId().toString();
                    TextView showText = bean1.getShowText();
                    // A gray1 value is unavailable, so the tap changes nothing.
                    if (showText.getCurrentTextColor() == showText.getResources().getColor(R.color.gray1)) {
                        return;
                    }
                    // 判断选择过的控件中含有当前对象
                    boolean containThis = false;
                    // Tells whether the tapped pair is already picked; the check below then
                    // ignores it unless its akId or its avId equals that of the first SKU's first
                    // attribute.
                    for (int i = 0; i < listBean.size(); i++) {
                        if (akIdTag.equals(listBean.get(i).getAkId())
                                && avIdTag.equals(listBean.get(i).getAvId())) {
                            containThis = true;
                            break;
                        }
                    }
                    // 已选中且不是首个属性时不处理
                    if (containThis && !akIdTemp1.equals(akIdTag) && !avIdTemp1.equals(avIdTag)) {
                        return;
                    }
                    // 判断当前属性值是否为原来的
                    clearTextViewByAKID(akIdTemp1, 2);
                    // Tapping a value of the first key: if the pick at the front of listBean is a
                    // different pair, the picks restart with just this one and the price returns
                    // to the list price.
                    if (akIdTemp1.equals(akIdTag)) {
                        boolean isHaveDiff = false;
                        for (int i = 0; i < listBean.size(); i++) {
                            if (akIdTag.equals(listBean.get(i).getAkId())
                                    && avIdTag.equals(listBean.get(i).getAvId())) {// 选中的是原来第一个
                                break;
                            }
                            isHaveDiff = true;
                        }
                        if (isHaveDiff) {// 与原来的第一个有差异，清空集合
                            listBean.clear();
                            GoodsDetailBean bean2 = new GoodsDetailBean();
                            bean2.setShowText(showText);
                            bean2.setAkId(akIdTag);
                            bean2.setAvId(avIdTag);
                            listBean.add(bean2);
                            handler.obtainMessage(SHOW_PRICE, data.getListPrice()).sendToTarget();
                        }
                        // 最开始，选择第一个属性的其他始终都是不可点击
                        for (int n = 0; n < data.getProductSkuAttrList().size(); n++) {
                            // Every value of every other key is greyed out; the getSelectSku pass
                            // below re-enables those compatible with the picks.
                            String aKID = data.getProductSkuAttrList().get(n)
                                    .getAkId().toString();
                            if (!aKID.equals(akIdTemp1)) {
                                clearTextViewByAKID(data.getProductSkuAttrList()
                                        .get(n).getAkId().toString(), 3);
                            }
                        }
                    } else {
                        // 移除相同AKID的集合
                        for (int i = 0; i < listBean.size(); i++) {
                            // A previous pick of the same key goes back to available and leaves
                            // listBean, so the key keeps at most one pick.
                            if (akIdTag.equals(listBean.get(i).getAkId())) {
                                TextView textViewTemp = listBean.get(i)
                                        .getShowText();
                                setTextStatus(2, textViewTemp);// 设置可选
                                listBean.remove(i);// 原来的标签被移除标记为未选中
                            }
                        }
                        listBean.add(bean1);

                        // Keys left without a pick are greyed out entirely, then re-enabled value
                        // by value further down where some SKU allows them.
                        for (int i = 0; i < data.getProductSkuAttrList().size(); i++) {
                            // 如果现在选择的属性都不包含当前AKID，移除所有的
                            boolean removeAll = true;
                            for (int j = 0; j < listBean.size(); j++) {
                                if (data.getProductSkuAttrList().get(i)
                                        .getAkId().toString()
                                        .equals(listBean.get(j).getAkId())) {
                                    removeAll = false;
                                }
                            }
                            if (removeAll) {
                                String key = data.getProductSkuAttrList().get(i)
                                        .getAkId().toString();
                                clearTextViewByAKID(key, 3);
                            }
                        }

                    }
                    // Picks are painted after all the resets above so they show as picked whatever
                    // those loops did to them.
                    for (int i = 0; i < listBean.size(); i++) {
                        setTextStatus(1, listBean.get(i).getShowText());// 已选中
                    }
                    List<ProductSku> listSku = data.getProductSkuList();
                    List<GoodsDetailBean> beanTemp = getSelectSku(listBean, listSku);
                    if (listBean.size() > 1) {// 已选择多个属性时，重新计算可选项
                        // This pass checks the keys offered alongside just the tapped value and
                        // the first-key pick: values of those keys missing from that set are
                        // greyed out, and if none are missing, greyed values in the set become
                        // available again.
                        List<GoodsDetailBean> beanTemp1 = new ArrayList<>();
                        beanTemp1.add(bean1);
                        for (int i = 0; i < listBean.size(); i++) {
                            if (listBean.get(i).getAkId().equals(akIdTemp1)) {// 防止为首个取消，集合中无控件信息消失
                                GoodsDetailBean beanTmp = new GoodsDetailBean();
                                beanTmp.setAkId(listBean.get(i).getAkId());
                                beanTmp.setAvId(listBean.get(i).getAvId());
                                beanTmp.setShowText(listBean.get(i).getShowText());
                                beanTemp1.add(beanTmp);
                            }
                        }
                        List<GoodsDetailBean> beanTemp2 = getSelectSku(beanTemp1, listSku);// 有存在相同AKAV
                        List<String> canUse = new ArrayList<>();
                        Set<String> akIdTemp = new HashSet<>();
                        for (int r = 0; r < beanTemp2.size(); r++) {
                            canUse.add((beanTemp2.get(r).getAkId() + ":" + beanTemp2
                                    .get(r).getAvId()));
                            akIdTemp.add(beanTemp2.get(r).getAkId());
                        }
                        List<String> allAkId = new ArrayList<>();// 控件属性所有值
                        for (int i = 0; i < data.getProductSkuAttrList().size(); i++) {
                            for (String s : akIdTemp) {
                                if (data.getProductSkuAttrList().get(i).getAkId()
                                        .toString().equals(s)) {
                                    for (int j = 0; j < data.getProductSkuAttrList()
                                            .get(i).getValList().size(); j++) {
                                        allAkId.add(data.getProductSkuAttrList().get(i)
                                                .getAkId()
                                                + ":"
                                                + data.getProductSkuAttrList().get(i)
                                                .getValList().get(j).getAvId()
                                                .toString());
                                    }

                                }
                            }
                        }
                        allAkId.removeAll(canUse);// 差集
                        if (allAkId.size() > 0) {// 控件清除
                            for (int i = 0; i < allAkId.size(); i++) {
                                // Entries have the form akId:avId and are split back into the pair
                                // to find the view.
                                String[] temp = allAkId.get(i).split(":");
                                clearTextViewByAKID_AVID(temp[0], temp[1], 3);
                            }
                        } else if (allAkId.size() == 0) {// 控件存在的
                            for (int i = 0; i < canUse.size(); i++) {
                                String[] temp = canUse.get(i).split(":");
                                for (int j = 0; j < listTextTotal.size(); j++) {
                                    if (temp[0].equals(listTextTotal.get(j).getTag()
                                            .toString())
                                            && temp[1].equals(listTextTotal.get(j)
                                            .getTag(R.id.tag_first).toString())) {
                                        if (listTextTotal.get(j).getCurrentTextColor() == listTextTotal
                                                .get(j).getResources()
                                                .getColor(R.color.gray1)) {// 防止覆盖冲突
                                            setTextStatus(2, listTextTotal.get(j));// 已选中，可选
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // Values offered by SKUs that agree with every pick end up available,
                    // overriding the greying above.
                    if (beanTemp.size() > 0) {
                        for (int i = 0; i < listTextTotal.size(); i++) {
                            String akId = listTextTotal.get(i).getTag().toString();
                            String avId = listTextTotal.get(i).getTag(R.id.tag_first).toString();
                            for (int j = 0; j < beanTemp.size(); j++) {
                                if (beanTemp.get(j).getAkId().equals(akId)
                                        && beanTemp.get(j).getAvId().equals(avId)) {
                                    setTextStatus(2, listTextTotal.get(i));// 已选中，可选
                                }
                            }
                        }
                    }
                    // With one pick per key the itemId string is built as in getSkuId_skuStr, and
                    // the matching SKU's unitPrice / 100 and count are posted, e.g. unitPrice 1999
                    // shows 19.99; with no matching SKU the price 0.0 and count 0 are posted.
                    if (listBean.size() == data.getProductSkuAttrList().size()) {// 已选中一共多少属性
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < data.getProductSkuAttrList().size(); i++) {
                            for (int j = 0; j < listBean.size(); j++) {
                                if (data.getProductSkuAttrList().get(i).getAkId()
                                        .toString().equals(listBean.get(j).getAkId())) {
                                    sb.append(listBean.get(j).getAkId());
                                    sb.append(":");
                                    sb.append(listBean.get(j).getAvId());
                                    sb.append(";");
                                }
                            }
                        }
                        String skuid = sb.toString();
                        double result = 0;
                        String skuCount = "0";
                        for (int i = 0; i < data.getProductSkuList().size(); i++) {
                            if (skuid.equals(data.getProductSkuList().get(i)
                                    .getItemId())) {
                                result = Double.valueOf(data.getProductSkuList()
                                        .get(i).getUnitPrice().longValue()) / 100;
                                skuCount = "" + data.getProductSkuList().get(i)
                                        .getCount();
                            }
                        }
                        handler.obtainMessage(SHOW_PRICE, Double.valueOf(result))
                                .sendToTarget();
                        handler.obtainMessage(SHOW_COUNT, skuCount).sendToTarget();
                    }
                    break;
                // msg.obj is either the list price from data or a Double from SELECT; toString
                // renders both.
                case SHOW_PRICE:
                    goods_price_head.setText(msg.obj.toString() + "");// 设置选取的商品价格
                    break;
                // performClick reuses onClick, which adds or shows the introduce fragment and
                // colours the tabs.
                case DELAY_INIT_FRAGMENG:
                    produce_introduce.performClick();// 添加详情页
                    break;
                // Marks the collect view as collected: tag 1, red text and the follow1 drawable on
                // top.
                case CHANGE_STATUS:
                    TextView textView = goods_collect;
                    textView.setTag(1);
                    textView.setText("已收藏");
                    textView.setTextColor(context.getResources().getColor(
                            R.color.red_qmf_bg));
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.follow1);
                    // 这一步必须要做否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    // setCompoundDrawables draws with the drawable's own bounds, which is why
                    // setBounds above gives it its minimum size first.
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                // A negative count is shown as unlimited; msg.obj must parse as an int, or
                // Integer.valueOf throws NumberFormatException.
                case SHOW_COUNT:
                    if (Integer.valueOf(msg.obj.toString()) < 0) {
                        goods_stock.setText("库存量：不限量");
                    } else {
                        goods_stock.setText("库存量："
                                + msg.obj.toString());
                    }
                    break;
                // Custom-mode price is the base price in the tag plus price / 100 of every
                // white-text value view, e.g. base 50.0 with picks priced 300 and 150 gives 54.5.
                case CUS_SELECT:// 自定义模式
                    Double priceTemp = (Double) goods_price_head.getTag();
                    for (int i = 0; i < listTextTotal.size(); i++) {
                        TextView view = listTextTotal.get(i);
                        if (view.getCurrentTextColor() != view.getResources().getColor(R.color.white)) {
                            continue;
                        }
                        priceTemp = priceTemp + Double.valueOf(view.getTag(R.id.tag_second).toString()) / 100;
                    }
                    goods_price_head.setText(priceTemp + "");
                    break;
            }
        }
    };

    /**
     * Takes effect on the next getView; notifyDataSetChanged is not called here.
     */
    public void setData(Product data) {
        this.data = data;
    }

    private void addOrShowFragment(Fragment item, Boolean isAdd) {
        // The context must be a GoodsDetailActivity, or this cast throws ClassCastException.
        FragmentTransaction transaction = ((GoodsDetailActivity) context).getSupportFragmentManager()
                .beginTransaction();

        // Reselecting the shown fragment commits nothing.
        if (currentFragment == item) {
            return;
        }
        // Fragments are hidden rather than removed, so each keeps its views and state after its
        // first add to goods_detail_framelayout.
        if (!item.isAdded()) {
            if (currentFragment == null) {
                transaction.add(R.id.goods_detail_framelayout, item).commit();
            } else {
                transaction.hide(currentFragment)
                        .add(R.id.goods_detail_framelayout, item).commit();
            }
        } else {
            transaction.hide(currentFragment).show(item).commit();
        }
        currentFragment = item;
    }

    @Override
    public void onClick(View v) {
        // Each of the three tab cases shows its fragment, colours its own label red_qmf_bg and the
        // other two text_333.
        int id = v.getId();
        switch (id) {
            case R.id.produce_introduce:
                if (selectButtonId == R.id.item1_liner) {
                    return;
                }
                addOrShowFragment(goodsIntroduceFragment, true);

                produce_introduce.setTextColor(context.getResources().getColor(
                        R.color.red_qmf_bg));
                produce_parameter
                        .setTextColor(context.getResources().getColor(
                                R.color.text_333));
                produce_comment.setTextColor(context.getResources().getColor(
                        R.color.text_333));
                break;
            case R.id.produce_parameter:
                if (selectButtonId == R.id.item1_liner) {
                    return;
                }
                addOrShowFragment(goodsParameterFragment, true);

                produce_introduce
                        .setTextColor(context.getResources().getColor(
                                R.color.text_333));
                produce_parameter.setTextColor(context.getResources().getColor(
                        R.color.red_qmf_bg));
                produce_comment.setTextColor(context.getResources().getColor(
                        R.color.text_333));
                break;
            case R.id.produce_comment:
                if (selectButtonId == R.id.item1_liner) {
                    return;
                }
                addOrShowFragment(goodsCommentFragment, true);

                produce_introduce
                        .setTextColor(context.getResources().getColor(
                                R.color.text_333));
                produce_parameter
                        .setTextColor(context.getResources().getColor(
                                R.color.text_333));
                produce_comment.setTextColor(context.getResources().getColor(
                        R.color.red_qmf_bg));
                break;
            case R.id.goods_add_plus:
                // Reads the counter through the button's tag; Integer.valueOf throws if its text
                // is not a whole number.
                TextView view = (TextView) v.getTag();
                int count = Integer.valueOf(view.getText().toString());
                count = count > 1 ? count - 1 : count;
                view.setText("" + count);
                break;
            case R.id.goods_add_subtraction:
                TextView view1 = (TextView) v.getTag();
                int count1 = Integer.valueOf(view1.getText().toString());
                count1 = count1 + 1;
                view1.setText("" + count1);
                break;
            default:
                break;

        }
    }

    /**
     * The adapter always has exactly one row, the whole detail view; getItem and getItemId return
     * the fixed values null and 0.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Message codes for the handler; getView and the tag listeners post 457, 460 and 462 as
     * literals.
     */
    private static final int FIRST_IN = 456;// 初始化第一个
    private static final int SELECT = 457;// 点击状态
    private static final int SHOW_PRICE = 458;// 显示金额
    private static final int CHANGE_STATUS = 459;// 收藏状态
    private static final int DELAY_INIT_FRAGMENG = 460;// 延迟显示详情页
    private static final int SHOW_COUNT = 461;// 库存量显示
    private static final int CUS_SELECT = 462;// 自定义模式选择
    /**
     * These three carry the same values as the status codes 1, 2 and 3 given to setTextStatus.
     */
    private static final int CLICK_ENABLE = 2;// 可点击状态
    private static final int CLICK_ALREADY = 1;// 选中状态
    private static final int CLICK_NO = 3;// 不可点击状态

}
