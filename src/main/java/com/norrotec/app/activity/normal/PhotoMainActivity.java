/*
 * Holds up to nine chosen images for upload. They come from two sources: a path list delivered by
 * an intent from the photo wall screen, and a photo taken with the system camera. selectedPaths
 * and selectedItems are parallel lists kept in the same order, and the grid adapter is built on
 * selectedItems, so each change to them is followed by notifyDataSetChanged. onCreate binds views,
 * then creates the adapter, then reads the launch intent; later intents arrive through onNewIntent
 * and take the same path.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.norrotec.app.R;
import com.norrotec.app.adapt.PhotoGridAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.ScreenUtils;
import com.norrotec.app.utils.Utility;
import com.vondear.rxtool.RxLogTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoMainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Paths already shown, used for duplicate checks and the nine-image limit; index i here
     * matches index i of selectedItems.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    private PhotoGridAdapter adapter;
    /**
     * Rows for the grid adapter, each a map with the image path under "path" and an upload status
     * id under "text", starting at UploadNo.
     */
    private ArrayList<Map<String, Object>> selectedItems = new ArrayList<Map<String, Object>>();
    private GridView gridView;
    private Button btnBack, btnPhotoWall, btnCamera, btnSubmit;
    private Handler handler;
    private ExecutorService executor;
    /**
     * Request code given to the camera intent; onActivityResult ignores results carrying any other
     * code.
     */
    private int requestCode = 120;
    /**
     * Target file of the latest camera launch, set before the camera starts and read back when its
     * result arrives.
     */
    private String imagePath = "";
    private Toast toast;
    private boolean submitting = false;

    @Override
    public Handler setHandler() {

        return handler;
    }

    private void handleIntent(Intent intent) {
        RxLogTool.d("PhotoMainActivity  getData");
        if ((intent == null) || (intent.getExtras() == null)) return;


        // Only code 100 is merged; any other value, including a missing code read as -1, returns
        // without touching the lists.
        if (intent.getIntExtra(Config.EXTRA_CODE, -1) != 100)
            return;


        boolean isLimited = false;
        boolean isDataChanged = false;
        ArrayList<String> selectedPaths = intent.getStringArrayListExtra(Config.EXTRA_PATHS);
        // Paths already present are skipped, and once nine are held the loop stops: with 8 held
        // and three new paths, the first is added, the second sets isLimited and breaks, and the
        // third is never examined.
        for (String path : selectedPaths) {
            if (!this.selectedPaths.contains(path)) {
                if (this.selectedPaths.size() == 9) {
                    isLimited = true;
                    break;
                }
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("path", path);
                item.put("text", Config.Upload_Status.UploadNo.getId());
                this.selectedPaths.add(path);
                this.selectedItems.add(item);
                isDataChanged = true;
            }
        }
        if (isLimited)
            Utility.showToast(this, "最多可添加9张图片。");
        if (isDataChanged)
            adapter.notifyDataSetChanged();


    }

    protected void initViews() {
        btnPhotoWall = (Button) this.findViewById(R.id.wall);
        btnCamera = (Button) this.findViewById(R.id.camera);
        btnSubmit = (Button) this.findViewById(R.id.submit);
        btnBack = (Button) this.findViewById(R.id.button_left);
        gridView = (GridView) this.findViewById(R.id.gridview);

        btnBack.setOnClickListener(PhotoMainActivity.this);
        btnPhotoWall.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

    }

    @SuppressLint("ShowToast")
    public Toast getToast1() {
        // One toast is created lazily and reused for every later prompt instead of building a new
        // one per press.
        if (toast == null)
            toast = Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT);
        return toast;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
        ScreenUtils.initScreen(this);
        executor = Executors.newCachedThreadPool();
        adapter = new PhotoGridAdapter(this, selectedItems);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The camera result carries no path, so the file at imagePath is checked to confirm
            // the image was written.
            File file = new File(imagePath);
            if (!file.exists())
                Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
            else if (!selectedPaths.contains(imagePath)) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("path", imagePath);
                item.put("text", Config.Upload_Status.UploadNo.getId());
                // Unlike a gallery import, a camera shot at the limit evicts the oldest entry from
                // both lists: with nine held, index 0 is removed and the new photo appended, so
                // the count stays at nine.
                if (selectedPaths.size() == 9) {
                    Utility.showToast(this, "最多可添加9张图片。");
                    selectedPaths.remove(0);
                    selectedItems.remove(0);
                }
                selectedPaths.add(imagePath);
                selectedItems.add(item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                this.finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case R.id.wall:
                Intent wall = new Intent(this, PhotoWallActivity.class);
                startActivity(wall);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                break;
            case R.id.camera:
                // 调取相机
                takePhoto();
                break;
            case R.id.submit:
                // While a submission is in progress, further presses do nothing.
                if (submitting)
                    return;
                submits();
        }
    }

    public void submits() {

        if (selectedItems.size() <= 0) {
            getToast1().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_main);

        // Views are bound before initData attaches the adapter to gridView, and the adapter exists
        // before handleIntent may notify it.
        initViews();
        initData();
        handleIntent(this.getIntent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null)
            handler = null;

        if (executor != null)
            executor = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxLogTool.d("onKeyDown  KEYCODE_BACK");
            // The exit animation is set before super handles the back key and finishes the
            // activity.
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RxLogTool.d("PhotoMainActivity  onNewIntent");
        handleIntent(intent);
    }

    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String file_dir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + Config.PHOTO_DIR;
            File file = new File(file_dir);
            if (!file.exists())
                file.mkdirs();

            // The name comes from the formatted current time, so two shots formatted to the same
            // value share a path, and onActivityResult then treats the second as a duplicate.
            String path = file_dir + File.separator
                    + StringUtil.formatTime(new Date()) + ".jpg";
            imagePath = path;
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);

        } else {
            Toast.makeText(MyApplication.getInstance(), "sdcard不可用",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
