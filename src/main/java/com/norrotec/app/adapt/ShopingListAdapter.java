/*
 * Builds a shopping-cart ListView with one row per entry of merchantList. Each row holds an
 * inflated item view for every BuyCarVO in list whose merchant ID string equals that entry. The
 * adapter is itself the click listener for each item's plus, minus and check controls, and it
 * finds the item, its count TextView and its CheckBox through view tags set in getView. totalCount
 * is shared state: getView rebuilds it from the whole list, clicks adjust it, and each new value
 * is posted to the Handler as a what=210002 message with the Double total as obj.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;
import com.norrotec.app.wshop.bean.dto.BuyCarVO;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述：购物车列表数据适配
 */
public class ShopingListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<BuyCarVO> list;
    /**
     * Merchant ID strings, one per row; getCount and getItem read it, while getView also reads
     * list.
     */
    private List<String> merchantList;
    private Handler handler;
    /**
     * Running total posted to handler; getView resets and recomputes it, onClick moves it by one
     * item's amount at a time.
     */
    private Double totalCount = 0.0;

    public ShopingListAdapter(Context context, List<BuyCarVO> list, List<String> merchantList, Handler handler) {
        this.context = context;
        this.list = list;
        this.merchantList = merchantList;
        this.handler = handler;
    }

    /**
     * Only swaps the references; nothing here calls notifyDataSetChanged.
     */
    public void setList(List<BuyCarVO> list, List<String> merchantList) {
        this.list = list;
        this.merchantList = merchantList;
    }

    @Override
    public int getCount() {
        // A null merchantList gives an empty list; getView still dereferences list without a
        // check.
        return null == merchantList ? 0 : merchantList.size();
    }

    @Override
    public Object getItem(int i) {
        return merchantList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports ID 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and the recycled view argument is not used, so each
        // call adds fresh item views and resends its messages.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_shopping_list, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.linearLayout = rootView.findViewById(R.id.shoping_add_line);
        viewHolder.textView = rootView.findViewById(R.id.shop_title);
        viewHolder.checkBox = rootView.findViewById(R.id.shop_check);
        rootView.setTag(viewHolder);
        // The total is rebuilt on every row built, counting each item in list whether or not it
        // matches this merchant or is ticked, e.g. prices 1999 ×2 and 500 ×1 give 19.99×2 + 5.0 =
        // 44.98.
        totalCount = 0.0;
        //遍历购物车内容
        for (int k = 0; k < list.size(); k++) {
            int count = list.get(k).getCount();
            Double price = Double.valueOf(Long.valueOf(list.get(k).getUnitPrice()) / 100.0);
            totalCount += price * count;
            //判断当前商家是否需要展示
            if (merchantList.get(i).equals(list.get(k).getMerchantId().toString())) {
                View smallView = LayoutInflater.from(context).inflate(R.layout.item_shopping_list_item, null);
                // The clicked view reads this tag back to build the Product passed to
                // GoodsDetailActivity.
                smallView.setTag(R.id.tag_first, list.get(k));
                smallView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuyCarVO buyCarVO = (BuyCarVO) view.getTag(R.id.tag_first);
                        Product product = new Product();
                        product.setProId(buyCarVO.getProId());
                        product.setListPrice(buyCarVO.getUnitPrice() / 100 + "");
                        product.setLogo(buyCarVO.getProLogo());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(KKMconfig.id, product);
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), GoodsDetailActivity.class);
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    }
                });
                ImageView view1 = (ImageView) smallView.findViewById(R.id.add_img);
                TextView view2 = (TextView) smallView.findViewById(R.id.add_title);
                TextView view22 = (TextView) smallView.findViewById(R.id.goods_price);
                TextView view3 = (TextView) smallView.findViewById(R.id.item_add_plus);
                TextView view4 = (TextView) smallView.findViewById(R.id.item_add_subtraction);
                TextView view5 = (TextView) smallView.findViewById(R.id.item_add_count);
                CheckBox checkBox = (CheckBox) smallView.findViewById(R.id.select_item);
                view3.setOnClickListener(this);
                view4.setOnClickListener(this);
                checkBox.setOnClickListener(this);
                // Tags wire the controls together for onClick: the checkbox carries the item, its
                // row position and the count TextView; plus and minus carry the item, the count
                // TextView and the checkbox whose state decides whether the total changes.
                checkBox.setTag(R.id.tag_first, list.get(k));
                checkBox.setTag(R.id.tag_second, i);
                checkBox.setTag(view5);
                view3.setTag(R.id.tag_first, list.get(k));
                view3.setTag(view5);
                view3.setTag(R.id.tag_second, checkBox);
                view4.setTag(R.id.tag_first, list.get(k));
                view4.setTag(view5);
                view4.setTag(R.id.tag_second, checkBox);
                view2.setText(list.get(k).getProName() + list.get(k).getSubName());
                view22.setText(Double.valueOf(Long.valueOf(list.get(k).getUnitPrice()) / (Double) 100.00).toString());
                view5.setText(list.get(k).getCount() + "");
                String logo = list.get(k).getProLogo() + "";
                // Blank logo text is loaded as null instead of as an empty path.
                Picasso.get().load(logo.trim().isEmpty() ? null : logo).into(view1);
                // Tapping the image toggles the checkbox through performClick, which runs the same
                // select_item branch as a direct tap.
                view1.setTag(checkBox);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox checkBox = (CheckBox) view.getTag();
                        checkBox.performClick();
                    }
                });
                viewHolder.linearLayout.addView(smallView);
                // Each shown item is reported as selected (arg2 1), with the row position in arg1
                // and its bcId as obj, the same shape select_item sends on a toggle.
                handler.obtainMessage(210004,
                        i, 1, list.get(k).getBcId()).sendToTarget();
                //设置商家名称
                viewHolder.textView.setText(list.get(k).getMerchantName() + "");
            }
        }
        // Posted once per getView, after every item has been summed.
        handler.obtainMessage(210002, totalCount).sendToTarget();
        return rootView;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The item_add_plus control lowers the count by one; the item_add_subtraction branch
            // below raises it.
            case R.id.item_add_plus:
                BuyCarVO buyCarVO = (BuyCarVO) view.getTag(R.id.tag_first);
                TextView textView = (TextView) view.getTag();
                // The count is parsed from the displayed text, not read from the BuyCarVO.
                int count = Integer.valueOf(textView.getText().toString());
                // Stops at zero. At 0, neither the total nor the count changes; nor does the total
                // for an unticked row.
                if (count > 0) {
                    count -= 1;
                    if (((CheckBox) view.getTag(R.id.tag_second)).isChecked()) {
                        Double price = ((BuyCarVO) view.getTag(R.id.tag_first)).getUnitPrice() / 100.0;
                        totalCount -= price;
                        handler.obtainMessage(210002, totalCount)
                                .sendToTarget();
                    }
                }
                // At 0 the model and text are rewritten with the unchanged value.
                buyCarVO.setCount(count);
                textView.setText(count + "");
                break;
            case R.id.item_add_subtraction:
                BuyCarVO mBuyCarVO = (BuyCarVO) view.getTag(R.id.tag_first);
                TextView mTextView = (TextView) view.getTag();
                // No upper bound: each tap adds one, and only a ticked checkbox adds one unit
                // price (1999 → 19.99) to the total.
                int mCount = Integer.valueOf(mTextView.getText().toString()) + 1;
                mBuyCarVO.setCount(mCount);
                mTextView.setText(mCount + "");
                if (((CheckBox) view.getTag(R.id.tag_second)).isChecked()) {
                    Double price = ((BuyCarVO) view.getTag(R.id.tag_first)).getUnitPrice() / 100.0;
                    totalCount += price;
                    handler.obtainMessage(210002, totalCount).
                            sendToTarget();
                }
                break;
            case R.id.select_item:
                CheckBox checkBox = (CheckBox) view;
                // CheckBox toggles before its click listener runs, so this is the new state.
                boolean isChceked = checkBox.isChecked();
                BuyCarVO tag = (BuyCarVO) view.getTag(R.id.tag_first);
                int index = (int) view.getTag(R.id.tag_second);
                TextView textCount = (TextView) view.getTag();
                // Line amount is unit price × displayed count / 100, e.g. 1999 × 3 / 100 = 59.97.
                double count2 = Integer.valueOf(textCount.getText().toString());
                Double amount = Double.valueOf(tag.getUnitPrice()) * count2 / 100;
                if (checkBox.isChecked()) {
                    totalCount += amount;
                } else {
                    // Subtraction goes through BigDecimal built from the decimal strings: 0.3 −
                    // 0.1 gives 0.2 here, where plain double subtraction gives
                    // 0.19999999999999998.
                    BigDecimal b1 = new BigDecimal(totalCount.toString());
                    BigDecimal b2 = new BigDecimal(amount.toString());
                    totalCount = b1.subtract(b2).doubleValue();
                }
                // arg2 is 1 when ticked, 0 when unticked.
                handler.obtainMessage(210004,
                        index, isChceked ? 1 : 0, tag.getBcId()).sendToTarget();
                handler.obtainMessage(210002, totalCount)
                        .sendToTarget();
                break;
        }

    }

    /**
     * Returns the same list reference, so counts changed by onClick through setCount show up here.
     */
    public List<BuyCarVO> getList() {
        return list;
    }

    public List<String> getMerchantList() {
        return merchantList;
    }


    /**
     * Attached as the row tag; getView fills it but never reads it back.
     */
    private class ViewHolder {
        public LinearLayout linearLayout;
        public TextView textView;
        public CheckBox checkBox;
    }

}
