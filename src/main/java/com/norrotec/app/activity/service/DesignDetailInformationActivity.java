/*
 * Shows the details of one decoration case passed in under Config.bundle_id: its image, name,
 * price, a four-line summary and its brief. When the case has a logo, tapping the image opens
 * ViewPageActivity with a one-item list holding that image URL under Config.bundle_content.
 */
package com.norrotec.app.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_design_detail_information)
public class DesignDetailInformationActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.back_img)
	private LinearLayout back_img;
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	private DecorateCase decorateCase;
	@ViewInject(R.id.d_info_img)
	private ImageView d_info_img;
	@ViewInject(R.id.d_info_house)
	private TextView d_info_house;
	@ViewInject(R.id.d_info_cost)
	private TextView d_info_cost;
	@ViewInject(R.id.d_info_des)
	private TextView d_info_des;
	@ViewInject(R.id.d_info_buff)
	private TextView d_info_buff;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("案例详情");
		back_img.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			decorateCase = (DecorateCase) bundle.getSerializable(Config.bundle_id);
		}
		// With no case in the extras the method returns early and the views keep their layout
		// content.
		if (decorateCase == null) {
			return;
		}
		// The image and its tap handler are set up only when a logo URL exists, so a case without
		// one has no tap handler on its image.
		if (!TextUtils.isEmpty(decorateCase.getLogo())) {
			Picasso.get().load(decorateCase.getLogo()).into(d_info_img);
			// The URL rides on the view as its tag, and the click handler reads it back from
			// there.
			d_info_img.setTag(decorateCase.getLogo());
			d_info_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = (String) v.getTag();
					Intent intent = new Intent();
					Bundle bundle =new Bundle();
					// A list is used even for a single image, because ViewPageActivity receives a
					// string array list.
					ArrayList<String> list = new ArrayList<String>();
					list.add(url);
					bundle.putStringArrayList(Config.bundle_content, list);
					intent.setClass(v.getContext(), ViewPageActivity.class);
					intent.putExtras(bundle);
					v.getContext().startActivity(intent);
				}
			});
		}
		d_info_house.setText(""+decorateCase.getFullName());
		// The price is shown with the unit 万元, e.g. 8 shows 8万元.
		d_info_cost.setText(decorateCase.getPrice()+"万元");
		// House type, acreage, style and type are shown one per line, in that order.
		d_info_buff.setText(decorateCase.getHouseType()+"\n"+decorateCase.getAcreage()+"\n"+decorateCase.getStyle()+"\n"+decorateCase.getDcType());
		d_info_des.setText(""+decorateCase.getBrief());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_img:
				DesignDetailInformationActivity.this.finish();
				break;
		}
	}
}
