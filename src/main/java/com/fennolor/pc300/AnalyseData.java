/*
 * Turns the bytes that Receive appends to the shared Receive.originalData buffer into readings for
 * ECG, blood pressure, SpO2, temperature and glucose, and reports them through an
 * ISpotCheckCallBack. The run loop polls the buffer every 50 ms and calls analyse, which takes off
 * each whole packet's two leading bytes, head, size and type, and dispatches on the head. The
 * handler for that head must take off exactly its payload, so that the trailing byte taken after
 * the switch stays aligned. Some handlers also update shared StatusMsg fields such as the ECG lead
 * and measuring state.
 */
package com.fennolor.pc300;

import com.fennolor.base.BYTEO;
import com.fennolor.base.BaseDate;
import com.fennolor.base.BaseThread;
import com.fennolor.base.Ianalyse;

import java.util.ArrayList;
import java.util.List;

public class AnalyseData extends BaseThread implements Ianalyse {
	/** 血压等级表，按收缩压等级和舒张压等级索引 */
	private static int gradeTable[][] = { { 1, 2, 3, 4, 5, 6 },
			{ 2, 2, 3, 4, 5, 6 }, { 3, 3, 3, 4, 5, 6 }, { 4, 4, 4, 4, 5, 6 },
			{ 5, 5, 5, 5, 5, 6 }, { 7, 6, 6, 6, 6, 6 } };
	/**
	 * Time of the last packet with head 0x30 to 0x33; updateLeadStatus compares against it. It
	 * starts at construction time, so the first timeout can come 1.5 s after the object is
	 * created.
	 */
	private long lastLeadTime = System.currentTimeMillis();

	/**
	 * Looks up the grade by the systolic rank (row) and diastolic rank (column), both 0 to 5.
	 * Example: sys 135 gives rank 2, dia 92 gives rank 3, and gradeTable[2][3] is 4.
	 */
	public static int getGrade(int sys, int dia) {
		int x = SYSRank(sys);
		int y = DIARank(dia);
		return gradeTable[x][y];
	}

	/**
	 * DIA所在的值范围
	 */
	public static int DIARank(int dia_value) {
		int DIAed = 0;
		// Values below 80 keep rank 0. The bands are 80–84, 85–89, 90–99, 100–109 and 110 or more,
		// giving ranks 1 to 5, so every int maps into the table's 0..5 range.
		if (dia_value >= 80) {
			if (dia_value >= 80 && dia_value <= 84) {
				DIAed = 1;
			} else if (dia_value >= 85 && dia_value <= 89) {
				DIAed = 2;
			} else if (dia_value >= 90 && dia_value <= 99) {
				DIAed = 3;
			} else if (dia_value >= 100 && dia_value <= 109) {
				DIAed = 4;
			} else if (dia_value >= 110) {
				DIAed = 5;
			}
		}
		return DIAed;
	}

	/**
	 * SYS所在值的范围
	 */
	public static int SYSRank(int sys_value) {
		int SYSed = 0;

		// Values below 120 keep rank 0. The half-open bands [120,130), [130,140), [140,160) and
		// [160,180) give ranks 1 to 4, and 180 or more gives rank 5.
		if (sys_value >= 120) {
			if (sys_value >= 120 && sys_value < 130) {
				SYSed = 1;
			} else if (sys_value >= 130 && sys_value < 140) {
				SYSed = 2;
			} else if (sys_value >= 140 && sys_value < 160) {
				SYSed = 3;
			} else if (sys_value >= 160 && sys_value < 180) {
				SYSed = 4;
			} else if (sys_value >= 180) {
				SYSed = 5;
			}
		}
		return SYSed;
	}

	/**
	 * Receives every parsed result. It is never null-checked, so it must be set at construction.
	 */
	private ISpotCheckCallBack callBack;

	public AnalyseData(ISpotCheckCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void run() {
		super.run();
		// An exception from the sleep or from the loop body ends the loop, and with it the thread,
		// for good.
		try {
			while (!stop) {
				// The monitor on this object is held so that wait() is legal when paused.
				// Something must call notify on this object before polling resumes.
				synchronized (this) {
					if (pause) {
						try {
							wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// analyse only consumes whole packets, so a partial packet stays in the buffer
					// and is polled again 50 ms later.
					if (Receive.originalData.size() > 0) {
						analyse();
					} else {
						Thread.sleep(50);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 超过1.5秒未收到心电报文(0x30~0x33)时置导联状态为2
	 */
	private void updateLeadStatus(int command) {
		// Any packet outside the ECG heads, arriving more than 1500 ms after the last ECG packet,
		// sets the lead status to off. A gap with no packets at all changes nothing.
		if (command >= 0x30 && command <= 0x33) {
			lastLeadTime = System.currentTimeMillis();
		} else {
			if (System.currentTimeMillis() - lastLeadTime > 1500) {
				StatusMsg.ECG_LEAD_STATUS = StatusMsg.ECG_LEAD_OFF;
			}
		}
	}

	@Override
	public void analyse() {
		// Parses only as many packets as Verifier.checkIntactCnt reports for the current buffer.
		// Bytes appended meanwhile wait for the next call.
		int count = Verifier.checkIntactCnt(Receive.originalData);
		for (int i = 0; i < count; i++) {
			try {

				int size = 0;
				// The two leading bytes of every packet are dropped unread.
				Receive.originalData.remove(0);
				Receive.originalData.remove(0);
				// The Byte is sign-extended when unboxed to int. Heads of 0x80 and above therefore
				// arrive negative, which is why those case labels are cast to byte.
				int head = Receive.originalData.remove(0);
				size = (int) Receive.originalData.remove(0);

				// The type byte is always consumed, even for heads whose handler ignores it.
				int type = (int) Receive.originalData.remove(0);
				// Runs before dispatch, so an ECG packet refreshes the timestamp before its own
				// handler can change the lead status.
				updateLeadStatus(head);
				switch (head) {

				case (byte) 0xD0:
					callBack.OnGetPowerOff();
					break;
				case (byte) 0xE1:
					analysisGluStatus();
					break;
				case (byte) 0xFF:
					analysisID(type, size);
					break;
				case 0x30:
					analysisAction(type);
					break;
				case 0x31:
					analysisECGVersion(type);
					break;
				case 0x32:
					analysisFrame(size);
					break;
				case 0x33:
					analysisResult();
					break;
				case 0x40:
				case 0x42:
				case 0x43:
					analysisCommandNIBP(head, type, size);
					break;
				case 0x41:
					analysisNIBPStatus();
					break;
				case 0x50:
				case 0x51:
					analysisCommandBloodWave(head, size);
					break;
				case 0x52:
				case 0x53:
					analysisCommandBloodOxygen(head, size);
					break;
				case 0x54:
					analysisSpO2Status();
					break;
				case 0x70:
					// 只含一个数据字节，直接丢弃
					Receive.originalData.remove(0);
					break;
				case 0x71:
					analysisBodyTempStatus();
					break;
				case 0x72:
					analysisBodyTempRealTime();
					break;
				case 0x73:
					analysisGlu();
					break;
				default:
					// Unknown heads skip size - 2 payload bytes, so size counts the type byte and
					// the trailing byte along with the payload.
					for (int j = 0; j < size - 2; j++) {

						Receive.originalData.remove(0);
					}
					break;
				}
				// 校验字节
				Receive.originalData.remove(0);

			} catch (Exception e) {
				// A parse error, such as a bad hex digit or an index out of range, stops this
				// round. The bytes left over stay in the buffer for the next call, and a packet
				// only partly read leaves the buffer misaligned.
				e.printStackTrace();
				break;
			}
		}
	}

	/**
	 * 解析设备ID、设备版本及对时请求
	 */
	private void analysisID(int type, int size) {
		// Type 1 is the ID string, type 2 the version bytes and type 3 a time request with no
		// payload. Any other type reads nothing, which leaves its payload bytes in the buffer.
		switch (type) {
		case 1: {
			// The ID takes size - 2 bytes and is decoded with the platform default charset.
			byte[] data = new byte[size - 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Receive.originalData.remove(0).intValue();
			}
			callBack.OnGetDeviceID(new String(data));
			break;
		}
		case 2: {
			byte db0;
			db0 = (byte) Receive.originalData.remove(0).intValue();
			int firewareMain = BYTEO.getH4(db0);
			int firewareSub = BYTEO.getL4(db0);

			db0 = (byte) Receive.originalData.remove(0).intValue();
			int hardwareMain = BYTEO.getH4(db0);
			int hardwareSub = BYTEO.getL4(db0);

			// Masking turns the signed byte into 0..255. The last argument to OnGetDeviceVer is
			// always 0 on this path.
			int hardWareId = 0x000000ff & Receive.originalData.remove(0);
			callBack.OnGetDeviceVer(hardwareMain, hardwareSub, firewareMain, firewareSub, hardWareId, 0);
			break;
		}
		// Answers the request by sending date and time through SpotSendCMDThread without reading
		// any payload.
		case 3:
			SpotSendCMDThread.SendDateAndTime();
			break;
		}
	}

	/**
	 * 血氧模块状态
	 */
	private void analysisSpO2Status() {
		// The first two payload bytes are discarded; link status, power and software version
		// follow.
		Receive.originalData.remove(0);
		Receive.originalData.remove(0);

		int linkStatus = (int) Receive.originalData.remove(0) & 0x000000ff;
		int power = Receive.originalData.remove(0).intValue() & 0x000000ff;
		int softWareVersion = Receive.originalData.remove(0).intValue() & 0x000000ff;

		// The byte's hex digits are read as a decimal number and divided by 10. For example, 0x36
		// gives "36", then 3.6, then main 3 and sub 6. A hex letter, as in 0x3A, makes
		// Integer.valueOf throw NumberFormatException.
		String temppower = String.valueOf(Integer.valueOf(Integer.toHexString(power)).intValue() / 10.0F);
		String tempver = String.valueOf(Integer.valueOf(Integer.toHexString(softWareVersion)).intValue() / 10.0F);

		// The arguments go in the order: link status, version main, version sub, power main, power
		// sub.
		callBack.OnGetSpO2Status(linkStatus, Integer.valueOf(tempver.substring(0, tempver.indexOf('.'))).intValue(),
				Integer.valueOf(tempver.substring(tempver.indexOf('.') + 1, tempver.length())).intValue(),
				Integer.valueOf(temppower.substring(0, temppower.indexOf('.'))).intValue(),
				Integer.valueOf(temppower.substring(temppower.indexOf('.') + 1, temppower.length())).intValue());

	}

	/**
	 * 无创血压模块状态
	 */
	private void analysisNIBPStatus() {
		// Uses the same layout and hex-as-decimal splitting as analysisSpO2Status.
		Receive.originalData.remove(0);
		Receive.originalData.remove(0);
		int linkStatus = (int) Receive.originalData.remove(0) & 0x000000ff;
		int power = Receive.originalData.remove(0).intValue() & 0x000000ff;
		int softWareVersion = Receive.originalData.remove(0).intValue() & 0x000000ff;

		String temppower = String.valueOf(Integer.valueOf(Integer.toHexString(power)).intValue() / 10.0F);
		String tempver = String.valueOf(Integer.valueOf(Integer.toHexString(softWareVersion)).intValue() / 10.0F);

		callBack.OnGetNIBPStatus(linkStatus, Integer.valueOf(tempver.substring(0, tempver.indexOf('.'))).intValue(),
				Integer.valueOf(tempver.substring(tempver.indexOf('.') + 1, tempver.length())).intValue(),
				Integer.valueOf(temppower.substring(0, temppower.indexOf('.'))).intValue(),
				Integer.valueOf(temppower.substring(temppower.indexOf('.') + 1, temppower.length())).intValue());
	}

	/**
	 * 获取体温
	 */
	private void analysisBodyTempRealTime() {
		int data0, data1, data2;
		// In the flag byte, bit 7 clear means positive, bit 4 clear means testing, and bits 5–6
		// give the mode.
		data2 = Receive.originalData.remove(0).intValue() & 0x000000ff;
		boolean positive = ((data2 >>> 7) & 0x00000001) == 0;
		boolean testing = ((data2 >>> 4) & 0x00000001) == 0;

		int tempMode = (data2 >>> 5) & 0x00000003;

		// If not testing, only the flag byte is consumed and no callback fires.
		if (testing) {
			data0 = Receive.originalData.remove(0).intValue() & 0x000000ff;
			data1 = Receive.originalData.remove(0).intValue() & 0x000000ff;
			int value = (data0 << 8) + data1;

			// The value is big-endian. For example, 0x01 0x70 gives 368. Values below 200 report 0
			// with flag 1, values of 1300 or more report 0 with flag 2, and values in between are
			// passed with flag 0.
			if (value < 200) {
				callBack.OnGetTmp(positive, testing, 0, tempMode, 1);
			} else if (value >= 1300) {
				callBack.OnGetTmp(positive, testing, 0, tempMode, 2);
			} else {
				callBack.OnGetTmp(positive, testing, value, tempMode, 0);
			}
		}
	}

	/**
	 * 体温模块状态
	 */
	private void analysisBodyTempStatus() {
		Receive.originalData.remove(0);
		Receive.originalData.remove(0);
		int linkStatus = (int) Receive.originalData.remove(0) & 0x000000ff;
		int power = Receive.originalData.remove(0).intValue() & 0x000000ff;
		int softWareVersion = Receive.originalData.remove(0).intValue() & 0x000000ff;

		String temppower = String.valueOf(Integer.valueOf(Integer.toHexString(power)).intValue() / 10.0F);
		String tempver = String.valueOf(Integer.valueOf(Integer.toHexString(softWareVersion)).intValue() / 10.0F);

		callBack.OnGetTmpStatus(linkStatus, Integer.valueOf(tempver.substring(0, tempver.indexOf('.'))).intValue(),
				Integer.valueOf(tempver.substring(tempver.indexOf('.') + 1, tempver.length())).intValue(),
				Integer.valueOf(temppower.substring(0, temppower.indexOf('.'))).intValue(),
				Integer.valueOf(temppower.substring(temppower.indexOf('.') + 1, temppower.length())).intValue());

	}

	/**
	 * 获取血糖
	 */
	private void analysisGlu() {
		int data0 = Receive.originalData.remove(0).intValue() & 0x000000ff;
		// Bits 4–5 of the first byte hold the error code.
		int error = data0 >>> 4 & 0x00000003;

		// With error 0, the two value bytes are read as hex-as-decimal. For example, 0x05 and 0x06
		// give 5*10+6 = 56. Errors 1 and 2 discard both bytes. Error 3 reads nothing more.
		if (error == 0) {
			int db0 = Receive.originalData.remove(0).intValue() & 0x000000ff;
			int db1 = Receive.originalData.remove(0).intValue() & 0x000000ff;

			// 两个字节按十进制数字解读，血糖值:高字节*10+低字节
			int valueA = Integer.valueOf(Integer.toHexString(db0));
			int valueB = Integer.valueOf(Integer.toHexString(db1));

			int value = valueA * 10 + valueB;
			callBack.OnGetGlu(value, 0);
		} else if (error == 1) {
			Receive.originalData.remove(0);
			Receive.originalData.remove(0);
			callBack.OnGetGlu(0, 1);
		} else if (error == 2) {
			Receive.originalData.remove(0);
			Receive.originalData.remove(0);
			callBack.OnGetGlu(0, 2);
		}
	}

	/**
	 * 血糖仪模块状态
	 */
	private void analysisGluStatus() {
		// Uses the same layout and hex-as-decimal splitting as the other module status parsers.
		Receive.originalData.remove(0);
		Receive.originalData.remove(0);
		int linkStatus = (int) Receive.originalData.remove(0) & 0x000000ff;
		int power = Receive.originalData.remove(0).intValue() & 0x000000ff;
		int softWareVersion = Receive.originalData.remove(0).intValue() & 0x000000ff;

		String GluPower = String.valueOf(Integer.valueOf(Integer.toHexString(power)).intValue() / 10.0F);
		String Glu = String.valueOf(Integer.valueOf(Integer.toHexString(softWareVersion)).intValue() / 10.0F);

		callBack.OnGetGluStatus(linkStatus, Integer.valueOf(Glu.substring(0, Glu.indexOf('.'))).intValue(), Integer
				.valueOf(Glu.substring(Glu.indexOf('.') + 1, Glu.length())).intValue(),
				Integer.valueOf(GluPower.substring(0, GluPower.indexOf('.'))).intValue(),
				Integer.valueOf(GluPower.substring(GluPower.indexOf('.') + 1, GluPower.length())).intValue());

	}

	/**
	 * 解析心电版本号及心电状态
	 */
	private void analysisECGVersion(int type) {
		byte db0;
		switch (type) {
		// The first byte feeds the firmware pair and the second the hardware pair, through
		// BYTEO.getH4 and getL4.
		case 1:
			db0 = (byte) Receive.originalData.remove(0).intValue();
			int firewareMain = BYTEO.getH4(db0);
			int firewareSub = BYTEO.getL4(db0);

			db0 = (byte) Receive.originalData.remove(0).intValue();
			int hardwareMain = BYTEO.getH4(db0);
			int hardwareSub = BYTEO.getL4(db0);

			callBack.OnGetECGVer(hardwareMain, hardwareSub, firewareMain, firewareSub);
			break;
		case 2:
			int status = Receive.originalData.remove(0).intValue() & 0x000000ff;
			// Bit 7 set starts a measurement: the stored waveform is cleared and a start callback
			// is sent. Bit 7 clear only sets the state to stopped, with no callback.
			int moreLead = (status & 0x00000080) >>> 7;
			if (moreLead == 0) {
				// 0x2006: 测量停止
				StatusMsg.ECG_MEAUSESTATE = StatusMsg.MEASUR_NONAR;
			} else if (moreLead == 1) {
				StatusMsg.cleanECGWAVE();
				// 0x2001: 测量中
				StatusMsg.ECG_MEAUSESTATE = StatusMsg.MEASUR_START;
				callBack.OnGetECGAction(true);
			}

			// Bit 6 of the same byte sets the lead status directly, on or off.
			int lead = (status & 0x00000040) >>> 6;
			if (lead == 0) {
				StatusMsg.ECG_LEAD_STATUS = StatusMsg.ECG_LEAD_OFF;
			} else if (lead == 1) {
				StatusMsg.ECG_LEAD_STATUS = StatusMsg.ECG_LEAD_ON;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 解析心电测量开始/停止
	 */
	private void analysisAction(int type) {
		// Type 1 clears the stored waveform before the start is reported. Type 2 marks the
		// measurement stopped. Any other type changes nothing.
		switch (type) {
		case 1:
			StatusMsg.cleanECGWAVE();
			// 0x2001: 测量中
			StatusMsg.ECG_MEAUSESTATE = StatusMsg.MEASUR_START;
			callBack.OnGetECGAction(true);
			break;
		case 2:
			// 0x2006: 测量停止
			StatusMsg.ECG_MEAUSESTATE = StatusMsg.MEASUR_NONAR;
			callBack.OnGetECGAction(false);
			break;
		default:
			break;
		}
	}

	/**
	 * 解析心电数据
	 */
	private void analysisFrame(int size) {
		// 0x2002: 收到波形数据
		StatusMsg.ECG_MEAUSESTATE = StatusMsg.MEASUR_ING;
		// The payload is a frame number, then pairs of bytes, then two trailing bytes. For
		// example, size 55 gives (55-5)/2 = 25 samples.
		int count = (size - 5) / 2;
		int data0, data1;
		BaseDate.ECGData r = new BaseDate.ECGData();
		r.frameNum = Receive.originalData.remove(0).intValue() & 0x000000ff;
		for (int i = 0; i < count; i++) {
			BaseDate.Wave wave = new BaseDate.Wave();
			data0 = Receive.originalData.remove(0).intValue() & 0x000000ff;

			data1 = Receive.originalData.remove(0).intValue() & 0x000000ff;
			wave.data = data1;
			// Bit 6 of each pair's first byte is the sample flag, and the second byte is the
			// sample value.
			int pqrs = (data0 & 0x00000040) >>> 6;
			wave.flag = pqrs;
			r.data.add(wave);
		}
		data0 = Receive.originalData.remove(0).intValue() & 0x000000ff;

		data1 = Receive.originalData.remove(0).intValue() & 0x000000ff;

		// The first trailing byte is passed as the heart rate. If bit 7 of the second is set,
		// isLead is false.
		boolean lead = (((data1 & 0x00000080) >>> 7) == 0x01);
		callBack.OnGetECGRealTime(r, data0, !lead);
	}

	/**
	 * 解析心电结果数据
	 */
	private void analysisResult() {
		// 0x2006: 测量停止
		StatusMsg.ECG_MEAUSESTATE = StatusMsg.MEASUR_NONAR;
		// The layout is: bpm, one ignored byte, then the QT result. The result is passed as the
		// callback's second argument.
		int bpm = Receive.originalData.remove(0).intValue() & 0x000000ff;

		Receive.originalData.remove(0);

		int qtResult = Receive.originalData.remove(0).intValue() & 0x000000ff;
		callBack.OnGetECGResult(bpm, qtResult);

	}

	/**
	 * 解析血氧波形和参数
	 */
	private void analysisCommandBloodOxygen(int head, int size) {
		switch (head) {
		case 0x52:
			// Only a size-4 packet yields two samples, each with the low 7 bits as value and bit 7
			// as flag. Other sizes consume no payload.
			if (size == 4) {
				List<BaseDate.Wave> arraylist = new ArrayList<BaseDate.Wave>();
				for (int i = 0; i < 2; i++) {
					BaseDate.Wave w = new BaseDate.Wave();
					int temp = Receive.originalData.remove(0).intValue() & 0x000000ff;
					w.data = temp & 0X0000007f;
					if (temp > 127) {
						w.flag = 1;
					}
					arraylist.add(w);
				}
				callBack.OnGetSpO2Wave(arraylist);
			}
			break;
		case 0x53:
			int valueBO = Receive.originalData.remove(0).intValue() & 0x000000ff;
			// valueHB is the sum of the next two bytes.
			int valueHB = (Receive.originalData.remove(0).intValue() & 0x000000ff)
					+ (Receive.originalData.remove(0).intValue() & 0x000000ff);
			int perfusionIndex = Receive.originalData.remove(0).intValue() & 0x000000ff;
			int status = Receive.originalData.remove(0).intValue() & 0x000000ff;
			// In the status byte, bit 1 is the frame status and bits 6–7 the finger value.
			int frameStatus = (status & 0x00000002) >>> 1;
			int finger = (status & 0x000000c0) >>> 6;
			callBack.OnGetSpO2Param(valueBO, valueHB, perfusionIndex, frameStatus, finger);
			break;
		}

	}

	/**
	 * 解析血压
	 */
	private void analysisCommandNIBP(int head, int type, int size) {
		switch (head) {
		case 0x40:
			// Type 1 means the measurement started; any other type means it stopped. No payload is
			// read.
			callBack.OnGetNIBPAction(type == 1);
			break;
		case 0x42: {
			int dbh = Receive.originalData.remove(0).intValue() & 0x000000ff;
			// The value is 12 bits, made of the low nibble of the first byte and the second byte,
			// and bit 4 is the state. For example, 0x11 0x20 gives 288 with state true.
			int value = ((dbh & 0x0000000f) << 8) + (Receive.originalData.remove(0).intValue() & 0x000000ff);
			boolean state = ((dbh >>> 4) & 0x00000001) == 1;
			callBack.OnGetNIBPRealTime(state, value);
		}
			break;
		case 0x43: {
			if (size == 7) {
				int statusAndPluse = Receive.originalData.remove(0).intValue() & 0x000000ff;
				// SYS adds the low 7 bits of the first byte to the second byte. For example, 0x81
				// 0x78 gives 121, and bit 7 sets static_pulse.
				int SYS = ((byte) (statusAndPluse & 0x0000007f) & 0x000000ff)
						+ (Receive.originalData.remove(0).intValue() & 0x000000ff);
				int MAP = Receive.originalData.remove(0).intValue() & 0x000000ff;
				int DIA = Receive.originalData.remove(0).intValue() & 0x000000ff;
				int pluse = Receive.originalData.remove(0).intValue() & 0x000000ff;
				boolean static_pulse = ((statusAndPluse >>> 7) & 0x00000001) == 1;

				int grade = getGrade(SYS, DIA);
				int maxUnit = 10;
				callBack.OnGetNIBPResult(static_pulse, pluse, MAP, SYS, DIA, grade, maxUnit);

			} else if (size == 3) {
				int status = Receive.originalData.remove(0).intValue() & 0x000000ff;
				// The low 7 bits index the error tables, and bit 7 chooses NIBP_ERROR_0 (clear) or
				// NIBP_ERROR_1 (set). The value found there is passed as maxUnit.
				int errorIndex = status & 0x0000007f;
				boolean err0 = (status >>> 7 & 0x000000ff) == 0;
				if (err0) {
					callBack.OnGetNIBPResult(true, 0, 0, 0, 0, 0, StatusMsg.NIBP_ERROR_0[errorIndex]);
				} else {
					callBack.OnGetNIBPResult(true, 0, 0, 0, 0, 0, StatusMsg.NIBP_ERROR_1[errorIndex]);
				}
			}
		}
			break;
		}

	}

	/**
	 * 解析血氧状态帧和设备版本
	 */
	private void analysisCommandBloodWave(int head, int size) {
		int data0;
		switch (head) {
		case 0x50:
			// Size 2 reports zeros with frame status 1. Size 3 drops its one byte.
			if (size == 2) {
				callBack.OnGetSpO2Param(0, 0, 0, 1, 0);
			} else if (size == 3) {
				Receive.originalData.remove(0);
			}
			break;
		case 0x51:
			byte db0;
			db0 = (byte) Receive.originalData.remove(0).intValue();
			int firewareMain = BYTEO.getH4(db0);
			int firewareSub = BYTEO.getL4(db0);

			db0 = (byte) Receive.originalData.remove(0).intValue();
			int hardwareMain = BYTEO.getH4(db0);
			int hardwareSub = BYTEO.getL4(db0);

			data0 = Receive.originalData.remove(0).intValue() & 0x000000ff;

			// The third byte is split into its low nibble and its high nibble for the last two
			// arguments.
			callBack.OnGetDeviceVer(hardwareMain, hardwareSub, firewareMain, firewareSub, data0 & 0x0000000F,
					(data0 & 0x000000f0) >>> 4);

			break;
		}
	}
}
