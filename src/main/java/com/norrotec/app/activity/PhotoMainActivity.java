/*
 * Collects picture file paths, either chosen in PhotoWallActivity or taken with the camera, and
 * shows them in a grid. Two lists are kept in step: listPhoto holds plain paths for the duplicate
 * and limit checks, and List holds the maps that MainGVAdapter displays, each with a "path" and an
 * upload-status "text". Selections arrive through intents carrying bundle_code 100, in onCreate or
 * onNewIntent. Camera shots arrive through onActivityResult, which reads back the fileSavePath set
 * before the camera started. The most pictures allowed comes from MyApplication's getMax_pic.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norrotec.app.R;
import com.norrotec.app.adapt.MainGVAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ScreenUtils;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoMainActivity extends BaseActivity implements
		View.OnClickListener{

	private Button button_select, button_back;
	private Button button_take_photo, button_upload;
	private GridView gridView;
	private Toast toast1;
	private MainGVAdapter adapter;

	/**
	 * Matches the camera's reply in onActivityResult.
	 */
	private int request_code = 120;
	/**
	 * Set in takePhoto and read back in onActivityResult to find the file the camera wrote.
	 */
	private String fileSavePath = "";

	/**
	 * Parallel to List: every add and remove below is done on both at the same index.
	 */
	private ArrayList<String> listPhoto = new ArrayList<String>();
	private ArrayList<String> listTemp = new ArrayList<String>();
	private ArrayList<Map<String, Object>> List = new ArrayList<Map<String,Object>>();
	/**
	 * While true, a tap on the upload button returns without doing anything.
	 */
	private boolean uploadFlag = false;
	private final int upload_pic = 112;

	private Handler handler;
	private ExecutorService executor;
	private ProgressBar progressbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_main);
		initView();
		initData();
		getData(getIntent());
	}


	
	@Override
	protected void onNewIntent(Intent intent) {
		// When the activity is reused, a new selection is merged in the same way as at creation.
		super.onNewIntent(intent);
		Log.d("QMF", "PhotoMainActivity  onNewIntent");
		getData(intent);
	}
	
	@Override
	protected void initView() {
		button_select = (Button) findViewById(R.id.button_select_img);
		button_take_photo = (Button) findViewById(R.id.button_take_photo);
		button_upload = (Button) findViewById(R.id.button_upload);
		button_back = (Button) findViewById(R.id.button_back);
		gridView = (GridView) findViewById(R.id.main_gridView);
		button_back.setOnClickListener(this);
		button_select.setOnClickListener(this);
		button_take_photo.setOnClickListener(this);
		button_upload.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		ScreenUtils.initScreen(this);
		executor = Executors.newCachedThreadPool();
		// The adapter is given List itself, so changes to it followed by notifyDataSetChanged
		// refresh the grid.
		adapter = new MainGVAdapter(PhotoMainActivity.this,List);
		gridView.setAdapter(adapter);
	}

	
	private void getData(Intent intent){
		Log.d("QMF", "PhotoMainActivity  getData");
		if(intent != null && intent.getExtras() != null ){
			// Only intents with bundle_code 100 carry a selection; a missing code reads as -1 and
			// is ignored.
			if(intent.getIntExtra(Config.bundle_code, -1) == 100){
				boolean ischanged = false;
				for(String s : intent.getStringArrayListExtra(Config.bundle_select_pic_path)){
					// Paths already held are skipped. Example: with a limit of 9 and 8 held, the
					// first new path is added, the second hits the limit and shows the toast, and
					// the loop ends, dropping the rest.
					if(listPhoto.contains(s)){
						continue;
					}
					if(listPhoto.size() == MyApplication.getInstance().getMax_pic()){
						Utility.showToast(PhotoMainActivity.this, "最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");;
						break;
					}
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", s);
					map.put("text", Config.Upload_Status.UploadNo.getId());
					listPhoto.add(s);
					List.add(map);
					ischanged = true;
				}
				// The grid is refreshed only when at least one path was added.
				if(ischanged){
					adapter.notifyDataSetChanged();
				}
			}
		}
	}


	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			PhotoMainActivity.this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.button_select_img:
			startActivity(new Intent(PhotoMainActivity.this, PhotoWallActivity.class));
			PhotoMainActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.button_take_photo:
			takePhoto();
			break;
		case R.id.button_upload:
			// submits only checks that something was chosen, and shows a toast when the list is
			// empty.
			if(uploadFlag){
				return;
			}
			submits();
			break;
		}
	}

	public void submits(){
		if(List.size() <= 0){
			getToast1().show();
			return;
		}
	}
	
	private void takePhoto(){
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
			// The capture directory is under external storage, named by Config.cacheFileName, and
			// is created if missing.
			String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Config.cacheFileName;
			File fileDir = new File(dir);
			if(!fileDir.exists()){
				fileDir.mkdirs();
			}
			// The file name comes from the current time plus ".jpg", and EXTRA_OUTPUT tells the
			// camera to write there.
			fileSavePath = dir + File.separator + StringUtil.formatTime(new Date()) + ".jpg";
			Uri imageUri = Uri.fromFile(new File(fileSavePath)) ; 
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, request_code);
			} 
		else {
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == request_code && resultCode == RESULT_OK) {
			File file = new File(fileSavePath);
			// A missing file means the capture was not saved, so nothing is added.
			if (file.exists() == false) {
				Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
				return;
			}
			if(listPhoto.contains(fileSavePath)){
				return;
			}

			Map<String, Object> d = new HashMap<String, Object>();
			d.put("path", fileSavePath);
			d.put("text", Config.Upload_Status.UploadNo.getId());
			// at the limit, drop the oldest picture to make room
			if(listPhoto.size() == MyApplication.getInstance().getMax_pic()){
				Utility.showToast(this, "最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");
				// Unlike a gallery selection, which stops at the limit, a camera shot replaces the
				// oldest entry. Both lists drop index 0 together so they stay aligned; with a
				// limit of 9, the count stays 9 and the new shot goes to the end.
				listPhoto.remove(0);
				List.remove(0);
			}
			listPhoto.add(fileSavePath);
			List.add(d);
			adapter.notifyDataSetChanged();
		}
	}

	
	
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Log.d("QMF", "onKeyDown  KEYCODE_BACK");
			// Sets the closing animation, then leaves the key to the default handling, which
			// finishes the activity.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler != null){
			handler = null;
		}
		if(executor != null){
			executor = null;
		}
	}
	
	@SuppressLint("ShowToast")
	public Toast getToast1(){
		if(toast1 == null){
			toast1 = Toast.makeText(PhotoMainActivity.this, "请选择图片！", Toast.LENGTH_SHORT);
		}
		return toast1;
	}

	private String getWebSavePath(){
		String url = "";
		
		
		
		return url;
	}



}
