/*
 * Loads chapter 3 levels through the shared ReadRankEnemy1 parser when readDB_EnemyData runs.
 */
package com.selrelio.GameDatabase;

/** 第3章关卡敌人数据 data/rank3.txt, 格式同 ReadRankEnemy1。 */
public class ReadRankEnemy3 {

	public static short[][][][] enemyData;

	public static void readDB_EnemyData() {
		enemyData = ReadRankEnemy1.read(3);
	}
}
