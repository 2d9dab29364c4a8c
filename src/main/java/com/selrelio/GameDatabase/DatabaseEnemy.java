/*
 * Reads data/enemy.txt into a table with one int row per line that is neither blank nor starting
 * with #, kept in file order.
 */
package com.selrelio.GameDatabase;

import com.badlogic.gdx.Gdx;

/** 敌人数据表 data/enemy.txt: 每行一种类型, 列见文件头 (0 血量, 1 速度, 2 金币, 3 攻击, 4 图片, 5 种类, 15 得分)。 */
public class DatabaseEnemy {

	public static int[][] enemyDatabase = read();

	static int[][] read() {
		String[] lines = Gdx.files.internal("data/enemy.txt").readString("UTF-8").split("\n");
		int n = 0;
		// The array is sized for every line and then cut to the n kept rows. Blank and # lines
		// leave no gaps, so a row's index is the enemy type.
		int[][] db = new int[lines.length][];
		for (String line : lines) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] v = line.split("\\s+");
			db[n] = new int[v.length];
			for (int i = 0; i < v.length; i++) {
				db[n][i] = Integer.parseInt(v[i]);
			}
			n++;
		}
		int[][] out = new int[n][];
		System.arraycopy(db, 0, out, 0, n);
		return out;
	}
}
