/*
 * An empty class; its instances carry no data, only their type.
 */
package com.uh.hospital.mydynamic.event;

public class RefreshPageEvent {
}
