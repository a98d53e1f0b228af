/*
 * Callback interface whose one method receives a phone-number string.
 */
package com.uh.hospital.booking.adapter;

public interface Callback {
    void request(String phonenum);
}
