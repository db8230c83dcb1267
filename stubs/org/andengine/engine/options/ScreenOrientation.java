/* Stand-in for AndEngine (a game engine, not served, not rebuilt). */
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
