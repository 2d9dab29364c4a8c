/*
 * Runs three consumable battle skills from the bottom button bar: a slow that also deals damage, a
 * shield that sets paoTai.isWuDi, and a nuke volley that ends in a screen-wide kill. initSkills
 * must run first. It resets cooldowns, builds each skill's icon, cooldown mask, ad button and
 * count, and wires touch listeners that spend stock through setHanBingZhen, setWuDiDunNum and
 * setHeDanNum, or fall back to an ad. runSkills is then called once per frame and owns all timing:
 * it counts down cooldowns and effect timers, redraws masks and counts, applies and lifts the
 * slow, and finishes the nuke once its shots are gone. Stock lives in MapData.skillInfo[k][0],
 * with k 0 for ice, 1 for shield and 2 for nuke.
 */
package com.selrelio.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameShot.GameShot;
import com.selrelio.GameSprites.GameSprite;
import com.selrelio.GameSprites.GameSpriteBoomEff;
import com.selrelio.MyMessage.GiftBase;
import com.selrelio.MyMessage.GiftBoom;
import com.selrelio.MyMessage.GiftChaojilibao;
import com.selrelio.MyMessage.GiftIce;
import com.selrelio.MyMessage.GiftWudi;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.Ui.GameMarket;
import com.selrelio.Ui.MapData;
import com.selrelio.my.MyLog;
import com.selrelio.pak.GameConstant;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorClipImage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.GameRandom;

public class GameSkills implements GameConstant {
	/** 无敌盾显示 **/
	ActorImage wuDiDun;
	/**
	 * Cooldown mask over the shield icon; runSkills sets its clip height from wuDiDunCD.
	 */
	ActorClipImage wuDiDunMenBan;
	ActorNum wuDiDunNum;
	/**
	 * Replaced on each activation; removeWuDiDunParticle removes whichever instance this field
	 * holds at that moment.
	 */
	GameParticle wuDiDunParticle;
	ActorImage wuDiDunX;
	ActorImage wuDiDunAD;
	/** 寒冰阵显示 **/
	ActorImage hanBingZhen, hanBingZhenAD;
	ActorClipImage hanBingZhenMenBan;
	ActorNum hanBingZhenNum;
	ActorImage hanBingZhenX;
	/** 核弹显示 **/
	public ActorImage heDan;
	ActorClipImage heDanMenBan;
	ActorNum heDanNum;
	ActorImage heDanX;
	ActorImage heDanAD;

	/** 魔法阵显示 **/
	ActorImage moFaZhen;
	GameParticle hanBingZhenParticle;

	/**
	 * Point the boss must be within 100 px of, on both axes, for setEnemySpeedSlow to slow and
	 * hurt it.
	 */
	static float skillsX_hbz = 0, skillsY_hbz = 0;

	/**
	 * Cooldowns and durations are counted in runSkills calls, since each call lowers the matching
	 * counter by one.
	 */
	public static final int SKILL_YANZIDAN_CD = 25;// 核弹冷却
	public static final int SKILL_WUDIDUN_CD = 300;// 无敌盾冷却
	public static final int SKILL_HANBINGZHEN_CD = 360;// 冰冻冷却

	public static final int PROTECT_TIME = 300;// 无敌盾持续时间
	public static final int SLOW_TIME = 360;// 冷冻持续时间

	/**
	 * Set when a nuke volley is launched; runSkills kills the field once skillShot has emptied and
	 * then clears it.
	 */
	public boolean isUseSkills = false;

	public GameSpriteBoomEff boomeff;

	public GameSkills() {
	}

	/**
	 * These starting values are overwritten with 0 by initSkillCD, which initSkills calls before
	 * building anything.
	 */
	public int yuanZiDanCD = 100;// 核弹初始冷却
	public int wuDiDunCD = 100;// 无敌盾初始冷却
	public int hanBingZhenCD = 100;// 冰冻初始冷却

	/**
	 * -1 and 0 both mean inactive; runSkills treats only values above 0 as a running effect.
	 */
	public int slow_time = -1;
	public int protect_time = -1;

	/** 重置技能冷却时间 **/
	public void initSkillCD() {
		yuanZiDanCD = 0;
		wuDiDunCD = 0;
		hanBingZhenCD = 0;
		slow_time = -1;
		protect_time = -1;
		isUseSkills = false;
	}

	/** 初始化技能列表 **/
	public void initSkills() {
		initSkillCD();
		hanBingZhen = new ActorImage(965, 12, 410, GameEngine.engine.downGroup);
		// Each mask uses the same image and is added after its icon, so in scene2d's hit order
		// within downGroup it is tested before the icon.
		hanBingZhenMenBan = new ActorClipImage(986);
		hanBingZhenMenBan.setPosition(12, 410);
		GameEngine.engine.downGroup.addActor(hanBingZhenMenBan);

		hanBingZhenAD = new ActorImage(89, 12, 410);
		hanBingZhenAD.setScale(1.5f);
		GameEngine.engine.downGroup.addActor(hanBingZhenAD);
		hanBingZhenAD.setVisible(false);
		// skillInfo - 1 < 0 means no stock left; the ice ad button also waits until the tutorial
		// index reaches 21.
		if (MapData.skillInfo[0][0] - 1 < 0) {
			if (GameMain.myMessage.isAD()) {
				if (GameTeach.teachIndex >= 21) {
					hanBingZhenAD.setVisible(true);
				}
			}
		}
		// Stock is spent in touchDown; returning true is what lets scene2d deliver the touchUp
		// that starts the effect, while a refused touchDown gets no touchUp.
		hanBingZhen.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// 冰冻未结束时不消耗寒冰阵
				if (!GameEngine.isMidMenu && slow_time <= 0 && setHanBingZhen(1)) {
					GameEngine.isTouched = true;
					return true;
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameEngine.isTouched = false;
				// Starting slow_time makes runSkills call setEnemySpeedSlow every frame for 360
				// calls, so enemies arriving later are slowed too; the direct call below hits
				// those already on screen at once.
				slow_time = SLOW_TIME;
				addHanBingZhenParticle(400, 240);
				setEnemySpeedSlow();
				hanBingZhenCD = SKILL_HANBINGZHEN_CD;
				MapData.sound.playSound(12);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// Ad path for ice: no stock is spent, the effect of the paid button is applied only from
		// the ad's click callback, and fail or cancel just release isTouched.
		hanBingZhenAD.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!GameEngine.isMidMenu) {
					if (slow_time > 0)
						return false;
					GameEngine.isTouched = true;
					return true;
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameMain.myMessage.showAd(13, new ShowAdCallBack() {

					@Override
					public void success() {

					}

					@Override
					public void fail() {
						GameEngine.isTouched = false;
					}

					@Override
					public void cancel() {
						GameEngine.isTouched = false;
					}

					@Override
					public void click() {
						GameEngine.isTouched = false;
						slow_time = SLOW_TIME;
						addHanBingZhenParticle(400, 240);
						setEnemySpeedSlow();
						hanBingZhenCD = SKILL_HANBINGZHEN_CD;
						MapData.sound.playSound(12);
					}
				});
				super.touchUp(event, x, y, pointer, button);
			}
		});

		wuDiDun = new ActorImage(991, 91, 410, GameEngine.engine.downGroup);
		wuDiDunMenBan = new ActorClipImage(986);
		wuDiDunMenBan.setPosition(91, 410);
		GameEngine.engine.downGroup.addActor(wuDiDunMenBan);

		wuDiDunAD = new ActorImage(89, 91, 410);
		wuDiDunAD.setScale(1.5f);
		GameEngine.engine.downGroup.addActor(wuDiDunAD);
		wuDiDunAD.setVisible(false);
		// Unlike the ice ad button, this one does not check the tutorial index.
		if (MapData.skillInfo[1][0] - 1 < 0) {
			if (GameMain.myMessage.isAD()) {
				wuDiDunAD.setVisible(true);
			}
		}
		// Stock is taken on touchDown, but touchUp starts the shield only if protect_time is 0 or
		// less; a running shield is not extended.
		wuDiDun.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!GameEngine.isMidMenu) {
					if (setWuDiDunNum(1)) {
						GameEngine.isTouched = true;
						return true;
					}
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameEngine.isTouched = false;
				if (protect_time <= 0) {
					MyLog.Log_StackTrace("==添加无敌盾==");
					addWuDiDunParticle();
					wuDiDunCD = SKILL_WUDIDUN_CD;
					protect_time = PROTECT_TIME;
					MapData.sound.playSound(34);
					super.touchUp(event, x, y, pointer, button);
				}
			}
		});

		// touchDown here has no protect_time check; that check happens in the ad's click callback
		// instead.
		wuDiDunAD.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (GameEngine.isMidMenu) {
					return false;
				}
				GameEngine.isTouched = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameMain.myMessage.showAd(12, new ShowAdCallBack() {

					@Override
					public void success() {
					}

					@Override
					public void fail() {
						GameEngine.isTouched = false;
					}

					@Override
					public void cancel() {
						GameEngine.isTouched = false;

					}

					@Override
					public void click() {
						GameEngine.isTouched = false;
						if (protect_time <= 0) {
							MyLog.Log_StackTrace("==添加无敌盾==");
							addWuDiDunParticle();
							wuDiDunCD = SKILL_WUDIDUN_CD;
							protect_time = PROTECT_TIME;
							MapData.sound.playSound(34);
						}
					}
				});
				super.touchUp(event, x, y, pointer, button);
			}
		});

		heDan = new ActorImage(966, 168, 410, GameEngine.engine.downGroup);
		heDanMenBan = new ActorClipImage(986);
		heDanMenBan.setPosition(168, 410);
		GameEngine.engine.downGroup.addActor(heDanMenBan);

		heDanAD = new ActorImage(89, 168, 410);
		heDanAD.setScale(1.5f);
		GameEngine.engine.downGroup.addActor(heDanAD);
		heDanAD.setVisible(false);
		if (MapData.skillInfo[2][0] - 1 < 0) {
			if (GameMain.myMessage.isAD()) {
				heDanAD.setVisible(true);
			}
		}
		heDan.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// isSkill is set while a nuke waits for its volley, so a second press spends nothing.
				if (GameEngine.isMidMenu || GameEngine.isSkill) {
					return false;
				}
				GameEngine.isTouched = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameEngine.isTouched = false;
				// The nuke charge is spent on release, not on press; if stock is short,
				// setHeDanNum opens a purchase offer and nothing else happens.
				if (setHeDanNum(1)) {
					GameEngine.isSkill = true;
					// Sequence: start the boom effect, wait half a second, then set the cooldown,
					// clear isSkill, mark isUseSkills and add 15 shots to skillShot; runSkills
					// moves them and kills the enemies once the list is empty.
					Action action = Actions.run(new Runnable() {
						@Override
						public void run() {
							boomeff = new GameSpriteBoomEff();
							boomeff.init();
						}
					});
					Action action2 = Actions.delay(0.5f);
					Action action3 = Actions.run(new Runnable() {
						@Override
						public void run() {
							yuanZiDanCD = SKILL_YANZIDAN_CD;
							GameEngine.isSkill = false;
							isUseSkills = true;
							// x is drawn between 100 and 700 and y between -200 and 100 through
							// GameRandom.result; type 24 is the value runSkills matches when
							// detonating shots.
							for (int i = 0; i < 15; i++) {
								GameEngine.engine.addToVector(GameRandom.result(100, 700), GameRandom.result(-200, 100),
										24, 0, GameRandom.result(400, 500), GameEngine.engine.skillShot, -90, 1000,
										GameLayer.ui);
							}
						}
					});
					heDan.addAction(Actions.sequence(action, action2, action3));
					// In the stage-18 tutorial step, a successful nuke removes the current mask,
					// task and guide head and adds the next task at (271, 206).
					if (GameTeach.isTeach && GameTeach.isTeachRunOne_Stage18) {
						GameTeach.removeMask_Two();
						GameTeach.removeTask();
						GameTeach.removeTeachHead();
						GameTeach.addTask2(271, 206);
						GameTeach.isTeachRun = false;
					}
					super.touchUp(event, x, y, pointer, button);
				}
			}
		});

		heDanAD.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!GameEngine.isMidMenu) {
					GameEngine.isTouched = true;
					return true;
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameEngine.isTouched = false;
				// isSkill is raised before the ad so the paid nuke button refuses presses while
				// the ad is open; fail and cancel lower it, and click lowers it only when the
				// delayed volley fires.
				GameEngine.isSkill = true;
				GameMain.myMessage.showAd(14, new ShowAdCallBack() {

					@Override
					public void success() {
					}

					@Override
					public void fail() {
						GameEngine.isSkill = false;
					}

					@Override
					public void cancel() {
						GameEngine.isSkill = false;
					}

					@Override
					public void click() {
						Action action = Actions.run(new Runnable() {
							@Override
							public void run() {
								boomeff = new GameSpriteBoomEff();
								boomeff.init();
							}
						});
						Action action2 = Actions.delay(0.5f);
						Action action3 = Actions.run(new Runnable() {
							@Override
							public void run() {
								yuanZiDanCD = SKILL_YANZIDAN_CD;
								GameEngine.isSkill = false;
								isUseSkills = true;
								for (int i = 0; i < 15; i++) {
									GameEngine.engine.addToVector(GameRandom.result(100, 700),
											GameRandom.result(-200, 100), 24, 0, GameRandom.result(400, 500),
											GameEngine.engine.skillShot, -90, 1000, GameLayer.ui);
								}
							}
						});
						heDanAD.addAction(Actions.sequence(action, action2, action3));
					}

				});

				super.touchUp(event, x, y, pointer, button);
			}
		});
		/** 添加技能数字 以及加号 **/
		hanBingZhenX = new ActorImage(727, 26, 452, GameEngine.engine.downGroup);
		// Counts start from the current stock and are refreshed every frame by the run*Num
		// methods.
		hanBingZhenNum = new ActorNum(2, getHanBingZhenNum(), 47, 452, 1005, GameLayer.top, false);
		GameEngine.engine.downGroup.addActor(hanBingZhenNum);

		wuDiDunX = new ActorImage(727, 107, 452, GameEngine.engine.downGroup);
		wuDiDunNum = new ActorNum(2, getWuDiDunNum(), 127, 452, 1005, GameLayer.top, false);
		GameEngine.engine.downGroup.addActor(wuDiDunNum);

		heDanX = new ActorImage(727, 187, 452, GameEngine.engine.downGroup);
		heDanNum = new ActorNum(2, getHeDanNum(), 207, 452, 1005, GameLayer.top, false);
		GameEngine.engine.downGroup.addActor(heDanNum);

	}

	/** 增加 或 减少核弹数量 **/
	public boolean setHeDanNum(int num) {
		boolean isBuy = false;
		// When stock is short, a purchase offer opens and nothing is spent. A negative num adds
		// stock and lowers personalHad by the same amount.
		int stockLeft = MapData.skillInfo[2][0] - num;
		if (stockLeft < 0) {
			// An offer opens only when GiftBoom.bigG is null; the ice and shield setters have no
			// such guard. Example: stock 0 and num 1 give stockLeft -1, an offer and a false
			// return.
			if (GiftBoom.bigG == null) {
				if (GiftBase.isAbase()) {
					GameMarket.initSmallGift(4, 1);
				} else {
					if (GameMain.payType == GameMain.PAY_E) {
						new GiftBoom(1);
					} else {
						GiftChaojilibao.isChaoZhi = true;
						new GiftChaojilibao(1);
					}
				}
			}

		} else {
			// Example: stock 3 and num 1 leave 2 and, outside the tutorial, add 1 to
			// personalHad[4]; tutorial uses are not tallied.
			MapData.skillInfo[2][0] -= num;
			if (!GameTeach.isTeach) {
				MapData.personalHad[4] += num;
			}
			isBuy = true;
		}
		return isBuy;
	}

	/** 获取核弹数量 **/
	public int getHeDanNum() {
		return MapData.skillInfo[2][0];
	}

	/** 刷新核弹数量显示 **/
	public void runHeDanNum() {
		heDanNum.setNum(getHeDanNum());
	}

	/** 增加 或 减少寒冰阵数量 **/
	public boolean setHanBingZhen(int num) {
		// Same rule as setHeDanNum on slot 0: spends num when stock covers it and returns true,
		// otherwise opens an ice offer and returns false; personalHad[2] tallies uses outside the
		// tutorial.
		boolean isBuy = false;
		int stockLeft = MapData.skillInfo[0][0] - num;
		if (stockLeft < 0) {
			if (GiftBase.isAbase()) {
				GameMarket.initSmallGift(2, 1);
			} else {
				if (GameMain.payType == GameMain.PAY_E) {
					new GiftIce(1);
				} else {
					GiftChaojilibao.isChaoZhi = true;
					new GiftChaojilibao(1);
				}
			}

		} else {
			MapData.skillInfo[0][0] -= num;
			if (!GameTeach.isTeach) {
				MapData.personalHad[2] += num;
			}
			isBuy = true;
		}
		return isBuy;
	}

	/** 获取寒冰阵数量 **/
	public int getHanBingZhenNum() {
		return MapData.skillInfo[0][0];
	}

	/** 刷新寒冰阵数量显示 **/
	public void runHanBingZhenNum() {
		hanBingZhenNum.setNum(getHanBingZhenNum());
	}

	/** 增加 或 减少无敌盾数量 **/
	public boolean setWuDiDunNum(int num) {
		// Same rule on slot 1: spends num and returns true when stock covers it, otherwise opens a
		// shield offer and returns false; personalHad[3] tallies uses outside the tutorial.
		boolean isBuy = false;
		int stockLeft = MapData.skillInfo[1][0] - num;
		if (stockLeft < 0) {
			if (GiftBase.isAbase()) {
				GameMarket.initSmallGift(3, 1);
			} else {
				if (GameMain.payType == GameMain.PAY_E) {
					new GiftWudi(1);
				} else {
					GiftChaojilibao.isChaoZhi = true;
					new GiftChaojilibao(1);
				}
			}

		} else {
			MapData.skillInfo[1][0] -= num;
			if (!GameTeach.isTeach) {
				MapData.personalHad[3] += num;
			}
			isBuy = true;
		}
		return isBuy;
	}

	/** 获取无敌盾数量 **/
	public int getWuDiDunNum() {
		return MapData.skillInfo[1][0];
	}

	/** 刷新无敌盾数量显示 **/
	public void runWuDiDunNum() {
		wuDiDunNum.setNum(getWuDiDunNum());
	}

	/**
	 * Heights in pixels of the three 64-pixel cooldown masks, recomputed by runSkills every frame.
	 */
	int clipHZD = 0;
	int clipHBZ = 0;
	int ClipWDD = 0;

	/** 执行显示技能 **/
	public void runSkills() {
		// In the tutorial, a skill with no stock is reset to full cooldown every frame, so after
		// the decrement below its mask stays nearly full (nuke: 25 becomes 24, giving 61 px).
		if (GameTeach.isTeach) {
			if (MapData.skillInfo[0][0] == 0)
				hanBingZhenCD = SKILL_HANBINGZHEN_CD;
			if (MapData.skillInfo[1][0] == 0)
				wuDiDunCD = SKILL_WUDIDUN_CD;
			if (MapData.skillInfo[2][0] == 0)
				yuanZiDanCD = SKILL_YANZIDAN_CD;
		}
		runHeDanNum();
		runWuDiDunNum();
		runHanBingZhenNum();
		// A skill with stock again hides its ad button, which would otherwise take its touches.
		if (MapData.skillInfo[0][0] > 0)
			hanBingZhenAD.setVisible(false);
		if (MapData.skillInfo[1][0] > 0)
			wuDiDunAD.setVisible(false);
		if (MapData.skillInfo[2][0] > 0)
			heDanAD.setVisible(false);
		// The mask takes touches only while cooling down; at 0 it is made untouchable so presses
		// reach the icon.
		if (yuanZiDanCD > 0) {
			yuanZiDanCD--;
			heDanMenBan.setTouchable(Touchable.enabled);
		} else {
			heDanMenBan.setTouchable(Touchable.disabled);
		}
		// The decrement comes first, then the height: a fresh nuke cooldown of 25 becomes 24 and
		// gives 24*64/25 = 61 px; the cap holds larger values, such as 100*64/25 = 256, at 64.
		clipHZD = yuanZiDanCD * 64 / SKILL_YANZIDAN_CD;
		if (clipHZD > 64) {
			clipHZD = 64;
		}
		heDanMenBan.setClip(0, 0, 64, clipHZD);

		if (wuDiDunCD > 0) {
			wuDiDunCD--;
			wuDiDunMenBan.setTouchable(Touchable.enabled);
		} else {
			wuDiDunMenBan.setTouchable(Touchable.disabled);
		}
		// Example: a shield cooldown of 150 gives 150*64/300 = 32 px, half the icon.
		ClipWDD = wuDiDunCD * 64 / SKILL_WUDIDUN_CD;
		if (ClipWDD > 64) {
			ClipWDD = 64;
		}
		wuDiDunMenBan.setClip(0, 0, 64, ClipWDD);

		if (hanBingZhenCD > 0) {
			hanBingZhenCD--;
			hanBingZhenMenBan.setTouchable(Touchable.enabled);
		} else {
			hanBingZhenMenBan.setTouchable(Touchable.disabled);
		}
		clipHBZ = hanBingZhenCD * 64 / SKILL_HANBINGZHEN_CD;
		if (clipHBZ > 64) {
			clipHBZ = 64;
		}
		hanBingZhenMenBan.setClip(0, 0, 64, clipHBZ);

		// On the call where a countdown reaches 1, one step before ready, a particle burst marks
		// the button; ice uses addParticle and the other two share addParticle1.
		if (hanBingZhenCD == 1)
			addParticle(54, 42, 440);
		if (wuDiDunCD == 1)
			addParticle1(54, 120, 440);
		if (yuanZiDanCD == 1)
			addParticle1(54, 198, 440);

		// protect_time is lowered before the test, so starting at 300 the shield keeps isWuDi true
		// for 298 calls and is switched off on the call that brings it to 1.
		if (protect_time > 0) {
			protect_time--;
			if (protect_time <= 1) {
				GameEngine.engine.paoTai.isWuDi = false;
				removeWuDiDunParticle();
			} else {
				GameEngine.engine.paoTai.isWuDi = true;
			}
		} else {
			removeWuDiDunParticle();
		}

		// While slow_time runs, setEnemySpeedSlow is called every frame and touches only enemies
		// not yet flagged isSlow; once it ends, changeEnemySpeedSlow clears the flag on every
		// enemy and the boss each frame.
		if (slow_time > 0) {
			slow_time--;
			setEnemySpeedSlow();
			if (slow_time <= 1) {
				removeHanBingZhenParticle();
			}
		} else {
			changeEnemySpeedSlow();
		}

		// An empty list finishes a nuke: with isUseSkills set, setAllEmenyDead runs once and the
		// flag is then cleared.
		if (GameEngine.engine.skillShot.isEmpty()) {
			if (isUseSkills) {
				setAllEmenyDead();
			}
			isUseSkills = false;

		} else {

			GameEngine.engine.moveShot(GameEngine.engine.skillShot);
			for (int i = 0; i < GameEngine.engine.skillShot.size(); i++) {
				GameShot gShot = GameEngine.engine.skillShot.elementAt(i);
				// Each type-24 shot detonates once its y passes a fresh random threshold between 0
				// and 420, so shots burst at scattered heights; only shots at indices divisible by
				// 4 play the sound.
				if (gShot.getY() > GameRandom.result(0, 420) && gShot.type == 24) {
					GameEngine.engine.addToEffect(gShot.getX(), gShot.getY(), 2, 0, 100, GameLayer.ui);
					if (i % 4 == 0) {
						MapData.sound.playSound(14);
					}
					gShot.setStatus(19);
				}


			}
			System.err.println("111222");
			// While shots are in flight and ads are enabled, any skill with no stock gets its ad
			// button shown again.
			if(GameMain.myMessage.isAD()){
				if (MapData.skillInfo[0][0] - 1 < 0) {
					hanBingZhenAD.setVisible(true);
				}
				if (MapData.skillInfo[1][0] - 1 < 0) {
					wuDiDunAD.setVisible(true);
				}
				if (MapData.skillInfo[2][0] - 1 < 0) {
					heDanAD.setVisible(true);
				}
			}
			
		}

	}

	/** 杀死所有除boss以外的怪物 **/
	public void setAllEmenyDead() {
		// Enemies for which GameWar.getZhengXingType is true are skipped. Types 18, 19 and 20
		// survive their first pass: they are flagged isShunYi and moved by setShunYiXY, and only a
		// later pass injures them. All others inside the 800x480 screen take 300000 damage.
		for (int i = GameEngine.engine.enemySprites.length - 1; i >= 0; i--) {
			GameSprite gs = GameEngine.engine.enemySprites[i];
			if (!GameWar.getZhengXingType(gs.type)) {
				if (gs.type == 18 || gs.type == 20 || gs.type == 19) {
					if (!gs.isShunYi) {
						gs.isShunYi = true;
						gs.setShunYiXY();
					} else {
						gs.isPlaySoundOne = true;
						if (gs.getX() >= 0 && gs.getX() <= 800 && gs.getY() >= 0
								&& gs.getY() <= 480) {
							gs.injured(300000);
						}
					}
				} else {
					gs.isPlaySoundOne = true;
					if (gs.getX() >= 0 && gs.getX() <= 800 && gs.getY() >= 0
							&& gs.getY() <= 480) {
						gs.injured(300000);
					}
				}
			}
		}
		// The boss takes only 100 damage, and addSnakeIndex(10) is called whether or not anything
		// was hit.
		if (GameEngine.engine.boss != null && GameEngine.engine.boss.hp > 0) {
			GameEngine.engine.boss.injured(100);
		}
		GameEngine.engine.addSnakeIndex(10);
	}

	/** 添加无敌盾效果 **/
	public void addWuDiDunParticle() {
		wuDiDunParticle = new GameParticle(94);
		wuDiDunParticle.start(400, 380);
		wuDiDunParticle.setOrigin(400, 240);
		GameStage.addActorToMyStage(GameLayer.top, wuDiDunParticle);
	}

	/** 移除无敌盾效果 **/
	public void removeWuDiDunParticle() {
		GameStage.removeActor(GameLayer.top, wuDiDunParticle);
	}

	/** 添加寒冰阵效果 **/
	public void addHanBingZhenParticle(float x, float y) {
		hanBingZhenParticle = new GameParticle(86);
		hanBingZhenParticle.start(x, y);
		hanBingZhenParticle.setOrigin(400, 240);
		GameStage.addActorByLayIndex(hanBingZhenParticle, 10, GameLayer.sprite);
	}

	/** 移除寒冰阵效果 **/
	public void removeHanBingZhenParticle() {
		GameStage.removeActor(GameLayer.sprite, hanBingZhenParticle);
	}

	/** 寒冰阵 减速 **/
	public void setEnemySpeedSlow() {
		// attack = (int)(rank * 0.2 + 25): rank 10 gives 27 and rank 0 gives 25; endless mode uses
		// GameWarEndless.warNum instead of the stage rank.
		int gRank = 0;
		if (GameEngine.isIntoEndlessMode) {
			gRank = GameWarEndless.warNum;
		} else {
			gRank = GameEngine.gameRank;
		}
		int attack = (int) ((gRank * 0.2) + 25);
		for (int i = GameEngine.engine.enemySprites.length - 1; i >= 0; i--) {

			GameSprite gs = GameEngine.engine.enemySprites[i];
			if (!gs.isSlow) {
				// The break ends the whole scan once one such enemy is flagged, leaving the lower
				// indices to the next frame's call, which runSkills makes while the slow lasts.
				if (gs.type == 18 || gs.type == 20 || gs.type == 19) {
					if (!gs.isShunYi) {
						gs.isShunYi = true;
						gs.setShunYiXY();
						break;
					}
				}

				// Only enemies inside 0..800 by 0..480 are slowed and hurt, once each; the isSlow
				// flag blocks repeats until changeEnemySpeedSlow clears it.
				if (gs.getX() >= 0 && gs.getX() <= 800 && gs.getY() >= 0
						&& gs.getY() <= 480) {
					gs.isSlow = true;
					gs.injured(attack, 0, true);
				}
			}
		}

		// The boss is slowed and hurt once, and only when it is alive and near skillsX_hbz and
		// skillsY_hbz.
		if (GameEngine.engine.boss != null && GameEngine.engine.boss.hp > 0) {
			if (Math.abs(GameEngine.engine.boss.getX() - skillsX_hbz) < 100
					&& Math.abs(GameEngine.engine.boss.getY() - skillsY_hbz) < 100) {
				if (!GameEngine.engine.boss.isSlow) {
					GameEngine.engine.boss.isSlow = true;
					GameEngine.engine.boss.injured(attack);
				}
			}
		}
	}

	/** 解除寒冰阵 减速 **/
	public void changeEnemySpeedSlow() {
		for (int i = GameEngine.engine.enemySprites.length - 1; i >= 0; i--) {
			GameSprite gs = GameEngine.engine.enemySprites[i];
			gs.isSlow = false;
		}
		if (GameEngine.engine.boss != null && GameEngine.engine.boss.hp > 0) {
			GameEngine.engine.boss.isSlow = false;
		}
	}

	/**
	 * Replaced on each addParticle call; the previous particle is not removed here.
	 */
	private GameParticle xiaoGuo;

	private void addParticle(int id, float x, float y) {
		xiaoGuo = new GameParticle(id);
		xiaoGuo.start(x, y);
		GameStage.addActorToTopLayer(xiaoGuo);
	}

	private GameParticle xiaoGuo1;

	private void addParticle1(int id, float x, float y) {
		xiaoGuo1 = new GameParticle(id);
		xiaoGuo1.start(x, y);
		GameStage.addActorToTopLayer(xiaoGuo1);
	}
}
