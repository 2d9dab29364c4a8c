/*
 * Stores the cooldown as an absolute end time in milliseconds, so it keeps running while no label
 * shows it.
 */
package com.zifeiyu.tools;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.util.GameLayer;
import com.zifeiyu.Actors.ActorNum;

/** 看广告领金币的冷却: 按真实时间倒数秒, 显示为 分:秒。 */
public class ADCountdown {
	static long endTime;

	public static int getCurSec() {
		// Adding 999 rounds up: 1 ms left still reads 1 second, and a past end time reads 0.
		return (int) Math.max(0, (endTime - System.currentTimeMillis() + 999) / 1000);
	}

	public static void setCurSec(int sec) {
		endTime = System.currentTimeMillis() + sec * 1000L;
	}

	/** 在 parent 的 x, y 显示剩余时间; 到 0 时移除自己并执行 onEnd。 */
	public static void showADCountdown(Group parent, int x, int y, final Runnable onEnd) {
		int s = getCurSec();
		// Separator 1 shows minutes:seconds with two-digit seconds, so 125 s reads 2:05. The label
		// is built on the top layer, then addActor moves it into parent.
		ActorNum label = new ActorNum(0, s / 60, s % 60, 1, x, y, 0, GameLayer.top) {
			@Override
			public void act(float delta) {
				super.act(delta);
				int s = getCurSec();
				setNum(s / 60, s % 60);
				// Removing the label stops further act calls, so onEnd runs once.
				if (s == 0) {
					remove();
					onEnd.run();
				}
			}
		};
		parent.addActor(label);
	}
}
