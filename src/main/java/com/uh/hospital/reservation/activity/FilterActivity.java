/*
 * Collects filter choices for area, grade, hospital type, department, doctor rank and a work date,
 * and returns them to the calling activity as string extras. init requests the filter options once
 * from MyUrl.FILTER and stores the parsed response in filterResultBean. Each toggle click opens a
 * grid panel that shows one list from that bean, and tapping a cell highlights it and stores its
 * id in an s* field. A wheel date picker, inflated on demand into ll, fills workdate. onClick
 * packs every field into the result and finishes, and resetClick clears them.
 */
package com.uh.hospital.reservation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.FilterAreaAdapter;
import com.uh.hospital.reservation.adapter.FilterPositionAdapter;
import com.uh.hospital.reservation.adapter.FilterRankAdapter;
import com.uh.hospital.reservation.adapter.FilterTypeAdapter;
import com.uh.hospital.reservation.adapter.FliterGoodatAdapter;
import com.uh.hospital.booking.bean.City;
import com.uh.hospital.booking.bean.Commdept;
import com.uh.hospital.time.DatePickUtils;
import com.uh.hospital.booking.bean.Doctorrank;
import com.uh.hospital.reservation.bean.FilterResultBean;
import com.uh.hospital.booking.bean.Hosplevel;
import com.uh.hospital.booking.bean.Hosptype;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.MyApplication;
import com.uh.hospital.view.OnWheelScrollListener;
import com.uh.hospital.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FilterActivity extends BaseActivity {

	private final String TAG="FilterActivity";
	private BaseTask baseTask;
	/**
	 * These lists start empty and are replaced by the bean's lists when a panel opens. Item clicks
	 * index whichever list is current.
	 */
	private List<Doctorrank> doctorrank=new ArrayList<Doctorrank>();
	private List<Hosptype> hosptype=new ArrayList<Hosptype>();
	private List<Commdept> commdept=new ArrayList<Commdept>();
	private List<Hosplevel> hosplevel=new ArrayList<Hosplevel>();
	private List<City> citys=new ArrayList<City>();
	private RelativeLayout PositionView;
	private RelativeLayout GoodatView;
	private RelativeLayout RankView;
	private RelativeLayout TypeView;
	private RelativeLayout CityView;
	/**
	 * Each of these flags is true while its panel is closed, so the next click on that toggle
	 * opens the panel. deptVliable plays this role for the department panel.
	 */
	private boolean cityVilable=true;
	private boolean rankVilable=true;
	private boolean typeVilable=true;
	private boolean positionVilable=true;
	private boolean deptVliable=true;
	private GridView CityGv;
	private GridView RankGv;
	private GridView TypeGv;
	private GridView GoodatGv;
	private GridView PositionGv;
	private FilterAreaAdapter areaAdapter;
	private FilterPositionAdapter positionAdapter;
	private FliterGoodatAdapter goodatAdapter;
	private FilterRankAdapter rankAdapter;
	private FilterTypeAdapter typeAdapter;
	private LayoutInflater layoutInflater;
	/**
	 * Null until the options request returns the success code. Every toggle click returns at once
	 * while it is null.
	 */
	private FilterResultBean filterResultBean;
	/**
	 * Selected ids that go into the result extras. Null means no choice was made in that group.
	 */
	private String sarea;
	private String srank;
	private String shostype;
	private String sposition;
	private String sgoodat;
	/**
	 * Wheels of the current date picker. They are replaced each time initDatePickView inflates a
	 * new picker view.
	 */
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private TextView tv_time;
	private LinearLayout ll;
	/**
	 * True while the date picker container ll is shown, so dateClick alternates between opening
	 * and closing it.
	 */
	private boolean isDatePick;
	private DatePickUtils mDatePicketUtil;
	/**
	 * Date text in the form yyyy-MM-dd, or null when no date was picked or after a reset.
	 */
	private String workdate;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_filter);
		((MyApplication)getApplication()).activityList.add(this);
	}
	@Override
	
	public void init(Bundle savedInstanceState) {
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ll=(LinearLayout) findViewById(R.id.ll);
		tv_time=(TextView) findViewById(R.id.tv_time);
		mDatePicketUtil=new DatePickUtils(activity);
		CityGv=(GridView) findViewById(R.id.gvcity);
		RankGv=(GridView) findViewById(R.id.gvrank);
		TypeGv=(GridView) findViewById(R.id.typegv);
		GoodatGv=(GridView) findViewById(R.id.gvgoodat);
		PositionGv=(GridView) findViewById(R.id.gvposition);
		CityView=(RelativeLayout) findViewById(R.id.rlcity);
		RankView=(RelativeLayout) findViewById(R.id.rlrank);
		TypeView=(RelativeLayout) findViewById(R.id.rltype);
		GoodatView=(RelativeLayout) findViewById(R.id.rlgoodat);
		PositionView=(RelativeLayout) findViewById(R.id.rlposition);
		// The -1 position starts each grid with no highlighted cell, the same value resetClick
		// uses to clear one. The grids stay empty until a toggle hands each adapter its list.
		areaAdapter=new FilterAreaAdapter(-1, citys, activity);
		CityGv.setAdapter(areaAdapter);
		rankAdapter=new FilterRankAdapter(-1, hosplevel, activity);
		RankGv.setAdapter(rankAdapter);
		typeAdapter=new FilterTypeAdapter(-1, hosptype, activity);
		TypeGv.setAdapter(typeAdapter);
		goodatAdapter=new FliterGoodatAdapter(commdept, -1, activity);
		GoodatGv.setAdapter(goodatAdapter);
		positionAdapter=new FilterPositionAdapter(-1, doctorrank, activity);
		PositionGv.setAdapter(positionAdapter);
		// Options are fetched only here. Until the response is parsed, the toggle clicks do
		// nothing.
		Loading();
	}

	@Override
	public void setListener() {
		// Each handler highlights the tapped cell and records an id from the list bound to that
		// grid. The department and area ids are ints turned into strings by concatenation.
		CityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter.setPosition(position);
				areaAdapter.notifyDataSetChanged();
				// The index is read from citys, so citys must be the same list the adapter shows.
				// cityClick keeps them in step by handing the bean's list to both.
				sarea=citys.get(position).getAreaid()+"";
			}
		});
		RankGv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				rankAdapter.setPosition(position);
				rankAdapter.notifyDataSetChanged();
				srank=hosplevel.get(position).getGradeid();
			}
		});
		TypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				typeAdapter.setPosition(position);
				typeAdapter.notifyDataSetChanged();
				shostype=hosptype.get(position).getHosptype();
			}
		});
		GoodatGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				goodatAdapter.setPosition(position);
				goodatAdapter.notifyDataSetChanged();
				sgoodat=commdept.get(position).getId()+"";
			}
		});
		PositionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				positionAdapter.setPosition(position);
				positionAdapter.notifyDataSetChanged();
				sposition=doctorrank.get(position).getDoctorrankid();
			}
		});
	}
	public void back(View view){
		finish();
	}
	public void cityClick(View view){
		if(filterResultBean==null){return;}
		if(cityVilable){
			// This only negates the flag, so the next click takes the else branch and hides the
			// panel.
			cityVilable=cityVilable?false:true;
			// filterResultBean is set only after Loading succeeds. Until then the panels do not
			// open.
			citys=filterResultBean.getResult().getCity();
			CityView.setVisibility(View.VISIBLE);
			areaAdapter.setList(citys);
		}else{
			cityVilable=cityVilable?false:true;
			CityView.setVisibility(View.GONE);
		}
	}
	public void rankClick(View view){
		if(filterResultBean==null){return;}
		if(rankVilable){
			rankVilable=rankVilable?false:true;
			// The field and the adapter get the same list, so rank clicks resolve against what is
			// on screen.
			hosplevel=filterResultBean.getResult().getHosplevel();
			RankView.setVisibility(View.VISIBLE);
			rankAdapter.setList(hosplevel);
		}else{
			rankVilable=rankVilable?false:true;
			RankView.setVisibility(View.GONE);
		}
	}
	public void styleClick(View view){
		if(filterResultBean==null){return;}
		if(typeVilable){
			typeVilable=typeVilable?false:true;
			hosptype=filterResultBean.getResult().getHosptype();
			TypeView.setVisibility(View.VISIBLE);
			// Unlike the city, rank and position panels, the type and department panels also call
			// notifyDataSetChanged right after setList.
			typeAdapter.setList(hosptype);
			typeAdapter.notifyDataSetChanged();
		}else{
			typeVilable=typeVilable?false:true;
			TypeView.setVisibility(View.GONE);
		}
		
	}
	public void goodatClick(View view){
		if(filterResultBean==null){return;}
		if(deptVliable){
			deptVliable=deptVliable?false:true;
			// The department ids come from this list's getId values.
			commdept=filterResultBean.getResult().getCommdept();
			GoodatView.setVisibility(View.VISIBLE);
			goodatAdapter.setList(commdept);
			goodatAdapter.notifyDataSetChanged();
		}else{
			deptVliable=deptVliable?false:true;
			GoodatView.setVisibility(View.GONE);
		}
		
	}
	public void positionClick(View view){
		if(filterResultBean==null){return;}
		if(positionVilable){
			positionVilable=positionVilable?false:true;
			doctorrank=filterResultBean.getResult().getDoctorrank();
			PositionView.setVisibility(View.VISIBLE);
			positionAdapter.setList(doctorrank);
		}else{
			positionVilable=positionVilable?false:true;
			PositionView.setVisibility(View.GONE);
		}
		
	}
	public void areaClick(View view){
	}
	public void dateClick(View view){	
		// Each opening inflates a fresh picker set to today and replaces the previous picker and
		// the wheel fields. The old selection is shown only in tv_time and workdate.
		if(!isDatePick){
			ll.setVisibility(View.VISIBLE);
			ll.removeAllViews();
			ll.addView(initDatePickView());
			isDatePick=true;
		}else{
			ll.setVisibility(View.GONE);
			isDatePick=false;
		}
	}
	/**
	 * Unselected filters are sent as null extras. workdate is set by scrolling the wheels or by
	 * confirming the date picker.
	 */
	public void onClick(View view){
		Intent intent=new Intent();
		intent.putExtra("sarea", sarea);
		intent.putExtra("srank", srank);
		intent.putExtra("shostype", shostype);
		intent.putExtra("sgoodat", sgoodat);
		intent.putExtra("sposition", sposition);
		intent.putExtra("workdate", workdate);
		// RESULT_OK is returned even when nothing was chosen. In that case every extra is null.
		setResult(RESULT_OK, intent);
		finish();
	}
	/**
	 * Clears the highlighted selections, the s* fields, workdate and the date label.
	 */
	public void resetClick(View view){
		sarea=null;srank=null;shostype=null;sgoodat=null;sposition=null;workdate=null;
		tv_time.setText("");
		areaAdapter.setPosition(-1);
		areaAdapter.notifyDataSetChanged();
		rankAdapter.setPosition(-1);
		rankAdapter.notifyDataSetChanged();
		typeAdapter.setPosition(-1);
		typeAdapter.notifyDataSetChanged();
		goodatAdapter.setPosition(-1);
		goodatAdapter.notifyDataSetChanged();
		positionAdapter.setPosition(-1);
		positionAdapter.notifyDataSetChanged();
	}
	private void Loading(){
		// The request sends no body. Only when the decoded body's code equals
		// MyConst.DOWN_RESULT_SUCC is the body parsed into filterResultBean. Any exception is
		// printed and leaves the bean as it was, so the panels stay closed.
		baseTask=new BaseTask(activity, null, MyUrl.FILTER){
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					String body=jsonObject.getString("body");
					String head=jsonObject.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
					JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
					JSONObject bodyDate=(JSONObject) jsonBody.nextValue();
					String bodyCode=bodyDate.getString("code");
					DebugLog.debug(TAG, bodyCode);
					if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){
						Gson gson = new Gson();
						filterResultBean=gson.fromJson(new String(Base64.decode(body), "UTF-8"), FilterResultBean.class);
						DebugLog.debug(TAG, filterResultBean.getResult().getCity().size()+"");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}
	class CacheCity{
		TextView tv;
		LinearLayout layout;
	}
	//-----------------------------------------------时间选择器-----------------------------------
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {    
		public void onScrollingStarted(WheelView wheel) {    
		}    
		public void onScrollingFinished(WheelView wheel) {    
		    // Wheel positions are offsets: year index 0 is 1950 and month index 0 is month 1. The
		    // chosen year and month go to initDay with the day wheel before the date is read.
		    int n_year = year.getCurrentItem() + 1950;
		    int n_month = month.getCurrentItem() + 1;
		    mDatePicketUtil.initDay(day,n_year,n_month);
		    workdate=SelectTime();
		    tv_time.setText(SelectTime());
		}   
	};
	@SuppressWarnings("deprecation")
	private View initDatePickView() {
	    int year;    
	    int month;    
	    int day;   
		// Calendar.MONTH counts from 0, hence the +1 before the current date goes to the picker.
		// These locals shadow the wheel fields, which are reached through this.
		Calendar c = Calendar.getInstance();     
		 year = c.get(Calendar.YEAR);      
		 month = c.get(Calendar.MONTH) + 1;    
		 day = c.get(Calendar.DATE);    
		 View view = LayoutInflater.from(activity).inflate(R.layout.wheel_date_picker, null);    
		 this.year = (WheelView) view.findViewById(R.id.year);    
		 this.month = (WheelView) view.findViewById(R.id.month);    
		 this.day = (WheelView) view.findViewById(R.id.day);
		 mDatePicketUtil.setCurrentDate(year, month, day);
		 // scrollListener is handed to the picker together with the three wheels, which ties wheel
		 // scrolling to workdate.
		 mDatePicketUtil.DatePick(this.year ,this.month, this.day, scrollListener); 
		 view.findViewById(R.id.activity_confirm).setOnClickListener(new View.OnClickListener() {				
			 @Override
			 public void onClick(View v) {
				 ll.setVisibility(View.GONE);
				 // Confirm sets workdate and the label from the current wheel positions.
				 workdate=SelectTime();
				 tv_time.setText(SelectTime());
			}
		});
		 // Cancel only hides the picker. workdate and the label keep any value set while
		 // scrolling.
		 view.findViewById(R.id.activity_cancle).setOnClickListener(new View.OnClickListener() {				
			 @Override
			 public void onClick(View v) {
				 ll.setVisibility(View.GONE);
			}
		});
		 return view;    
	} 
	/**
	 * Builds yyyy-MM-dd from the wheel positions and pads a month or day below 10 with a 0. For
	 * example, month index 2 gives 03 and index 10 gives 11. It reads the wheel fields, so it can
	 * only run after initDatePickView has created them.
	 */
	private String SelectTime(){
	    return ""+ (year.getCurrentItem() + 1950)+ "-"+ ((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1)
	            : (month.getCurrentItem() + 1))+ "-"+ ((day.getCurrentItem() + 1) < 10 ? "0" + (day.getCurrentItem() + 1)
	            : (day.getCurrentItem() + 1)); 
	}

}
