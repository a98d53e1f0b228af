package com.uh.hospital.data.helper;

import com.uh.hospital.data.helper.quanyitong.RemoteRequestHelper;

/**
 * Base of the {@link RemoteRequestHelper} implementations: the request machinery of
 * {@link RemoteRequestHelperBase}.
 */
public abstract class BaseRemoteRequestHelper extends RemoteRequestHelperBase implements RemoteRequestHelper {
}
