/*
 * An image actor that, after setClip, draws only a w by h rectangle at x, y of its texture and
 * resizes itself to match.
 */
package com.zifeiyu.Actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** 只画图片的一个矩形区域, 尺寸取该区域。 */
public class ActorClipImage extends ActorImage {

	public ActorClipImage(int id) {
		super(id);
	}

	public void setClip(int x, int y, int w, int h) {
		region = new TextureRegion(region.getTexture(), x, y, w, h);
		region.flip(false, true);
		setSize(w, h);
	}
}
