package com.fennolor.pc300;

import com.fennolor.base.BaseThread;
import com.fennolor.base.Isender;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * @ClassName SpotSendCMDThread
 * @Description send system status per second for spot check
 */
public class SpotSendCMDThread extends BaseThread {
    /**
     * Shared by every static Send and Query method. Set by the constructor and cleared when run
     * of the most recently constructed thread exits; while it is null, sendFrame sends nothing.
     */
    private static Isender sender = null;
    // The most recently constructed thread, the only one whose exit clears the sender
    private static SpotSendCMDThread current = null;
    // 获取设备ID
    static byte[] cmdQueryId = new byte[]{-86, 85, -1, 2, 1, 0};
    static byte[] cmdStartMeasure = new byte[]{-86, 85, 64, 2, 1, 0};
    static byte[] cmdStopMeasure = new byte[]{-86, 85, 64, 2, 2, 0};
    static byte[] cmdStartEcg = new byte[]{-86, 85, 48, 2, 1, -58};
    static byte[] cmdStopEcg = new byte[]{-86, 85, 48, 2, 2, 36};
    static byte[] cmdQueryEcgVer = new byte[]{-86, 85, 49, 2, 1, 109};
    static byte[] cmdEcgStatus = new byte[]{-86, 85, 49, 2, 2, -113};
    /**
     * Bytes 5 to 10 are filled by fillDateTime; byte 11 is overwritten with the CRC.
     */
    static byte[] cmdDateTime = new byte[]{-86, 85, -1, 9, 3,
            0, 0, 0, 0, 0, 0,
            0};

    private static byte[] cmdQueryBp = new byte[]{-86, 85, 65, 2, 1, 0};// 查询血压状态
    private static byte[] cmdQuerySpo2 = new byte[]{-86, 85, 84, 2, 1, 0};// 查询血氧状态
    private static byte[] cmdQueryGlu = new byte[]{-86, 85, -31, 2, 1, 0};// 查询血糖状态
    private static byte[] cmdQueryTemp = new byte[]{-86, 85, 113, 2, 1, 0};// 查询体温状态
    /**
     * Index 5 holds the frame's chunk number, 6 the count of entries, 7 to 51 up to 45 frame
     * numbers, and the last byte the CRC.
     */
    static byte[] cmdReissue = new byte[]{-86, 85, 51, 49, 2,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    //第一条命令，即需要发送，该功能获取设备状态（血压 血氧 体温 血糖状态）
    byte[] pollCmd1 = {-86, 85, -1, 2, 2, 0};
    //第二条命令，即需要发送，该功能获取血氧 血糖数据
    byte[] pollCmd2 = {-86, 85, 81, 2, 1, 0};
    /**
     * Lookup table for getCRC, indexed by an unsigned byte value through the 0xFF mask.
     */
    static byte[] crcTable = new byte[]{
            0, 94, -68, -30, 97, 63, -35, -125, -62, -100, 126, 32,
            -93, -3, 31, 65, -99, -61, 33, 127, -4, -94, 64, 30, 95,
            1, -29, -67, 62, 96, -126, -36, 35, 125, -97, -63, 66,
            28, -2, -96, -31, -65, 93, 3, -128, -34, 60, 98, -66,
            -32, 2, 92, -33, -127, 99, 61, 124, 34, -64, -98, 29,
            67, -95, -1, 70, 24, -6, -92, 39, 121, -101, -59, -124,
            -38, 56, 102, -27, -69, 89, 7, -37, -123, 103, 57, -70,
            -28, 6, 88, 25, 71, -91, -5, 120, 38, -60, -102, 101,
            59, -39, -121, 4, 90, -72, -26, -89, -7, 27, 69, -58,
            -104, 122, 36, -8, -90, 68, 26, -103, -57, 37, 123, 58,
            100, -122, -40, 91, 5, -25, -71, -116, -46, 48, 110, -19,
            -77, 81, 15, 78, 16, -14, -84, 47, 113, -109, -51, 17,
            79, -83, -13, 112, 46, -52, -110, -45, -115, 111, 49, -78,
            -20, 14, 80, -81, -15, 19, 77, -50, -112, 114, 44, 109,
            51, -47, -113, 12, 82, -80, -18, 50, 108, -114, -48, 83,
            13, -17, -79, -16, -82, 76, 18, -111, -49, 45, 115, -54,
            -108, 118, 40, -85, -11, 23, 73, 8, 86, -76, -22,
            105, 55, -43, -117, 87, 9, -21, -75, 54, 104, -118,
            -44, -107, -53, 41, 119, -12, -86, 72, 22, -23, -73,
            85, 11, -120, -42, 52, 106, 43, 117, -105, -55, 74,
            20, -10, -88, 116, 42, -56, -106, 21, 75, -87, -9,
            -74, -24, 10, 84, -41, -119, 107, 53,
    };

    /**
     * @param dataSender
     * @Title SpotSendCMDThread
     */
    public SpotSendCMDThread(Isender dataSender) {
        synchronized (SpotSendCMDThread.class) {
            sender = dataSender;
            current = this;
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            //循环发送设备状态和血氧血糖数据命令，每秒一次
            while (!stop) {
                // The loop ends once the sender is gone; while the ECG state is anything other
                // than MEASUR_NONAR it keeps sleeping without polling, so stop is still checked
                // about once per second.
                if (sender != null) {
                    if (StatusMsg.ECG_MEAUSESTATE == StatusMsg.MEASUR_NONAR) {
                        sendFrame(pollCmd1);
                        sendFrame(pollCmd2);
                    }
                    sleep(1000);
                    continue;
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the shared sender turns all static send methods into no-ops after this
            // thread ends, including after an exception such as an interrupted sleep, unless a
            // newer thread has been constructed since.
            synchronized (SpotSendCMDThread.class) {
                if (current == this) {
                    sender = null;
                    current = null;
                }
            }
        }

    }

    /**
     * @return void
     * @Title SendCMDID
     * @Description 查询设备id
     */
    public static void SendCMDID() {
        try {
            sendFrame(cmdQueryId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title SendCMDECGVer
     * @Description 查询心电版本
     */
    protected static void SendCMDECGVer() {
        try {
            sendFrame(cmdQueryEcgVer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title SendStartMeasure
     * @Description 开始测量
     */
    public static void SendStartMeasure() {
        try {
            sendFrame(cmdStartMeasure);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title SendStopMeasure
     * @Description 结束测量
     */
    public static void SendStopMeasure() {
        try {
            sendFrame(cmdStopMeasure);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title SendStartECG
     * @Description 开始进行心电测量
     */
    public static void SendStartECG() {
        try {
            sendFrame(cmdStartEcg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title SendStopECG
     * @Description 结束心电测量
     */
    public static void SendStopECG() {
        try {
            sendFrame(cmdStopEcg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title SendStatusECG
     * @Description 查询心电设备状态
     */
    public static void SendStatusECG() {
        try {
            sendFrame(cmdEcgStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title SendDateAndTime
     * @Description 设置设备时间命令
     */
    public static void SendDateAndTime() {
        try {
            fillDateTime();
            sendFrame(cmdDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @return void
     * @Title QueryBPStatus
     * @Description 查询血压命令
     */
    public static void QueryBPStatus() {
        try {
            sendFrame(cmdQueryBp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title QuerySPO2Status
     * @Description 查询血氧命令
     */
    public static void QuerySPO2Status() {
        try {
            sendFrame(cmdQuerySpo2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title QueryGULStatus
     * @Description 查询血糖命令
     */
    public static void QueryGULStatus() {
        try {
            sendFrame(cmdQueryGlu);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title QueryTEMPStatus
     * @Description 查询体温命令
     */
    public static void QueryTEMPStatus() {
        try {
            sendFrame(cmdQueryTemp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 将当前日期时间写入设置时间命令
    private static void fillDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date dat = new Date(System.currentTimeMillis());
        String[] strs = sdf.format(dat).split(" ");

        // The year is sent as its offset from 2000, so year 2000+n becomes n; month (counting from
        // 1), day, hour (24-hour), minute and second are sent as formatted.
        cmdDateTime[5] = (byte) (Integer.valueOf(strs[0].split("/")[0]).intValue() - 2000);
        cmdDateTime[6] = (byte) (Integer.valueOf(strs[0].split("/")[1]).intValue() + 0);
        cmdDateTime[7] = (byte) (Integer.valueOf(strs[0].split("/")[2]).intValue() - 0);

        cmdDateTime[8] = (byte) (Integer.valueOf(strs[1].split(":")[0]).intValue() - 0);
        cmdDateTime[9] = (byte) (Integer.valueOf(strs[1].split(":")[1]).intValue() - 0);
        cmdDateTime[10] = (byte) (Integer.valueOf(strs[1].split(":")[2]).intValue() - 0);
    }

    /**
     * @return void
     * @Title SendReissueECGPack
     * @Description 根据丢包情况，将丢包序号存入reissue命令并发送
     */
    public static void SendReissueECGPack() {
        Vector<Integer> notExists = StatusMsg.getOmitPackage();
        int v_size = notExists.size();
        // Missing numbers are sent in frames of at most 45: for 100 missing numbers, frames carry
        // 45, 45 and 10.
        if (v_size > 0) {
            int amount = 0;
            int index = 0;
            int sendTimes = 0;
            try {
                for (int i = 0; i < v_size; i++) {
                    cmdReissue[5] = (byte) index;
                    // When the current frame already holds 45 numbers it is sent before the next
                    // number is written into slot 7 of a fresh frame.
                    if (i >= 45 * (index + 1)) {
                        cmdReissue[6] = (byte) amount;
                        sendFrame(cmdReissue);
                        index++;
                        amount = 0;
                    }
                    // Each frame number keeps only its low 8 bits.
                    cmdReissue[7 + i - 45 * index] = notExists.get(i).byteValue();
                    amount++;
                }

                // Sends the final, partly filled frame; slots past amount still hold values from
                // an earlier frame.
                if (amount > 0) {

                    cmdReissue[6] = (byte) amount;
                    sendFrame(cmdReissue);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return;
    }

    /**
     * @param cmd
     * @return void
     * @Title getCRC
     * @Description add crc code.
     */
    public static void getCRC(byte[] cmd, int len) {
        // Runs the first len-1 bytes through the table starting from 0 and writes the result into
        // the byte after them, so every command array reserves its last byte for this CRC and
        // whatever it held before is ignored.
        byte cRC = 0x00;
        int i = 0;
        for (i = 0; i < len - 1; i++) {
            cRC = (byte) (crcTable[0xFF & (cRC ^ cmd[i])]);
        }
        cmd[i] = cRC;
    }

    /**
     * @param src
     * @return void
     * @Title sendFrame
     */
    private static void sendFrame(byte[] src) throws IOException {
        // The CRC is written into the shared static array in place before sending, so each call
        // recomputes it from the current contents.
        if (sender != null) {
            getCRC(src, src.length);
            sender.send(src);
        }

    }
}
