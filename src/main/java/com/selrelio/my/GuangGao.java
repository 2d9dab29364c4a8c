/*
 * Two helpers for the win screen: whether ads show, read from GameMain.myMessage, and an endless
 * pulse that scales to max and then to min, taking half a second for each.
 */
package com.selrelio.my;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.GameEntry.GameMain;

/** 广告辅助:胜利界面广告开关与按钮缩放动画。 */
public class GuangGao {

	/** 胜利界面的广告只在广告版出现 */
	public static boolean isWin() {
		return GameMain.myMessage.isAD();
	}

	/** 在min与max之间循环缩放 */
	public static Action scaleActions(float min, float max) {
		return Actions.forever(Actions.sequence(Actions.scaleTo(max, max, 0.5f), Actions.scaleTo(min, min, 0.5f)));
	}
}
