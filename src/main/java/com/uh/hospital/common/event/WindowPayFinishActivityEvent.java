/*
 * Marker event with no fields; receivers can act only on its type.
 */
package com.uh.hospital.common.event;

public final class WindowPayFinishActivityEvent {}
