/*
 * Shows particle/<id>.png centred on a point at full opacity, then fades it out over one second.
 * It starts at alpha 0 and ignores touches, so it can sit on the stage without blocking input.
 * Each start clears the running fade first, so a restart begins again from full opacity.
 */
package com.zifeiyu.Particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zifeiyu.Actors.ActorImage;

/** 粒子的占位: start(x, y) 时在该点显示 particle/<id>.png 并淡出 (没有粒子效果文件)。 */
public class GameParticle extends Actor {
	TextureRegion region;

	public GameParticle(int id) {
		region = ActorImage.getRegion("particle/" + id + ".png");
		setSize(region.getRegionWidth(), region.getRegionHeight());
		getColor().a = 0;
		setTouchable(Touchable.disabled);
	}

	public void start(float x, float y) {
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
		clearActions();
		addAction(Actions.sequence(Actions.alpha(1), Actions.fadeOut(1f)));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		ActorImage.draw(this, region, batch, parentAlpha);
	}
}
