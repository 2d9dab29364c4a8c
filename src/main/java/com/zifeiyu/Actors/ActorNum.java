/*
 * Shows an integer, or two integers joined by a separator, as text in one shared BitmapFont.
 * setNum rebuilds the text and sizes the actor to the text width and the font cap height; a
 * centred actor keeps its old centre when the number changes. The font id picks the scale when
 * measuring and the colour when drawing. Constructors that pass false set sep or centring before
 * adding the actor to its GameStage layer.
 */
package com.zifeiyu.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;

/**
 * 数字, 用 libGDX 自带字体画 (翻转, 适合 y 向下)。字体号决定颜色和大小; 两个数字用 "/"(0), ":"(1, 后者补足两位)
 * 或 "-"(2) 连接。
 */
public class ActorNum extends Actor {
	static BitmapFont font;
	public int num;
	/**
	 * sep -1 means a single number; 0, 1 and 2 pick '/', ':' or '-' from the string in setNum.
	 */
	int font_id, num2, sep = -1;
	boolean center;
	String text;

	public ActorNum(int font, int num, int x, int y, int layerIndex, GameLayer layer) {
		this(font, num, x, y, layerIndex, layer, true);
	}

	public ActorNum(int font, int num, int x, int y, int layerIndex, GameLayer layer, boolean addToStage) {
		font_id = font;
		setPosition(x, y);
		setNum(num);
		if (addToStage) {
			GameStage.addActorByLayIndex(this, layerIndex, layer);
		}
	}

	/** anchor 2: x, y 为中心。 */
	public ActorNum(int font, int num, byte anchor, int x, int y, int layerIndex, GameLayer layer) {
		this(font, num, x, y, layerIndex, layer, false);
		center = anchor == 2;
		if (center) {
			// Uses the size setNum measured in the chained constructor to turn the centre x, y
			// into a top-left corner.
			setPosition(x - getWidth() / 2, y - getHeight() / 2);
		}
		GameStage.addActorByLayIndex(this, layerIndex, layer);
	}

	public ActorNum(int font, int num1, int num2, int sep, int x, int y, int layerIndex, GameLayer layer) {
		this(font, num1, x, y, layerIndex, layer, false);
		this.sep = sep;
		setNum(num1, num2);
		GameStage.addActorByLayIndex(this, layerIndex, layer);
	}

	/** nCount: 目标的位数 (只作说明, 显示时不补位)。 */
	public ActorNum(int font, int num, int nCount, int x, int y, int layerIndex, GameLayer layer,
			boolean addToStage) {
		this(font, num, x, y, layerIndex, layer, addToStage);
	}

	public void setNum(int n, int n2) {
		num2 = n2;
		// Calling the two-number form on a single-number actor switches it to the '/' separator.
		if (sep < 0) {
			sep = 0;
		}
		setNum(n);
	}

	public void setNum(int n) {
		num = n;
		text = sep < 0 ? "" + n
				: n + "/:-".substring(sep, sep + 1) + (sep == 1 && num2 < 10 ? "0" : "") + num2;
		// The centre is taken from the old size before resizing, so a centred number grows evenly
		// on both sides.
		float cx = getX() + getWidth() / 2, cy = getY() + getHeight() / 2;
		TextBounds b = font().getBounds(text);
		// abs keeps the height positive whatever sign the flipped font reports.
		setSize(b.width, Math.abs(font.getCapHeight()));
		if (center) {
			setPosition(cx - getWidth() / 2, cy - getHeight() / 2);
		}
	}

	/** 从舞台移除。 */
	public void clean() {
		remove();
	}

	BitmapFont font() {
		if (font == null) {
			font = new BitmapFont(true);
		}
		// The scale is set on every call because the font is shared; font id 3 is measured and
		// drawn larger.
		font.setScale(font_id == 3 ? 2f : 1.5f);
		return font;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = font_id == 5 ? Color.ORANGE : font_id == 13 ? Color.GREEN
				: font_id == 3 || font_id == 4 || font_id == 10 || font_id == 16 ? Color.YELLOW : Color.WHITE;
		Color a = getColor();
		// font() has just reset the base scale, so the actor's own scale is applied once per draw
		// and doesn't build up.
		font().setScale(font.getScaleX() * getScaleX(), font.getScaleY() * getScaleY());
		// The fixed colour is tinted by the actor's colour and faded by its alpha times
		// parentAlpha.
		font.setColor(c.r * a.r, c.g * a.g, c.b * a.b, a.a * parentAlpha);
		font.draw(batch, text, getX(), getY());
	}
}
