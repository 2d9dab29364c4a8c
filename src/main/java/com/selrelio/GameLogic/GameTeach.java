/*
 * Drives the tutorial battle as a step counter. initGameTeach starts level 0 in state 3. addTeach,
 * called from GameEngine.init when isTeach is set, puts the mask, head and first task on the top
 * layer and adds an actor that calls run each frame. run moves ahead in steps of 6 once the player
 * scores or spends the current step's skill. On victory it removes the overlay and saves that the
 * tutorial is done.
 */
package com.selrelio.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/**
 * 新手教学: 第一关的战斗, 上面有遮罩、任务提示和引导头像。teachIndex 0 开火, 6 寒冰阵, 12 无敌盾, 18 核弹
 * (GameSkills 在放核弹时收起遮罩并显示 addTask2), 21 打完本关。打赢即结束教学并存档。
 */
public class GameTeach {

	public static boolean isTeach;
	public static int teachIndex;
	public static boolean isTeachRunOne_Stage18;
	public static boolean isTeachRun;
	static ActorImage mask, task, head, task2;
	/** 本步技能开始时的库存 */
	static int stock;
	/**
	 * This actor only supplies a per-frame callback through the stage's act and draws nothing.
	 */
	static Actor teachRun = new Actor() {
		@Override
		public void act(float delta) {
			run();
		}
	};

	/** 新玩家按开始: 进第一关 */
	public static void initGameTeach() {
		MapData.playInfo[0] = 0;
		MapData.playInfo[1] = 0;
		GameEngine.gameRank = 0;
		MyGameCanvas.myGameCanvas.setST(3);
	}

	/** 教学中的战斗开始时 (GameEngine) 加上遮罩、头像和第一个任务 */
	public static void addTeach() {
		isTeachRun = true;
		mask = image(6600, 0, 0);
		head = image(6601, 160, 40);
		step(0);
		GameStage.addActorByLayIndex(teachRun, 900, GameLayer.top);
	}

	static ActorImage image(int id, int x, int y) {
		ActorImage a = new ActorImage(id, x, y, 900, GameLayer.top);
		a.setTouchable(Touchable.disabled);
		return a;
	}

	/** 进到第 index 步: 任务提示放在要点的技能上方 */
	static void step(int index) {
		teachIndex = index;
		// k is the skill column: step 0 gives -1 (the fire task, placed at 270,60), 6 gives 0, 12
		// gives 1 and 18 gives 2. Each skill task sits above its button at x = 12 + 78k.
		int k = index / 6 - 1;
		GameStage.removeActor(task);
		task = image(6602 + index / 6, k < 0 ? 270 : 12 + k * 78, k < 0 ? 60 : 350);
		if (k >= 0) {
			stock = MapData.skillInfo[k][0];
		}
		isTeachRunOne_Stage18 = index == 18;
	}

	/** 每帧: 开火得分或用掉本步技能即进下一步; 核弹一步由 GameSkills 收尾; 打赢结束教学 */
	static void run() {
		if (GameEngine.engine.isWinGame) {
			isTeach = isTeachRun = isTeachRunOne_Stage18 = false;
			teachIndex = 21;
			GameStage.removeActorForArray(new Actor[] { mask, task, head, task2, teachRun });
			MyGameCanvas.saveData.putBoolean("isTeach", false);
			MyGameCanvas.saveData.putInteger("teachIndex", teachIndex);
			MyGameCanvas.saveData.flush();
		} else if (teachIndex == 0 ? GameEngine.score > 0
				: teachIndex < 18 && MapData.skillInfo[teachIndex / 6 - 1][0] < stock) {
			step(teachIndex + 6);
		}
	}

	public static void removeMask_Two() {
		GameStage.removeActor(mask);
	}

	public static void removeTask() {
		GameStage.removeActor(task);
	}

	public static void removeTeachHead() {
		GameStage.removeActor(head);
	}

	/** 核弹之后的任务: 打完本关 */
	public static void addTask2(int x, int y) {
		teachIndex = 21;
		isTeachRunOne_Stage18 = false;
		task2 = image(6606, x, y);
	}
}
