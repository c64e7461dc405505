/*
 * Shows one published tender task in two tabbed fragments. onResume reads the TenderTask that
 * PublishListActivity stored under KKMconfig.id, gives the same Bundle to PublishLeftFragment and
 * PublishRightFragment as arguments, wires the clicks and simulates a tap on the left tab. Each
 * tab click recolours the two labels and calls addOrShowFragment. That method adds a fragment to
 * publish_framelayout the first time it is shown and later only hides and shows it, tracking the
 * visible one in currentFragment.
 */
package com.norrotec.app.activity.user_center;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.fragment.PublishLeftFragment;
import com.norrotec.app.fragment.PublishRightFragment;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.TenderTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设计-我的发布-列表-详情
 * 
 */
@ContentView(R.layout.activity_my_publish)
public class PublishUserDetailActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	@ViewInject(R.id.back_img)
	private LinearLayout back_img;

	@ViewInject(R.id.left_text)
	private TextView left_text;
	@ViewInject(R.id.right_text)
	private TextView right_text;
	/**
	 * Both fragments are created with the activity and kept for its lifetime, so switching tabs
	 * keeps their state.
	 */
	private PublishLeftFragment leftFragment=new PublishLeftFragment();
	private PublishRightFragment rightFragment=new PublishRightFragment();
	/**
	 * The fragment now shown; null until the first tab is chosen.
	 */
	private Fragment currentFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("任务详情");
		Intent intent=getIntent();
		// Without an intent or a task, no listeners are wired and no fragment is added.
		if(intent==null){
			return;
		}
		Bundle bundle=intent.getExtras();
		TenderTask tenderTask=(TenderTask)bundle.getSerializable(KKMconfig.id);
		if(tenderTask==null){
			return;
		}
		// Arguments are set before either fragment is added, which first happens through the
		// performClick below.
		leftFragment.setArguments(bundle);
		rightFragment.setArguments(bundle);
		back_img.setOnClickListener(this);
		left_text.setOnClickListener(this);
		right_text.setOnClickListener(this);
		// 模拟点击实现默认选择
		left_text.performClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.left_text:
			left_text.setTextColor(getResources().getColor(
					R.color.green_qmf_bg));
			right_text
					.setTextColor(getResources().getColor(R.color.text_333));
			// The chosen tab's text turns green_qmf_bg and the other turns text_333.
			addOrShowFragment(leftFragment, true);
			break;
		case R.id.right_text:
			left_text.setTextColor(getResources().getColor(R.color.text_333));
			right_text
					.setTextColor(getResources().getColor(R.color.green_qmf_bg));
			addOrShowFragment(rightFragment, true);
			break;
		}
	}
	// 切换
		private void addOrShowFragment(Fragment fragment, Boolean var) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction trans = fm.beginTransaction();
			// 判断当前的fragment是否为点击的fragment
			if (currentFragment == fragment) {
				return;
			}
			// 判断需要显示的Fragment是否已添加
			if (!fragment.isAdded()) { // 先判断是否被add过
				if (currentFragment == null) {
					// First display: there is nothing to hide yet.
					trans.add(R.id.publish_framelayout, fragment).commit();
				} else {
					// 隐藏当前的fragment，add下一个到Activity中
					trans.hide(currentFragment)
							.add(R.id.publish_framelayout, fragment).commit();
				}
			} else {
				// Already added, so only visibility changes and the fragment is not recreated.
				trans.hide(currentFragment).show(fragment).commit();
			}
			// Stored so the next call knows what to hide. A repeated tap on the shown tab returns
			// before anything is committed.
			currentFragment = fragment;
		}
}
