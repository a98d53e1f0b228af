/*
 * Runs submitted Runnables on one shared thread pool, reached through getInstance, which builds
 * the executor on its first call and returns that same instance afterwards. The pool keeps three
 * core threads, allows up to five, and lets idle threads above the core count end after ten
 * seconds. Its threads come from a factory that names them in sequence.
 */
package com.uh.hospital.domain.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 工作者，处理线程池之类的
 */
public class JobExecutor implements ThreadExecutor
{

	private final ThreadPoolExecutor threadPool;
	private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
	private static JobExecutor instance;

	public static JobExecutor getInstance()
	{
		if (instance == null)
		{
			instance = new JobExecutor();
		}
		return instance;
	}

	private JobExecutor()
	{
		LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();// 这个队列接收到任务的时候，首先先
																						// 执行coreSize 指定的线程
		// 如果执行的线程超过了coreSize，则先将任务缓存到queue中线程池中的线程执行完任务后，就去
		// 这个队列中取任务
		// 如果queue中也缓存不下，则执行maximumPoolSize指定的线程数
		// 如果还是不够用，则执行拒绝策略
		NamedThreadFactory nameThreadFactory = new NamedThreadFactory();
		// The queue is created with no capacity given, so it can hold up to Integer.MAX_VALUE
		// tasks waiting for the core threads.
		threadPool = new ThreadPoolExecutor(3, 5, 10, keepAliveUnit, workQueue, nameThreadFactory);
	}

	@Override
	public void execute(Runnable runnable)
	{
		threadPool.execute(runnable);
	}

	static class NamedThreadFactory implements ThreadFactory
	{

		private int threadCount = 0;

		private NamedThreadFactory()
		{

		}

		@Override
		public Thread newThread(Runnable r)
		{
			// Names run android_0, android_1 and so on, counting every thread this factory has
			// created.
			return new Thread(r, "android_" + threadCount++);
		}

	}

}
