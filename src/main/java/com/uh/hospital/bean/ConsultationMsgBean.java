package com.uh.hospital.bean;

/**
 * A consultation or video-visit request. Its two row layouts bind no field of it yet, so it holds
 * none.
 */
public class ConsultationMsgBean {
}
