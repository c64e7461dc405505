/*
 * Shows a product's attribute list from a fixed argument, with no network call. newInstance puts
 * the list into the arguments, readArguments reads it back into paramItems, and initViews fills
 * ParamAdapter with it. An empty or missing list stops paging and shows only the no-more state.
 */
package com.norrotec.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseFragment;
import com.norrotec.app.adapt.ParamAdapter;
import com.norrotec.app.bean.JGoodsDescBean;

import java.io.Serializable;
import java.util.List;

/**
 * 参数
 */
public class JGoodsParamFragment extends BaseFragment {
  
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private ParamAdapter paramAdapter;
  private List<JGoodsDescBean.ProductAttrListBean> paramItems;

  public static JGoodsParamFragment newInstance(List<JGoodsDescBean.ProductAttrListBean> list) {

    JGoodsParamFragment fragment = new JGoodsParamFragment();
    Bundle args = new Bundle();
    // The cast requires the runtime list to be Serializable; otherwise it throws
    // ClassCastException.
    args.putSerializable("paramList", (Serializable) list);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initViews(View view) {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    paramAdapter=new ParamAdapter(mContext);
    recyclerView.setAdapter(paramAdapter);
    paramAdapter.setNoMore(R.layout.view_nomore);
    // Uses paramItems, so readArguments must have run before initViews.
    if (paramItems==null || paramItems.size()==0){
      paramAdapter.stopMore();
    }else {
      paramAdapter.addAll(paramItems);
    }

  }

  @Override
  protected void readArguments(Bundle bundle) {
    paramItems= (List<JGoodsDescBean.ProductAttrListBean>) bundle.getSerializable("paramList");
  }

  @Override
  protected void bindListeners() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_j_goods_param;
  }

  @Override
  public Handler setHandler() {
    return null;
  }
}
