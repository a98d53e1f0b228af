/*
 * Shows a month calendar in single-select mode, with arrow buttons to step between months and a
 * header built from the calendar's year-month text. Tapping a day shows a toast with the date and
 * opens SelectDocterActivity, passing the date as a yyyy-MM-dd string under the "selecttime"
 * extra.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.CalendarView;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择时间
 * */
public class SelectTimeActivity extends BaseActivity {
	private final String TAG = "SelectTimeActivity";
	private CalendarView calendar;
	private ImageButton calendarLeft;
	private TextView calendarCenter;
	private ImageButton calendarRight;
	private SimpleDateFormat format;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_selecttimez);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// One formatter serves both to parse the starting date and to format the picked dates that
		// are toasted and passed on.
		format = new SimpleDateFormat("yyyy-MM-dd");
		calendar = (CalendarView) findViewById(R.id.calendar);
		// With multi-select off, the item click handler always takes the single-date branch that
		// opens the next screen.
		calendar.setSelectMore(false); // 单选
		calendarLeft = (ImageButton) findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) findViewById(R.id.calendarRight);
		try {
			// If parsing failed, the calendar is left without this date, but the header is still
			// read from it below.
			Date date = format.parse("2015-01-01");// 取时间
			calendar.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The year-month text is split on "-"; the first part is the year and the second the
		// month, shown as year 年 month 月.
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");

	}

	@Override
	public void setListener() {
		calendarLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Moves the calendar back one month and returns the new year-month in the same
				// dash-separated form used for the header.
				String leftYearAndmonth = calendar.clickLeftMonth(); // 点击向左三角形
																		// 并返回年月
																		// 日历
				String[] ya = leftYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});

		calendarRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String rightYearAndmonth = calendar.clickRightMonth(); // 点击向右三角形
																		// 并返回年月
																		// 日历
				String[] ya = rightYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});

		calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
				// In multi-select mode only the start and end range is toasted; no screen is
				// opened.
				if (calendar.isSelectMore()) { // 多选模式
					Toast.makeText(getApplicationContext(), format.format(selectedStartDate) + "到" + format.format(selectedEndDate), Toast.LENGTH_SHORT).show();
				} else {						// 单选模式
					Toast.makeText(getApplicationContext(), format.format(downDate), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(SelectTimeActivity.this,SelectDocterActivity.class);
					DebugLog.debug(TAG, "format.format(downDate)"+format.format(downDate));
					// The picked day goes on as text in yyyy-MM-dd form, not as a Date.
					intent.putExtra("selecttime", format.format(downDate));
					startActivity(intent);
				}
			}
		});
	}
}
