/*
 * Binds a list of records to list rows, showing the user name, visit date, two hospital and
 * department pairs, and a state label. Rows are reused through a ViewHolder kept in the view tag
 * and filled by ButterKnife. The record's inout value picks one of two styles, and the labels, the
 * top and bottom background drawables and the text colour all switch together. The list is held by
 * reference and read on every getCount, getItem and getView call.
 */
package com.uh.hospital.yygt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.uh.hospital.R;
import com.uh.hospital.yygt.bean.ZZGWBEAN2;

import java.util.List;

public class ZZGWAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null while the adapter is attached, since getCount dereferences it on every
     * layout pass.
     */
    private List<ZZGWBEAN2.DataEntity.ResultEntity> resultList;
    private String type;

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int i) {
        return resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position is returned as the ID, so IDs follow slots rather than records.
        return i;
    }

    public ZZGWAdapter(Context context, List<ZZGWBEAN2.DataEntity.ResultEntity> resultList) {
        this.context = context;
        this.resultList = resultList;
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

    private final DisplayImageOptions displayOptions;

    /**
     * Replaces the list reference only. notifyDataSetChanged must follow for the rows to refresh.
     */
    public void setList(List<ZZGWBEAN2.DataEntity.ResultEntity> resultList) {
        this.resultList = resultList;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and bound. A recycled row gets its holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_yygt, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ZZGWBEAN2.DataEntity.ResultEntity result = resultList.get(i);

        viewHolder.doctorname.setText(result.getUsername());
        // Shows only the first 10 characters of visitdate. A null value, or one shorter than 10
        // characters, throws while the row is bound.
        viewHolder.date.setText(result.getVisitdate().substring(0, 10));

        // With inout 1, hospitalname and deptname follow the 转出 label, myhosp and mydept follow
        // 转入, and the row uses the jzls backgrounds and the zzgw_input colour. With inout 2 the
        // two labels swap and the row uses the zjls_zc backgrounds and the zzgw_output colour.
        if (result.getInout() == 1) {
            viewHolder.out.setText("转出：" + result.getHospitalname() + "\t\t" + result.getDeptname());
            viewHolder.input.setText("转入：" + result.getMyhosp() + "\t\t" + result.getMydept());
            viewHolder.layoutTop.setBackgroundResource(R.drawable.jzls_top);
            viewHolder.layoutButtom.setBackgroundResource(R.drawable.jzls_bottom);
            viewHolder.doctorname.setTextColor(context.getResources().getColor(R.color.zzgw_input));
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.zzgw_input));
            viewHolder.state.setTextColor(context.getResources().getColor(R.color.zzgw_input));
            viewHolder.state.setText("转入");
        } else if (result.getInout() == 2) {
            viewHolder.out.setText("转入：" + result.getHospitalname() + "\t\t" + result.getDeptname());
            viewHolder.input.setText("转出：" + result.getMyhosp() + "\t\t" + result.getMydept());
            viewHolder.layoutTop.setBackgroundResource(R.drawable.zjls_zc_top);
            viewHolder.layoutButtom.setBackgroundResource(R.drawable.zjls_zc_bottom);
            viewHolder.doctorname.setTextColor(context.getResources().getColor(R.color.zzgw_output));
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.zzgw_output));
            viewHolder.state.setTextColor(context.getResources().getColor(R.color.zzgw_output));
            viewHolder.state.setText("转出");
        }
        return view;
    }

     static
    class ViewHolder {

        TextView doctorname;
        TextView date;
        TextView input;
        TextView out;
        TextView state;
        RelativeLayout layoutTop;
        LinearLayout layoutButtom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
