/*
 * Lists the three bottom tabs of the health headlines screen, each with a position, a title string
 * resource, normal and pressed icons, and a fragment class. HealthTopNewsActivity builds its tabs
 * from values() in declaration order.
 */
package com.uh.hospital.ui.tabs;

import com.uh.hospital.R;
import com.uh.hospital.ui.topnews.FragmentTopNewsMain;
import com.uh.hospital.ui.topnews.FragmentTopNewsMine;

public enum TopNewsTab {

	/**
	 * idx must equal the ordinal. The activity picks icons by values()[i] and compares getIdx()
	 * with its TAB_* constants, so both orderings have to stay aligned.
	 */
	INDEX(0, R.string.topnews_tab_index, R.drawable.tab_icon_home_normal, R.drawable.tab_icon_home_press, FragmentTopNewsMain.class),

	/**
	 * Uses the same fragment class as INDEX. The two tabs differ only in the bottom_tab_name
	 * argument that the activity puts in their Bundles.
	 */
	NEWS(1, R.string.topmews_tab_video, R.drawable.tab_icon_video_normal, R.drawable.tab_icon_video_press, FragmentTopNewsMain.class),
	MINE(2, R.string.topnews_tab_mine, R.drawable.tab_icon_mine_normal, R.drawable.tab_icon_mine_press,  FragmentTopNewsMine.class);

	private int idx;
	private int resName;
	private int resIcon;
	private int pressResIcon;
	private Class<?> clz;

	private TopNewsTab(int idx, int resName, int resIcon, int pressResIcon, Class<?> clz) {
		this.idx = idx;
		this.resName = resName;
		this.resIcon = resIcon;
		this.pressResIcon = pressResIcon;
		this.clz = clz;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getResName() {
		return resName;
	}

	public void setResName(int resName) {
		this.resName = resName;
	}

	public int getResIcon() {
		return resIcon;
	}

	public void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public int getPressResIcon() {
		return pressResIcon;
	}

	public void setPressResIcon(int pressResIcon) {
		this.pressResIcon = pressResIcon;
	}

	public Class<?> getClz() {
		return clz;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}
}
