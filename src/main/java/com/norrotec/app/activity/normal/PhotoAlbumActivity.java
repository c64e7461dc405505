/*
 * onCreate builds the album list in two steps. First comes an optional "newest" entry, built from
 * the intent extras latest_count and latest_first_img. Then come one entry per folder, found by
 * querying MediaStore for jpg, jpeg and png images. Each Album holds the folder path, the display
 * name, the cover image path and the image count. The adapter shows the name with the count and
 * hands the cover to SDCardImageLoader. Taps and Back both navigate with flags that reuse existing
 * screens; neither path finishes this screen directly.
 */
package com.norrotec.app.activity.normal;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.utils.SDCardImageLoader;
import com.norrotec.app.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Albums for PhotoWallActivity: the newest images it passed in, then each folder holding images,
 * newest folder first. A row takes PhotoWallActivity back to the front with code 200 (newest) or
 * code 100 and the folder path. Back returns to PhotoMainActivity.
 */
public class PhotoAlbumActivity extends Activity {
    /**
     * Rows in display order, so a list position indexes straight into this list. Index 0 is the
     * newest entry whenever latest_count is positive.
     */
    private final List<Album> albums = new ArrayList<>();
    private SDCardImageLoader loader;

    private static class Album {
        /**
         * folder is null only for the newest entry, which is how the click handler tells it apart
         * from real folders.
         */
        String folder, name, cover;
        int count;

        Album(String folder, String name, String cover, int count) {
            this.folder = folder;
            this.name = name;
            this.cover = cover;
            this.count = count;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        ((TextView) findViewById(R.id.title_text)).setText("选择相册");
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
        int latestCount = getIntent().getIntExtra("latest_count", 0);
        // With a zero or missing latest_count no newest row is added, and the list starts with the
        // folders.
        if (latestCount > 0) {
            albums.add(new Album(null, "所有图片", getIntent().getStringExtra("latest_first_img"), latestCount));
        }
        // Runs on the main thread before the adapter is set, so the list is complete when it is
        // first drawn.
        queryFolders();
        ListView albumList = findViewById(R.id.album_list);
        albumList.setAdapter(new ArrayAdapter<Album>(this, R.layout.photo_album_item, albums) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row view when one is given, otherwise inflates a new row.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.photo_album_item, parent, false);
                Album album = getItem(position);
                ((TextView) view.findViewById(R.id.album_name)).setText(album.name + " (" + album.count + ")");
                ImageView cover = view.findViewById(R.id.album_cover);
                cover.setTag(album.cover);
                loader.loadImage(4, album.cover, cover);
                return view;
            }
        });
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String folder = albums.get(position).folder;
                Intent intent = new Intent(PhotoAlbumActivity.this, PhotoWallActivity.class);
                // REORDER_TO_FRONT brings an existing PhotoWallActivity forward instead of
                // creating another, and this screen stays in the stack beneath it.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // 200 marks the newest entry (null folder) and 100 a real folder. For code 200 the
                // folderPath extra is null.
                intent.putExtra("code", folder == null ? 200 : 100);
                intent.putExtra("folderPath", folder);
                startActivity(intent);
            }
        });
    }

    private void queryFolders() {
        // Only the file path column is read. Rows are sorted by modification time, newest first,
        // so the first path seen in a folder is that folder's newest image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + " in (?,?,?)",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return;
        }
        // LinkedHashMap keeps folders in the order their first, newest image appears, so the
        // folder holding the most recent image is listed first.
        Map<String, Album> folders = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            File folder = new File(path).getParentFile();
            Album album = folders.get(folder.getPath());
            // Example: paths /a/x.jpg, /b/y.jpg, /a/z.jpg give album /a with cover x.jpg and count
            // 2, then album /b with count 1.
            if (album == null) {
                folders.put(folder.getPath(), new Album(folder.getPath(), folder.getName(), path, 1));
            } else {
                album.count++;
            }
        }
        cursor.close();
        // Appended after the newest entry, if there is one.
        albums.addAll(folders.values());
    }

    @Override
    public void onBackPressed() {
        // Back does not call finish. If a PhotoMainActivity is in the stack, CLEAR_TOP with
        // SINGLE_TOP returns to it and removes every screen above it, this one included.
        Intent intent = new Intent(this, PhotoMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
