package com.uh.hospital.rest.model;

/**
 * Reply body whose "result" holds the data of type T.
 */
public class ResultBody<T> extends BaseBody {

    /**
     * The payload type is chosen per use; the status fields come from BaseBody.
     */
    private T result;

    public T getResult() {
        return result;
    }
}
