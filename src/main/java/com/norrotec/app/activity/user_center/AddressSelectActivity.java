/*
 * Lists the signed-in user's delivery addresses and puts the default one in a header that has its
 * own edit and delete controls. Each resume shows a progress dialog, builds a fresh Handler and
 * adapter, and calls getAddr. UrlRequestUtil posts the server reply back to that Handler under the
 * code passed to setSUCCESS. Deleting runs from the Handler to a confirmation dialog, then a
 * delete request, then a result message. A successful result clears the screen and calls getAddr
 * again, so the list and header are redrawn from the server.
 */
package com.norrotec.app.activity.user_center;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.adapt.AddressListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.bean.JAddressBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_address_select)
public class AddressSelectActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	// 显示默认地址区域
	@ViewInject(R.id.addr_main_show)
	private LinearLayout addr_main_show;
	// 默认地址的删除图标
	@ViewInject(R.id.addr_main_show_delete)
	private LinearLayout addr_main_show_delete;
	// 默认地址的编辑图标
	@ViewInject(R.id.addr_main_show_edit)
	private LinearLayout addr_main_show_edit;
	// 收货人
	@ViewInject(R.id.adder_main_name)
	private TextView adder_main_name;
	// 收货地址
	@ViewInject(R.id.adder_main_content)
	private TextView adder_main_content;
	// 添加收货地址
	@ViewInject(R.id.add_address)
	private LinearLayout add_address;
	// 返回上一页
	@ViewInject(R.id.back_img)
	private LinearLayout back_img;
	// 获取所有地址列表
	@ViewInject(R.id.select_list_address)
	private ListView select_list_address;
	/**
	 * Rebuilt in each onResume with an empty list and the current handler; HandleData replaces its
	 * list and HandleDeleteResult empties it.
	 */
	private AddressListAdapter adapter;
	private Handler handler;
	/**
	 * Kept in a field so the two button listeners created in the HandleDelete case can dismiss the
	 * dialog they belong to.
	 */
	private AlertDialog alertDialog;
	private CustomProgress customProgress;
	// 收货地址列表
	private static final int HandleData = 100;
	// 编辑设置删除
	private static final int HandleDelete = 99;
	// 删除以后返回结果
	private static final int HandleDeleteResult = 98;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields from the @ContentView layout; onResume reads those fields.
		x.view().inject(AddressSelectActivity.this);

	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onResume() {
		super.onResume();
		// Progress and handler are rebuilt on every resume, so coming back from JAddressUpdateActivity
		// reloads the list with fresh state. The progress dialog must exist before the handler can
		// dismiss it.
		customProgress = CustomProgress.show(AddressSelectActivity.this, "正在获取数据...", false, null);
		handler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case HandleDeleteResult:
					if (customProgress != null) {
						customProgress.dismiss();
					}
					// The reply body is the raw string in msg.obj; ResultData parses it, and a
					// flag of "0" marks success.
					ResultData<String> deleteResult = new ResultData<String>((String) msg.obj,
							new TypeReference<String>() {
							});
					if (deleteResult.getFlag().equals("0")) {
						Toast.makeText(MyApplication.getInstance(), deleteResult.getMessage() + "", Toast.LENGTH_SHORT)
								.show();
						// On success the old rows and header are cleared before getAddr runs, so
						// nothing stale shows while the new list loads; any other flag leaves the
						// screen as it was.
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						adder_main_content.setText("");
						adder_main_name.setText("");
						addr_main_show.setVisibility(View.GONE);
						// 删除成功然后重新请求刷新
						getAddr();
					}

					break;
				case HandleDelete:
					// msg.obj carries the address bean sent from the header's delete icon; it is
					// final so the positive-button listener can read its uaId later.
					final JAddressBean adTemp = (JAddressBean) msg.obj;
					alertDialog = new AlertDialog.Builder(AddressSelectActivity.this).create();
					alertDialog.show();
					alertDialog.setCancelable(false);
					alertDialog.setCanceledOnTouchOutside(false);
					Window window = alertDialog.getWindow();
					// Replaces the dialog's default content with the dialog_select layout, whose
					// buttons and text are then looked up in that window.
					window.setContentView(R.layout.dialog_select);
					Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
					Button positiveButton = (Button) window.findViewById(R.id.queding);
					TextView content = (TextView) window.findViewById(R.id.contenttxt);
					content.setText("确定删除?");
					negativeButton.setText("退出");
					negativeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							// Reuses the same progress dialog; the HandleDeleteResult case
							// dismisses it when the delete reply arrives.
							customProgress.show();
							new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/userAddr/delete")
									.setMethod(UrlRequestUtil.POST).addObj("uaId", adTemp.getUaId()).setSUCCESS(HandleDeleteResult)
									.getData();
						}
					});

					break;
				case HandleData:
					if (customProgress != null) {
						customProgress.dismiss();
					}
					ResultData<List<JAddressBean>> UserAddrList = new ResultData<List<JAddressBean>>((String) msg.obj,
							new TypeReference<List<JAddressBean>>() {
							});

					if (UserAddrList.getFlag().equals("0")) {
						List<JAddressBean> list = UserAddrList.getData();
						// Each address with isDefault equal to 1 fills the header; if more than
						// one does, the last one wins because later passes overwrite the text and
						// tags.
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								final JAddressBean userAddr = list.get(i);
								// 判断是不是默认收货地址
								if (userAddr.getIsDefault() == 1) {
									// Parts are joined with no separator, e.g. province A, city B,
									// area C and street D show as ABCD.
									adder_main_content.setText(userAddr.getProvinceName() + userAddr.getCityName() + userAddr.getAreaName()
											+ userAddr.getAddr());
									adder_main_name.setText(userAddr.getName() + "      " + userAddr.getMobile());
									addr_main_show.setVisibility(View.VISIBLE);
									// The bean is stored as the view's tag so the click listeners
									// read the address from the clicked view.
									addr_main_show_edit.setTag(userAddr);
									addr_main_show_delete.setTag(userAddr);
									addr_main_show_delete.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											JAddressBean bean = (JAddressBean) v.getTag();
											if (bean != null) {
												// Goes back through the handler so the HandleDelete
												// case builds the confirmation dialog.
												handler.obtainMessage(HandleDelete, bean).sendToTarget();
											}
										}
									});
									addr_main_show_edit.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											JAddressBean bean = (JAddressBean) v.getTag();
											Bundle bundle = new Bundle();
											bundle.putSerializable(ExtraKeys.ADDRESS, bean);
											Intent intent = new Intent();
											intent.putExtras(bundle);
											// Passes the address in the bundle under
											// ExtraKeys.ADDRESS; the add button in onClick opens
											// the same activity with no bundle.
											intent.setClass(v.getContext(), JAddressUpdateActivity.class);
											v.getContext().startActivity(intent);

										}
									});

								}

							}
						}

						// The adapter receives the whole list, default address included, even when
						// the list is null or empty.
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
					break;

				default:
					break;
				}

			}

		};

		// The header stays hidden until a default address arrives in HandleData.
		addr_main_show.setVisibility(View.GONE);
		List<JAddressBean> list = new ArrayList<>();
		adapter = new AddressListAdapter(AddressSelectActivity.this, list, handler);
		select_list_address.setAdapter(adapter);

		add_address.setOnClickListener(this);
		back_img.setOnClickListener(this);
		top_eddit.setText("收货地址");
		getAddr();

	}

	// 获取所有收货地址列表
	private void getAddr() {
		// Re-shows the dialog that onResume created; getAddr needs customProgress and handler
		// already set, so it must not run before onResume builds them.
		customProgress.show();
		// Sends the user id with isDefault "1"; the reply comes back as HandleData.
		new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/userAddr/list")
				.setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getId()).addObj("isDefault", "1").setSUCCESS(HandleData)
				.getData();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_address:
			// 跳转到增加收货地址
			changeActivtiy(JAddressUpdateActivity.class, null);
			break;
		case R.id.back_img:// 单击返回跳转到上一个页面
			finish();
			break;
		default:
			break;
		}
	}
}
