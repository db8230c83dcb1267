/* Stand-in for the outside AndEngine base library (not served, not rebuilt): the screen the engine was set up for. */
package base.libs.andengine;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class ConfigScreen {
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;
    public static RatioResolutionPolicy mRatioResolutionPolicy;
    public static ScreenOrientation mScreenOrientation;
}
