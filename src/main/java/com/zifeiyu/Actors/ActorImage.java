/*
 * Draws image/<id>.png as an actor. Each path's Texture loads once into the shared textures map,
 * and every actor gets its own flipped TextureRegion. Constructors chain: size from the region,
 * then position, then a parent group or a GameStage layer and index. The static draw is shared so
 * other actors can draw a region with their own colour, transform and parent alpha.
 */
package com.zifeiyu.Actors;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;

/** 图片 image/<id>.png, 按原尺寸画, 在 y 向下的舞台中正立。 */
public class ActorImage extends Actor {
	/**
	 * Keyed by path, so repeated ids share one Texture.
	 */
	static HashMap<String, Texture> textures = new HashMap<String, Texture>();
	public int id;
	TextureRegion region;

	public ActorImage(int id) {
		this.id = id;
		region = getRegion("image/" + id + ".png");
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public ActorImage(int id, int x, int y) {
		this(id);
		setPosition(x, y);
	}

	public ActorImage(int id, int x, int y, Group parent) {
		this(id, x, y);
		parent.addActor(this);
	}

	public ActorImage(int id, int x, int y, int layerIndex, GameLayer layer) {
		this(id, x, y);
		GameStage.addActorByLayIndex(this, layerIndex, layer);
	}

	/** 整张图 (上下翻转, 以便在 y 向下的舞台中正立)。 */
	public static TextureRegion getRegion(String path) {
		Texture t = textures.get(path);
		if (t == null) {
			t = new Texture(Gdx.files.internal(path));
			textures.put(path, t);
		}
		TextureRegion r = new TextureRegion(t);
		// Each call makes a new region, so flipping it here leaves other regions of the same
		// texture alone.
		r.flip(false, true);
		return r;
	}

	/** anchor: 0 左上, 1 水平居中, 2 中心。 */
	public void setXY(int x, int y, int anchor) {
		// Example: width 100, x 400, anchor 1 gives a left edge of 350 with y unchanged; anchor 2
		// also moves y up by half the height.
		setPosition(anchor > 0 ? x - getWidth() / 2 : x, anchor > 1 ? y - getHeight() / 2 : y);
	}

	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		draw(this, region, batch, parentAlpha);
	}

	public static void draw(Actor a, TextureRegion region, Batch batch, float parentAlpha) {
		Color c = a.getColor();
		// Multiplying by parentAlpha lets a group's fade reach its children.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// Origin, scale and rotation come from the actor, so scale and rotate actions work around
		// its origin.
		batch.draw(region, a.getX(), a.getY(), a.getOriginX(), a.getOriginY(), a.getWidth(), a.getHeight(),
				a.getScaleX(), a.getScaleY(), a.getRotation());
	}
}
