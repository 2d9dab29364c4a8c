/*
 * Builds endless-mode waves from the list in data/endless.txt. loadPosData reads the list, initWar
 * expands enemyPos for the new wave number, and addFinghting passes enemyPos to
 * GameEngine.startWave.
 */
package com.selrelio.GameLogic;

import com.badlogic.gdx.Gdx;

/** 无尽模式: 一波敌人每行 {种类, 出场帧, y}; 基础一波在 data/endless.txt。 */
public class GameWarEndless {

	/** 当前波数, 第一波为 1 */
	public static int warNum;
	public static short[][] enemyPos = new short[0][];

	/** 读入基础一波 */
	public static void loadPosData() {
		String[] lines = Gdx.files.internal("data/endless.txt").readString().trim().split("\\s*\n\\s*");
		enemyPos = new short[lines.length][3];
		for (int i = 0; i < lines.length; i++) {
			String[] s = lines[i].split("\\s+");
			for (int j = 0; j < 3; j++) {
				enemyPos[i][j] = Short.parseShort(s[j]);
			}
		}
	}

	/** 准备下一波: 波数加一, 每三波基础敌人多出一轮 (晚 300 帧), 至多十轮 */
	public static void initWar() {
		warNum++;
		int n = enemyPos.length, rounds = Math.min(10, 1 + (warNum - 1) / 3);
		short[][] war = new short[n * rounds][];
		for (int i = 0; i < war.length; i++) {
			short[] e = enemyPos[i % n];
			// i / n is the round number, so each round repeats the list with spawn frames 300
			// later. Example: 4 entries and warNum 4 give 2 rounds and 8 entries, the last 4
			// spawning 300 frames after their copies.
			war[i] = new short[] { e[0], (short) (e[1] + i / n * 300), e[2] };
		}
		enemyPos = war;
	}

	/** 开始本波 */
	public static void addFinghting() {
		GameEngine.engine.startWave(enemyPos);
	}
}
