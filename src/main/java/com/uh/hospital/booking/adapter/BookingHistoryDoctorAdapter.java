/*
 * RecyclerView adapter that shows one doctor per row (name, hospital, department and a photo
 * loaded by Glide) from a list of booking-history results. The list is held by reference and is
 * read by getItemCount and onBindViewHolder. Each holder binds its views through ButterKnife when
 * it is created and keeps the item-click listener weakly. A click reports the row's layout
 * position to that listener.
 */
package com.uh.hospital.booking.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.SearchBookingHistory;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookingHistoryDoctorAdapter extends RecyclerView.Adapter<BookingHistoryDoctorAdapter.ViewHolder> {
    /**
     * Shared by reference: getList hands out this same list, and clearList empties it in place, so
     * outside code can change what the adapter shows.
     */
    private  List<SearchBookingHistory.ResultEntity> list;
    private RequestOptions requestOptions;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BookingHistoryDoctorAdapter(List<SearchBookingHistory.ResultEntity> list) {
        this.list = list;
        initRequestOptions();
    }
    /**
     * The doctor logo is used both while a photo loads and when the load fails or the URL is null.
     */
    private void initRequestOptions(){
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);
    }

    public List<SearchBookingHistory.ResultEntity> getList() {
        return list;
    }

    public void setList(List<SearchBookingHistory.ResultEntity> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the caller must call notifyDataSetChanged (or use
     * clearListAndNotify) before the RecyclerView lays out again.
     */
    public void clearList() {
        if (list != null) {
            list.clear();
        }
    }

    public void clearListAndNotify() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
        // The listener is captured when the holder is created, so a later setOnItemClickListener
        // call only reaches holders created after it.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_doctorinfo, viewGroup, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindEntity(list.get(position),requestOptions);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iv_head;
        TextView tv_name;
        TextView tv_hospital;
        TextView tv_dept;

        /**
         * Held weakly: if nothing else keeps the listener alive it can be collected, and clicks
         * are then silently ignored.
         */
        private WeakReference<OnItemClickListener> listenerRef;

        public ViewHolder(View view,OnItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            listenerRef = new WeakReference<OnItemClickListener>(listener);
            view.setOnClickListener(this);
        }

        public void bindEntity(SearchBookingHistory.ResultEntity entity, RequestOptions requestOptions) {
            tv_name.setText(entity.getDoctorname());
            tv_hospital.setText(entity.getHospitalname());
            tv_dept.setText(entity.getDeptname());
            // Drops the image left from the row this holder showed before, ahead of the
            // asynchronous load.
            iv_head.setImageDrawable(null);
            Glide.with(iv_head.getContext()).load(entity.getPictureurl()).apply(requestOptions).into(iv_head);
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = listenerRef.get();
            if (listener != null) {
                // The layout position is the index the user sees now; it can differ from the
                // adapter position while changes are pending.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
