/*
 * Holds shared static state for an ECG measurement and code constants for the other readings.
 * ECG_MEAUSESTATE gates the polling in SpotSendCMDThread, and ECGDATA_WAVE collects received wave
 * frames whose frame numbers getOmitPackage scans for gaps. SpotCheck.Continue resets both through
 * cleanECGWAVE, and init does the same. The blood pressure, battery, SpO2 mode and temperature
 * codes are plain constants, and computeCrest and computeGain are stateless helpers that pick a
 * peak and a scale factor for wave values.
 */
package com.fennolor.pc300;

import com.fennolor.base.BaseDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 *@ClassName StatusMsg
 */
public class StatusMsg {

    //心电测量过程状态
    public static final int MEASUR_START = 0x2001;//心电测量开始
    public static final int MEASUR_ING = 0x2002;//心电测量进行中
    public static final int MEASUR_OVER = 0x2004;//心电测量成功结束
    public static final int MEASUR_STOP = 0x2003;//心电测量手动停止
    public static final int MEASUR_TIMEOUT = 0x2005;//心电测量超时结束
    public static final int MEASUR_NONAR = 0x2006;//心电测量并需要发送设备状态和血氧血糖数据命令

    public static final int NIBP_ERROR_CUFF_NOT_WRAPPED = 1;// 绑带没有绑上
    public static final int NIBP_ERROR_OVERPRESSURE_PROTECTION = 2;// 压力异常保护，提示重新测量
    public static final int NIBP_ERROR_NO_VALID_PULSE = 3;// 没有有效脉搏

    //血压测量结果标志
    public static final int NIBP_ERROR_EXCESSIVE_MOTION = 4;//噪声大，测量结果错误
    public static final int NIBP_ERROR_RESULT_FAULT = 5;//脉跳幅度异常，测量结果错误
    public static final int NIBP_ERROR_AIR_LEAKAGE = 6;//气阻阻断，测量结果错误
    public static final int NIBP_ERROR_NO_ERROR = 0x0A;//测量结果正确

    //测量结果范围标志
    public static final int[] NIBP_ERROR_1 = {0, NIBP_ERROR_CUFF_NOT_WRAPPED, NIBP_ERROR_OVERPRESSURE_PROTECTION, NIBP_ERROR_NO_VALID_PULSE, NIBP_ERROR_EXCESSIVE_MOTION, NIBP_ERROR_RESULT_FAULT, NIBP_ERROR_AIR_LEAKAGE};
    public static final int[] NIBP_ERROR_0 = {NIBP_ERROR_NO_VALID_PULSE, NIBP_ERROR_CUFF_NOT_WRAPPED, NIBP_ERROR_RESULT_FAULT, NIBP_ERROR_OVERPRESSURE_PROTECTION, NIBP_ERROR_EXCESSIVE_MOTION};
    public static final int MEASURE_RESULT_NORMAL = 0;//血压正常
    public static final int MEASURE_RESULT_LOW = 1;//血压偏低
    public static final int MEASURE_RESULT_HIGH = 2;//血压偏高

    //上传心率波形状态
    public static final int Mode_OVER = 0;//上传心率波形状态
    public static final int Mode_ING = 1;//正常上传心率波形
    public static final int Mode_NULL = 0xFF;//心率波形错误

    /**
     * Starts at MEASUR_NONAR; SpotSendCMDThread sends its two poll frames only while the state
     * equals this value, so any other state pauses the polling without stopping the thread.
     */
    public static int ECG_MEAUSESTATE = MEASUR_NONAR;
    // 心电探头状态
    public static final int ECG_LEAD_ON = 1;
    public static final int ECG_LEAD_OFF = 2;
    public static int ECG_LEAD_STATUS = 2;// 导联状态
    /**
     * Kept in arrival order; getOmitPackage compares neighbouring entries, so the order of
     * insertion decides which frame numbers count as missing.
     */
    protected static List<BaseDate.ECGData> ECGDATA_WAVE = new ArrayList<BaseDate.ECGData>();
    //定义设备充电状态
    public static final int BATTERY_NO_CHARGE = 0;
    public static final int BATTERY_IN_CHARGING = 1;//设备正在充电
    public static final int BATTERY_CHARGING_COMPLETED = 2;//电池充满电

    //定义血氧模块状态
    public static final int SPO2_MODE_ADULT = 0;
    public static final int SPO2_MODE_NEONATE = 1;
    public static final int SPO2_MODE_ANIMAL = 2;

    //定义体温测量状态
    public final static int TMP_STATUS_STANDBY = 0;//体温测量待机
    public final static int TMP_STATUS_FOLLOWING = 1;//体温测量跟随中
    public final static int TMP_STATUS_FINISH = 2;//体温测量完成
    public final static int TMP_STATUS_OVERTIME = 3;//体温测量超时


    /**
     * @return Vector<Integer>
     * @Title getOmitPackage
     * @Description collect missing frame numbers between consecutive wave frames
     */
    public static Vector<Integer> getOmitPackage() {
        Vector<Integer> notExists = new Vector<Integer>();
        int startIndex = -1;
        int endIndex = -1;
        if (ECGDATA_WAVE != null && ECGDATA_WAVE.size() > 0) {
            // Each step compares frame i with frame i + 1, so the loop stops one short of the end,
            // and a list with a single frame yields no gaps.
            for (int i = 0; i < ECGDATA_WAVE.size() - 1; i++) {
                startIndex = ECGDATA_WAVE.get(i).frameNum;
                endIndex = ECGDATA_WAVE.get(i + 1).frameNum;
                // A pair whose second number is 0 adds nothing, so a count that restarts at 0 is
                // not read as a gap.
                if (endIndex == 0) {
                    continue;
                }
                if (startIndex == endIndex - 1) {
                    continue;
                }
                // Adds every number strictly between the two, e.g. frames 3 then 7 add 4, 5 and 6;
                // when the second number is not larger, e.g. 7 then 3, the while test fails at
                // once and nothing is added.
                int amount = startIndex;
                while ((++amount) < endIndex) {
                    notExists.add(amount);
                }

            }
        }
        return notExists;
    }

    /**
     * @return void
     * @Title cleanECGWAVE
     * @Description clear wave data list
     */
    public static void cleanECGWAVE() {
        // Resetting the state here restarts the device polling in SpotSendCMDThread as well as
        // emptying the frame list.
        ECG_MEAUSESTATE = MEASUR_NONAR;
        //clears the list from all elements.
        if (ECGDATA_WAVE != null) {
            ECGDATA_WAVE.clear();
        }
    }

    public static void init() {
        cleanECGWAVE();
    }

    /**
     * @param datas
     * @return int
     * @Title computeCrest
     * @Description get crest
     */
    public static int computeCrest(List<Integer> datas) {
        int crest = 0;
        if (datas != null && datas.size() > 0) {
            // A null or empty list returns 0; otherwise the start value of -1 is replaced by any
            // larger element, e.g. [5, 9, 2] gives 9.
            crest = -1;
            for (int i = 0; i < datas.size(); i++) {
                crest = crest < datas.get(i) ? datas.get(i) : crest;
            }
        }
        return crest;
    }

    /**
     * @param value
     * @param baseLine
     * @param crest
     * @return float
     * @Title computeGain
     * @Description get gain
     */
    public static float computeGain(int value, int baseLine, int crest) {
        // Only half the baseline is subtracted, and both halvings use integer division. For
        // example, value 100, baseLine 40 and crest 60 give newV 80, which is not below 30 but is
        // below 90, so the gain is 2.0.
        int newV = value - baseLine / 2;
        if (newV < crest / 2) {
            return 4.0f;
        }
        if (newV < crest * 1.5f) {
            return 2.0f;
        }
        if (newV < crest * 2.5f) {
            return 1.0f;
        }
        return 0.5f;
    }
}
