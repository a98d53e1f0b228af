package com.b569648152.nwz.bioland;

import java.util.UUID;

/**
 * GATT profile of the BioLand meters: one service with a characteristic the app writes commands
 * to and one the meter notifies its frames on.
 */
public class BioProfile {
    /**
     * This is the standard client characteristic configuration descriptor. Writing it on
     * CHAR_NOTIFY turns the meter's notifications on.
     */
    public static final UUID DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public static class CORE {
        public static final UUID SERVICE = UUID.fromString("00001000-0000-1000-8000-00805F9B34FB");
        public static final UUID CHAR_WRITE = UUID.fromString("00001001-0000-1000-8000-00805F9B34FB");
        public static final UUID CHAR_NOTIFY = UUID.fromString("00001002-0000-1000-8000-00805F9B34FB");
    }
}
