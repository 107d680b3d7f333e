package config;

/** Turns on the detailed logs of the firmware file readers; off unless set. */
public final class DebugFlags {

    public static boolean enabled;

    private DebugFlags() {
    }
}
