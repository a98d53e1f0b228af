/*
 * Supplies a grid with one square image cell per URL string, loading each image through Glide with
 * one shared placeholder and error drawable. The URL array is read by position, and getView
 * recycles cells through a ViewHolder kept in the view's tag, so findViewById runs only when a
 * cell is first inflated.
 */
package com.uh.hospital.photoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.util.DisplayUtil;

public class DynamicGridAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports zero and the grid shows no cells.
     */
    private String[] imageUrls;
    private Context context;
    private final RequestOptions glideOptions;

    public DynamicGridAdapter(String[] urls, Context context) {
        this.context = context;
        this.imageUrls = urls;
        glideOptions = new RequestOptions()
                .placeholder(R.drawable.watermark_dynamic_img)  // 加载中的占位图
                .error(R.drawable.watermark_dynamic_img);        // 加载失败时的占位图

    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public String getItem(int position) {
        // There is no bounds or null check here, so callers must pass a position below getCount.
        return imageUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cell side is fixed at 106 dp, converted through DisplayUtil. It is set on every bind
        // so that recycled cells also get it.
        int imageViewSize = DisplayUtil.dp2Px_Int(106, context);

        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(imageViewSize, imageViewSize));

        // Glide replaces any earlier request on the same ImageView, so a recycled cell loads the
        // URL for its new position rather than the old one.
        Glide.with(context)
                .load(getItem(position))
                .apply(glideOptions)
                .into(holder.imageView);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;

        private ViewHolder() {}
    }
}
