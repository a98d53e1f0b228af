package com.uh.hospital.domain.executor;

import java.util.concurrent.Executor;

/**
 * 准备一个线程池或者ThreadManger,用来管理Task
 */
public interface ThreadExecutor extends Executor
{

}
