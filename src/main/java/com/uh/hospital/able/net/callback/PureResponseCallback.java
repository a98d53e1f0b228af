package com.uh.hospital.able.net.callback;

/**
 * 只有两个 处理 {@link #onSuccess(Object)}、{@link #onFailure(Throwable)}
 */

public interface PureResponseCallback<T> {
    /**
     * Success.
     *
     * @param data Response data
     */
    void onSuccess(T data);

    /**
     * Failure.
     *
     * @param throwable Exception instance
     */
    void onFailure(Throwable throwable);
}
