/*
 * Shows patient reviews of a doctor: a masked phone, avatar, review text, review date, reason,
 * visit date, hospital, department, and two ratings from 1 to 5 turned into fixed Chinese phrases.
 * Avatars load through Glide with one shared RequestOptions that shows the same default image
 * while loading and on failure. Rows are recycled through a holder tagged on the view, and setList
 * swaps the backing list without refreshing.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.patientreview.bean.PatientReviewBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReviewPatientsaAdapter extends BaseAdapter {

    private final Context context;
    private final String logTag = "HistoryPatientAdapter";
    private List<PatientReviewBean.PatientReviewResult.PatientReviewResultBean> reviews;
    public List<String> gridview_message = new ArrayList<>();
    /**
     * Built once and reused for every avatar load, with userimag as both the placeholder and the
     * error image.
     */
    private final RequestOptions requestOptions;
    public ReviewPatientsaAdapter(Context context, List<PatientReviewBean.PatientReviewResult.PatientReviewResultBean> list) {
        this.context = context;
        this.reviews = list;
        requestOptions = new RequestOptions().placeholder(R.drawable.userimag)
                .error(R.drawable.userimag);
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so the list has to be non-null.
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ReviewViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_patienton_itemz1, null);
            //头像
            holder.avatar = (CircleImageView) view.findViewById(R.id.patientimg);
            //姓名
            holder.patientName = (TextView) view.findViewById(R.id.patientName);
            //疾病
            holder.disease = (TextView) view.findViewById(R.id.disease);
            //就诊时间
            holder.visitingTime = (TextView) view.findViewById(R.id.visitingtime);
            //医院
            holder.hospitals = (TextView) view.findViewById(R.id.hospitals);
            //科室
            holder.department = (TextView) view.findViewById(R.id.department);
            //评价时间
            holder.reviewTime = (TextView) view.findViewById(R.id.reviewTime);
            //医生动态
            holder.doctorDynamics = (TextView) view.findViewById(R.id.doctor_dynamics);
            //治疗效果
            holder.treatmentEffect = (TextView) view.findViewById(R.id.treatment_effect);
            //医生评价信息
            holder.doctorContent = (TextView) view.findViewById(R.id.doctercontent);
            view.setTag(holder);
        } else {
            holder = (ReviewViewHolder) convertView.getTag();
            view = convertView;
        }

        // Masks the phone as characters 0–2, then four asterisks, then characters 7–10, so
        // "12345678901" becomes "123****8901"; the phone must have at least 11 characters or
        // substring throws.
        holder.patientName.setText(reviews.get(position).getPhone().substring(0,3)+"****"+reviews.get(position).getPhone().substring(7, 11));
        // Glide ties the load to the context's lifecycle and replaces any earlier request on this
        // reused avatar view.
        Glide.with(context).load(reviews.get(position).getHeadimg()).apply(requestOptions).into(holder.avatar);

        holder.doctorContent.setText(reviews.get(position).getContent());
        //评价日期
        holder.reviewTime.setText(reviews.get(position).getCreatedate().substring(0, 10));
        holder.disease.setText(reviews.get(position).getDoctorreson());
        holder.visitingTime.setText(reviews.get(position).getVisitdate());
        holder.hospitals.setText(reviews.get(position).getHospitalname());
        holder.department.setText(reviews.get(position).getDeptname());
        int attitude = reviews.get(position).getDoctorattitude();
        int effect = reviews.get(position).getTreatmenteffect();
        // Attitude runs from 1 (best) to 5 (worst); any other value sets no text, so a recycled
        // row keeps the text it showed before.
        if (attitude == 1) {
            holder.doctorDynamics.setText("医生态度：非常好");
        } else if (attitude == 2) {
            holder.doctorDynamics.setText("医生态度：较好");
        } else if (attitude == 3) {
            holder.doctorDynamics.setText("医生态度：一般");
        } else if (attitude == 4) {
            holder.doctorDynamics.setText("医生态度：较差");
        } else if (attitude == 5) {
            holder.doctorDynamics.setText("医生态度：非常差");
        }

        // Treatment effect uses the same 1–5 scale, from full cure down to almost no effect; other
        // values also leave the text untouched.
        if (effect == 1) {
            holder.treatmentEffect.setText("药到病除");
        } else if (effect == 2) {
            holder.treatmentEffect.setText("病情很快得到控制");
        } else if (effect == 3) {
            holder.treatmentEffect.setText("病情恢复较慢");
        } else if (effect == 4) {
            holder.treatmentEffect.setText("少许缓解病情");
        } else if (effect == 5) {
            holder.treatmentEffect.setText("几乎没有疗效");
        }
        return view;
    }

    /**
     * Swaps the list without notifyDataSetChanged, so the caller has to refresh.
     */
    public void setList(List<PatientReviewBean.PatientReviewResult.PatientReviewResultBean> beans) {
        this.reviews = beans;
    }

    final static class ReviewViewHolder {
        CircleImageView avatar;
        TextView patientName;
        TextView disease;
        TextView visitingTime;
        TextView hospitals;
        TextView department;
        TextView reviewTime;
        TextView doctorDynamics;
        TextView treatmentEffect;
        TextView doctorContent;
    }
}
