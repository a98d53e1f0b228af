/*
 * Shows the given photo paths as cells, followed by one extra cell with an add icon. The adapter
 * reports one item more than the list holds. Each bind picks one of three things for a position:
 * the add icon, a remote load of the path string, or a local file load through Glide with a
 * placeholder and an error image.
 */
package com.uh.hospital.mydynamic.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {


    private LayoutInflater inflater;
    private Context context;//上下文
    private ArrayList<String> photoPaths = new ArrayList<>();//照片路径

    /**
     * paths must not be null, because counting and binding call size() on it; the adapter keeps
     * this same list, so later edits show once it is notified.
     */
    public PhotoAdapter(Context context, ArrayList<String> paths) {
        this.photoPaths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the view layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View view = inflater.inflate(R.layout.__picker_item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (photoPaths.size() > 0){//判断是否有照片路径
            // With 3 paths getItemCount gives 4, so positions 0 to 2 load photos and position 3
            // shows the add icon.
            if (position == photoPaths.size()) {//如果position等于照片路径的长度，就显示加号的图片
                holder.photoView.setImageResource(R.drawable.dynamic_add);
            }else {
                // "http" anywhere in the text sends a path down the remote branch; anything else
                // is read as a local file path.
                if (photoPaths.get(position).contains("http")){
                    Glide.with(context)
                            .load(photoPaths.get(position))
                            .into(holder.photoView);
                }else {
                    Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
                    RequestOptions requestOptions = new RequestOptions().centerCrop()
                            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                            .error(R.drawable.__picker_ic_broken_image_black_48dp);
                    Glide.with(context)
                            .load(uri)
                            .apply(requestOptions)
                            .thumbnail(0.1f)
                            .into(holder.photoView);
                }
            }
        }else if (photoPaths.size() == 0){//如果没有照片路径，就显示加号图片
            // With no paths, position 0 is the only item, and it is the add cell.
            holder.photoView.setImageResource(R.drawable.dynamic_add);
        }
    }

    @Override
    public int getItemCount() {
        return photoPaths.size() + 1;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private View selectedView;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            // The layout's selection view stays hidden in every cell.
            selectedView.setVisibility(View.GONE);
        }
    }
}
