/*
 * Robolectric tests of picking pictures, the zoomed image and the success screen. Store stands in
 * for MediaStore's media provider as an in-memory SQLite table, and pictures writes both real
 * files and rows into it. PhotoMain opens PhotoWall. PhotoWall asks for read permission, lists
 * pictures newest first and returns the picks through a singleTop intent, which toMain delivers to
 * the running PhotoMain with newIntent. The album list works the same way, bringing PhotoWall to
 * the front with a folder. The zoom test relies on the fake server and then on a local copy.
 */
package com.norrotec.app.activity.normal;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore.Images.Media;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.utils.StorageManager;
import com.norrotec.app.view.ZoomImageView;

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

/** Picking the device's pictures (PhotoMain, PhotoWall, the album list), the zoomed image, the success screen. */
public class PhotoTest extends AppTestBase {
    /** The device's picture index as MediaStore serves it to the picker: path, type, modification time. */
    public static class Store extends ContentProvider {
        /**
         * A null path creates an in-memory database, so each Store instance starts empty.
         */
        SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() { db.execSQL("create table t (_data, mime_type, date_modified)"); return true; }
        /**
         * Projection, selection and sort order go straight to SQL, so the picker's date ordering
         * and mime filter run for real.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return db.query("t", p, s, a, null, null, o); }
        /**
         * Rows go into the one table whatever URI is given, and that URI is returned unchanged.
         */
        @Override public Uri insert(Uri u, ContentValues v) { db.insert("t", null, v); return u; }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    File root = Environment.getExternalStorageDirectory();

    /** Pictures taken in this order, each a file and a MediaStore row; their paths newest first. */
    List<Object> pictures(String... names) throws Exception {
        // Registering under the "media" authority makes Media.EXTERNAL_CONTENT_URI queries reach
        // this Store.
        Robolectric.setupContentProvider(Store.class, "media");
        List<Object> paths = new ArrayList<>();
        for (String name : names) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            // One byte is enough for the file to exist at its path.
            Files.write(f.toPath(), new byte[]{1});
            ContentValues v = new ContentValues();
            v.put(Media.DATA, f.getPath());
            v.put(Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
            // The modification time is the insertion index, so each later name is newer. Adding at
            // index 0 keeps the returned list newest first: a, b, c gives c, b, a.
            v.put(Media.DATE_MODIFIED, paths.size());
            app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
            paths.add(0, f.getPath());
        }
        return paths;
    }

    /** The paths a grid shows. */
    static List<Object> grid(Activity a, int id) {
        Adapter rows = ((AdapterView<?>) a.findViewById(id)).getAdapter();
        List<Object> out = new ArrayList<>();
        // Some grids hold maps with a "path" key and others hold the paths themselves; both become
        // plain paths.
        for (int i = 0; i < rows.getCount(); i++) out.add(rows.getItem(i) instanceof Map ? ((Map<?, ?>) rows.getItem(i)).get("path") : rows.getItem(i));
        return out;
    }

    static void tap(PhotoWallActivity wall, int... positions) {
        AdapterView<?> grid = wall.findViewById(R.id.photo_wall_grid);
        for (int i : positions) {
            // Selecting the position scrolls it into view, so after idling its cell exists at
            // index i minus the first visible position.
            grid.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            grid.getChildAt(i - grid.getFirstVisiblePosition()).findViewById(R.id.photo_wall_item_photo).performClick();
        }
        click(wall, "确定");
    }

    /** Hands the picks to the running PhotoMain as the system does for its launch mode singleTop (else it would start anew). */
    void toMain(ActivityController<?> main, PhotoWallActivity wall) throws Exception {
        Intent intent = nextStarted(wall);
        // Delivering through newIntent is only valid because the target really is declared
        // singleTop.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        main.newIntent(intent);
    }

    static ActivityController<PhotoWallActivity> openWall(Activity main) {
        click(main, "相册");
        // setup runs the wall through its full start, and the controller is returned so newIntent
        // can be sent to it later.
        return Robolectric.buildActivity(PhotoWallActivity.class, nextStarted(main)).setup();
    }

    @Test
    public void pickPicturesTwiceIntoTheRunningScreen() throws Exception {
        List<Object> pics = pictures("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Shots/c.png", "DCIM/Camera/d.jpeg");
        ActivityController<PhotoMainActivity> main = Robolectric.buildActivity(PhotoMainActivity.class).setup();
        PhotoWallActivity wall = openWall(main.get()).get();
        // The wall asks for read permission before listing anything.
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(wall).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE); // the user allows it
        // A result of 0 is PackageManager.PERMISSION_GRANTED, and the grid fills once it arrives.
        wall.onRequestPermissionsResult(0, new String[]{READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(pics, grid(wall, R.id.photo_wall_grid));
        tap(wall, 0, 2);
        toMain(main, wall);
        assertEquals(List.of(pics.get(0), pics.get(2)), grid(main.get(), R.id.gridview));
        wall = openWall(main.get()).get();
        tap(wall, 1, 2); // the second was picked before
        toMain(main, wall);
        // The repeated pick is not added twice, and new picks are appended after the earlier ones.
        assertEquals(List.of(pics.get(0), pics.get(2), pics.get(1)), grid(main.get(), R.id.gridview));
    }

    @Test
    public void atMostNineAndNoneSubmitsNothing() throws Exception {
        List<Object> pics = pictures("p0.jpg", "p1.jpg", "p2.jpg", "p3.jpg", "p4.jpg", "p5.jpg", "p6.jpg", "p7.jpg", "p8.jpg", "p9.jpg", "pa.jpg");
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        ActivityController<PhotoMainActivity> main = Robolectric.buildActivity(PhotoMainActivity.class).setup();
        PhotoWallActivity wall = openWall(main.get()).get();
        tap(wall); // nothing picked
        toMain(main, wall);
        click(main.get(), "提交");
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        wall = openWall(main.get()).get();
        // Eleven taps, but only the first nine are kept, with a toast.
        tap(wall, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        toMain(main, wall);
        assertEquals(pics.subList(0, 9), grid(main.get(), R.id.gridview));
        assertEquals("最多可添加9张图片。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumListOpensAFolderOrAllPictures() throws Exception {
        List<Object> pics = pictures("DCIM/Camera/a.jpg", "Pictures/Shots/c.png", "DCIM/Camera/d.jpg");
        // A non-image file in a picture folder must not be counted.
        Files.write(new File(root, "Pictures/Shots/notes.txt").toPath(), new byte[]{1});
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        ActivityController<PhotoWallActivity> wall = openWall(Robolectric.buildActivity(PhotoMainActivity.class).setup().get());
        click(wall.get(), "相册");
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, nextStarted(wall.get())).setup().get();
        // Folders are named by their last directory, with counts from the picture rows; the text
        // file is not counted.
        assertEquals("所有图片 (3)|Camera (2)|Shots (1)|", shownText(album.findViewById(R.id.album_list)));
        click(album, "Shots (1)");
        wall.newIntent(nextStarted(album)); // brought to the front with the folder
        assertEquals("Shots", textOf(wall.get(), R.id.title_text));
        assertEquals(List.of(pics.get(1)), grid(wall.get(), R.id.photo_wall_grid));
        click(album, "所有图片 (3)");
        wall.newIntent(nextStarted(album));
        assertEquals("所有图片", textOf(wall.get(), R.id.title_text));
        assertEquals(pics, grid(wall.get(), R.id.photo_wall_grid));
    }

    static ZoomImageView page(ZoomImgActivity zoom) {
        ViewGroup pager = zoom.findViewById(R.id.vp_show_image);
        // The pager adds its page view asynchronously, so this returns null until it exists.
        return pager.getChildCount() == 0 ? null : (ZoomImageView) pager.getChildAt(0);
    }

    /** Taps the view, then lets the given time pass. */
    static void tapOn(View v, int millis) {
        long down = SystemClock.uptimeMillis();
        // Down and up share the same time and point, so the pair counts as a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) v.dispatchTouchEvent(MotionEvent.obtain(down, down, action, 9, 9, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void zoomedImageFromTheStoreOrTheLocalCopyClosesOnOneTap() {
        Intent open = new Intent(app, ZoomImgActivity.class).putExtra("id", "z1")
                .putStringArrayListExtra("intent_extra", new ArrayList<>(List.of(server.url() + "/img/z1.png")));
        // The local copy is deleted first so the first start has to download it.
        File local = new File(StorageManager.getInstance().getPhotoSavePath() + "z1.png");
        local.delete();
        ZoomImgActivity first = start(ZoomImgActivity.class, open);
        waitFor(() -> page(first) != null && page(first).getDrawable() != null);
        assertTrue(local.exists()); // downloaded and kept
        // With the server stopped, the second start can only show the local copy.
        server.stop();
        ZoomImgActivity zoom = start(ZoomImgActivity.class, open); // from the local copy
        waitFor(() -> page(zoom) != null && page(zoom).getDrawable() != null);
        // The 100 ms gap makes the two taps a double tap. The 1000 ms wait afterwards lets the
        // single-tap timeout pass.
        tapOn(page(zoom), 100);
        tapOn(page(zoom), 1000); // a double tap zooms and keeps the screen
        assertFalse(zoom.isFinishing());
        // A lone tap after the pause closes the screen.
        tapOn(page(zoom), 1000);
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void successShowsItsMessageAndGoesBack() {
        SuccessActivity done = start(SuccessActivity.class, new Intent(app, SuccessActivity.class).putExtra("message", "提交成功"));
        assertEquals("提交成功", textOf(done, R.id.message_text));
        click(done, "返回");
        assertTrue(done.isFinishing());
        // Without a message extra, the screen shows its default text.
        assertEquals("成功", textOf(start(SuccessActivity.class), R.id.message_text));
    }
}
