/*
 * Parses a chapter's level file into levels, then waves, then enemies, then fields. Only chapter
 * 1's result is stored here; the other chapter classes reuse read.
 */
package com.selrelio.GameDatabase;

import java.util.Vector;

import com.badlogic.gdx.Gdx;

/** 第1章关卡敌人数据 data/rank1.txt: enemyData[关卡][波][敌人] = {类型, 出场帧, 路的y}。 */
public class ReadRankEnemy1 {

	/**
	 * Stays null until readDB_EnemyData has run.
	 */
	public static short[][][][] enemyData;

	public static void readDB_EnemyData() {
		enemyData = read(1);
	}

	/** 读第 chapter 章: 每行一关, 各波以 "|" 分开, 敌人以空格分开, 字段以 "," 分开; "#" 行为注释。 */
	static short[][][][] read(int chapter) {
		Vector<short[][][]> levels = new Vector<short[][][]>();
		for (String line : Gdx.files.internal("data/rank" + chapter + ".txt").readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] waves = line.split("\\|");
			short[][][] level = new short[waves.length][][];
			for (int w = 0; w < waves.length; w++) {
				String[] es = waves[w].trim().split("\\s+");
				level[w] = new short[es.length][3];
				for (int e = 0; e < es.length; e++) {
					// Each enemy needs at least three comma fields, and any extra ones are
					// ignored. Example: "3,120,240" gives {3, 120, 240}, which is type, spawn
					// frame and road y.
					String[] f = es[e].split(",");
					for (int k = 0; k < 3; k++) {
						level[w][e][k] = Short.parseShort(f[k]);
					}
				}
			}
			levels.add(level);
		}
		return levels.toArray(new short[0][][][]);
	}
}
