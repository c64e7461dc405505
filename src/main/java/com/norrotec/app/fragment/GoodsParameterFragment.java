/*
 * Renders a product's attributes as key/value rows. All the work happens in onCreateView: after
 * injection it reads the Product from the arguments. It then inflates one goods_param_item for
 * each attribute whose key and value objects are both non-null, and adds each row to
 * liner_param_root in list order.
 */
package com.norrotec.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;
import com.norrotec.app.wshop.bean.ProductAttr;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品参数详情界面
 */
@ContentView(R.layout.fragment_goods_parameter)
public class GoodsParameterFragment extends BaseFragment {

    @ViewInject(R.id.liner_param_root)
    private LinearLayout liner_param_root;
    private Product data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        // Requires a Product under KKMconfig.id in the arguments, because the next line
        // dereferences it.
        data = (Product) getArguments().getSerializable(KKMconfig.id);
        List<ProductAttr> productAttrList = data.getProductAttrList();
        if (productAttrList != null && productAttrList.size() > 0) {
            for (int i = 0; i < productAttrList.size(); i++) {

                // Attributes missing a key or a value are skipped rather than shown half-filled; a
                // null name inside a present key or value still shows as the text "null" because
                // of the string concatenation.
                if (data != null && productAttrList.get(i).getAttrKey() != null && productAttrList.get(i).getAttrVal() != null) {
                    // Inflated with no parent, so the item's root layout_ attributes are dropped
                    // and liner_param_root's default layout params apply when the row is added.
                    LinearLayout param_layout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.goods_param_item, null);

                    ((TextView) param_layout.findViewById(R.id.param_key)).setText("" + productAttrList.get(i).getAttrKey().getAkName());
                    ((TextView) param_layout.findViewById(R.id.param_value)).setText("" + productAttrList.get(i).getAttrVal().getAvVal());

                    liner_param_root.addView(param_layout);
                }
            }
        }


        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
