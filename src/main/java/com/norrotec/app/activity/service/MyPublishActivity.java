/*
 * Lets the user publish a tender task and sends it to the server. A single main-thread Handler,
 * built in onResume, is the hub: the pop windows, the company adapter and every UrlRequestUtil
 * call report back to it under the message codes declared below. Picking a region stores its codes
 * and names and reloads the matching companies. The server's item tree is turned into collapsible
 * groups, each child row offering a brand picker and a free-text input. On submit the form is
 * checked, picked and typed brands are merged, selected companies are added, and everything is
 * posted in one request. onResume must create the handler before the adapter and pop windows,
 * since each of them is given it.
 */
package com.norrotec.app.activity.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.popupwindow.AreaSelectPopWindow;
import com.norrotec.app.popupwindow.ListObjectPopWindow;
import com.norrotec.app.popupwindow.ListSexPopWindow;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.DecorateCompanyVO;
import com.norrotec.app.wshop.bean.TenderTaskItem;
import com.norrotec.app.wshop.bean.TenderTaskItemBrand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("HandlerLeak")
@ContentView(R.layout.activity_publish)
public class MyPublishActivity extends BaseActivity implements OnClickListener {
	/**
	 * Message codes for the handler's switch; each pop window, the adapter and each request is
	 * given one of them.
	 */
	private static final int ZBFS = 7744000;
	private static final int RWLX = 7744001;
	private static final int GET_PREPARE_DATA = 7744002;
	private static final int SELECT_BRADK = 7744003;
	private static final int GE_ATDDR = 7744004;
	private static final int GE_COMPANY = 7744005;
	private static final int SELECT_COMPANY = 7744006;
	private static final int SUBMIT = 7744007;
	private static final int CHECK_ALL = 7744008;

	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;// 标题
	@ViewInject(R.id.back_img)
	private LinearLayout back_img;// 返回按钮
	@ViewInject(R.id.select_main_icon)
	private ImageView select_main_icon;

	@ViewInject(R.id.task_name)
	private EditText task_name;
	@ViewInject(R.id.task_phone)
	private EditText task_phone;
	@ViewInject(R.id.task_addr)
	private TextView task_addr;
	@ViewInject(R.id.task_area)
	private EditText task_area;
	@ViewInject(R.id.task_style)
	private TextView task_style;
	@ViewInject(R.id.task_order)
	private TextView task_order;
	@ViewInject(R.id.task_cost)
	private EditText task_cost;
	@ViewInject(R.id.task_request)
	private TextView task_request;

	@ViewInject(R.id.publish_list)
	private ListView publish_list;
	@ViewInject(R.id.publish_all_check)
	private CheckBox publish_all_check;

	@ViewInject(R.id.publish_submit)
	private TextView publish_submit;

	@ViewInject(R.id.publish_add_line)
	private LinearLayout publish_add_line;

	private PublishAdapter adapter;

	// 招标方式
	private ListSexPopWindow zbfsPopWindow;
	// 任务类型
	private ListSexPopWindow rwlxPopWindow;
	// 选择地址
	private AreaSelectPopWindow areaSelectPopWindow;
	// 品牌列表
	private ListObjectPopWindow listObjectPopWindow;

	/**
	 * One shared instance serves every brand-select row that initItemView builds.
	 */
	private MyClieckListener myClieckListener;

	/**
	 * Every free-text brand input built by initItemView, each tagged with its TenderTaskItem;
	 * submit reads them in this order.
	 */
	private List<EditText> listInput = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @ViewInject fields; onResume, which runs after onCreate, uses them at once.
		x.view().inject(this);
	}

	/**
	 * Recreated on every onResume, together with the adapter and the pop windows that hold it.
	 */
	private Handler handler;

	/**
	 * Brands picked from the popup; the SELECT_BRADK case keeps at most one entry per ttItemId.
	 */
	private List<TenderTaskItemBrand> listBrand = new ArrayList<>();
	/**
	 * Companies the user has ticked; membership is tested with contains and remove, so it follows
	 * DecorateCompanyVO's equals.
	 */
	private List<DecorateCompanyVO> listCompany = new ArrayList<>();

	/**
	 * Region codes and names from the area popup, empty until one is chosen; the codes filter the
	 * company list and addCode1 must be set before submit.
	 */
	private String addCode1 = "";
	private String addCode2 = "";
	private String addCode3 = "";
	private String addName1 = "";
	private String addName2 = "";
	private String addName3 = "";

	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("任务发布");
		back_img.setOnClickListener(this);
		task_addr.setOnClickListener(this);
		publish_submit.setOnClickListener(this);

		myClieckListener = new MyClieckListener();

		handler = new Handler() {// 消息处理

			@SuppressWarnings({ "unchecked" })
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case GE_ATDDR:// 得到地址信息
					String strar = (String) msg.obj;
					// The popup text is "names:codes", each part dash-separated, so
					// "P-C-A:11-22-33" gives addCode1 "11", addCode2 "22", addCode3 "33". With
					// only two codes the third code and name keep whatever they held before; any
					// other count changes nothing.
					String[] arr = strar.split(":");
					String[] nameArr = arr[0].split("-");
					String[] codeArr = arr[1].split("-");

					if (codeArr.length == 3) {
						addCode1 = codeArr[0];
						addCode2 = codeArr[1];
						addCode3 = codeArr[2];

						addName1 = nameArr[0];
						addName2 = nameArr[1];
						addName3 = nameArr[2];
					} else if (codeArr.length == 2) {
						addCode1 = codeArr[0];
						addCode2 = codeArr[1];

						addName1 = nameArr[0];
						addName2 = nameArr[1];
					}

					// Reloads companies for the new region, which also drops every earlier company
					// selection.
					getCompanyList();

					break;
				case GET_PREPARE_DATA:// 加载填写项
					ResultData list = new ResultData((String) msg.obj,
						new TypeReference<List<TenderTaskItem>>() {
						});

					// A flag of "0" is taken as success; any other flag leaves the screen as it
					// is.
					if (list.getFlag().equals("0")) {
						List<TenderTaskItem> data = (List<TenderTaskItem>) list.getData();
						if (data != null && data.size() > 0) {
							initItemView(data);
						}
					}
					break;
				case SELECT_BRADK:
					TenderTaskItemBrand bean = (TenderTaskItemBrand) msg.obj;
					// Removes any earlier pick for the same ttItemId, comparing null-safely, then
					// appends the new one. Picking brand X and then brand Y for item 5 leaves only
					// Y.
					for (int i = 0; i < listBrand.size(); i++) {
						if (listBrand.get(i).getTtItemId() == null ? bean.getTtItemId() == null
							: listBrand.get(i).getTtItemId().equals(bean.getTtItemId())) {
							listBrand.remove(i);
							break;
						}
					}
					listBrand.add(bean);
					break;
				case SELECT_COMPANY:
					View view = (View) msg.obj;
					DecorateCompanyVO company = (DecorateCompanyVO) view
						.getTag();
					// tag_first holds isChecked, written by the adapter's listener just before it
					// posts this message.
					if ((Boolean) view.getTag(R.id.tag_first)) {
						listCompany.add(company);
					} else {
						// A clear tag puts the select-all box back in its unchecked state, so its
						// next click selects all again.
						publish_all_check.setTag(null);
						publish_all_check.setChecked(false);
						listCompany.remove(company);
					}
					break;
				case CHECK_ALL:
					// Only companies not yet selected are added, so repeated select-all never
					// creates duplicates.
					if ((Boolean) msg.obj) {
						for (DecorateCompanyVO item : adapter.getList()) {
							if (!listCompany.contains(item)) {
								listCompany.add(item);
							}
						}
					} else {
						listCompany.clear();
					}
					// Rebinding shows each visible row's checkbox from listCompany.
					adapter.notifyDataSetChanged();
					break;
				case GE_COMPANY:
					ResultData list2 = new ResultData((String) msg.obj,
						new TypeReference<List<DecorateCompanyVO>>() {
						});

					if (list2.getFlag().equals("0")) {
						List<DecorateCompanyVO> data = (List<DecorateCompanyVO>) list2
							.getData();
						if (data != null && data.size() > 0) {
							// The adapter now holds the server's list itself; an empty or failed
							// answer leaves the list cleared by getCompanyList.
							adapter.setList(data);
							adapter.notifyDataSetChanged();
						}
					}

					break;
				case SUBMIT:
					ResultData list3 = new ResultData((String) msg.obj,
						new TypeReference<List<String>>() {
						});

					// The server message is shown whatever the flag; only on success does the
					// screen open the published list and close.
					Toast.makeText(MyApplication.getInstance(),
						"" + list3.getMessage(), Toast.LENGTH_LONG).show();
					if (list3.getFlag().equals("0")) {
						changeActivtiy(PublishListActivity.class, null);
						finish();
					}
					break;
				}
			}

		};

		// The tag tracks the select-all state: null means not all selected, so each click flips it
		// and posts the matching CHECK_ALL.
		publish_all_check.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() == null) {
					v.setTag(1);
					handler.obtainMessage(CHECK_ALL, true).sendToTarget();
				} else {
					v.setTag(null);
					handler.obtainMessage(CHECK_ALL, false).sendToTarget();
				}

			}

		});

		// Rows post their checkbox changes to the handler under SELECT_COMPANY.
		adapter = new PublishAdapter(this, new ArrayList<DecorateCompanyVO>(),
			handler, SELECT_COMPANY);
		publish_list.setAdapter(adapter);

		List<String> zbfs = new ArrayList<>();
		zbfs.add("全包");
		zbfs.add("外包");
		zbfsPopWindow = new ListSexPopWindow(this, task_style, zbfs, handler,
			ZBFS);

		// The area popup reports the chosen region as a "names:codes" string under GE_ATDDR.
		areaSelectPopWindow = new AreaSelectPopWindow(this, task_addr,
			new ArrayList<>(), handler, GE_ATDDR);

		List<String> rwlx = new ArrayList<>();
		rwlx.add("住宅");
		rwlx.add("办公");
		rwlx.add("酒店");
		rwlx.add("公寓");

		rwlxPopWindow = new ListSexPopWindow(this, task_order, rwlx, handler,
			RWLX);

		// Created without a target or content; MyClieckListener supplies both on each click, and
		// the chosen brand comes back under SELECT_BRADK.
		listObjectPopWindow = new ListObjectPopWindow(this, null, null, null,
			handler, SELECT_BRADK);

		task_style.setOnClickListener(this);
		task_order.setOnClickListener(this);

		// 加载填写项
		new UrlRequestUtil(MyApplication.getInstance(), handler)
			.setSerletUrlPattern("/rest/tenderItem/list")
			.setMethod(UrlRequestUtil.POST)
			.addObj("userId", MyApplication.getUsersBean().getUserId())
			.addObj("pid", "0").setSUCCESS(GET_PREPARE_DATA).getData();

		// Both requests run on every onResume; initItemView drops the item answer once groups
		// exist, and companies reload with the current region codes, which are empty on first
		// load.
		getCompanyList();
	}

	/**
	 * Clears the shown companies, the selection and the select-all state before asking again, so
	 * companies from an earlier region cannot be submitted.
	 */
	private void getCompanyList() {
		adapter.getList().clear();
		listCompany.clear();
		publish_all_check.setTag(null);
		publish_all_check.setChecked(false);
		adapter.notifyDataSetChanged();

		// 获取公司
		new UrlRequestUtil(MyApplication.getInstance(), handler)
			.setSerletUrlPattern("/rest/merchant/list")
			.setMethod(UrlRequestUtil.POST)
			.addObj("userId", MyApplication.getUsersBean().getUserId())
			.addObj("merType", "20").addObj("provinceCode", addCode1)
			.addObj("cityCode", addCode2).addObj("areaCode", addCode3)
			.setSUCCESS(GE_COMPANY).getData();
	}

	/**
	 * Builds one header per top-level item with a hidden container of child rows; each child row
	 * holds a brand picker and a text input.
	 */
	private void initItemView(List<TenderTaskItem> list) {
		// onResume asks for the items again; groups already built (and what was typed) stay.
		if (list == null || list.size() == 0 || publish_add_line.getChildCount() > 0) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			TenderTaskItem taskItem = list.get(i);

			View TopView = LayoutInflater.from(this).inflate(
				R.layout.publish_top_add_item, null);
			TextView t_name = (TextView) TopView
				.findViewById(R.id.add_top_name);
			t_name.setText(taskItem.getName() + "");

			LinearLayout line = (LinearLayout) TopView
				.findViewById(R.id.publish_top_add_line);

			// The header carries its child container as its tag, and tag_first non-null marks it
			// collapsed; 8 and 0 are View.GONE and View.VISIBLE.
			TopView.setTag(line);
			TopView.setTag(R.id.tag_first, 1);
			line.setVisibility(8);

			TopView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					LinearLayout line = (LinearLayout) v.getTag();
					// Each click flips the group between collapsed and expanded.
					if (v.getTag(R.id.tag_first) == null) {
						line.setVisibility(8);
						v.setTag(R.id.tag_first, 1);
					} else {
						line.setVisibility(0);
						v.setTag(R.id.tag_first, null);
					}
				}
			});

			// Each top-level item must have a non-null children list, or this loop throws.
			List<TenderTaskItem> inner_list = taskItem.getChildren();
			for (int j = 0; j < inner_list.size(); j++) {
				View InnerView = LayoutInflater.from(this).inflate(
					R.layout.publish_top_inner_item, null);
				TextView t_name_inner = (TextView) InnerView
					.findViewById(R.id.inner_name);
				t_name_inner.setText(inner_list.get(j).getName() + ":");

				TextView brand_select = (TextView) InnerView
					.findViewById(R.id.inner_name_select);
				EditText input_inner = (EditText) InnerView
					.findViewById(R.id.inner_name_input);

				// The picker carries the child's brand list as its main tag, read by
				// MyClieckListener, and the child item under tag_first.
				brand_select.setTag(inner_list.get(j).getBrandList());
				brand_select.setTag(R.id.tag_first, inner_list.get(j));

				brand_select.setOnClickListener(myClieckListener);

				// Submit reads this tag to learn which item a typed brand belongs to.
				input_inner.setTag(inner_list.get(j));
				listInput.add(input_inner);

				line.addView(InnerView);
			}

			publish_add_line.addView(TopView);

		}

	}

	/**
	 * Opens the brand popup for the clicked row, passing the row's TextView as the display target.
	 * Names are built from the row's brand list in the same order, so index i in nameList matches
	 * index i in brandList, and a null name shows as "null".
	 */
	private class MyClieckListener implements OnClickListener {

		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			List<TenderTaskItemBrand> brandList = (List<TenderTaskItemBrand>) v
				.getTag();
			TextView text = (TextView) v;
			listObjectPopWindow.setTextContent(text);

			List<String> nameList = new ArrayList<>();
			for (int i = 0; i < brandList.size(); i++) {
				nameList.add(brandList.get(i).getBrandName() + "");
			}

			listObjectPopWindow.changelist(nameList, brandList);
			listObjectPopWindow.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);

		}
	}

	/**
	 * Lists companies with alternating row colours and posts each checkbox change to the handler,
	 * with the checkbox view as the message object.
	 */
	private class PublishAdapter extends BaseAdapter {
		private Context context;
		private Handler handler;
		/**
		 * Message code used for every checkbox change.
		 */
		private int tag;
		private List<DecorateCompanyVO> list;

		public PublishAdapter(Context context, List<DecorateCompanyVO> list,
			Handler handler, int tag) {
			this.context = context;
			this.list = list;
			this.handler = handler;
			this.tag = tag;
		}

		public List<DecorateCompanyVO> getList() {
			return list;
		}

		/**
		 * Swaps the reference, so later getList().clear() calls empty the list the server
		 * returned.
		 */
		public void setList(List<DecorateCompanyVO> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
			ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
					R.layout.publish_item, null);

				holder = new ViewHolder();
				holder.company_item_check = (CheckBox) convertView
					.findViewById(R.id.company_item_check);
				holder.company_item_name = (TextView) convertView
					.findViewById(R.id.company_item_name);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LinearLayout line = (LinearLayout) convertView
				.findViewById(R.id.publish_item_line);
			// Even positions are white and odd ones grey, so rows 0 and 2 are white and row 1 is
			// grey.
			if (position % 2 == 0) {
				line.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			} else {
				line.setBackgroundColor(context.getResources().getColor(
					R.color.grey_little));
			}

			holder.company_item_name.setText(list.get(position).getMerName()
				+ "");

			// The company is tagged on the checkbox, because each message hands this view to the
			// handler, which reads the company from it.
			holder.company_item_check.setTag(list.get(position));

			// The earlier listener is detached first so showing the stored state sends no message.
			holder.company_item_check.setOnCheckedChangeListener(null);
			holder.company_item_check.setChecked(listCompany.contains(list.get(position)));

			holder.company_item_check
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
						// The new state is stored on the view before posting, since the handler
						// reads it from there.
						buttonView.setTag(R.id.tag_first, isChecked);
						if (handler != null) {
							handler.obtainMessage(tag, buttonView)
								.sendToTarget();
						}
					}
				});

			final ViewHolder holder2 = holder;
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A click anywhere on the row toggles the checkbox, which fires the listener
					// above.
					holder2.company_item_check.performClick();
				}
			});

			return convertView;
		}

		private class ViewHolder {
			private CheckBox company_item_check;
			private TextView company_item_name;
		}

	}

	/**
	 * Handles back, submit, and opening the address, task-type and tender-type pickers.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.publish_submit:

			// 姓名
			String name = task_name.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			// 电话
			String phone = task_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
				return;
			}
			// 地区
			if (TextUtils.isEmpty(addCode1)) {
				Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
				return;
			}
			// 面积
			String area = task_area.getText().toString().trim();
			if (TextUtils.isEmpty(area)) {
				Toast.makeText(this, "请输入面积", Toast.LENGTH_SHORT).show();
				return;
			}

			// 预算
			String cost = task_cost.getText().toString().trim();
			if (TextUtils.isEmpty(cost)) {
				Toast.makeText(this, "请输入预算", Toast.LENGTH_SHORT).show();
				return;
			}

			// 招标方式
			String type = task_style.getText().toString().trim();
			// The picker's placeholder text counts as nothing chosen.
			if (TextUtils.isEmpty(type) || type.equals("选择招标方式")) {
				Toast.makeText(this, "请选择招标方式", Toast.LENGTH_SHORT).show();
				return;
			}

			// 任务类型
			String taskType = task_order.getText().toString().trim();
			if (TextUtils.isEmpty(taskType) || taskType.equals("选择任务类型")) {
				Toast.makeText(this, "请选择任务类型", Toast.LENGTH_SHORT).show();
				return;
			}

			// 装修需求
			String request = task_request.getText().toString().trim();
			if (TextUtils.isEmpty(request)) {
				Toast.makeText(this, "请输入装修需求", Toast.LENGTH_SHORT).show();
				return;
			}

			// 品牌
			List<String> ttItem = new ArrayList<>();
			// Items that already have a picked brand are listed here, so their typed input is
			// skipped. If item 5 was picked from the list and also typed into, only the picked
			// brand is sent.
			for (int i = 0; i < listBrand.size(); i++) {
				ttItem.add(listBrand.get(i).getTtItemId().toString());
			}

			// A copy, so typed brands added below do not pile up in listBrand across repeated
			// submits.
			List<TenderTaskItemBrand> submitBrand = new ArrayList<>(listBrand);
			for (int i = 0; i < listInput.size(); i++) {
				String input_brandName = listInput.get(i).getText().toString()
					.trim();
				TenderTaskItem taskItem = (TenderTaskItem) listInput.get(i)
					.getTag();
				if (ttItem.contains(taskItem.getTtItemId().toString())) {
					continue;
				}

				if (!TextUtils.isEmpty(input_brandName)) {
					TenderTaskItemBrand taskItemBrand = new TenderTaskItemBrand();
					taskItemBrand.setBrandName(input_brandName);
					taskItemBrand.setTtItemId(taskItem.getTtItemId());
					taskItemBrand.setItemName(taskItem.getName());
					// Typed entries get brandId 0 and the item's own name; picked entries keep the
					// values the popup supplied.
					taskItemBrand.setBrandId(0);

					submitBrand.add(taskItemBrand);
				}
			}

			// 列表
			JSONArray jsonArray = new JSONArray();
			JSONArray jsonArray2 = new JSONArray();
			// A JSON error is only printed; the request still goes out with whatever the arrays
			// hold by then.
			try {
				for (TenderTaskItemBrand beand : submitBrand) {
					JSONObject object = new JSONObject();
					object.put("ttItemId", beand.getTtItemId());
					object.put("name", beand.getItemName());
					object.put("brandName", beand.getBrandName());
					object.put("brandId", beand.getBrandId());

					jsonArray.put(object);
				}
				for (DecorateCompanyVO beand : listCompany) {
					JSONObject object = new JSONObject();
					object.put("merId", beand.getMerId());
					object.put("merName", beand.getMerName());

					jsonArray2.put(object);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// detailList carries the merged brands and priceList the selected companies; the
			// answer comes back under SUBMIT.
			new UrlRequestUtil(MyApplication.getInstance(), handler)
				.setSerletUrlPattern("/rest/tender/add")
				.setMethod(UrlRequestUtil.POST)
				.addObj("userId", MyApplication.getUsersBean().getUserId())
				.addObj("provinceCode", addCode1)
				.addObj("cityCode", addCode2).addObj("areaCode", addCode3)
				.addObj("provinceName", addName1)
				.addObj("cityName", addName2).addObj("areaName", addName3)
				.addObj("fullName", name).addObj("mobile", phone)
				.addObj("acreage", area).addObj("price", cost)
				.addObj("tenderType", type).addObj("taskType", taskType)
				.addObj("brief", request).addObj("detailList", jsonArray)
				.addObj("priceList", jsonArray2).setSUCCESS(SUBMIT).getData();

			break;
		case R.id.task_addr:
			// The area popup drops down below the address field.
			areaSelectPopWindow.showAsDropDown(v);
			break;
		case R.id.task_order:
			// Opens only when not already showing, so repeated taps do not stack windows.
			if (rwlxPopWindow != null && !rwlxPopWindow.isShowing()) {
				rwlxPopWindow.showAtLocation(getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.task_style:
			if (zbfsPopWindow != null && !zbfsPopWindow.isShowing()) {
				zbfsPopWindow.showAtLocation(getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			}
			break;
		}
	}
}
