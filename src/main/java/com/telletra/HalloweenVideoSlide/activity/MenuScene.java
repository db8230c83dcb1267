/*
 * Implements the five IButtonSprite touch callbacks as no-ops: each ignores its sprite and returns
 * null, so callers must handle a null result.
 */
package com.telletra.HalloweenVideoSlide.activity;

import com.telletra.HalloweenVideoSlide.andengine.IButtonSprite;

import org.andengine.entity.sprite.Sprite;

public class MenuScene implements IButtonSprite{

	@Override
	public Sprite onDown(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onUp(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMove(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onClick(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {
		return null;
	}
}
