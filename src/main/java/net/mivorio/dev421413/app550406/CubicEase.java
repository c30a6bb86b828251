package net.mivorio.dev421413.app550406;

/**
 * A basic cubic easing helper.
 */
public final class CubicEase {

    /*
     * Cubic ease-out starting at 0:
     * t: elapsed time
     * c: change in value
     * d: duration
     *
     * r = t / d - 1
     * result = c * (r^3 + 1)
     */
    public static float easeOut(final float t, final float c, final float d) {
        // r runs from -1 at t = 0 to 0 at t = d; for example with t = 0.5, d = 1, r = -0.5 and the
        // result is c * 0.875.
        final float r = t / d - 1f;
        return c * (r * r * r + 1f) + 0f;
    }
    
}
