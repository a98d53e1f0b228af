/*
 * Shows a doctor's hospital, department, skills and résumé, reading all data from the host
 * activity, which must be a DoctorDetaileActivity1_5. init binds the text views and the two
 * clickable rows. setAdapter fills them from the activity's dcotorBean and dateBean. setListener
 * opens hospital or department details, passing dcotorBean as a Serializable extra under "doc".
 * Both setAdapter and setListener use views bound in init, so init has to run before them.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.activity.DepartMentDetailActivity;
import com.uh.hospital.booking.HospitalDetailActivity;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.reservation.activity.DoctorDetaileActivity1_5;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;

public class FragmentIntroduce extends BaseFragment {

	private TextView tv_hospital, tv_dep, tv_goodat, tv_introduce;
	private RelativeLayout viewHos,viewDep;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_introduce, container, false);
	}

	@Override
	protected void init(View container, Bundle saveInstanceState) {
		tv_hospital = (TextView) container.findViewById(R.id.hospital);
		tv_dep = (TextView) container.findViewById(R.id.department);
		tv_goodat = (TextView) container.findViewById(R.id.goodat);
		tv_introduce = (TextView) container.findViewById(R.id.tv_introduce);
		
		viewHos=(RelativeLayout) container.findViewById(R.id.linear_hosname);
		viewDep=(RelativeLayout) container.findViewById(R.id.learndeparname);
		
	}

	@Override
	protected void setAdapter() {
		// Only dcotorBean is null-checked; dateBean and its doctorinfo are dereferenced directly,
		// so they must be present whenever dcotorBean is.
		DoctorPageListBean dcotorBean = ((DoctorDetaileActivity1_5) mActivity).dcotorBean;
		if (dcotorBean != null) {
			tv_hospital.setText(((DoctorDetaileActivity1_5) mActivity).dcotorBean.getHospitalname());
			tv_dep.setText(((DoctorDetaileActivity1_5) mActivity).dcotorBean.getDeptname());
			//擅长
			tv_goodat.setText(((DoctorDetaileActivity1_5) mActivity).dateBean.getDoctorinfo().getSkill());
			//介绍
			tv_introduce.setText(((DoctorDetaileActivity1_5) mActivity).dateBean.getDoctorinfo().getDoctorresume());
			
			
			// The plain texts set above are replaced by labelled versions here.
			tv_goodat.setText("医生擅长："+ ((DoctorDetaileActivity1_5) mActivity).dateBean.getDoctorinfo().getSkill());
			SpannableStringBuilder text_goodat = new SpannableStringBuilder(tv_goodat.getText().toString());
			ForegroundColorSpan styletext = new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
			// The span 0–5 covers exactly the label 医生擅长：, four characters plus the full-width
			// colon, so only the label is coloured.
			text_goodat.setSpan(styletext, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
			tv_goodat.setText(text_goodat);// 显示效果
			

			// 医生介绍： is also five characters, so the same span end works; a label of another length
			// needs a different end index.
			tv_introduce.setText("医生介绍："+ ((DoctorDetaileActivity1_5) mActivity).dateBean.getDoctorinfo().getDoctorresume());
			SpannableStringBuilder text_introduce = new SpannableStringBuilder(tv_introduce.getText().toString());
			ForegroundColorSpan styletext_introduce = new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
			text_introduce.setSpan(styletext_introduce, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
			tv_introduce.setText(text_introduce);// 显示效果
		}
		

	}

	@Override
	protected void setListener() {
		viewHos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dcotorBean is read from the activity at click time, so the bean current at that
				// moment is sent, even a null one.
				Intent intent=new Intent(mActivity, HospitalDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("doc", ((DoctorDetaileActivity1_5) mActivity).dcotorBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		viewDep.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same hand-off as the hospital row, under the same "doc" key, but opening the
				// department details.
				Intent intent=new Intent(mActivity, DepartMentDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("doc", ((DoctorDetaileActivity1_5) mActivity).dcotorBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

}
