/*
 * Lists the four bottom tabs of the main screen. Each constant pairs a position, a title string
 * resource, normal and pressed icon drawables, and the fragment class shown for that tab. The
 * getters expose these values to whatever builds the tab bar.
 */
package com.uh.hospital.ui.tabs;

import com.uh.hospital.R;
import com.uh.hospital.ui.home.FragmentHome;
import com.uh.hospital.ui.mine.FragmentMine;
import com.uh.hospital.ui.topnews.FragmentTopNewsMain;
import com.uh.hospital.ui.visit.FragmentOnLineVisit;

public enum MainTab {

	/**
	 * idx equals each constant's ordinal (0 to 3), so code that indexes values() by tab position
	 * and code that compares getIdx() agree. Reordering the constants without renumbering them
	 * would break that match.
	 */
	INDEX(0, R.string.main_tab_index, R.drawable.tab_icon_home_normal, R.drawable.tab_icon_home_press, FragmentHome.class),
	ASK(1, R.string.main_tab_ask, R.drawable.tab_icon_visit_normal, R.drawable.tab_icon_visit_press, FragmentOnLineVisit.class),
	NEWS(2, R.string.main_tab_news, R.drawable.tab_icon_topnews_normal, R.drawable.tab_icon_topnews_press, FragmentTopNewsMain.class),
	MINE(3, R.string.main_tab_mine, R.drawable.tab_icon_mine_normal, R.drawable.tab_icon_mine_press, FragmentMine.class);

	/**
	 * Every constant is a single shared instance, so a setter call changes that tab's data for the
	 * whole process and not only for one screen.
	 */
	private int idx;
	private int resName;
	private int resIcon;
	private int pressResIcon;
	private Class<?> clz;

	private MainTab(int idx, int resName, int resIcon, int pressResIcon, Class<?> clz) {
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
