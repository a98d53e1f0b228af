package com.uh.hospital.server;

/**
 * Answers the requests of one path of the stand-in server (see {@link StubServer#route}).
 */
public interface Handler {

    /**
     * @return a JsonObject: the reply body, sent in the app's encrypted head/body envelope; or a
     * String: sent as it is, for callers that read the raw text
     */
    Object handle(StubRequest request) throws Exception;
}
