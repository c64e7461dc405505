package com.norrotec.app.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.utils.StorageManager;
import com.norrotec.app.view.ZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 34: picking the device's pictures (PhotoMain, PhotoWall, the album list), the zoomed image, the success screen. */
public class PhotoTest extends AppTestBase {
    /** The device's picture index as MediaStore serves it to the picker: path, type, modification time. */
    public static class Media extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_data text, mime_type text, date_modified integer)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { db.insert("images", null, values); return uri; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    File root = Environment.getExternalStorageDirectory();

    /** Pictures taken in this order, each a file and a MediaStore row. */
    List<String> pictures(String... names) throws Exception {
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1});
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, f.getPath());
            v.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
            v.put(MediaStore.Images.Media.DATE_MODIFIED, paths.size());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            paths.add(0, f.getPath());
        }
        return paths; // newest first
    }

    @Before
    public void device() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    static List<Object> items(Adapter a) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) out.add(a.getItem(i) instanceof Map ? ((Map<?, ?>) a.getItem(i)).get("path") : a.getItem(i));
        return out;
    }

    static List<Object> grid(android.app.Activity a, int id) {
        return items(((AdapterView<?>) a.findViewById(id)).getAdapter());
    }

    /** Taps the picture at position in the wall's grid. */
    static void tap(PhotoWallActivity wall, int position) {
        AdapterView<?> grid = wall.findViewById(R.id.photo_wall_grid);
        grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.photo_wall_item_photo).performClick();
    }

    /** Hands an intent to the running screen as the system does for its launch mode "singleTop" (else it would start anew). */
    void toRunning(ActivityController<?> c, Intent intent) throws Exception {
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        c.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<PhotoWallActivity> openWall(PhotoMainActivity main) {
        click(main, "相册");
        ActivityController<PhotoWallActivity> c = Robolectric.buildActivity(PhotoWallActivity.class, nextStarted(main)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void pickPicturesTwiceIntoTheRunningScreen() throws Exception {
        List<String> pics = pictures("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Shots/c.png", "DCIM/Camera/d.jpeg");
        ActivityController<PhotoMainActivity> mc = Robolectric.buildActivity(PhotoMainActivity.class).setup();
        PhotoMainActivity main = mc.get();
        PhotoWallActivity wall = openWall(main).get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(wall).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE); // the user allows it
        wall.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pics, grid(wall, R.id.photo_wall_grid));
        tap(wall, 0);
        tap(wall, 2);
        click(wall, "确定");
        toRunning(mc, nextStarted(wall));
        assertEquals(List.of(pics.get(0), pics.get(2)), grid(main, R.id.gridview));

        wall = openWall(main).get(); // a new wall; the permission is granted now
        tap(wall, 1);
        tap(wall, 2); // picked before
        click(wall, "确定");
        toRunning(mc, nextStarted(wall));
        assertEquals(List.of(pics.get(0), pics.get(2), pics.get(1)), grid(main, R.id.gridview));
    }

    @Test
    public void atMostNineAndNoneSubmitsNothing() throws Exception {
        String[] names = new String[11];
        for (int i = 0; i < names.length; i++) names[i] = "DCIM/p" + i + ".jpg";
        List<String> pics = pictures(names);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PhotoMainActivity> mc = Robolectric.buildActivity(PhotoMainActivity.class).setup();
        PhotoMainActivity main = mc.get();
        PhotoWallActivity wall = openWall(main).get();
        click(wall, "确定"); // nothing picked
        toRunning(mc, nextStarted(wall));
        assertEquals(List.of(), grid(main, R.id.gridview));
        click(main, "提交");
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < pics.size(); i++) {
            ((AdapterView<?>) wall.findViewById(R.id.photo_wall_grid)).setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            tap(wall, i);
        }
        click(wall, "确定");
        toRunning(mc, nextStarted(wall));
        assertEquals(pics.subList(0, 9), grid(main, R.id.gridview));
        assertEquals("最多可添加9张图片。", ShadowToast.getTextOfLatestToast());
    }

    static void pick(PhotoAlbumActivity album, String name) {
        ListView list = album.findViewById(R.id.album_list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (findText(list.getChildAt(i), name) != null) list.performItemClick(list.getChildAt(i), i, i);
    }

    @Test
    public void albumListOpensAFolderOrAllPictures() throws Exception {
        List<String> pics = pictures("DCIM/Camera/a.jpg", "Pictures/Shots/c.png", "DCIM/Camera/d.jpg");
        Files.write(new File(root, "Pictures/Shots/notes.txt").toPath(), new byte[]{1});
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PhotoWallActivity> wc = openWall(Robolectric.buildActivity(PhotoMainActivity.class).setup().get());
        PhotoWallActivity wall = wc.get();
        click(wall, "相册");
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, nextStarted(wall)).setup().get();
        waitShown(album, "所有图片 (3)|", "Camera (2)|", "Shots (1)|");
        pick(album, "Shots (1)");
        wc.newIntent(nextStarted(album)); // brought to the front with the folder
        assertEquals("Shots", ((TextView) wall.findViewById(R.id.title_text)).getText().toString());
        assertEquals(List.of(pics.get(1)), grid(wall, R.id.photo_wall_grid));
        pick(album, "所有图片 (3)");
        wc.newIntent(nextStarted(album));
        assertEquals("所有图片", ((TextView) wall.findViewById(R.id.title_text)).getText().toString());
        assertEquals(pics, grid(wall, R.id.photo_wall_grid));
    }

    static ZoomImageView page(ZoomImgActivity zoom) {
        ViewGroup pager = zoom.findViewById(R.id.vp_show_image);
        return pager.getChildCount() == 0 ? null : (ZoomImageView) pager.getChildAt(0);
    }

    static void touch(View v, int action, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tapOn(View v) {
        long down = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, down);
        touch(v, MotionEvent.ACTION_UP, down);
    }

    @Test
    public void zoomedImageFromTheStoreOrTheLocalCopyClosesOnOneTap() throws Exception {
        Intent open = new Intent(app, ZoomImgActivity.class).putStringArrayListExtra("intent_extra", new ArrayList<>(List.of(server.url() + "/img/z1.png")))
                .putExtra("id", "z1");
        File local = new File(StorageManager.getInstance().getPhotoSavePath() + "z1.png");
        local.delete();
        ZoomImgActivity first = start(ZoomImgActivity.class, open);
        waitFor(() -> page(first) != null && page(first).getDrawable() != null);
        assertTrue(local.exists()); // downloaded and kept
        ZoomImgActivity zoom = start(ZoomImgActivity.class, open); // now from the local copy
        waitFor(() -> page(zoom) != null && page(zoom).getDrawable() != null);
        ZoomImageView page = page(zoom);
        tapOn(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapOn(page); // a double tap zooms and keeps the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(zoom.isFinishing());
        tapOn(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void successShowsItsMessageAndGoesBack() {
        SuccessActivity done = start(SuccessActivity.class, new Intent(app, SuccessActivity.class).putExtra("message", "提交成功"));
        waitShown(done, "提交成功|");
        click(done, "返回");
        assertTrue(done.isFinishing());
        assertNotNull(findText(start(SuccessActivity.class).getWindow().getDecorView(), "成功"));
    }
}
