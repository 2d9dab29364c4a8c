/*
 * Tracks achievement and daily progress from MapData. checkPersonal derives a progress value for
 * each achievement from personalHad, checkRank, checkVegLevel and the leaderboard rank. It queues
 * newly met, unclaimed achievements in tempPersonal and sets isAchied. resetDailyCount writes
 * fresh daily values to saveData without flushing.
 */
package com.selrelio.Ui;

import java.util.Arrays;

/** 成就与每日检查。 */
public class GameCheck {

	/** 有已达成未领取的成就时为 true, 菜单据此显示"!" */
	public static boolean isAchied;
	/** 每个成就: 0 未提示, 2 已放入 tempPersonal */
	public static int[] personalCheckBase = new int[35];
	/** 新达成成就的队列, -1 = 空位 */
	public static int[] tempPersonal = new int[35];
	static {
		// -1 marks a free slot, because 0 is a valid achievement index.
		Arrays.fill(tempPersonal, -1);
	}

	/**
	 * 按 PersonalAchievements 的规则算出每个成就的进度: 0-28 进度不低于目标为达成, 29-34 不高于目标为达成。
	 * 新达成且未领取的成就放入 tempPersonal, isAchied 记下是否有未领取的成就。
	 */
	public static void checkPersonal() {
		int[] had = MapData.personalHad;
		int rank = checkRank() - 1, veg = checkVegLevel() - 4;
		int score = new GameTestZ().computeScore(MapData.highScore);
		isAchied = false;
		for (int i = 0; i < 35; i++) {
			// Achievements come in groups: 0-4 kills had[1], 5-9 rank, 10-14 gold had[0], 15-19
			// veg, 20-28 cycle had[2], had[3], had[4], and 29-34 leaderboard rank. For example,
			// i=24 uses had[2+4%3] = had[3].
			int p = i < 5 ? had[1] : i < 10 ? rank : i < 15 ? had[0] : i < 20 ? veg : i < 29 ? had[2 + (i - 20) % 3] : score;
			// Leaderboard entries count as met when the rank is at or below the target: rank 8
			// meets target 10 but not target 5.
			boolean met = i < 29 ? p >= MapData.personalAim[i] : p <= MapData.personalAim[i];
			// Entries with nonzero personalAchi are skipped, so they neither set isAchied nor join
			// the queue.
			if (!met || MapData.personalAchi[i] != 0) {
				continue;
			}
			isAchied = true;
			// personalCheckBase keeps an entry from being queued twice across calls. If no slot is
			// free, it stays 0 and is tried again on the next call.
			if (personalCheckBase[i] == 0) {
				for (int j = 0; j < tempPersonal.length; j++) {
					if (tempPersonal[j] == -1) {
						personalCheckBase[i] = 2;
						tempPersonal[j] = i;
						break;
					}
				}
			}
		}
	}

	/** 已开启的关卡数 (rankMap 中为 1 的格子) */
	public static int checkRank() {
		int n = 0;
		for (int[] r : MapData.rankMap) {
			for (int v : r) {
				n += v == 1 ? 1 : 0;
			}
		}
		return n;
	}

	/** 炮台等级总和 (MapData.level 各项之和) */
	public static int checkVegLevel() {
		int n = 0;
		for (int[] r : MapData.level) {
			for (int v : r) {
				n += v;
			}
		}
		return n;
	}

	/** 新的一天: 每关次数回到 1, 每日任务进度清零 (由调用者 flush) */
	public static void resetDailyCount() {
		for (int i = 0; i < MapData.dailyCount.length; i++) {
			MapData.dailyCount[i] = 1;
			MyGameCanvas.saveData.putInteger("dailyCount" + i, 1);
		}
		for (int i = 0; i < MapData.taskNum.length; i++) {
			for (int j = 0; j < MapData.taskNum[i].length; j++) {
				MapData.taskNum[i][j] = 0;
				MyGameCanvas.saveData.putInteger("taskNum" + i + j, 0);
			}
		}
	}
}
