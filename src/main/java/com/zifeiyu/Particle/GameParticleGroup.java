/*
 * Wraps one GameParticle in a Group; start passes the point, in the group's coordinates, on to the
 * particle's fade.
 */
package com.zifeiyu.Particle;

import com.badlogic.gdx.scenes.scene2d.Group;

/** 粒子组的占位: 一个 GameParticle, start(x, y) 在组内该点显示并淡出。组自己的动作不受影响。 */
public class GameParticleGroup extends Group {
	GameParticle p;

	public GameParticleGroup(int id) {
		p = new GameParticle(id);
		addActor(p);
	}

	public void start(float x, float y) {
		p.start(x, y);
	}
}
