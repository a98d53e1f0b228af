/*
 * A single no-argument cleanUp hook, declared here for subscriber-side implementers.
 */
package com.uh.hospital.able.net;

public interface ISubscriberCleanUp {
    void cleanUp();

}
