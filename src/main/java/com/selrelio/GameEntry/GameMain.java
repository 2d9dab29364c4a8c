/*
 * Acts as the libGDX application listener. create builds the canvas, loads saved data, sets up the
 * stage, reads the group value from myMessage.initSGManager, wires input and enters state 0.
 * myMessage must already be set before create runs. Each frame, render clears the screen, runs the
 * current screen's logic, then acts and draws the stage. resize keeps MapData's scale against the
 * 800x480 design size.
 */
package com.selrelio.GameEntry;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.selrelio.MyMessage.MyMessage;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.util.GameStage;

/** libGDX 入口: 读存档, 建舞台, 读后台配置, 进入封面(状态0)。 */
public class GameMain implements ApplicationListener {
	public static MyMessage myMessage;
	/** 计费类型; 默认两者都不是: 礼包和活动照常显示。 */
	public static final int PAY_A = 1, PAY_E = 2;
	/**
	 * 0 matches neither PAY_A nor PAY_E, so isAE is false and autoGift returns true.
	 */
	public static int payType = 0;
	public static boolean isNosdk, is_12Min, isDianXin, isXiaoMi, isjidi, isDisanfang, isExit, isMoreGame,
			isOppoMoreGame, isSouGou, is4399, isHuaWei, isVivo, isPingCe, isPersonalInfoSaved, payPPS, isOPPO,
			isLianXiang, isUC, isAnZhi;
	/** 本版本带活动。 */
	public static boolean ishuodong = true;
	public static int value, kbz1, dial, videoRate;
	/** 后台配置 "ab" (initSGManager 返回的第一项): 版本分组。 */
	public static String ab;

	/** A 组版本。 */
	public static boolean isA() {
		// The comparison ignores case, and a null ab gives false without throwing.
		return "A".equalsIgnoreCase(ab);
	}

	public static boolean isAE() {
		return payType == PAY_A || payType == PAY_E;
	}

	/** 商城是否自动弹出礼包。 */
	public static boolean autoGift() {
		return !isAE();
	}

	@Override
	public void create() {
		new MyGameCanvas();
		MapData.loadAll();
		GameStage.init();
		// Only the first element is kept, so initSGManager must return at least one entry.
		ab = myMessage.initSGManager()[0];
		// The stage comes first, so UI actors get a touch before the pan gesture and the raw drag
		// handler. A later processor only sees the event when the ones before it return false.
		Gdx.input.setInputProcessor(new InputMultiplexer(GameStage.stage,
				new GestureDetector(new GestureDetector.GestureAdapter() {
					@Override
					public boolean pan(float x, float y, float deltaX, float deltaY) {
						return MyGameCanvas.myGameCanvas.screen.gPan(x, y, deltaX, deltaY);
					}
				}), new InputAdapter() {
					@Override
					public boolean touchDragged(int screenX, int screenY, int pointer) {
						return MyGameCanvas.myGameCanvas.screen.gTouchDragged(screenX, screenY, pointer);
					}
				}));
		MyGameCanvas.myGameCanvas.setST(0);
	}

	@Override
	public void resize(int width, int height) {
		GameStage.stage.getViewport().update(width, height, true);
		// Both factors scale against the 800x480 design size. Example: a 1600x960 window gives 2.0
		// on each axis.
		MapData.biliX = width / 800f;
		MapData.biliY = height / 480f;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		MyGameCanvas.myGameCanvas.screen.run();
		GameStage.stage.act(Gdx.graphics.getDeltaTime());
		GameStage.stage.draw();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
