/*
 * A one-method contract: cleanUp, taking and returning nothing, that implementers run as their
 * teardown.
 */
package com.uh.hospital.able;

public interface IDataSourceCleanUp {
    void cleanUp();
}
