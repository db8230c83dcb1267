/* Stand-in for the outside AndEngine base activity (not served, not rebuilt): an AppCompatActivity that builds the engine options and resources on create; nothing renders. */
package base.libs.andengine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;

public class BaseGame extends AppCompatActivity {
    protected Camera mCamera;
    protected HUD mHud;
    protected EngineOptions mEngineOptions;
    protected boolean isMultiTouch;
    /** The ad banner's layout. */
    protected LinearLayout layoutAdomb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateEngineOptions();
        onCreateResources();
    }

    public EngineOptions onCreateEngineOptions() {
        return mEngineOptions;
    }

    protected void onCreateResources() {
    }

    public void setMultiTouch(boolean isMultiTouch) {
        this.isMultiTouch = isMultiTouch;
    }
}
