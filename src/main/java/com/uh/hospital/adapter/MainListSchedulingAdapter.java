/*
 * Binds each scheduling entry into a row of a BaseQuickAdapter list: department, hospital, booked
 * count, weekday and period, and a work date shown as 今天, 明天 or a month-day label. The reference
 * labels for today and tomorrow are formatted once in the constructor, so every row is compared
 * against the dates current when the adapter was built. Each bind also styles the booked-count
 * text, then uses hosptype and endtreat to decide which end-treatment control is visible.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.hospital.R;
import com.uh.hospital.home.bean.MySchedulingResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainListSchedulingAdapter extends BaseQuickAdapter<MySchedulingResult.ResultEntity, BaseViewHolder> {

    private final Context context;

    private SimpleDateFormat dateFormat;

    /**
     * Today's and tomorrow's dates in displayFormat, computed once in the constructor and compared
     * with each row's reformatted work date.
     */
    private String todayText, tomorrowText;

    private SimpleDateFormat displayFormat;

    public MainListSchedulingAdapter(Context context) {
        super(R.layout.adapter_activity_jkty_main);
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        displayFormat = new SimpleDateFormat("MM月dd日");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todayText = displayFormat.format(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adding one DAY_OF_YEAR rolls across month and year ends, so the last day of a month
        // yields the first day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date afterDate = calendar.getTime();
        tomorrowText = displayFormat.format(afterDate);

    }

    @Override
    protected void convert(BaseViewHolder holder, MySchedulingResult.ResultEntity item) {

        try {
            holder.setText(R.id.department, item.getDeptname());
            holder.setText(R.id.hospital, item.getHospitalname());
            // The booked count is ordercount minus availablecount, joined by tabs; for 10 and 3
            // the text is "已约\t7\t位".
            holder.setText(R.id.aboutPatients, "已约" + "\t" + (item.getOrdercount() - item.getAvailablecount()) + "\t" + "位");
            holder.setText(R.id.Week, item.getWeekday() + "\t\t" + item.getPeriodname());
            TextView time = holder.getView(R.id.schedulingtime);
            // The work date is parsed as yyyy-MM-dd and reformatted as month-day before comparing,
            // so only month and day have to match the today or tomorrow label.
            if (displayFormat.format(dateFormat.parse(item.getWorkdate())).equals(todayText)) {
                time.setText("今天");
            } else if (displayFormat.format(dateFormat.parse(item.getWorkdate())).equals(tomorrowText)) {
                time.setText("明天");
            } else {
                time.setText(displayFormat.format(dateFormat.parse(item.getWorkdate())));
            }

        } catch (Exception e) {
            // A work date that fails to parse is only logged; binding carries on with the span and
            // visibility steps below.
            e.printStackTrace();
        }

        //已预约患者前两个字拍件和后一个字变色
        TextView aboutPatients = holder.getView(R.id.aboutPatients);
        // Rebuilds the booked-count text as a span: characters 0–1 (已约) and the final character
        // (位) get style0, while the tab-separated count keeps the default style.
        SpannableString styledText = new SpannableString(aboutPatients.getText().toString());
        styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), aboutPatients.getText().toString().length() - 1, aboutPatients.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutPatients.setText(styledText, TextView.BufferType.SPANNABLE);

        // Only hosptype "4" shows the end-treatment label or button; for other types both are
        // hidden.
        if (("4").equals(item.getHosptype())) {
            if (("1").equals(item.getEndtreat())) {
                holder.setVisible(R.id.adapter_endtreat_label, true);
                holder.setVisible(R.id.adapter_endtreat_btn, false);

            } else {
                holder.setVisible(R.id.adapter_endtreat_label, false);
                holder.setVisible(R.id.adapter_endtreat_btn, true);
            }
        } else {
            holder.setVisible(R.id.adapter_endtreat_label, false);
            holder.setVisible(R.id.adapter_endtreat_btn, false);
        }
        // Registers the button for BaseQuickAdapter's child-click handling on every bind, whether
        // or not it is visible; the host reacts through its item-child click listener.
        holder.addOnClickListener(R.id.adapter_endtreat_btn);

    }

}
