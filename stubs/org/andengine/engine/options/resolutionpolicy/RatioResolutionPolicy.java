/* Stand-in for AndEngine (a game engine, not served, not rebuilt): the ratio to keep. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    private final float ratio;

    public RatioResolutionPolicy(float width, float height) {
        this.ratio = width / height;
    }
}
