/*
 * Binds a list of message records to list rows. Each row shows the content, doctor name, creation
 * date, hospital and department, and a head image loaded through the shared Universal Image Loader
 * singleton. Rows are recycled through a ViewHolder kept in the view's tag, and ButterKnife fills
 * its fields. Tapping the row's all text switches the content between a four-line, end-ellipsized
 * form and its full length. The choice is kept on the record itself through isvilable.
 */
package com.uh.hospital.yygt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;
import com.uh.hospital.yygt.bean.YYGTMSGBEAN;

import java.util.List;

public class YYGTMSGAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null before the adapter is shown, because getCount, getItem and getView read it
     * directly.
     */
    private List<YYGTMSGBEAN.PageEntity.ResultEntity> messageList;

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int i) {
        return messageList.get(i);
    }

    public YYGTMSGAdapter(Context context, List<YYGTMSGBEAN.PageEntity.ResultEntity> messageList) {
        this.context = context;
        this.messageList = messageList;
        // Rows without a head image URL show the empty-URI image set in these options; RGB_565
        // halves bitmap memory against ARGB_8888 and drops alpha.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.userimag) // 空图片
                                // URI时显示的图片
                .showImageOnFail(R.drawable.userimag) // 不是图片文件 显示图片

                .cacheInMemory(true)
                // 加载图片时会在内存中加载缓存
                .cacheOnDisk(true)
                // 加载图片时会在磁盘中加载缓存
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Built once in the constructor and reused for every row's image request.
     */
    private final DisplayImageOptions displayOptions;

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so an ID follows the slot, not the record, when the list
        // changes.
        return i;
    }

    /**
     * Only swaps the reference. Call notifyDataSetChanged afterwards so the list redraws with the
     * new records.
     */
    public void setList(List<YYGTMSGBEAN.PageEntity.ResultEntity> messageList) {
        this.messageList = messageList;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflate and bind only for a new row. A recycled row reuses the holder stored in its tag,
        // which skips the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_yygtmsg, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final YYGTMSGBEAN.PageEntity.ResultEntity message = messageList.get(i);
        viewHolder.content.setText(message.getContent());
        viewHolder.name.setText(message.getDoctorname());

        viewHolder.date.setText(message.getCreatedate());
        // Hospital and department names share one TextView, joined by two tabs.
        viewHolder.hospital.setText(message.getHospitalname()+"\t\t"+message.getDeptname());
        // When the URL is empty the loader still runs, so the row shows the empty-URI image
        // instead of whatever image it showed before.
        ImageLoader.getInstance().displayImage(message.getHeadimg(), viewHolder.head,
                displayOptions);
        // A new listener is set on every bind so it captures this row's message and holder, not
        // those of the record the recycled view showed before.
        viewHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isvilable = message.isvilable();
                // True means the text is currently expanded, so it collapses to four ellipsized
                // lines with the label 全文. False expands it by clearing the ellipsis and allowing
                // multiple lines, with the label 收起. Either way the flag is flipped on the record.
                if (isvilable) {
                    viewHolder.content.setEllipsize(TextUtils.TruncateAt.END);
                    viewHolder.content.setLines(4);
                    message.setIsvilable(!isvilable);
                    viewHolder.all.setText("全文");
                } else {
                    viewHolder.content.setEllipsize(null);
                    viewHolder.content.setSingleLine(false);
                    message.setIsvilable(!isvilable);
                    viewHolder.all.setText("收起");
                }
            }
        });
        return view;
    }

     static
    class ViewHolder {
        RoundedImageView head;
        TextView name;
        TextView all;
        TextView date;
        TextView content;
        TextView hospital;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
