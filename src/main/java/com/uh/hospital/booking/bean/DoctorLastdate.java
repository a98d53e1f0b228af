package com.uh.hospital.booking.bean;

import java.io.Serializable;

/**
 * The time a doctor's record last changed, which the server sends as an object. No screen reads its
 * parts, so it holds none; it is Serializable because the doctor rows that hold it are.
 */
public class DoctorLastdate implements Serializable {
}
