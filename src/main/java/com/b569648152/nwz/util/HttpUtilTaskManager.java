/*
 * Serialises HTTP requests: addTask appends a context to a FIFO queue, and runNext starts an
 * HttpUtilTask only when none is running. Before starting a task, runNext copies the request with
 * a wrapping listener. When the task completes, that wrapper clears the busy flag, starts the next
 * queued request and only then calls the caller's listener. The queue and the busy flag are
 * static, so they are shared across the whole process through the single instance.
 */
package com.b569648152.nwz.util;

import java.util.LinkedList;
import java.util.Queue;

public final class HttpUtilTaskManager {
	private static final HttpUtilTaskManager INSTANCE = new HttpUtilTaskManager();  
    /**
     * Holds requests not yet started; runNext takes an entry off the head as it launches it.
     */
    private static final Queue<HttpUtilTaskContext> queue = new LinkedList<HttpUtilTaskContext> ();  
    /**
     * True from the moment a task is started until its wrapped listener reports finish or error.
     */
    private static boolean busy = false;
    
    public static HttpUtilTaskManager getInstance()
    {  
    	return INSTANCE;  
    }
    
    /**
     * Returns immediately while a task is running, and does nothing when the queue is empty.
     */
    private synchronized void runNext()
    {
    	if (busy) {
    		return;
    	}
    	
    	if (queue.size() > 0) {
    		final HttpUtilTaskContext ctx = queue.poll();
    		HttpUtilReq req = ctx.getReq();
    		final HttpUtilListener originalListener = req.getListener();
    		
    		// The copy keeps the caller's HttpUtilReq untouched: doInBackground rewrites the URL,
    		// and the listener is swapped for the wrapper, on newReq only.
    		HttpUtilReq newReq = new HttpUtilReq();
    		newReq.setAction(req.getAction());
    		newReq.setUrl(req.getUrl());
    		newReq.setParams(req.getParams());
    		newReq.setFileField(req.getFileField());
    		newReq.setFileName(req.getFileName());
    		newReq.setListener(new HttpUtilListener() {
				@Override
				public void onFinish(String data) {
					queue.remove(ctx);
					busy = false;
					
					// The next request is started before the caller's onFinish runs, so a request
					// queued from inside that callback goes behind anything already waiting.
					runNext();
					
					if (originalListener != null) {
						originalListener.onFinish(data);
					}
				}
				
				@Override
				public void onError(Exception ex) {
    				// Errors release the queue the same way finishes do, so a failed request does
    				// not block the ones after it.
    				busy = false;
    				runNext();
    				
					if (originalListener != null) {
						originalListener.onError(ex);
					}
				}
    		});
    		
    		// Each entry gets its own HttpUtilTask built from the stored context and tips.
    		HttpUtilTask task = new HttpUtilTask(ctx.getContext(), ctx.getTips());
    		
    		// busy is set before execute so a reentrant addTask during startup only enqueues.
    		busy = true;
    		task.execute(newReq);
    	}
    }

    /**
     * Appends, then tries to start; if a task is running, the entry waits until that task's
     * wrapper calls runNext.
     */
    public void addTask(HttpUtilTaskContext ctx) {
    	queue.add(ctx);
    	
    	this.runNext();
    }
    
    public synchronized boolean isEmpty() {
    	return (queue.size() == 0);
    }
    
    /**
     * Drops only entries not yet started; a running task still completes and calls its listener.
     */
    public synchronized void clear() {
    	if (queue.size() > 0) {
    		queue.clear();
    	}
    }
}
