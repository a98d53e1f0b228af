/*
 * Parses an 11-byte header into a flag, a start time and two little-endian 16-bit minute counts.
 * It then gathers 4-byte per-minute records into a buffer sized from the current count. Callers
 * append chunks with addData and read the buffer with getDatas, which throws until exactly
 * currentMinutes records have arrived.
 */
package com.b569648152.nwz.mi.model;

import java.util.GregorianCalendar;

public class ActivityItem {

    private int flag;
    private GregorianCalendar time;
    private int totalMinutes;
    private int currentMinutes;

    private byte[] datas;
    private int dataOffset = -1;
    private int dataCount = 0;

    /**
     * Any other length leaves the fields at their defaults, so datas stays null and addData
     * ignores every chunk.
     */
    public ActivityItem(byte[] data) {
        if (data.length == 11) {
            this.flag = data[0];
            int year = 2000 + data[1];
            int month = data[2];
            int day   = data[3];
            int hour  = data[4];
            int minute = data[5];
            int second = data[6];
            // Low byte first: bytes 0x3C, 0x00 give 60.
            this.totalMinutes  = (data[8] & 0xFF) << 8 | (data[7] & 0xFF);
            this.currentMinutes = (data[10] & 0xFF) << 8 | (data[9] & 0xFF);
            this.time = new GregorianCalendar(year, month, day, hour, minute, second);
            if (currentMinutes > 0) {
                this.datas = new byte[currentMinutes * 4];
            } else {
                this.datas = null;
            }
            this.dataOffset = 0;
        }
    }

    public int getFlag() {
        return flag;
    }

    public GregorianCalendar getTime() {
        return time;
    }

    public int getTotalMinutes(){
        return totalMinutes;
    }

    public int getCurrentMinutes() {
        return currentMinutes;
    }

    public byte[] getDatas() throws Exception{
        if (dataCount != currentMinutes) {
            throw new Exception("活动数据大小不正确");
        }
        return datas;
    }

    public void addData(byte[] data) throws Exception {
        if ((datas != null) && (data != null)) {
            if ((data.length % 4) != 0) {
                throw new Exception("活动数据格式不正确");
            }
            // An 8-byte chunk counts as two records and moves the offset by 8.
            dataCount += (data.length/4);
            System.arraycopy(data, 0, datas, dataOffset, data.length);
            dataOffset += data.length;
        }
    }
}
