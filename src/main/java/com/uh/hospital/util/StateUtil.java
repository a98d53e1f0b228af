/*
 * Maps a visit state code to its label: 0 pending, 1 visited, 2 missed, 3 cancelled; any other
 * code gives null.
 */
package com.uh.hospital.util;

public class StateUtil {

	/**
	 * 得到当前状态代表的字符串
	 * @param i
	 * @return
	 */
	public static String getState(int i){
		if(i==1){
			return "已就诊";
		}else if(i==2){
			return "爽约";
		}else if(i==3){
			return "已取消";
		}else if(i==0){
			return "待就诊";
		}else{
			return null;
		}
		
	}

}
