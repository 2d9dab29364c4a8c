/*
 * Builds a made-up 100-entry leaderboard in a group on the max layer and animates its stars.
 * initRankList finds the player's rank from MapData.highScore, fills the left board with ranks
 * 1-5, and fills the right board with a five-rank window around the player. It places stars for
 * the top three and for the player's row. starEffRun_paihangbang takes a star array together with
 * its matching counter array; close nulls the counters and removes the group.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;

/**
 * 排行榜: 100 个名次, 第 k 名 (101-k)*1000 分, 名字轮流取 MapData.randListName。左榜前 5 名, 右榜玩家 (最高分
 * MapData.highScore) 和前后各两名。前三名和玩家名次旁的星星由 starEffRun_paihangbang 每帧转动。
 */
public class GameTestZ {

	public int[] tempArray1;
	public int[] tempArray2;
	public ActorImage[] rankingBoard1;
	public ActorImage[] rankingBoard2;
	Group g;
	static BitmapFont font;

	public GameTestZ() {
	}

	public void initRankList() {
		g = new Group();
		ActorImage mask = new ActorImage(364);
		mask.setAlpha(0.8f);
		g.addActor(mask);
		g.addActor(new ActorImage(4003, 80, 40));
		int me = computeScore(MapData.highScore);
		rankingBoard1 = new ActorImage[3];
		rankingBoard2 = new ActorImage[1];
		for (int i = 0; i < 5; i++) {
			row(0, i, i + 1, MapData.randListName[i], score(i + 1));
			// The window start is clamped to 1..97 so five rows end by 101: me=50 starts at 48,
			// me=1 at 1, and me=101 at 97.
			int r = Math.max(1, Math.min(me - 2, 97)) + i;
			// Ranks after the player shift down one because the player takes a slot: with me=50,
			// row 51 shows fake entry 50.
			int k = r < me ? r : r - 1;
			// Names cycle through the ten randListName entries.
			row(1, i, r, r == me ? "YOU" : MapData.randListName[(k - 1) % 10], r == me ? MapData.highScore : score(k));
			if (i < 3) {
				rankingBoard1[i] = new ActorImage(696, 112, 128 + i * 56, g);
			}
			// me always falls inside the window, so rankingBoard2[0] is set before setOrigin uses
			// it.
			if (r == me) {
				rankingBoard2[0] = new ActorImage(696, 422, 128 + i * 56, g);
			}
		}
		for (ActorImage a : rankingBoard1) {
			a.setOrigin(20, 20);
		}
		rankingBoard2[0].setOrigin(20, 20);
		// One counter per star, matching the star arrays.
		tempArray1 = new int[3];
		tempArray2 = new int[1];
		ActorImage close = new ActorImage(229, 692, 20, g);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				tempArray1 = tempArray2 = null;
				g.clear();
				g.remove();
			}
		});
		GameStage.addActorToMyStage(GameLayer.max, g);
	}

	/** 第 k 名的分数 */
	static int score(int k) {
		return (101 - k) * 1000;
	}

	/** 该分数排第几名 (分数更高的名次数 + 1; 100 名之外为 101) */
	public int computeScore(int highScore) {
		int rank = 1;
		// Scores fall by 1000 from 100000 at rank 1. A highScore of 97500 passes 98000 but not
		// 97000, so the result is 4.
		while (rank <= 100 && score(rank) > highScore) {
			rank++;
		}
		return rank;
	}

	/** 一行: 名次、名字、分数 */
	void row(int board, int i, int rank, String name, int score) {
		// Boards are 310 px apart and rows 56 px apart.
		int x = 160 + board * 310, y = 140 + i * 56;
		g.addActor(new ActorNum(0, rank, x, y, 0, GameLayer.max, false));
		Name text = new Name();
		text.setName(name);
		text.setPosition(x + 40, y);
		g.addActor(text);
		g.addActor(new ActorNum(0, score, x + 140, y, 0, GameLayer.max, false));
	}

	/** 名字(文字)以自身颜色画出, 用 libGDX 自带字体; 客服面板的版本号也用它 */
	static class Name extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (font == null) {
				// The font is created on first draw and shared by all Name actors; true flips it
				// vertically.
				font = new BitmapFont(true);
			}
			// Alpha is multiplied by parentAlpha, so fading the group also fades the text.
			font.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
			font.draw(batch, getName(), getX(), getY());
		}
	}

	/** 星星每帧转 3 度, 并随计数一大一小。 */
	public void starEffRun_paihangbang(ActorImage[] rankingBoard, int[] tempArray, int index) {
		for (int i = 0; i < tempArray.length; i++) {
			tempArray[i]++;
			rankingBoard[i].setRotation(tempArray[i] * 3);
			// Scale toggles every 20 counts in a 40-count cycle. The offsets i*10 and index*5
			// stagger the stars: star 1 starts 10 counts into the cycle.
			rankingBoard[i].setScale((tempArray[i] + i * 10 + index * 5) % 40 < 20 ? 1f : 0.8f);
		}
	}
}
