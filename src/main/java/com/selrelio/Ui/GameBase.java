/*
 * Builds shared tip overlays. initTipBase sets isTips, optionally adds a full-screen backing, and
 * adds a scaled frame group kuangG on the top layer. setTipsAction adds a looping up-and-down
 * arrow on the ui layer.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.GameAction;

/** 提示框底板。 */
public class GameBase {

	public static boolean isTips;
	public static Group kuangG = new Group();
	public static ActorImage[] baseBase = new ActorImage[1];
	public static ActorImage jiaozhuo;

	/** 建提示框: isBase 时先加全屏底 baseBase[0]; 框组 kuangG 以 scale 绕屏幕中心缩放, 都在 top 层。 */
	public static void initTipBase(boolean isBase, boolean b, float scale, boolean c) {
		isTips = true;
		// baseBase[0] is replaced on every call, even when it is not added, so it always holds the
		// latest backing.
		baseBase[0] = new ActorImage(16);
		if (isBase) {
			GameStage.addActorToTopLayer(baseBase[0]);
		}
		kuangG = new Group();
		// An origin of 400,240 makes the scale act about that point rather than the group's
		// corner.
		kuangG.setOrigin(400, 240);
		kuangG.setScale(scale);
		ActorImage kuang = new ActorImage(5028);
		kuang.setCenterPosition(400, 260);
		kuangG.addActor(kuang);
		GameStage.addActorToTopLayer(kuangG);
	}

	/** 金币不足: 商店按钮上方一个上下跳动的箭头 jiaozhuo。 */
	public static void setTipsAction() {
		jiaozhuo = new ActorImage(4007, 78, 354);
		// Touch is disabled so the arrow does not block taps on the button beneath it.
		jiaozhuo.setTouchable(Touchable.disabled);
		// Queued actions are cleared first. The two 10-pixel moves then form one up-down cycle,
		// repeated forever.
		GameAction.clean();
		GameAction.moveBy(0, -10, 0.3f);
		GameAction.moveBy(0, 10, 0.3f);
		GameAction.startAction(jiaozhuo, true, RepeatAction.FOREVER);
		GameStage.addActorToUiLayer(jiaozhuo);
	}
}
