/*
 * Feeds a grid of local images, each with a checkbox, and records selected positions in a
 * SparseBooleanArray. Tapping the image or its checkbox toggles the selection, tints the image
 * with the checked colour and updates the map, and getView restores each cell's checked state from
 * the map so a recycled cell shows its new position's state. Images load from their file paths
 * through an SDCardImageLoader created with the screen size. Callers read selections with
 * getSelectionMap and reset them with clearSelectionMap.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.norrotec.app.R;
import com.norrotec.app.utils.SDCardImageLoader;
import com.norrotec.app.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 图片墙Adapter
 *
 */
public class PhotoWallAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 显示的图片SD卡路径
     */
    private ArrayList<String> imagePathList = null;
    /**
     * 加载图片工具
     */
    private SDCardImageLoader loader;
    /**
     * 记录选中的图片位置
     */
    private SparseBooleanArray selectionMap;

    public PhotoWallAdapter(Context context, ArrayList<String> imagePathList) {
        this.context = context;
        this.imagePathList = imagePathList;
        loader = new SDCardImageLoader(ScreenUtils.getScreenW(),ScreenUtils.getScreenH());
        selectionMap = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        // A null path list means an empty grid.
        return this.imagePathList == null ? 0 : this.imagePathList.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        String path = (String) getItem(position);
        if (convertView == null){
            convertView = LayoutInflater.from(this.context).inflate(R.layout.photo_wall_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions go into tags because the holder is reused by other positions; the listeners
        // read the current tag instead of a captured position.
        viewHolder.imageView.setTag(R.id.tag_first,position);
        viewHolder.checkBox.setTag(R.id.tag_first,position);
        viewHolder.checkBox.setTag(R.id.tag_second,viewHolder.imageView);
        // A new listener is set on each bind before the checked state is restored below, so that
        // restore runs this listener with the current position and reapplies or clears the tint
        // and map entry.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ImageView imageView = (ImageView) buttonView.getTag(R.id.tag_second);
                Integer position = (Integer) buttonView.getTag(R.id.tag_first);
                if (isChecked){
                    // Only selected positions are kept: unchecking deletes the key, so the map's
                    // size equals the number of selected images.
                    selectionMap.put(position,isChecked);
                    imageView.setColorFilter((context.getResources().getColor(R.color.image_checked_bg)));
                }else {
                    imageView.setColorFilter(null);
                    selectionMap.delete(position);
                }
            }
        });
        final ViewHolder holder = viewHolder;
        // Image taps mirror the checkbox; setChecked also fires the checkbox listener, which makes
        // the same map and tint change.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()){
                    holder.imageView.setColorFilter(null);
                    selectionMap.delete((Integer) v.getTag(R.id.tag_first));
                    holder.checkBox.setChecked(false);
                }else {
                    holder.checkBox.setChecked(true);
                    selectionMap.put((Integer) v.getTag(R.id.tag_first),true);
                    holder.imageView.setColorFilter((context.getResources().getColor(R.color.image_checked_bg)));
                }
            }
        });
        //从记录表中恢复checkbox选中状态
        viewHolder.checkBox.setChecked(selectionMap.get(position));
        //为每张照片设置TAG，TAG为照片的真实路径
        viewHolder.imageView.setTag(path);
        loader.loadImage(4,path,viewHolder.imageView);
        return convertView;
    }

    /**
     * 获取已选择图片的位置记录
     *
     */
    public SparseBooleanArray getSelectionMap() {
        // Returns the live map, not a copy, so later taps change it.
        return this.selectionMap;
    }

    public void clearSelectionMap(){
        // Clears only the stored selections; visible checkboxes keep their state until getView
        // binds them again.
        this.selectionMap.clear();
    }

    /**
     * 元素对象，用于缓存UI组件对象
     *
     */
    private class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }


}
