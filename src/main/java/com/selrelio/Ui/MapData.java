/*
 * Holds all persistent game state as static fields and syncs it with MyGameCanvas.saveData.
 * loadAll and saveAll share one sync method. Its io helpers either read a key with a default or
 * write the current value, depending on the saving flag, so each key and default is listed once.
 * loadAll then copies base HP to tempHp and applies the yinyue switch to both music and sound;
 * saveAll flushes afterward.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.Preferences;
import com.selrelio.GameLogic.GameTeach;
import com.selrelio.GameLogic.GameTeachOther;

/**
 * 全部游戏数据与存档。loadAll 在启动时按存档键读入 (新玩家取默认值), saveAll 全部写回。
 */
public class MapData {
	/**
	 * One shared player, used by every screen through MapData.sound.
	 */
	public static GameSound sound = new GameSound();
	/** [0] 金币, [2] 基地血量 */
	public static int[] baseNum = new int[3];
	/** [技能][0] 库存: 0 寒冰阵, 1 无敌盾, 2 核弹 */
	public static int[][] skillInfo = new int[3][1];
	/** [0] 累计金币, [1] 杀敌, [2] 寒冰阵, [3] 无敌盾, [4] 核弹 使用次数 */
	public static int[] personalHad = new int[5];
	/** 成就目标: 0-4 杀敌, 5-9 通关数, 10-14 金币, 15-19 炮台等级, 20-28 技能次数, 29-34 排名(不高于) */
	public static int[] personalAim = { 100, 1000, 10000, 50000, 100000, 3, 6, 12, 18, 23, 1000, 10000, 50000,
			100000, 500000, 1, 2, 4, 6, 8, 1, 1, 1, 10, 10, 10, 50, 50, 50, 100, 50, 20, 10, 5, 1 };
	public static int[] personalAchi = new int[35];
	/** 成就奖励 {类型 0 金币/1 寒冰阵/2 无敌盾, 数量} */
	public static int[][] pGift = { { 0, 500 }, { 0, 2000 }, { 0, 5000 }, { 1, 3 }, { 2, 3 }, { 0, 500 }, { 1, 1 },
			{ 0, 3000 }, { 2, 2 }, { 0, 10000 }, { 0, 300 }, { 1, 1 }, { 2, 1 }, { 0, 5000 }, { 1, 3 }, { 0, 500 },
			{ 0, 1000 }, { 1, 2 }, { 2, 2 }, { 0, 8000 }, { 0, 200 }, { 0, 200 }, { 0, 200 }, { 1, 1 }, { 2, 1 },
			{ 1, 1 }, { 0, 2000 }, { 0, 2000 }, { 0, 2000 }, { 0, 1000 }, { 0, 2000 }, { 1, 2 }, { 2, 2 },
			{ 0, 10000 }, { 0, 20000 } };
	public static int[] aimOfEnemy = { 100, 1000, 10000, 50000, 100000 };
	public static int highScore;
	/** [0] 章节, [1] 关卡 0..5, [3] 难度 */
	public static int[] playInfo = new int[4];
	/** [章节][关卡] 1 = 已开启 */
	public static int[][] rankMap = new int[4][6];
	/** 下标 章节*6+关卡, -1 = 未玩过 */
	public static int[] nandu = new int[24];
	public static int[] topScore = new int[24];
	/** 第3行为可解锁的特别行 */
	public static int[][] level = new int[4][3];
	/**
	 * GameCheck.resetDailyCount sets every entry back to 1.
	 */
	public static int[] dailyCount = new int[96];
	public static int[][] taskNum = new int[3][5];
	public static int taskOne, taskTwo, taskThree;
	/** [0] 金币, [1..3] 技能宝箱 */
	public static int[] superInfo = new int[4];
	/** 每个无尽关卡到达的波数 */
	public static int[] superWar = new int[4];
	public static int superWarNum, tempHp, tzCostTimes, lastD, tiaozhan;
	public static boolean yinyue, isOpenGame, isQiandao, isNandu, isGameNewMap, isliangyuanjihuoma, issiyuanjihuoma;
	public static String[] randListName = { "Tom", "Amy", "Leo", "Max", "Eva", "Ian", "Zoe", "Sam", "Kai", "Lia" };
	public static float biliX = 1, biliY = 1;

	/**
	 * Direction for io: false reads, true writes. loadAll and saveAll set it before calling sync.
	 */
	static boolean saving;

	public static void loadAll() {
		saving = false;
		sync();
		// Copied after sync, so tempHp starts at the loaded base HP.
		tempHp = baseNum[2];
		sound.setMusicOpen(yinyue);
		// The single yinyue setting controls both music and sound.
		sound.setSoundOpen(yinyue);
	}

	public static void saveAll() {
		saving = true;
		sync();
		MyGameCanvas.saveData.flush();
	}

	static int io(String key, int value, int def) {
		Preferences p = MyGameCanvas.saveData;
		// In write mode the current value is stored and returned, so sync's assignments leave the
		// fields unchanged.
		if (saving) {
			p.putInteger(key, value);
			return value;
		}
		// Read mode ignores value and returns the stored entry, or def if the key is absent.
		return p.getInteger(key, def);
	}

	static boolean io(String key, boolean value, boolean def) {
		Preferences p = MyGameCanvas.saveData;
		if (saving) {
			p.putBoolean(key, value);
			return value;
		}
		return p.getBoolean(key, def);
	}

	static void sync() {
		// A new player starts with 1000 gold, base HP 100 and three of each skill.
		baseNum[0] = io("baseNum0", baseNum[0], 1000);
		baseNum[2] = io("baseNum2", baseNum[2], 100);
		for (int i = 0; i < 3; i++) {
			skillInfo[i][0] = io("skillInfo" + i + "0", skillInfo[i][0], 3);
		}
		for (int i = 0; i < rankMap.length; i++) {
			for (int j = 0; j < 6; j++) {
				// Only chapter 0, level 0 is open by default.
				rankMap[i][j] = io("rankMap" + i + j, rankMap[i][j], i + j == 0 ? 1 : 0);
			}
		}
		for (int i = 0; i < nandu.length; i++) {
			nandu[i] = io("nandu" + i, nandu[i], -1);
			topScore[i] = io("topScore" + i, topScore[i], 0);
		}
		for (int i = 0; i < 35; i++) {
			personalAchi[i] = io("personalAchi" + i, personalAchi[i], 0);
		}
		for (int i = 0; i < personalHad.length; i++) {
			personalHad[i] = io("personalHad" + i, personalHad[i], 0);
		}
		for (int i = 0; i < 4; i++) {
			superWar[i] = io("superWar" + i, superWar[i], 0);
			superInfo[i] = io("superInfo" + i, superInfo[i], 0);
			for (int j = 0; j < 3; j++) {
				// Row 0 defaults to 1 and the other rows to 0, so a fresh save sums to 3 in
				// checkVegLevel.
				level[i][j] = io("level" + i + j, level[i][j], i == 0 ? 1 : 0);
			}
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				taskNum[i][j] = io("taskNum" + i + j, taskNum[i][j], 0);
			}
		}
		for (int i = 0; i < dailyCount.length; i++) {
			// The default of 1 matches the value resetDailyCount writes.
			dailyCount[i] = io("dailyCount" + i, dailyCount[i], 1);
		}
		tzCostTimes = io("tzCostTimes", tzCostTimes, 1);
		highScore = io("highScore", highScore, 0);
		lastD = io("lastD", lastD, 0);
		// Audio defaults to on for new players.
		yinyue = io("yinyue", yinyue, true);
		isliangyuanjihuoma = io("isliangyuanjihuoma", isliangyuanjihuoma, false);
		issiyuanjihuoma = io("issiyuanjihuoma", issiyuanjihuoma, false);
		// 教学标志: 新玩家要上新手教学、点击教学和宝箱教学第3步
		GameTeach.isTeach = io("isTeach", GameTeach.isTeach, true);
		GameTeach.teachIndex = io("teachIndex", GameTeach.teachIndex, 0);
		// This key text must stay exactly as written, or values already stored under it won't be
		// found.
		GameTeachOther.isTeach_dianjijiaoxue = io("isTeach_点击教学", GameTeachOther.isTeach_dianjijiaoxue, true);
		GameTeachOther.teachIndex_baoxiang = io("teachIndex_baoxiang", GameTeachOther.teachIndex_baoxiang, 3);
	}
}
