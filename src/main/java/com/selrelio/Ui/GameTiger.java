package com.selrelio.Ui;

import com.zifeiyu.Actors.ActorImage;

/**
 * 老虎机 (节日抽奖的三个转轮)。startTiger 时 runTiger 每帧转动, 三轮依次停在 result 上; 停下后 isRunShan,
 * runTigers 让中奖图标闪 60 帧。
 */
public class GameTiger {

	public static boolean isTips;
	public static boolean isRunShan;
	public static boolean startTiger;
	/** [轮][奖励] 每轮每种奖励一个图标, 只显示一个 */
	static ActorImage[][] reels;
	static int result, count;

	public static void runTigers() {
		count++;
		for (ActorImage[] r : reels) {
			r[result].setVisible(count % 10 < 5 || count >= 60);
		}
		if (count >= 60) {
			isRunShan = false;
		}
	}

	public static void runTiger() {
		count++;
		for (int i = 0; i < reels.length; i++) {
			// 第 i 轮在第 30+15i 帧停下
			int show = count >= 30 + i * 15 ? result : (count / 3 + i) % reels[i].length;
			for (int j = 0; j < reels[i].length; j++) {
				reels[i][j].setVisible(j == show);
			}
		}
		if (count >= 30 + (reels.length - 1) * 15) {
			startTiger = false;
			isRunShan = true;
			count = 0;
			MapData.sound.playSound(5);
		}
	}
}
