/*
 * ARGB colour constants, used as the light and dark bar scrims.
 */
package unnamed;

/**
 * Translucent bar backgrounds that keep bar icons readable over content.
 */
public final class Scrims {
    public static final int LIGHT = 0xE6FFFFFF;
    public static final int DARK = 0x801B1B1B;
}
