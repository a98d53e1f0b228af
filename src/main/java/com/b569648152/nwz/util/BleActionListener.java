package com.b569648152.nwz.util;

/**
 * Outcome of one BleTool operation.
 */
public interface BleActionListener {
    /** data: a message, the bytes read or written, or a number, as the operation gives. */
    void onFinish(Object data);

    /**
     * For each operation, exactly one of onFinish or onError runs.
     */
    void onError(String error);
}
