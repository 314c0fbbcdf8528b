/*
 * Base for the ad classes; going_to is a no-op hook that callers override.
 */
package net.bravalin.tv.guide.australia.ads.listener;

public abstract class Contract {
    protected void going_to() {
    }
}
