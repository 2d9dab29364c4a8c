/*
 * Each call to init shows a flash on the top layer. It starts transparent, fades in over 0.2 s,
 * fades out over 0.4 s and then removes itself.
 */
package com.selrelio.GameSprites;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 核弹爆炸效果: 全屏闪光, 淡入淡出后移除。 */
public class GameSpriteBoomEff {

	public GameSpriteBoomEff() {
	}

	public void init() {
		ActorImage boom = new ActorImage(5027);
		boom.setTouchable(Touchable.disabled);
		boom.setAlpha(0);
		boom.addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.fadeOut(0.4f), Actions.removeActor()));
		GameStage.addActorToTopLayer(boom);
	}
}
