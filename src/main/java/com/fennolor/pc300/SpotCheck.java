/*
 * Runs a spot check by wiring a data reader, a data sender and a callback into three worker
 * threads: a Receive that reads incoming data, a SpotSendCMDThread that polls the device once a
 * second and carries the commands, and an AnalyseData that reports through the same callback.
 * Start stops and replaces any workers already running, and Stop ends all of them. Pause and
 * Continue act only on the reader and analyser. Every command and query method goes through static
 * methods of SpotSendCMDThread and does nothing unless Start has run and Stop has not.
 */
package com.fennolor.pc300;

import com.fennolor.base.Ireader;
import com.fennolor.base.Isender;

/**
 * @ClassName SpotCheck
 * @Description 速测数据接收处理类
 */
public class SpotCheck {
	private Ireader reader;
	private Isender sender;
	private AnalyseData analyser;
	private Receive receiver;
	private ISpotCheckCallBack callback;
	private SpotSendCMDThread sendThread;
	// Skip received data, do not read buffer data.
	private boolean skipReceive = false;

	public SpotCheck(Ireader dataReader, Isender dataSender,
			ISpotCheckCallBack spotCallback) {
		reader = dataReader;
		sender = dataSender;
		callback = spotCallback;
	}

	/**
	 * @Title Start
	 * @Description start thread , read data & send cmd
	 * @return void
	 */
	public void Start() {
		if (!skipReceive) {
			if (receiver != null) {
				receiver.Stop();
				receiver = null;
			}
			receiver = new Receive(reader, callback);
			receiver.Start();
		}

		// Constructing the new thread makes it the current one in SpotSendCMDThread, so the old
		// thread's later exit no longer clears the shared sender that the new thread has just set.
		if (sendThread != null) {
			sendThread.Stop();
			sendThread = null;
		}
		sendThread = new SpotSendCMDThread(sender);
		sendThread.setName("sendcmd thread");
		sendThread.start();

		if (analyser != null) {
			analyser.Stop();
			analyser = null;
		}
		analyser = new AnalyseData(callback);
		analyser.setName("analyse thread");
		analyser.start();
	}

	/**
	 * @Title Stop
	 * @Description destroy thread
	 * @return void
	 */
	public void Stop() {
		if (receiver != null) {
			receiver.Stop();
			receiver = null;
		}
		if (analyser != null) {
			analyser.Stop();
			analyser = null;
		}
		if (sendThread != null) {
			sendThread.Stop();
			sendThread = null;
		}
	}

	/**
	 * @Title Pause
	 * @return void
	 */
	public void Pause() {
		if (receiver != null) {
			receiver.Pause();
		}
		if (analyser != null) {
			analyser.Pause();
		}
	}

	/**
	 * @Title Continue
	 * @return void
	 */
	public void Continue() {
		// Clearing resets the ECG state to MEASUR_NONAR, so the once-a-second polling resumes, and
		// it drops stored wave frames, so frame gaps from before the pause are not reissued.
		StatusMsg.cleanECGWAVE();
		if (receiver != null) {
			receiver.Continue();
		}
		if (analyser != null) {
			analyser.Continue();
		}
	}

	/**
	 * @Title SetNIBPAction
	 * @Description start or stop measuring blood pressure
	 * @param start
	 * @return void
	 */
	public void SetNIBPAction(boolean start) {
		// The null check only covers this instance; the static send goes through the sender shared
		// in SpotSendCMDThread, which sends nothing once the current thread's run has ended.
		if (sendThread != null) {
			if (start) {
				SpotSendCMDThread.SendStartMeasure();
			} else {
				SpotSendCMDThread.SendStopMeasure();
			}
		}
	}
	public void SetECGAction(boolean start){
		if(sendThread != null){
			if(start){
				SpotSendCMDThread.SendStartECG();
			}else{
				SpotSendCMDThread.SendStopECG();
			}
		}
	}
	public void QueryDeviceVer() {
		if (sendThread != null) {
			SpotSendCMDThread.SendCMDID();
		}
	}

	public void QueryNIBPStatus() {
		if (sendThread != null) {
			SpotSendCMDThread.QueryBPStatus();
		}
	}

	public void QuerySpO2Status() {
		if (sendThread != null) {
			SpotSendCMDThread.QuerySPO2Status();
		}
	}

	public void QueryGluStatus() {
		if (sendThread != null) {
			SpotSendCMDThread.QueryGULStatus();
		}
	}

	public void QueryTmpStatus() {
		if (sendThread != null) {
			SpotSendCMDThread.QueryTEMPStatus();
		}
	}
	public void QueryECGVer(){
		if(sendThread != null){
			SpotSendCMDThread.SendCMDECGVer();
		}
	}
	/**
	 * Sends the missing frame numbers that StatusMsg.getOmitPackage finds, packed 45 per frame;
	 * nothing is sent when there are no gaps.
	 */
	protected void ReissueECGPack(){
		if(sendThread != null){
			SpotSendCMDThread.SendReissueECGPack();
		}
	}

}
