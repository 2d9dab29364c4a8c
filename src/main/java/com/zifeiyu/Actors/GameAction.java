/*
 * Builds one action for a target from a static list: call clean, queue steps with the helpers,
 * then startAction wraps them in a sequence or a parallel, repeated as asked. Every caller shares
 * the list, so one build must finish before another starts. startAction leaves the list as it was.
 */
package com.zifeiyu.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Ui.GameSound;

/** 动作列表: clean 后逐个加入, startAction 交给目标。 */
public class GameAction {
	static Array<Action> list = new Array<Action>();

	public static void clean() {
		list = new Array<Action>();
	}

	public static void moveTo(float x, float y, float duration) {
		list.add(Actions.moveTo(x, y, duration));
	}

	public static void moveBy(float x, float y, float duration) {
		list.add(Actions.moveBy(x, y, duration));
	}

	public static void scaleTo(float x, float y, float duration) {
		list.add(Actions.scaleTo(x, y, duration));
	}

	public static void rotateBy(float degrees, float duration) {
		list.add(Actions.rotateBy(degrees, duration));
	}

	public static void delay(float duration) {
		list.add(Actions.delay(duration));
	}

	/**
	 * The sound plays when the action reaches this step, not when the step is queued.
	 */
	public static void playSound(final int id, final GameSound sound) {
		list.add(Actions.run(new Runnable() {
			@Override
			public void run() {
				sound.playSound(id);
			}
		}));
	}

	public static void setShow(final Actor actor, final boolean show) {
		list.add(Actions.run(new Runnable() {
			@Override
			public void run() {
				actor.setVisible(show);
			}
		}));
	}

	public static void addAction(Action action) {
		list.add(action);
	}

	/**
	 * isSequence: true 依次执行, false 同时执行。repeat: 1 一次, -1 永远, n 次。
	 */
	public static void startAction(Actor target, boolean isSequence, int repeat) {
		Action[] all = list.toArray(Action.class);
		Action a = isSequence ? Actions.sequence(all) : Actions.parallel(all);
		// repeat 1 skips the wrapper; -1 is the forever count of Actions.repeat; 3 runs the group
		// three times.
		target.addAction(repeat == 1 ? a : Actions.repeat(repeat, a));
	}
}
