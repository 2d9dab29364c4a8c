package com.selrelio.GameLogic;

import com.selrelio.GameDatabase.DatabaseEnemy;

/** 关卡战斗数据。 */
public class GameWar {

	/** boss 类型 (数据第5列为1): 核弹不杀, 无尽结算不计分。 */
	public static boolean getZhengXingType(int enemyType) {
		return DatabaseEnemy.enemyDatabase[enemyType][5] == 1;
	}
}
