/* Stand-in for AndEngine (a game engine, not served, not rebuilt): the options are kept, nothing renders. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Keeps the four constructor arguments and one audio, touch and render options object each; their
 * setters only store flags that nothing in this stub reads, unlike AndEngine, whose engine acts on
 * them.
 */
public class EngineOptions {
    private final AudioOptions audioOptions = new AudioOptions();
    private final TouchOptions touchOptions = new TouchOptions();
    private final RenderOptions renderOptions = new RenderOptions();
    private final boolean fullscreen;
    private final ScreenOrientation screenOrientation;
    private final RatioResolutionPolicy resolutionPolicy;
    private final Camera camera;

    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, RatioResolutionPolicy resolutionPolicy, Camera camera) {
        this.fullscreen = fullscreen;
        this.screenOrientation = screenOrientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public AudioOptions getAudioOptions() {
        return audioOptions;
    }

    public TouchOptions getTouchOptions() {
        return touchOptions;
    }

    public RenderOptions getRenderOptions() {
        return renderOptions;
    }

    public static class AudioOptions {
        private boolean needsSound, needsMusic;

        public void setNeedsSound(boolean needsSound) {
            this.needsSound = needsSound;
        }

        public void setNeedsMusic(boolean needsMusic) {
            this.needsMusic = needsMusic;
        }
    }

    public static class TouchOptions {
        private boolean needsMultiTouch;

        public void setNeedsMultiTouch(boolean needsMultiTouch) {
            this.needsMultiTouch = needsMultiTouch;
        }
    }

    public static class RenderOptions {
        private boolean dithering, multiSampling;

        public void setDithering(boolean dithering) {
            this.dithering = dithering;
        }

        public void setMultiSampling(boolean multiSampling) {
            this.multiSampling = multiSampling;
        }
    }
}
