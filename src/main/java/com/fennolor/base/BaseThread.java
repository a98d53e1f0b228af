package com.fennolor.base;

/**
 * A worker thread that can be stopped, paused and continued. The run loops check stop and wait on
 * the thread's own monitor while pause is set.
 */
public class BaseThread extends Thread {
	protected volatile boolean stop = false;
	protected volatile boolean pause = false;

	/** The run loop ends at its next check; a paused thread is woken for it. */
	public void Stop() {
		stop = true;
		if (pause) {
			Continue();
		}
	}

	public void Pause() {
		pause = true;
	}

	public synchronized void Continue() {
		pause = false;
		notifyAll();
	}
}
