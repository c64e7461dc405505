/*
 * Backs a grid of chosen photos. Each item is a map whose "path" entry is a file path, and each
 * cell loads that file through one SDCardImageLoader shared by all cells.
 */
package com.norrotec.app.adapt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrotec.app.R;
import com.norrotec.app.utils.ScreenUtils;
import com.norrotec.app.utils.SDCardImageLoader;

import java.util.ArrayList;
import java.util.Map;

//已选图片表格：每项的"path"为图片的SD卡路径
public class PhotoGridAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<Map<String, Object>> list;
    private SDCardImageLoader loader;

    public PhotoGridAdapter(Activity activity, ArrayList<Map<String, Object>> list) {
        this.activity = activity;
        this.list = list;
        // The loader is built once per adapter from the screen width and height.
        loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.photo_grid_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.photo_grid_item_img);
        String path = (String) list.get(position).get("path");
        // The path goes into the view's tag before loading starts, so a reused cell's tag always
        // names the photo it is now bound to.
        image.setTag(path);
        loader.loadImage(4, path, image);
        return convertView;
    }
}
