/*
 * Base for one game state's screen. Subclasses supply init, run and dispose, and
 * MyGameCanvas.setST disposes the old screen before calling init on the new one.
 */
package com.selrelio.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/** 一个游戏状态的画面, 由 MyGameCanvas.setST 建立。 */
public abstract class GameScreen {
	protected Group curStateGroup;

	public abstract void init();

	public abstract void run();

	public abstract void dispose();

	/**
	 * The default false reports the pan as not handled.
	 */
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	public boolean gTouchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
}
