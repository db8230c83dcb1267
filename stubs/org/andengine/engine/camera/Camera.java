/* Stand-in for AndEngine (a game engine, not served, not rebuilt): the camera's rectangle only. */
package org.andengine.engine.camera;

public class Camera {
    private final float x, y, width, height;

    public Camera(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
