/*
 * Builds a once-per-day lottery panel on the top layer. The constructor reloads the last draw day,
 * creates three reels of reward icons in GameTiger.reels, and greys the draw button if today has
 * already drawn. A draw click records today, picks a random reward, grants it at once through
 * BuySuccess, then gives the index to GameTiger and starts its spin. Close clears the animation
 * flags and discards the group.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.tools.GameRandom;

/**
 * 节日抽奖面板: 每天一次免费抽奖 (GameOpen.lastFreeLotteryDayStr 记下抽奖的日子 "日,月,年", 存档同名键)。
 * 抽中的一份奖励当即经 BuySuccess 发放, 老虎机 GameTiger 转出结果。
 */
public class FestivalLottery {

	/** 奖励 {类型 0 金币/1 寒冰阵/2 无敌盾/3 核弹, 数量}, 图标同签到 */
	static final int[][] REWARD = { { 0, 2000 }, { 1, 1 }, { 2, 1 }, { 3, 1 } };

	public FestivalLottery(int type) {
		// Reloaded from storage each time, so the check below sees a draw made in an earlier
		// session.
		GameOpen.lastFreeLotteryDayStr = MyGameCanvas.saveData.getString("lastFreeLotteryDayStr", "");
		final Group g = new Group();
		ActorImage mask = new ActorImage(364);
		mask.setAlpha(0.8f);
		g.addActor(mask);
		g.addActor(new ActorImage(4005, 140, 80));
		// Reels are sized by REWARD.length, so adding a reward row adds an icon to every reel.
		GameTiger.reels = new ActorImage[3][REWARD.length];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < REWARD.length; j++) {
				GameTiger.reels[i][j] = new ActorImage(GameQiandao.ICON[REWARD[j][0]], 220 + i * 148, 170, g);
				// Reel i first shows reward i, so the three reels show different icons before a
				// spin.
				GameTiger.reels[i][j].setVisible(j == i);
			}
		}
		final ActorImage draw = new ActorImage(4006, 330, 300, g);
		if (today().equals(GameOpen.lastFreeLotteryDayStr)) {
			draw.setColor(Color.GRAY);
		}
		ActorImage close = new ActorImage(229, 632, 52, g);
		GameStage.addActorToTopLayer(g);
		draw.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				// Also refuses while a spin is running, so a second click during the animation
				// grants nothing.
				if (today().equals(GameOpen.lastFreeLotteryDayStr) || GameTiger.startTiger) {
					GameMain.myMessage.showStr("今天的免费抽奖已用过");
					return;
				}
				GameOpen.lastFreeLotteryDayStr = today();
				MyGameCanvas.saveData.putString("lastFreeLotteryDayStr", GameOpen.lastFreeLotteryDayStr);
				int r = GameRandom.result(0, REWARD.length - 1);
				// Row 0 is gold; rows 1..3 go to skill r-1, so r=3 adds one to skill 2.
				if (r == 0) {
					BuySuccess.addGold(REWARD[r][1]);
				} else {
					BuySuccess.addSkill(r - 1, REWARD[r][1]);
				}
				MyGameCanvas.saveData.flush();
				draw.setColor(Color.GRAY);
				GameTiger.result = r;
				// count is reset before startTiger, so the reel stop frames are measured from
				// zero.
				GameTiger.count = 0;
				GameTiger.isRunShan = false;
				GameTiger.startTiger = true;
			}
		});
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MapData.sound.playSound(5);
				// Closing mid-spin keeps the reward, which was granted at click time; only the
				// animation stops.
				GameTiger.startTiger = GameTiger.isRunShan = false;
				g.clear();
				g.remove();
			}
		});
	}

	static String today() {
		// Compared as text with the stored key, so this format must match what was saved.
		return GameOpen.nowDate + "," + GameOpen.nowMonth + "," + GameOpen.nowYear;
	}
}
