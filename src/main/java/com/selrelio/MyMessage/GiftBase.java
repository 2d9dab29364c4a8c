/*
 * Builds and tracks gift panels by index. open first replaces any panel already shown for that
 * index. It then adds the background, an icon and count for each non-zero item among the first
 * four columns, the price, and a buy button that calls myMessage.sendSMS. posType 0 places the
 * panel scaled in a shop slot; any other value centres it over a touch-blocking mask with a close
 * button. groups holds the open panel for each index, and free clears that entry, removes the
 * panel and resets the flags tied to indices 0 and 5.
 */
package com.selrelio.MyMessage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.Ui.MapData;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;

/**
 * 礼包面板的公共部分: 内容、价格、面板的搭建与关闭。下标 = MyAndiroMessage.giftName 中的位置, 11..14 为菜单礼包
 * (入门, 精英, 战神, 新手大礼包)。面板图为 8100+下标, 购买按钮 8099。
 */
public class GiftBase {
	public static final int XINSHOU = 14;
	/** {金币, 寒冰阵, 无敌盾, 核弹, 基地回满血} */
	public static final int[][] items = { { 20000, 5, 5, 5, 0 }, // 0 超值大礼包
			{ 50000, 10, 10, 10, 0 }, // 1 高富帅礼包
			{ 10000, 0, 0, 0, 0 }, // 2 补充金币
			{ 0, 5, 0, 0, 0 }, // 3 补充寒冰阵
			{ 0, 0, 5, 0, 0 }, // 4 补充狂暴 (无敌盾)
			{ 0, 0, 0, 5, 0 }, // 5 补充核弹
			{ 0, 10, 10, 10, 0 }, // 6 终极武器大礼包 (挑战)
			{ 0, 0, 0, 0, 1 }, // 7 体力
			{ 15000, 3, 3, 3, 0 }, // 8 大宝箱
			{ 0, 0, 0, 0, 1 }, // 9 复活
			{ 5000, 0, 0, 0, 0 }, // 10 老虎机
			{ 8000, 2, 2, 2, 0 }, // 11 入门
			{ 20000, 4, 4, 4, 0 }, // 12 精英
			{ 40000, 6, 6, 6, 0 }, // 13 战神
			{ 10000, 3, 3, 3, 0 } }; // 14 新手大礼包
	/** 价格 (元) */
	public static final float[] price = { 20, 30, 6, 4, 4, 4, 10, 2, 10, 2, 2, 6, 12, 20, 1 };
	/** 商城中的格子 {x, y} (缩放 0.6) */
	static final int[][] slot = { { 20, 75 }, { 205, 75 }, { 20, 205 }, { 20, 335 }, { 205, 335 }, { 390, 335 },
			{ 205, 205 } };
	/**
	 * There is one icon for each of item columns 0 to 3. Column 4 (base repair) is never shown as
	 * an icon.
	 */
	static final int[] icon = { 153, 965, 991, 966 };
	static Group[] groups = new Group[items.length];

	/** A版时技能不足只弹对应的小礼包 */
	public static boolean isAbase() {
		return GameMain.isA();
	}

	/** 打开礼包面板: posType 0 为商城中的格子, 否则居中弹出, 带遮罩和关闭按钮 */
	public static Group open(final int index, int posType) {
		Group old = groups[index];
		// The entry is cleared before removal so the old panel's setStage hook sees it is no
		// longer current and does not call free, which would reset flags meant for the new panel.
		groups[index] = null;
		GameStage.removeActor(old);
		final Group g = new Group() {
			// 被清层移除时也算关闭
			protected void setStage(Stage stage) {
				super.setStage(stage);
				// free clears groups[index] before removing the panel, so this hook does not call
				// free again.
				if (stage == null && groups[index] == this) {
					free(index);
				}
			}
		};
		groups[index] = g;
		new ActorImage(8100 + index, 0, 0, g);
		int n = 0;
		for (int i = 0; i < 4; i++) {
			// Example: items[8] {15000, 3, 3, 3, 0} places four icons at x 16, 86, 156 and 226.
			if (items[index][i] > 0) {
				new ActorImage(icon[i], 16 + n * 70, 48, g);
				g.addActor(new ActorNum(0, items[index][i], 20 + n * 70, 120, 0, GameLayer.top, false));
				n++;
			}
		}
		// The price is shown as an int; every listed price is a whole number.
		g.addActor(new ActorNum(3, (int) price[index], 100, 158, 0, GameLayer.top, false));
		button(8099, 170, 146, g, new Runnable() {
			public void run() {
				GameMain.myMessage.sendSMS(index, "", "", price[index], items[index][0]);
			}
		});
		if (posType == 0) {
			// posType 0 needs an index below slot.length, that is 0 to 6.
			g.setPosition(slot[index][0], slot[index][1]);
			g.setScale(0.6f);
			GameStage.addActorToTopLayer(g);
		} else {
			Actor mask = new Actor();
			// The mask spans the 800x480 screen relative to the panel placed at (250, 140), so
			// touches outside the panel are caught and never reach the screen below.
			mask.setBounds(-250, -140, 800, 480);
			g.addActorAt(0, mask);
			button(229, 256, -12, g, new Runnable() {
				public void run() {
					free(index);
				}
			});
			g.setPosition(250, 140);
			GameStage.addActorToMyStage(GameLayer.max, g);
		}
		return g;
	}

	static void button(int id, int x, int y, Group g, final Runnable r) {
		new ActorImage(id, x, y, g).addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				r.run();
			}
		});
	}

	/** 关闭礼包面板 */
	public static void free(int index) {
		Group g = groups[index];
		groups[index] = null;
		GameStage.removeActor(g);
		if (index == 0) {
			GiftChaojilibao.isChaoZhi = false;
		}
		if (index == 5) {
			GiftBoom.bigG = null;
		}
	}
}
