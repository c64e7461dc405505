/*
 * Shows one product's detail screen and lets the user pick options, change quantity, toggle a
 * favourite, add to cart or buy now. initData builds handler18 and queues three requests for the
 * product, its favourite state and the cart count, and each reply comes back to handler18 under
 * its success code. Reply 10023 stores goodsDesc and calls bindProductData, which picks one of
 * three selection lists by product type, wires its listeners, creates the image and tag overlays
 * and builds the tabs. Until goodsDesc is set, every click is refused. The size fields, sizeType
 * and remark are shared by the deep custom dialog, the price calculation and the order requests.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norrotec.app.R;
import com.norrotec.app.activity.ComfirmActivity;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.MyShopActivity;
import com.norrotec.app.adapt.FragmentTitleAdapter;
import com.norrotec.app.adapt.GoodsCustomAdapter;
import com.norrotec.app.adapt.GoodsDeepCustomAdapter;
import com.norrotec.app.adapt.GoodsSkuAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JGoodsDescBean;
import com.norrotec.app.fragment.JGoodsCommentFragment;
import com.norrotec.app.fragment.JGoodsParamFragment;
import com.norrotec.app.fragment.JTextFragment;
import com.norrotec.app.utils.AutofitViewPager;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.MathUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.view.CustomParamDialog;
import com.norrotec.app.view.DeepCustomDialog;
import com.norrotec.app.wshop.bean.dto.BuyCarVO;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.view.flowlayout.FlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

//商品详情页面
public class JGoodsDescActivity extends JBaseActivity {

	@BindView(2131297132)
	RxTitle rxTitle;
	@BindView(R.id.rlShopping)
	RelativeLayout rlShopping;
	@BindView(R.id.iv)
	ImageView iv;
	@BindView(R.id.tv)
	TextView tv;
	@BindView(R.id.rlTop)
	RelativeLayout rlTop;
	@BindView(R.id.flTop)
	FrameLayout flTop;
	@BindView(R.id.tvTopPrice)
	TextView tvTopPrice;
	@BindView(R.id.flowLayout)
	FlowLayout flowLayout;
	@BindView(R.id.tvSaleCount)
	TextView tvSaleCount;
	@BindView(R.id.tvInventoryCount)
	TextView tvInventoryCount;
	@BindView(R.id.tvBrand)
	TextView tvBrand;
	@BindView(R.id.tvCommentCount)
	TextView tvCommentCount;
	@BindView(R.id.tvName)
	TextView tvName;
	@BindView(R.id.rlMade)
	RelativeLayout rlMade;
	@BindView(R.id.recyclerView)
	EasyRecyclerView recyclerView;
	@BindView(R.id.tvPrice)
	TextView tvPrice;
	@BindView(R.id.tvRemark)
	TextView tvRemark;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	AutofitViewPager viewPager;
	@BindView(R.id.tvAddShopping)
	TextView tvAddShopping;
	@BindView(R.id.tvBuy)
	TextView tvBuy;
	@BindView(R.id.llCollect)
	LinearLayout llCollect;
	@BindView(R.id.ivCollect)
	ImageView ivCollect;
	@BindView(R.id.tvCollect)
	TextView tvCollect;
	@BindView(R.id.tvSubtract)
	TextView tvSubtract;
	@BindView(R.id.tvCount)
	TextView tvCount;
	@BindView(2131297437)
	TextView tvShopCount;
	@BindView(R.id.tvAdd)
	TextView tvAdd;
	@BindView(R.id.llStore)
	LinearLayout llStore;
	@BindView(R.id.rlDeep)
	RelativeLayout rlDeep;
	@BindView(R.id.llDeep)
	LinearLayout llDeep;
	@BindView(R.id.tvHeight)
	TextView tvHeight;
	@BindView(R.id.llHeight)
	LinearLayout llHeight;
	@BindView(R.id.tvWidth)
	TextView tvWidth;
	@BindView(R.id.llWidth)
	LinearLayout llWidth;
	@BindView(R.id.tvThickness)
	TextView tvThickness;
	@BindView(R.id.llThickness)
	LinearLayout llThickness;
	@BindView(R.id.llRemark)
	LinearLayout llRemark;
	@BindView(R.id.rg)
	RadioGroup rg;
	/**
	 * 页面数据
	 */
	private List<String> tabTitles = new ArrayList<>();
	/**
	 * Kept index-aligned with tabTitles; position i in the pager shows fragment i under title i.
	 */
	private List<Fragment> tabFragments = new ArrayList<>();
	private FragmentTitleAdapter pagerAdapter;

	/**
	 * 页面传递过来的商品id
	 */
	private String proId;
	/**
	 * Receives both the local trigger messages 0, 1 and 2 and every network reply, told apart by
	 * the success code each request sets.
	 */
	private Handler handler18;
	/**
	 * Set from the first favourite row's "proId" when the item is a favourite and cleared
	 * otherwise; sent as "proIdStr" when removing the favourite.
	 */
	private String collectId;
	/**
	 * Chooses between the delete and add favourite requests; it only changes when a reply to
	 * message 1 arrives.
	 */
	private boolean isCollected;
	private String userId;
	/**
	 * Quantity shown in tvShopCount, held between 1 and 200 by the subtract and add clicks;
	 * requests read the text view, which these clicks keep in step.
	 */
	private int shopCount = 1;

	/**
	 * 商品信息数据
	 */
	private JGoodsDescBean goodsDesc;
	/**
	 * Stays null until a standard-product selection resolves to a SKU, and a null value blocks
	 * ordering for types 0 and 1.
	 */
	private JGoodsDescBean.Sku selectedSku;
	private GoodsSkuAdapter skuAdapter;
	/**
	 * True for any product type other than 0 or 1; it selects composite-image zoom and the custom
	 * ordering path.
	 */
	private boolean isCustom;
	private int proType;
	private GoodsCustomAdapter cusAdapter;
	/**
	 * The logo for standard products and the base image for custom ones; the zoom dialog uses it
	 * when the product is not custom.
	 */
	private String baseImgPath;

	/**
	 * One overlay per custom list entry, created in initImageViews; showImages indexes into it by
	 * position.
	 */
	private List<ImageView> imageViews = new ArrayList<>();
	private CustomParamDialog customParamDialog;
	private GoodsDeepCustomAdapter deepAdapter;
	/**
	 * Tag labels created alongside the overlays, so this list and imageViews always have the same
	 * length.
	 */
	private List<TextView> textViews = new ArrayList<>();
	private String remark;

	/**
	 * 3 for rb_h, 4 for rb_qw and 1 for rb_s; it picks the size multiplier in updateTotalPrice and
	 * is sent as rimType.
	 */
	private int sizeType = 3;
	/**
	 * Height, width and thickness start at 500, 0 and 100 and change only through the deep custom
	 * dialog or, for width, the rb_s choice.
	 */
	private int height = 500;
	private int width = 0;
	private int thickness = 100;
	private DeepCustomDialog customDialog;

	@OnClick({R.id.flTop, R.id.llCollect, R.id.tvSubtract, R.id.llDeep, R.id.llRemark, R.id.tvAdd, R.id.llStore
			, R.id.rlShopping, R.id.tvAddShopping, R.id.tvBuy})
	public void onViewClicked(View view) {
		// Every listed view depends on product data, so nothing acts until the detail reply has
		// been parsed.
		if (goodsDesc == null) {
			RxToast.normal("未获取到数据，请稍后尝试!");
			return;
		}
		switch (view.getId()) {
			case R.id.flTop:
				// Custom products zoom into a bitmap of the base image with each visible overlay
				// merged on top in creation order, so the zoom matches what the user has selected.
				if (isCustom) {
					Bitmap bitmap = AppUtils.getBitmapForImgiew(iv);
					if (!imageViews.isEmpty()) {
						for (ImageView imageView : imageViews) {
							if (imageView.getVisibility() == View.VISIBLE) {
								Bitmap imgTmp = AppUtils.getBitmapForImgiew(imageView);
								bitmap = AppUtils.combineBitmap(bitmap, imgTmp);
							}
						}
					}
					AppUtils.showImgScaleDialog(context, bitmap);
				} else {
					AppUtils.showImgScaleDialog(context, baseImgPath);
				}
				break;
			case R.id.llRemark:
			case R.id.llDeep:           //显示深度定制框
				showDeepCustomDialog();
				break;
			case R.id.llCollect:            //收藏
				// isReClick drops rapid repeat taps, so a double tap cannot send two favourite
				// requests that each read the same isCollected value.
				if (AppUtils.isReClick(llCollect)) return;
				boolean collected = isCollected;
				if (collected) {
					new UrlRequestUtil(MyApplication.getInstance(), handler18)
							.setSerletUrlPattern("/rest/proCollection/delete")
							.addObj("proIdStr", collectId)
							.addObj("userId", userId)
							.setMethod(UrlRequestUtil.DEFAULT_METHOD)
							.setSUCCESS(10025)
							.getData();
				} else {
					new UrlRequestUtil(MyApplication.getInstance(), handler18)
							.setSerletUrlPattern("/rest/proCollection/add")
							.setMethod(UrlRequestUtil.DEFAULT_METHOD)
							.addObj("proId", proId)
							.addObj("userId", userId)
							.setSUCCESS(10025)
							.getData();
				}
				break;
			case R.id.tvSubtract:            //购买数量-1
				// Subtraction stops at 1 and addition at 200; the boundary taps only show a toast.
				if (shopCount != 1) {
					shopCount--;
					tvShopCount.setText(String.valueOf(shopCount));
				} else {
					RxToast.normal("最少购买一件哦!");
				}
				break;
			case R.id.tvAdd:            //购买数量+1
				if (shopCount != 200) {
					shopCount++;
					tvShopCount.setText(String.valueOf(shopCount));
				} else {
					RxToast.normal("最多购买200件哦!");
				}
				break;
			case R.id.llStore:
				if (AppUtils.isReClick(llStore)) return;
				Bundle bundle = new Bundle();
				// The merchant id is appended to an empty string so it goes into the bundle as a
				// String whatever its declared type.
				bundle.putString(ExtraKeys.ID, goodsDesc.getMerchantId() +"");
				RxActivityTool.skipActivity(context, MyShopActivity.class,bundle);
				break;
			case R.id.rlShopping:
				if (AppUtils.isReClick(rlShopping)) return;
				// The broadcast goes out before MainActivity starts, which opens its cart tab for this id.
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.to.shopping"));
				Bundle cart = new Bundle();
				// The id extra carries a fixed marker string instead of a product id.
				cart.putString(ExtraKeys.ID, "GoodsDetailActivity");
				RxActivityTool.skipActivity(context, MainActivity.class, cart);
				break;
			case R.id.tvAddShopping:
				if (AppUtils.isReClick(tvAddShopping)) return;
				onBuyClick(false);
				break;
			case R.id.tvBuy:
				if (AppUtils.isReClick(tvBuy)) return;
				onBuyClick(true);
				break;
		}
	}

	private void onBuyClick(boolean isBuy) {
		// Type 2 asks for dimensions in a dialog before ordering, while type 3 orders at once with
		// the stored deep sizes. For any other custom type nothing is sent.
		if (isCustom) {                         //特殊工艺
			if (proType == 2) {
				// cusAdapter.isSelFirst(0) and deepAdapter.isSel(0) gate ordering on the adapter's
				// own check of the current selection.
				if (cusAdapter.isSelFirst(0)) {
					showCustomDialog(isBuy);               //显示定制信息的框
				} else {
					RxToast.normal("请选择正确的属性！");
				}
			} else if (proType == 3) {
				if (deepAdapter.isSel(0)) {
					// Custom orders send the SKU id "0", with the adapter's sku string and custom
					// ids in its place; cusSize is height*width*thickness, for example "500*0*100"
					// with the defaults.
					addShoopingOrBuy(isBuy, "0", deepAdapter.getSkuStr(), deepAdapter.getCusIds(), sizeType + ""
							, height + "*" + width + "*" + thickness, remark);
				} else {
					RxToast.normal("请选择正确的属性！");
				}
			}
		} else {                        //普通工艺
			if (selectedSku == null) {
				RxToast.normal("请先选择有效属性的商品！");
				return;
			}
			addShoopingOrBuy(isBuy, selectedSku.getSkuId(), selectedSku.getSkuStr());
		}
	}

	/**
	 * 添加商品到购物车
	 */
	public void addShoopingOrBuy(boolean isBuy, String skuId, String skuStr) {
		// Used for standard products: no custom ids, size or note, and the current sizeType is
		// still sent as rimType.
		addShoopingOrBuy(isBuy, skuId, skuStr, "", sizeType + "", "", "");
	}

	/**
	 * 添加商品到购物车
	 */
	public void addShoopingOrBuy(boolean isBuy, String skuId, String skuStr
			, String cusId, String rimType, String cusSize, String note) {
		// Adds an empty deepCusId so every overload ends in the eight-argument form.
		addShoopingOrBuy(isBuy, skuId, skuStr, cusId, rimType, cusSize, note, "");
	}

	/**
	 * 添加商品到购物车
	 */
	public void addShoopingOrBuy(boolean isBuy, String skuId, String skuStr
			, String cusId, String rimType, String cusSize, String note, String deepCusId) {
		// Buy-now replies under 10028 and sends deepCusId with the note as odNote; cart adds reply
		// under 10027, send the note as bcNote and leave out deepCusId. Both take the count from
		// tvShopCount's text.
		if (isBuy) {                //立即购买
			new UrlRequestUtil(MyApplication.getInstance(), handler18)
					.setSerletUrlPattern("/rest/buyCar/buyNow")
					.setMethod(UrlRequestUtil.DEFAULT_METHOD)
					.addObj("userId", userId)
					.addObj("proId", goodsDesc.getProId())
					.addObj("skuId", skuId)
					.addObj("cusId", cusId)
					.addObj("deepCusId", deepCusId)     //物品深度定制
					.addObj("cusSize", cusSize)
					.addObj("rimType", rimType)
					.addObj("count", tvShopCount.getText().toString())
					.addObj("odNote", note)
					.addObj("skuStr", skuStr)
					.setSUCCESS(10028)
					.getData();
		} else {                    //添加到购物车
			new UrlRequestUtil(MyApplication.getInstance(), handler18)
					.setSerletUrlPattern("/rest/buyCar/add")
					.setMethod(UrlRequestUtil.DEFAULT_METHOD)
					.addObj("proId", goodsDesc.getProId())
					.addObj("count", tvShopCount.getText().toString())
					.addObj("userId", userId)
					.addObj("skuId", skuId)
					.addObj("skuStr", skuStr)
					.addObj("cusId", cusId)
					.addObj("rimType", rimType)
					.addObj("cusSize", cusSize)
					.addObj("bcNote", note)
					.setSUCCESS(10027)
					.getData();
		}
	}

	/**
	 * 设置规格参数
	 */
	private void setupSkuListeners() {
		// Called right after the one adapter for the product type is created, so only that
		// adapter's listener is attached and the others stay null.
		if (skuAdapter != null) {
			skuAdapter.setOnTalSelChangeListener((map, s) -> {
				final StringBuilder sb = new StringBuilder();
				for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
					sb.append(entry.getKey() + "-" + entry.getValue());
					sb.append("\n");
				}
				// The selected SKU is resolved from the selection key s; the price shown is
				// unitPrice divided by 100, so 12990 shows as "¥129.9".
				selectedSku = skuAdapter.getCurerentSelSkuItem(s);
				if (selectedSku != null) {
					tvPrice.setText("¥" + selectedSku.getUnitPrice() / 100.0);
				}
				// Every selection change shows a toast listing the chosen row-to-item pairs, one
				// per line.
				RxToast.normal(sb.toString());
			});
		}

		if (cusAdapter != null) {
			cusAdapter.setOnSkuChangeListener(new GoodsCustomAdapter.OnSkuChangeListener() {
				@Override
				public void OnSkuChange(Map<Integer, Integer> selMap, List<JGoodsDescBean.CustomItem.CustomItemValue> values) {
					if (!selMap.isEmpty()) {
						StringBuilder sb = new StringBuilder();
						for (Map.Entry<Integer, Integer> entry : selMap.entrySet()) {
							sb.append(entry.getKey() + "-" + entry.getValue());
							sb.append("\n");
						}
					}
					//显示链接图片
					showImages(cusAdapter.getImgUrls());
					showTags(cusAdapter.getTagMap());
					//显示总价格
					updateTopPrice(values);
				}
			});
		}

		if (deepAdapter != null) {
			deepAdapter.setOnSkuChangeListener(new GoodsDeepCustomAdapter.OnSkuChangeListener() {
				@Override
				public void OnSkuChange(Map<Integer, Integer> selMap, List<JGoodsDescBean.DeepCustom> values) {
					if (!selMap.isEmpty()) {

						StringBuilder sb = new StringBuilder();
						for (Map.Entry<Integer, Integer> entry : selMap.entrySet()) {
							sb.append(entry.getKey() + "-" + entry.getValue());
							sb.append("\n");
						}
					}
					//显示链接图片
					showImages(deepAdapter.getImgUrls());
					showTags(deepAdapter.getTagMap());
					//显示总价格
					updateTotalPrice();
				}
			});
			// Changing the size type recomputes the price at once; rb_s also zeroes width and its
			// label, since that type prices by height only.
			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
						case R.id.rb_h:
							sizeType = 3;
							break;
						case R.id.rb_qw:
							sizeType = 4;
							break;
						case R.id.rb_s:
							sizeType = 1;
							width = 0;
							tvWidth.setText("" + width);
							break;
					}
					updateTotalPrice();
				}
			});
		}
	}

	/**
	 * 更新顶部总价
	 */
	private void updateTotalPrice() {
		// With no deep option selected the price is shown as zero and nothing else is computed.
		if (deepAdapter.getSelList().isEmpty()){
			tvTopPrice.setText("¥0.00");
			return;
		}
		/**
		 * 先计算底层价格
		 */
		int baseGirth = goodsDesc.getBaseGirth();
		double baseCost = goodsDesc.getBaseCost();
		int inGirth = goodsDesc.getInGirth();
		int inCost = goodsDesc.getInCost();
		// Each started inGirth step of thickness above baseGirth adds inCost; for example
		// baseGirth 100, inGirth 20, inCost 5 and thickness 130 give diff 30, tmp 1, remain 10, so
		// 2 times 5 = 10 is added. At or below baseGirth nothing is added.
		int diff = thickness - baseGirth;
		int remain = diff % inGirth;
		int tmp = diff / inGirth;
		if (thickness > baseGirth) {
			if (remain == 0) {
				baseCost = MathUtils.add(baseCost, tmp * inCost);
			} else {
				baseCost = MathUtils.add(baseCost, (tmp + 1) * inCost);
			}
		}
		//计算尺寸参数后价格
		switch (sizeType) {
			case 3:
				baseCost = MathUtils.mul(baseCost, height * 2 + width);
				break;
			case 1:
				baseCost = MathUtils.mul(baseCost, height);
				break;
			case 4:
				baseCost = MathUtils.mul(baseCost, height * 2 + width * 2);
				break;
		}
		//添加用户选择的品项价格
		List<Double> deepPrices = new ArrayList<>();
		// Type 1 options add dcCost times 0.01. Other options add (dcCost-100)% of the size-scaled
		// cost and add nothing below 100. All percentages use the cost before any option is added,
		// so they don't compound.
		for (JGoodsDescBean.DeepCustom deepCustom : deepAdapter.getSelList()) {
			double cost = deepCustom.getDcCost();
			if (deepCustom.getCostType() == 1) {                //固定费用
				double result = cost * 0.01;
				deepPrices.add(result);
			} else {                                          //超过100的部分按百分比加价
				if (cost >= 100) {
					cost -= 100;
					double result = MathUtils.mul(baseCost, cost * 0.01);
					deepPrices.add(result);
				}
			}
		}
		//计算用户选择的品项所有价格
		if (deepPrices.size() > 0) {
			for (int i = 0; i < deepPrices.size(); i++) {
				baseCost = MathUtils.add(baseCost, deepPrices.get(i));
			}
		}
		// The total is multiplied by 0.00001 and rounded half up to two places; for example 2405
		// becomes 0.02405 and shows as "¥0.02".
		double parseDouble = 0.00001;
		double mul = MathUtils.mul(baseCost, parseDouble);
		BigDecimal b = new BigDecimal(mul);
		double priceResult = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		tvTopPrice.setText("¥" + String.format("%.2f", priceResult));
	}

	@Override
	public Handler setHandler() {
		// Gives the base class the same handler that receives this screen's replies.
		return handler18;
	}

	/**
	 * 初始化viewpager数据
	 */
	private void setupTabs() {
		//初始化title数据
		tabTitles.add("商品介绍");
		tabTitles.add("规格参数");
		tabTitles.add("评价");

		//初始化fragment数据
		tabFragments.add(JTextFragment.newInstance(goodsDesc.getDes()));          //商品介绍
		tabFragments.add(JGoodsParamFragment.newInstance(goodsDesc.getProductAttrList()));          //规格参数
		tabFragments.add(JGoodsCommentFragment.newInstance(goodsDesc.getProId() + ""));          //评价

		pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(),
				tabFragments, tabTitles);
		// 给ViewPager设置适配器
		viewPager.setAdapter(pagerAdapter);
		// A limit of size-1, which is 2 here, keeps all three pages alive once created, so the
		// comment tab isn't rebuilt when the user swipes away.
		viewPager.setOffscreenPageLimit(tabTitles.size() - 1);
		//关联起来
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * 初始化商品数据
	 */
	private void bindProductData() {
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		//初始化数据源
		if (goodsDesc.getProType() == 0 || goodsDesc.getProType() == 1) {                       //标准工艺
			isCustom = false;
		} else {                                                                                  //定制工艺
			isCustom = true;
		}

		proType = goodsDesc.getProType();
		switch (proType) {
			case 0:                 //普通商品
			case 1:
				rlMade.setVisibility(View.GONE);
				baseImgPath = goodsDesc.getLogo();
				// The standard adapter gets the SKU list to resolve selections against, and its
				// rows come from the SKU attribute list.
				skuAdapter = new GoodsSkuAdapter(context, goodsDesc.getProductSkuList(), false);
				setupSkuListeners();
				recyclerView.setAdapter(skuAdapter);
				skuAdapter.addAll(goodsDesc.getProductSkuAttrList());
				break;
			case 2:           //特殊工艺
				// One overlay and tag label is created per custom entry before the adapter fills,
				// so later selection callbacks always find views to index.
				initImageViews(goodsDesc.getProductCusList().size());
				baseImgPath = goodsDesc.getBaseImgPath();
				rlMade.measure(rlMade.getMeasuredWidthAndState(), rlMade.getMeasuredHeightAndState());
				tvPrice.setVisibility(View.GONE);

				cusAdapter = new GoodsCustomAdapter(context, true);
				setupSkuListeners();
				recyclerView.setAdapter(cusAdapter);
				cusAdapter.addAll(goodsDesc.getProductCusList());
				break;
			case 3:                          //深度拓展
				initImageViews(goodsDesc.getDeepCustomList().size());
				baseImgPath = goodsDesc.getBaseImgPath();
				rlMade.measure(rlMade.getMeasuredWidthAndState(), rlMade.getMeasuredHeightAndState());
				//显示尺寸参数
				rlDeep.setVisibility(View.VISIBLE);
				tvPrice.setVisibility(View.GONE);
				tvHeight.setText("" + height);
				tvWidth.setText("" + width);
				tvThickness.setText("" + thickness);
				//Recycler连接
				deepAdapter = new GoodsDeepCustomAdapter(context, false);
				setupSkuListeners();
				recyclerView.setAdapter(deepAdapter);
				deepAdapter.addAll(goodsDesc.getDeepCustomList());
				// Selects rb_h, matching the default sizeType of 3.
				rg.check(R.id.rb_h);
				break;
		}
		AppUtils.setCustomImg(context, baseImgPath, iv);
		tvName.setText(goodsDesc.getProName());
		tvBrand.setText(goodsDesc.getBrandName());

		tvSaleCount.setText("商品销量: " + goodsDesc.getSaleCount());
		// The reply holds stock per SKU only, so no product-wide count is shown.
		tvInventoryCount.setText("库存量: ");
		tvCommentCount.setText("商品评价: : " + goodsDesc.getCommentCount());

		setupTabs();
		// The loading dialog from initData closes here after a successful bind, or in the 10023
		// branches that fail.
		dissmissLoadingDialog();
	}

	/**
	 * 显示定制信息框
	 */
	private void showCustomDialog(boolean isBuy) {
		// The dialog is created once and reused; its button text and listener are reset on every
		// show so isBuy is always the latest choice.
		if (customParamDialog == null) {
			customParamDialog = new CustomParamDialog(context);
			customParamDialog.setTitle("请输入定制参数");
		}
		if (isBuy) {            //立即购买
			customParamDialog.getBtn().setText("立即购买");
		} else {
			customParamDialog.getBtn().setText("加入购物车");
		}
		customParamDialog.setOnItemClickListener(new CustomParamDialog.OnItemClickListener() {
			@Override
			public void onNextClick(String length, String width, String hight, String remark) {
				//验证输入参数
				if (isInvalidInput(length)) {
					RxToast.normal("长度不能为零或者空!");
					return;
				}
				if (isInvalidInput(width)) {
					RxToast.normal("宽度不能为零或者空!");
					return;
				}
				if (isInvalidInput(hight)) {
					RxToast.normal("高度不能为零或者空!");
					return;
				}
				// Sent as cusSize together with the current sizeType as rimType.
				String cusSize = length + "*" + width + "*" + hight;
				addShoopingOrBuy(isBuy, "0", cusAdapter.getSkuStr(), cusAdapter.getCusIds(),
						sizeType + "", cusSize, remark);
				customParamDialog.dismiss();
				RxToast.normal(length + "--" + width + "--" + hight + "--" + remark);
			}
		});
		customParamDialog.show();
	}

	private boolean isInvalidInput(String input) {
		return isInvalidInput(input, false);
	}

	/**
	 * 校验输入参数是否有效
	 */
	private boolean isInvalidInput(String input, boolean b) {
		// With b true zero is allowed and only empty or non-integer input fails; with b false zero
		// also fails.
		return b ? (TextUtils.isEmpty(input) || !RxDataTool.isInteger(input))
				: (TextUtils.isEmpty(input) || !RxDataTool.isInteger(input) || Integer.parseInt(input) == 0);
	}

	/**
	 * 显示深度定制框
	 */
	private void showDeepCustomDialog() {
		if (customDialog == null) {
			customDialog = new DeepCustomDialog(context);
			customDialog.setTitle("输入深度定制内容!");
		}
		// Pre-filled with the current sizes and remark so an edit starts from the values used in
		// the price.
		customDialog.setContent(height + "", width + "", thickness + "", remark);
		EditText etWidth = customDialog.getEtWidth();
		// For sizeType 1 width is forced to "0" and locked, which lets the width check below be
		// skipped and still parse.
		if (sizeType == 1) {
			etWidth.setText("0");
			etWidth.setEnabled(false);
		} else {
			etWidth.setEnabled(true);
		}
		customDialog.setOnItemClickListener(new DeepCustomDialog.OnItemClickListener() {
			@Override
			public void onNextClick(String height, String width, String thickness, String remark) {
				//验证输入参数
				if (isInvalidInput(height, true)) {
					RxToast.normal("高度不能为零或者空!");
					return;
				}
				if (isInvalidInput(width, true) && sizeType != 1) {
					RxToast.normal("宽度不能为零或者空!");
					return;
				}
				if (isInvalidInput(thickness, true)) {
					RxToast.normal("长度不能为零或者空!");
					return;
				}
				// The fields change only after all three checks pass, then the labels and the
				// price are refreshed from the new values.
				JGoodsDescActivity.this.height = Integer.parseInt(height);
				JGoodsDescActivity.this.width = Integer.parseInt(width);
				JGoodsDescActivity.this.thickness = Integer.parseInt(thickness);
				JGoodsDescActivity.this.remark = remark;
				tvHeight.setText("" + JGoodsDescActivity.this.height);
				tvWidth.setText("" + JGoodsDescActivity.this.width);
				tvThickness.setText("" + JGoodsDescActivity.this.thickness);
				tvRemark.setText(JGoodsDescActivity.this.remark);
				updateTotalPrice();
				customDialog.dismiss();
			}
		});
		customDialog.show();
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		// Requests read proId and userId when their message is handled, so both must be set by
		// initView before the handler runs the queued messages.
		handler18 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:                 //获取商品详情信息
						new UrlRequestUtil(MyApplication.getInstance(), handler18)
								.setSerletUrlPattern("/rest/product/get")
								.setMethod(UrlRequestUtil.DEFAULT_METHOD)
								.addObj("proId", proId)
								.setSUCCESS(10023)
								.getData();
						break;
					case 1:                 //获取商品收藏状态
						new UrlRequestUtil(MyApplication.getInstance(), handler18)
								.setSerletUrlPattern("/rest/proCollection/get")
								.addObj("proId", proId)
								.addObj("userId", userId)
								.setMethod(UrlRequestUtil.DEFAULT_METHOD)
								.setAddHeadFlag(true)
								.setSUCCESS(10024)
								.getData();
						break;
					case 2:                 //获取购物车数量
						new UrlRequestUtil(MyApplication.getInstance(), handler18)
								.setSerletUrlPattern("/rest/buyCar/count")
								.setMethod(UrlRequestUtil.DEFAULT_METHOD)
								.addObj("userId", userId)
								.setSUCCESS(10026)
								.getData();
						break;
					case 10023:                 //商品详情数据
						ResultData<List<JGoodsDescBean>> goodDesc = new ResultData<>((String) msg.obj
								, new TypeReference<List<JGoodsDescBean>>() {
						});
						// Flag "0" means success. Only the first product in the list is used; an
						// empty list or a null first element just closes the loading dialog.
						if (goodDesc.getFlag().equals("0")) {
							List<JGoodsDescBean> data = goodDesc.getData();
							if (data == null || data.isEmpty() || data.get(0) == null) {
								dissmissLoadingDialog();
								return;
							}
							goodsDesc = data.get(0);
							bindProductData();
						} else {
							dissmissLoadingDialog();
							RxToast.normal(goodDesc.getMessage());
						}
						break;
					case 10024:                 //商品收藏状态
						ResultData<List<Map<String, Object>>> comments = new ResultData<>((String) msg.obj
								, new TypeReference<List<Map<String, Object>>>() {
						});
						if (comments.getFlag().equals("0")) {
							List<Map<String, Object>> data = comments.getData();
							// An empty list means the item is not a favourite; otherwise the first
							// row's "proId" is kept as collectId for a later delete.
							if (data == null || data.size() == 0) {         //未收藏该商品
								isCollected = false;
								ivCollect.setImageResource(R.drawable.j_ic_collect);
								tvCollect.setText("收藏");
								collectId = null;
							} else {                                //已经收藏该商品
								isCollected = true;
								ivCollect.setImageResource(R.drawable.j_ic_collected);
								tvCollect.setText("已收藏");
								collectId = data.get(0).get("proId").toString();
							}
						} else {
							RxToast.normal(comments.getMessage());
						}
						break;
					case 10025:                 //商品收藏、取消收藏
						ResultData<String> collect = new ResultData<>((String) msg.obj
								, new TypeReference<String>() {
						});
						if (collect.getFlag().equals("0")) {
							RxToast.normal("操作成功!");
							// After a favourite change the state is queried again, so the icon and
							// isCollected follow the server instead of being flipped locally.
							handler18.sendEmptyMessage(1);
						} else {
							RxToast.normal(collect.getMessage());
						}
						break;
					case 10026:                 //查询购物车数量
						ResultData<List<String>> count = new ResultData<>((String) msg.obj
								, new TypeReference<List<String>>() {
						});
						if (count.getFlag().equals("0")) {
							List<String> data = count.getData();
							// An empty reply shows 0; otherwise the first string is shown as the
							// cart count.
							if (data.size() == 0) {
								tvCount.setText("0");
								return;
							} else {
								String tmp = data.get(0);
								tvCount.setText(tmp);
							}
						} else {
							RxToast.normal(count.getMessage());
						}
						break;
					case 10027:                 //添加商品、定制品到购物车
						ResultData<List<String>> addShop = new ResultData<>((String) msg.obj
								, new TypeReference<List<String>>() {
						});
						if (addShop.getFlag().equals("0")) {
							RxToast.normal("添加成功!");
							// A successful cart add refreshes the count through message 2 and
							// broadcasts "com.refresh.shopping" to other listeners.
							handler18.sendEmptyMessage(2);
							//刷新购物车
							LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.refresh.shopping"));
						} else {
							RxToast.normal(addShop.getMessage());
						}
						break;
					case 10028:                 //立即购买--跳转到结算订单界面
						ResultData<List<BuyCarVO>> buySkus = new ResultData<>((String) msg.obj
								, new TypeReference<List<BuyCarVO>>() {
						});
						// Flags "0" and "00105" both go to the order confirmation screen with the
						// returned rows, the "buyNow" type and the shown quantity.
						if (buySkus.getFlag().equals("0") || buySkus.getFlag().equals("00105")) {
							ArrayList data = (ArrayList) buySkus.getData();
							Bundle b = new Bundle();
							b.putSerializable(Config.bundle_id, data);
							b.putString(Config.BUY_TYPE, "buyNow");
							b.putString(Config.BUY_COUNT, tvShopCount.getText().toString());
							RxActivityTool.skipActivity(activity, ComfirmActivity.class, b);
						} else {
							RxToast.normal(buySkus.getMessage());
						}
						break;
				}
			}
		};
		showProgress("正在加载数据...", false);
		// The three starting requests are queued in order and don't wait for each other, so their
		// replies can arrive in any order.
		handler18.sendEmptyMessage(0);
		handler18.sendEmptyMessage(1);
		handler18.sendEmptyMessage(2);
	}

	@Override
	protected void initView() {
		rxTitle.setLeftFinish(activity);
		rxTitle.setTitle("商品详情");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The product id comes from the "id" extra; without extras proId stays null and is
			// sent as such.
			proId = bundle.getString("id");
		}
		userId = MyApplication.getUsersBean().getId();
	}

	/**
	 * 更新价格
	 */
	private void updateTopPrice(List<JGoodsDescBean.CustomItem.CustomItemValue> prices) {
		// Prices arrive in cents. An empty selection shows 0, otherwise the base price plus each
		// option's price; for example 10000, 2500 and 1050 show "¥135.50".
		double basePrice = goodsDesc.getBasePrice() / 100.0;
		if (prices.isEmpty()) {
			basePrice = 0;
		} else {
			for (JGoodsDescBean.CustomItem.CustomItemValue ci : prices) {
				double cost = ci.getPrice() / 100.0;
				// Each value goes through its decimal string so the running sum avoids binary
				// drift from adding doubles.
				BigDecimal b1 = new BigDecimal(Double.toString(basePrice));
				BigDecimal b2 = new BigDecimal(Double.toString(cost));
				basePrice = b1.add(b2).doubleValue();
			}
		}
		//更新数据
		tvTopPrice.setText("¥" + String.format("%.2f", basePrice));
		tvTopPrice.requestLayout();
		tvTopPrice.measure(tvTopPrice.getMeasuredWidthAndState(), tvTopPrice.getMeasuredHeightAndState());
	}

	/**
	 * 初始化布局用的View
	 */
	private void initImageViews(int size) {
		// Each overlay fills rlTop and scales CENTER_INSIDE, so overlays stack in creation order
		// at the same size.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
				, RelativeLayout.LayoutParams.MATCH_PARENT);
		//初始化数据
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			//图片居中显示
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			rlTop.addView(imageView, params);
			imageViews.add(imageView);
			//显示标签
			TextView tv = new TextView(context);
			Resources res = getResources();
			// Each tag takes half of flowLayout's measured width, so two tags fit per row once the
			// layout has been measured.
			tv.setWidth(flowLayout.getMeasuredWidth() / 2);
			tv.setHeight(AutoSizeUtils.dp2px(context, 18));
			tv.setTextColor(res.getColor(R.color.j_white));
			tv.setTextSize(10);
			tv.setMaxLines(1);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setVisibility(View.GONE);
			flowLayout.addView(tv);
			textViews.add(tv);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.j_activity_goods_desc;
	}

	/**
	 * 显示tag标签
	 * @param tagMap
	 */
	private void showTags(Map<String, String> tagMap) {
		// Tags fill labels in the map's iteration order, so tagMap must not hold more entries than
		// there are labels.
		if (!tagMap.isEmpty()) {
			int a = 0;
			for (Map.Entry<String, String> entry : tagMap.entrySet()) {
				TextView textView = textViews.get(a);
				textView.setVisibility(View.VISIBLE);
				textView.setText(entry.getKey() + ":" + entry.getValue());
				textView.measure(textView.getMeasuredWidthAndState(), textView.getMeasuredHeightAndState());
				a++;
			}
		}
		// Labels past the number of tags are hidden, so tags from an earlier selection don't
		// linger.
		for (int a = tagMap.size(); a < imageViews.size(); a++) {
			TextView textView = textViews.get(a);
			textView.setVisibility(View.GONE);
			textView.measure(textView.getMeasuredWidthAndState(), textView.getMeasuredHeightAndState());
		}
	}

	/**
	 * 显示图片
	 */
	private void showImages(List<String> urls) {
		// Overlay i shows urls[i], and overlays past the list's length are hidden; urls must not
		// outnumber the overlays created in initImageViews.
		if (urls != null) {
			int size = urls.size();
			String base = null;
			for (int i = 0; i < size; i++) {
				ImageView imageView = imageViews.get(i);
				imageView.setVisibility(View.VISIBLE);
				base = urls.get(i);
				AppUtils.setCustomImg(context, base, imageView);
				imageView.measure(imageView.getMeasuredWidthAndState(), imageView.getMeasuredHeightAndState());
			}
			for (int a = size; a < imageViews.size(); a++) {
				imageViews.get(a).setVisibility(View.GONE);
				iv.measure(iv.getMeasuredWidthAndState(), iv.getMeasuredHeightAndState());
			}
		} else {                            //全部隐藏，只显示基础图片
			for (int i = 0; i < imageViews.size(); i++) {
				ImageView imageView = imageViews.get(i);
				imageView.setVisibility(View.GONE);
				iv.measure(iv.getMeasuredWidthAndState(), iv.getMeasuredHeightAndState());
			}
		}
	}
}
