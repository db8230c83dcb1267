/* Stand-in for AndEngine (a game engine, not served, not rebuilt): an empty heads-up display. */
package org.andengine.engine.camera.hud;

public class HUD {
}
