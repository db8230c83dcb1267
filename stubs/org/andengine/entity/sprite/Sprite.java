/* Stand-in for AndEngine (a game engine, not served, not rebuilt): a sprite that draws nothing. */
package org.andengine.entity.sprite;

public class Sprite {
}
