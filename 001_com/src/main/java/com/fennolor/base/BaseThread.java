package com.fennolor.base;

/**
 * A worker thread that can be stopped, paused and continued. The run loops check stop and wait on
 * the thread's own monitor while pause is set.
 */
public class BaseThread extends Thread {
	protected boolean stop = false;
	protected boolean pause = false;

	public void Stop() {
		stop = true;
		Continue();
	}

	public void Pause() {
		pause = true;
	}

	public synchronized void Continue() {
		pause = false;
		notifyAll();
	}
}
