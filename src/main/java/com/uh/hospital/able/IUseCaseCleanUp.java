/*
 * Same shape as IDataSourceCleanUp: a single no-argument cleanUp hook for implementers.
 */
package com.uh.hospital.able;

public interface IUseCaseCleanUp {
    void cleanUp();
}
