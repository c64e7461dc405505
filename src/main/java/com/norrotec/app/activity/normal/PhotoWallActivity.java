/*
 * Shows a grid of device images that the user can select, and sends the chosen paths back to
 * PhotoMainActivity. On each resume it checks the read-storage permission. Until the album screen
 * has first been opened, it fills the grid with the 100 newest images from MediaStore. The album
 * screen returns here through onNewIntent: code 100 with a folder path lists that folder's image
 * files, and code 200 reloads the newest images. photoPaths is the list the adapter displays, and
 * the adapter's selection positions index into it; loadFolder clears both before refilling.
 */
package com.norrotec.app.activity.normal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.adapt.PhotoWallAdapter;
import com.vondear.rxtool.RxLogTool;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class PhotoWallActivity extends Activity {

    /**
     * Folder currently listed, compared with a newly delivered folder so the same one is not
     * reloaded.
     */
    private String currentFolder = null;
    /**
     * True while the next code 100 intent must reload even for the same folder; cleared after a
     * folder load and set again by a code 200 reload, which runs only while it is false.
     */
    private boolean reloadPending = true;
    /**
     * Stays true until openAlbum first runs; while true, resumes reload the newest images, and the
     * first album launch receives their count and first path.
     */
    private boolean firstAlbumOpen = true;
    /**
     * True once this instance has requested the storage permission.
     */
    private boolean permissionAsked = false;


    private PhotoWallAdapter adapter;
    /**
     * List the adapter displays; selection indices from the adapter are positions in this list.
     */
    private ArrayList<String> photoPaths;
    private GridView gridView;
    private TextView titleView;


    /**
     * version level >= 23 版本动态申请权限
     */

    @SuppressLint("NewApi")
    private void checkPermissionAndLoad() {


        // Called on every resume; a request made here is answered in onRequestPermissionsResult
        // under request code 0.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            RxLogTool.d("READ permission IS NOT granted...");

            // When a rationale should be shown and this instance already asked, nothing is
            // requested or loaded.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && permissionAsked) {
                RxLogTool.d("11111111111111");

            } else {

                permissionAsked = true;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                RxLogTool.d("222222222222");
            }

        } else {

            // Once the album has been opened, resumes leave the grid as loadFolder last filled it
            // instead of replacing it with the newest images.
            if (firstAlbumOpen) {
                RxLogTool.d("READ permission is granted...");
                photoPaths = queryLatestImages(100);
                adapter = new PhotoWallAdapter(PhotoWallActivity.this, photoPaths);
                gridView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_wall);

        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(R.string.all_image);
        Button albumButton = (Button) findViewById(R.id.title_left_button);
        Button photoButton = (Button) findViewById(R.id.title_right_button);
        albumButton.setText(R.string.photo_open_album);
        albumButton.setVisibility(View.VISIBLE);
        photoButton.setText(R.string.toast_select);
        photoButton.setVisibility(View.VISIBLE);

        gridView = (GridView) findViewById(R.id.photo_wall_grid);

        photoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 100 marks an attached list and 101 an empty selection; a selection map
                // holding only false entries still yields an empty list sent with 100.
                ArrayList<String> paths = getSelectedPaths();
                Intent intent = new Intent(PhotoWallActivity.this, PhotoMainActivity.class);
                // CLEAR_TOP removes activities stacked above an existing PhotoMainActivity instead
                // of adding another one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("code", paths != null ? 100 : 101);
                System.out.println("********paths***************:" + paths);
                intent.putStringArrayListExtra("paths", paths);
                startActivity(intent);
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openAlbum();
            }
        });

    }

    /**
     * 按返回键也弹出相册
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the album screen instead of closing, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openAlbum();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

        int code = intent.getIntExtra("code", -1);

        // code说明: 只要code满足预期, 同时reloadPending等于true或新选中的相册路径不同, 就重新加载图片列表

        if (code == 100) {
            // 相册的文件夹路径
            String folderPath = intent.getStringExtra("folderPath");
            // Starting with reloadPending true, folder a/x loads and clears the flag; a/x again is
            // skipped; a/y loads because it differs from currentFolder.
            if (reloadPending || (folderPath != null && !folderPath.equals(currentFolder))) {
                currentFolder = folderPath;
                loadFolder(100, currentFolder);
                reloadPending = false;
            }
        } else if (code == 200 && !reloadPending) {
            loadFolder(200, null);
            reloadPending = true;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionAndLoad();



    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        RxLogTool.d("requestCode=" + requestCode + "; --->" + permissions.toString() + "; grantResult=" + grantResults.toString());

        switch (requestCode) {

            case 0: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant loads the newest 100 images the same way a resume does; a denial
                    // leaves the grid as it was.
                    photoPaths = queryLatestImages(100);
                    adapter = new PhotoWallAdapter(PhotoWallActivity.this, photoPaths);
                    gridView.setAdapter(adapter);

                }
            }
        }


    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void openAlbum() {
        Intent albumIntent = new Intent(PhotoWallActivity.this,
                PhotoAlbumActivity.class);
        // REORDER_TO_FRONT brings an existing album activity forward instead of starting another.
        albumIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // 传递最新的图片给相册
        if (firstAlbumOpen) {
            // The newest-image count and first path are attached only on the first launch, and
            // only when the list holds images.
            if (photoPaths != null && photoPaths.size() > 0) {
                albumIntent.putExtra("latest_count", photoPaths.size());
                albumIntent.putExtra("latest_first_img", photoPaths.get(0));
            }
            firstAlbumOpen = false;
        }
        startActivity(albumIntent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * 是否是图片文件
     */
    private boolean isImageFile(String filename) {
        // The suffix check is case-sensitive, so a name ending in ".JPG" is not treated as an
        // image.
        return (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png"));
    }

    private ArrayList<String> getSelectedPaths() {
        // No adapter or an empty selection map yields null rather than an empty list.
        if (adapter == null) {
            return null;
        }
        SparseBooleanArray selMap = adapter.getSelectionMap();
        if (selMap.size() == 0) {
            return null;
        }
        ArrayList<String> selectedImageList = new ArrayList<String>();
        // Positions absent from the map read as false, so only indices marked selected within
        // photoPaths are collected.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (selMap.get(i)) {
                selectedImageList.add(photoPaths.get(i));
            }
        }
        System.out.println("selectedImageList:" + selectedImageList);
        return selectedImageList;
    }

    /**
     * 加载选中的相册中的图片列表
     */
    private void loadFolder(int code, String folderPath) {
        // When the album screen returns before any list was loaded, the adapter is created here,
        // built on the same photoPaths object that is cleared and refilled below.
        if (adapter == null || photoPaths == null) {
            photoPaths = new ArrayList<String>();
            adapter = new PhotoWallAdapter(PhotoWallActivity.this, photoPaths);
            gridView.setAdapter(adapter);
        }
        // Items and selection are cleared and the grid notified before refilling, so old
        // selections do not carry over to new images at the same positions.
        photoPaths.clear();
        adapter.clearSelectionMap();
        adapter.notifyDataSetChanged();

        if (code == 100) {
            // The title is the last path segment, so a/b/Camera shows Camera.
            String folderName = folderPath.substring(folderPath.lastIndexOf(File.separator) + 1);
            titleView.setText(folderName);

            photoPaths.addAll(listFolderImages(folderPath));
        } else if (code == 200) { //点最新的图片,重新第一次从相册跳转过来的

            titleView.setText(R.string.all_image);// 显示"所有图片"
            photoPaths.addAll(queryLatestImages(100));
        }

        adapter.notifyDataSetChanged();

        if (photoPaths.size() > 0) {
            gridView.smoothScrollToPosition(0);
        }
    }


    /**
     * 获取文件夹中所有图片列表
     */
    private ArrayList<String> listFolderImages(String folderPath) {
        // File.list returns null when the path is not a directory or cannot be read. That case and
        // an empty folder both return an empty list.
        String[] filenames = new File(folderPath).list();
        if (filenames == null || filenames.length == 0) {
            return new ArrayList<String>();
        }
        ArrayList<String> imageFiles = new ArrayList<String>();
        // Names are walked from last to first, reversing the order File.list returned, and only
        // .jpg, .jpeg and .png names are kept, as full paths.
        for (int i = filenames.length - 1; i >= 0; i--) {
            String filename = filenames[i];
            if (isImageFile(filename)) {
                imageFiles.add(folderPath + File.separator + filename);
            }
        }
        return imageFiles;
    }

    /* 读取相册中的最新图片列表
     */
    private ArrayList<String> queryLatestImages(int count) {
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        // 搜索所有PNG, JPG和JPEG图片
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpg", "image/jpeg", "image/png"};
        // Rows are sorted by DATE_MODIFIED ascending, so walking backward from the last row gives
        // the newest first.
        Cursor cursor = cr.query(queryUri, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null) {
            // cursor.moveToLast()是文件夹中修改时间最新的文件(适用于DATE_MODIFIED列), 即最新的相片
            if (cursor.moveToLast()) {
                ArrayList<String> paths = new ArrayList<String>();

                // The do-while adds the current row before testing, so with count 100 and 250
                // matching rows it returns the 100 newest, and with 30 rows it returns all 30.
                do {
                    paths.add(cursor.getString(0));
                }
                while (paths.size() < count && cursor.moveToPrevious());
                cursor.close();

                return paths;
            }
            cursor.close();
        }
        // A failed query or no matching image returns null, not an empty list.
        return null;
    }
}
