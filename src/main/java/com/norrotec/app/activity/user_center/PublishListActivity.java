/*
 * Shows the signed-in user's published tender tasks as a list. Each onResume sets a new empty
 * PublishAdapter on the ListView, then posts the user id to /rest/tender/manage through
 * UrlRequestUtil with GET_DATA as the success code. The reply reaches the activity's Handler as a
 * string in msg.obj. ResultData parses it into a list of TenderTask, which replaces the adapter's
 * list before notifyDataSetChanged. Tapping a row puts that TenderTask into a Bundle under
 * KKMconfig.id and opens PublishUserDetailActivity, and the back area finishes the activity.
 */
package com.norrotec.app.activity.user_center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.TenderTask;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设计-我的发布-列表
 * 
 */
@ContentView(R.layout.activity_publish_new)
public class PublishListActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.top_eddit)
	private TextView top_eddit;
	@ViewInject(R.id.back_img)
	private LinearLayout back_img;
	@ViewInject(R.id.list_publish)
	private ListView list_publish;

	/**
	 * Created on the first onResume and reused on later ones; the same instance goes to the
	 * adapter and to every request.
	 */
	private Handler handler;

	/**
	 * Code the request utility is told to send for a successful reply, so handleMessage can pick
	 * that reply out.
	 */
	private static final int GET_DATA = 123400;
	private PublishAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields, which onResume relies on.
		x.view().inject(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onResume() {
		super.onResume();
		top_eddit.setText("我的发布");
		back_img.setOnClickListener(this);

		if (handler == null) {
			handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					switch (msg.what) {
					case GET_DATA:
						// msg.obj holds the raw reply text; the TypeReference makes ResultData
						// parse its data part as a list of TenderTask.
						ResultData rd = new ResultData((String) msg.obj,
								new TypeReference<List<TenderTask>>() {
								});
						// Flag "0" means success, and any other flag shows the server message as a
						// toast. A null or empty list leaves the adapter untouched, so the screen
						// stays empty.
						if (rd.getFlag().equals("0")) {
							List<TenderTask> li = (List<TenderTask>) rd
									.getData();
							if (li != null && li.size() > 0) {
								adapter.setList(li);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(),
									"" + rd.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
						break;
					}
				};
			};
		}

		// A fresh empty adapter is set on every resume, so rows from an earlier visit vanish until
		// the new reply arrives.
		adapter = new PublishAdapter(PublishListActivity.this,
				new ArrayList<TenderTask>(), handler);
		list_publish.setAdapter(adapter);

		// Sent on every resume, so coming back from the detail screen reloads the list.
		new UrlRequestUtil(MyApplication.getInstance(), handler)
				.setSerletUrlPattern("/rest/tender/manage")
				.setMethod(UrlRequestUtil.POST)
				.addObj("userId", MyApplication.getUsersBean().getUserId())
				.setSUCCESS(GET_DATA).getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;

		}
	}

	/**
	 * Adapter over a replaceable TenderTask list; setList only swaps the reference, so the caller
	 * must call notifyDataSetChanged afterwards.
	 */
	private class PublishAdapter extends BaseAdapter {
		private Context context;
		private List<TenderTask> list;
		// 回调
		private Handler handler;

		public PublishAdapter(Context context, List<TenderTask> list,
				Handler handler) {
			this.context = context;
			this.list = list;
			this.handler = handler;
		}

		public void setList(List<TenderTask> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			/**判断list是否为空值*/
			return (list == null ? 0 : list.size());
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids; every position reports 0.
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			/**convertView==null表示没有可复用的控件，需要新建*/
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.fragment_publish_left_item, null);
				holder = new ViewHolder();
				holder.left_rw = (TextView) convertView
						.findViewById(R.id.left_rw);
				holder.left_ys = (TextView) convertView
						.findViewById(R.id.left_ys);
				holder.left_sj = (TextView) convertView
						.findViewById(R.id.left_sj);
				holder.left_mj = (TextView) convertView
						.findViewById(R.id.left_mj);
				// The holder is stored as the view's tag, so a recycled row skips the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			/**按单双号交替设置背景颜色*/
			LinearLayout left_line = (LinearLayout) convertView
					.findViewById(R.id.left_line);
			// Even positions get white and odd ones grey: rows 0, 2, 4 are white and rows 1, 3 are
			// grey. The colour is set on every call because a recycled row may still carry the
			// other colour.
			if(position%2==0){
				left_line.setBackgroundColor(context.getResources().getColor(R.color.white));
			}else{
				left_line.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
			}

			// Title is city name plus area name, a dash, then the tender type; price gets the 万
			// suffix, acreage gets m², and the publish date is formatted by
			// StringUtil.formatTime3.
			holder.left_rw.setText(list.get(position).getCityName()+list.get(position).getAreaName()+"-"+list.get(position).getTenderType());
			holder.left_ys.setText(list.get(position).getPrice()+"万");
			holder.left_mj.setText(list.get(position).getAcreage()+"m²");
			holder.left_sj.setText(StringUtil.formatTime3(list.get(position).getPubDate()));
			// A new listener is attached on each bind so it captures this row's position, not the
			// one the recycled view held before.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TenderTask tag=list.get(position);
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// PublishUserDetailActivity reads the task back with this same key.
					bundle.putSerializable(KKMconfig.id, tag);
					intent.setClass(v.getContext(), PublishUserDetailActivity.class);
					intent.putExtras(bundle);
					v.getContext().startActivity(intent);
				}
			});
			return convertView;
		}

		private class ViewHolder {
			TextView left_rw;
			TextView left_ys;
			TextView left_mj;
			TextView left_sj;
		}

		/**
		 * Returns whatever list setList last stored, or the one passed to the constructor.
		 */
		public List<TenderTask> getList() {
			return list;
		}

	}

}
