package com.zifeiyu.tools;

import java.util.Random;

public class GameRandom {
	static Random random = new Random();

	/** a 到 b 之间 (含两端)。 */
	public static int result(int a, int b) {
		return a + random.nextInt(b - a + 1);
	}

	/** percent% 的机会为 true。 */
	public static boolean isSuccess(int percent) {
		return random.nextInt(100) < percent;
	}
}
