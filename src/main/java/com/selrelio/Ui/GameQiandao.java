/*
 * Daily check-in over a seven-day cycle. checkDate uses MapData.lastD to decide whether the streak
 * broke, and sets days from the saved count. initGameQiandao then builds the panel in
 * GameOpen.me.qiandaoGroup, greying past days and enlarging today's icon. Claiming grants
 * REWARD[days] through BuySuccess and advances days. Both claim and close call over, which saves
 * today as lastD, flushes and lets the menu move in.
 */
package com.selrelio.Ui;

import java.util.Calendar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;

/** 签到: 连续签到7天一轮, 每天一份奖励。MapData.lastD 为上次签到(或关闭签到面板)的日子。 */
public class GameQiandao {

	/** 连续签到第几天 (0..6), 存档键 "qiandaoNum" */
	static int days;
	/** 每天的奖励 {类型 0 金币/1 寒冰阵/2 无敌盾/3 核弹, 数量} */
	static final int[][] REWARD = { { 0, 500 }, { 1, 1 }, { 0, 1000 }, { 2, 1 }, { 0, 2000 }, { 3, 1 }, { 0, 5000 } };
	/**
	 * One icon per reward type, indexed by REWARD[i][0]. FestivalLottery reuses this table.
	 */
	static final int[] ICON = { 153, 965, 991, 966 };

	/** 非连续登陆 (上次签到既非今天也非昨天) 返回 true, 连续天数从头算。 */
	public static boolean checkDate(int day, int month, int year) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are 0-based, hence month - 1. Stepping back one day handles month and
		// year ends: day 1 of month 3 gives the last day of month 2.
		c.set(year, month - 1, day);
		c.add(Calendar.DAY_OF_MONTH, -1);
		// Only the day of the month is compared: a lastD equal to today's or yesterday's day
		// number keeps the streak.
		boolean broken = MapData.lastD != day && MapData.lastD != c.get(Calendar.DAY_OF_MONTH);
		// Taking the saved count modulo 7 keeps days in 0..6 even if a larger value is stored.
		days = broken ? 0 : MyGameCanvas.saveData.getInteger("qiandaoNum") % 7;
		return broken;
	}

	/** 签到面板: 领取或关闭都记下今天, 菜单随后滑入。 */
	public static void initGameQiandao() {
		final Group g = GameOpen.me.qiandaoGroup;
		ActorImage mask = new ActorImage(364);
		mask.setAlpha(0.8f);
		g.addActor(mask);
		g.addActor(new ActorImage(4001, 100, 90));
		for (int i = 0; i < 7; i++) {
			ActorImage icon = new ActorImage(ICON[REWARD[i][0]], 134 + i * 78, 170, g);
			icon.setOrigin(32, 32);
			// Days before days are greyed as already claimed; today's icon is scaled to 1.2 about
			// origin 32,32.
			if (i < days) {
				icon.setColor(Color.GRAY);
			} else if (i == days) {
				icon.setScale(1.2f);
			}
			g.addActor(new ActorNum(0, i + 1, 160 + i * 78, 140, 0, GameLayer.top, false));
		}
		ActorImage lingqu = new ActorImage(1228, 340, 300, g);
		ActorImage close = new ActorImage(229, 672, 70, g);
		GameStage.addActorToTopLayer(g);
		lingqu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				// Type 0 is gold; types 1-3 go to skill r[0]-1, so day index 5 {3,1} adds one to
				// skill 2.
				int[] r = REWARD[days];
				if (r[0] == 0) {
					BuySuccess.addGold(r[1]);
				} else {
					BuySuccess.addSkill(r[0] - 1, r[1]);
				}
				// Wraps after the seventh claim: 6 becomes 0.
				days = (days + 1) % 7;
				// Put here but flushed later, in over.
				MyGameCanvas.saveData.putInteger("qiandaoNum", days);
				GameMain.myMessage.showStr("领取成功");
				over(g);
			}
		});
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				over(g);
			}
		});
	}

	/** 记下今天, 关闭面板, 菜单按钮滑入。 */
	static void over(Group g) {
		// Today is stored on close as well, so checkDate treats a closed panel the same as a
		// check-in done today.
		MapData.lastD = GameOpen.nowDate;
		MapData.isQiandao = true;
		MyGameCanvas.saveData.putInteger("lastD", MapData.lastD);
		MyGameCanvas.saveData.flush();
		g.clear();
		g.remove();
		GameOpen.couldMove = true;
	}
}
