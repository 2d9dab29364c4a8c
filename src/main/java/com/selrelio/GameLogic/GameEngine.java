/*
 * Runs one battle. init resets the per-battle statics and builds the field, HUD and pause button,
 * and startWave loads a wave. run is called each frame: it spawns enemies whose frame matches the
 * wave counter, moves enemies and shots, drops dead enemies and refreshes the HUD. It then decides
 * between loss, endless continue, next wave or victory. A touch on the field calls fire, which
 * sends a shell that explodes at the touched point after a computed number of frames. Enemies
 * report back through hurtBase and killed, which change the shared statics tmp_Hp, score and gold.
 */
package com.selrelio.GameLogic;

import java.util.Vector;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameShot.GameShot;
import com.selrelio.GameSprites.GameSprite;
import com.selrelio.Ui.GameBase;
import com.selrelio.Ui.GameLose;
import com.selrelio.Ui.GameMidMenu;
import com.selrelio.Ui.GameTestZ;
import com.selrelio.Ui.GameWin;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;

/**
 * 战斗画面(状态2): 敌人按波从右边出场, 走向左边的基地; 点击战场, 炮台向该点开炮, 炮弹到点爆炸。
 * 一波敌人每行 {种类, 出场帧, 路的y}, 由 startWave 开始。
 */
public class GameEngine extends GameScreen {

	public static GameEngine engine;

	public static int gameRank;
	public static boolean isMidMenu;
	public static boolean isTouched;
	public static boolean isSkill;
	public static boolean isIntoEndlessMode;
	public static int score;
	public static int thisRankGetGold;
	public static int thisRankFlyRightGold;
	public static int thisRankreduceGold;
	public static float tmp_Hp;
	/**
	 * Set from MapData.baseNum[2] in init. The HUD shows tmp_Hp against this value.
	 */
	public static float HP_MAX = 1;

	/** 基地右边: 敌人走到这里停下攻击 */
	public static final int BASE_X = 70;
	/** 炮口, 炮弹伤害, 速度(像素/秒), 爆炸范围 */
	static final int GUN_X = 100, GUN_Y = 240, SHOT_HURT = 20, SHOT_SPEED = 1800, SHOT_RANGE = 20;

	/** 炮台 */
	public static class PaoTai {
		public boolean isWuDi;
	}

	public Group downGroup = new Group();
	/**
	 * Enemy movement and explosion checks iterate this snapshot. It is rebuilt from enemies at the
	 * end of each run, after dead enemies have been dropped.
	 */
	public GameSprite[] enemySprites = new GameSprite[0];
	public GameSprite boss;
	public PaoTai paoTai = new PaoTai();
	public Vector<GameShot> skillShot = new Vector<GameShot>();
	public GameTestZ rankList = new GameTestZ();
	public boolean isWinGame;
	public boolean isGetNewPlant;
	/** 连击数 */
	int snakeIndex;
	/** 本关各波 (无尽模式由 GameWarEndless 逐波给出) */
	public short[][][] waves;
	GameSkills skills = new GameSkills();
	GameWin gameWin = new GameWin();
	Vector<GameShot> shots = new Vector<GameShot>();
	Vector<GameSprite> enemies = new Vector<GameSprite>();
	short[][] wave;
	int waveIndex, waveFrame, waveEnd;
	ActorNum hpNum, goldNum, scoreNum;
	/** 无尽模式的继续提示框: 在舞台上时战斗停下 */
	Group continueTip;

	public GameEngine() {
	}

	@Override
	public void init() {
		engine = this;
		isMidMenu = isTouched = isSkill = false;
		score = thisRankGetGold = thisRankFlyRightGold = thisRankreduceGold = 0;
		HP_MAX = MapData.baseNum[2];
		tmp_Hp = HP_MAX;
		GameLose.isLose = false;
		GameWin.isWinOver = GameWin.isDraw = false;
		// The full-screen field catches touches. While isTouched, the pause menu or a skill is
		// active, a touch is still consumed but does not fire.
		ActorImage field = new ActorImage(5000, 0, 0, 0, GameLayer.sprite);
		field.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!isTouched && !isMidMenu && !isSkill) {
					fire(x, y);
				}
				return true;
			}
		});
		// Decorations are untouchable so touches pass through them to the field below.
		new ActorImage(5001, 0, 75, 1, GameLayer.sprite).setTouchable(Touchable.disabled);
		new ActorImage(5002, 40, 220, 1, GameLayer.sprite).setTouchable(Touchable.disabled);
		hpNum = new ActorNum(4, (int) tmp_Hp, (int) HP_MAX, 0, 10, 10, 1000, GameLayer.ui);
		goldNum = new ActorNum(4, 0, 560, 10, 1000, GameLayer.ui);
		scoreNum = new ActorNum(0, 0, 560, 40, 1000, GameLayer.ui);
		ActorImage pause = new ActorImage(5005, 736, 8, 1000, GameLayer.ui);
		pause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isMidMenu) {
					MapData.sound.playSound(5);
					GameMidMenu.initMidMenu();
				}
			}
		});
		GameStage.addActorByLayIndex(downGroup, 1000, GameLayer.ui);
		skills.initSkills();
		if (GameTeach.isTeach) {
			GameTeach.addTeach();
		}
	}

	/** (重新)开始一波 */
	public void startWave(short[][] wave) {
		this.wave = wave;
		waveFrame = 0;
		waveEnd = 0;
		// waveEnd is the largest spawn frame. A wave only counts as finished once waveFrame passes
		// it and no enemies are left. Example: spawn frames 0, 60 and 200 give waveEnd 200.
		for (short[] e : wave) {
			waveEnd = Math.max(waveEnd, e[1]);
		}
	}

	@Override
	public void run() {
		if (GameWin.isWinOver) {
			gameWin.runWin();
		}
		if (GameWin.isDraw) {
			gameWin.drawNum();
		}
		// While paused, won, lost or while the endless continue box is on the stage, the battle
		// logic stops. The win animation and number drawing above still run.
		if (isMidMenu || isWinGame || GameLose.isLose || continueTip != null && continueTip.getStage() != null) {
			return;
		}
		if (wave != null) {
			for (short[] e : wave) {
				if (e[1] == waveFrame) {
					GameSprite s = new GameSprite(e[0], e[2]);
					GameStage.addActorByLayIndex(s, 100, GameLayer.sprite);
					enemies.add(s);
					// boss keeps the latest boss-type enemy that was spawned.
					if (GameWar.getZhengXingType(e[0])) {
						boss = s;
					}
				}
			}
			waveFrame++;
		}
		for (GameSprite s : enemySprites) {
			s.run();
		}
		moveShot(shots);
		skills.runSkills();
		// The loop runs backwards so that removing by index does not skip the next element.
		for (int i = enemies.size() - 1; i >= 0; i--) {
			if (enemies.get(i).hp <= 0) {
				enemies.remove(i);
			}
		}
		enemySprites = enemies.toArray(new GameSprite[enemies.size()]);
		hpNum.setNum((int) Math.max(0, tmp_Hp), (int) HP_MAX);
		goldNum.setNum(thisRankGetGold);
		scoreNum.setNum(score);
		// The loss check comes before the wave-end check, so a base destroyed on the last frame
		// counts as a loss, not a win.
		if (tmp_Hp <= 0) {
			if (isIntoEndlessMode) {
				// 无尽模式: 基地修复, 提示继续
				tmp_Hp = HP_MAX;
				GameWin.initEndlessContinue();
				// Storing the box makes the early return above hold the battle until the box
				// leaves the stage.
				continueTip = GameBase.kuangG;
			} else {
				GameLose.initLose();
			}
		} else if (wave != null && waveFrame > waveEnd && enemySprites.length == 0) {
			wave = null;
			if (isIntoEndlessMode) {
				// Endless mode never reads waves here and hands off to GameWin.initEndlessWin
				// instead.
				GameWin.initEndlessWin(0);
			} else if (++waveIndex < waves.length) {
				startWave(waves[waveIndex]);
			} else {
				isWinGame = true;
				gameWin.winInterface();
			}
		}
	}

	@Override
	public void dispose() {
	}

	/** 炮台向 (x, y) 开炮 */
	void fire(float x, float y) {
		// The y difference is negated because GameShot.move negates the sine again, so the shell
		// heads straight at (x, y).
		float dx = x - GUN_X, dy = y - GUN_Y;
		addToVector(GUN_X, GUN_Y, 1, 0, SHOT_SPEED, shots, (int) Math.round(Math.toDegrees(Math.atan2(-dy, dx))), 1000,
				GameLayer.ui);
		// addToVector appends, so the last element is the shell just created.
		GameShot s = shots.lastElement();
		// Flight frames equal distance * 60 / speed, rounded up, with a minimum of 1. Example: a
		// target 300 px away at 1800 px/s gives 10 frames. A touch right on the muzzle still gives
		// 1.
		s.life = Math.max(1, (int) Math.ceil(Math.hypot(dx, dy) * 60 / SHOT_SPEED));
		s.targetX = x;
		s.targetY = y;
	}

	public void addToVector(int x, int y, int type, int status, int speed, Vector<GameShot> shots, int angle, int layIndex, GameLayer layer) {
		GameShot s = new GameShot(x, y, type, status, speed, angle);
		GameStage.addActorByLayIndex(s, layIndex, layer);
		shots.add(s);
	}

	/** 爆炸效果: type 为放大倍数 (1 炮弹, 2 核弹) */
	public void addToEffect(float x, float y, int type, int status, int layIndex, GameLayer layer) {
		ActorImage eff = new ActorImage(5004);
		eff.setTouchable(Touchable.disabled);
		// The origin is centred so the scale grows around the blast point.
		eff.setOrigin(eff.getWidth() / 2, eff.getHeight() / 2);
		eff.setScale(type);
		eff.setCenterPosition(x, y);
		// The effect fades over 0.4 s and then removes itself, so no other code has to remove it.
		eff.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.removeActor()));
		GameStage.addActorByLayIndex(eff, layIndex, layer);
	}

	/** 移动子弹, 移除已爆炸或出界的; 玩家炮弹飞完 life 帧时在目标点爆炸, 伤及附近的敌人。 */
	public void moveShot(Vector<GameShot> shots) {
		for (int i = shots.size() - 1; i >= 0; i--) {
			GameShot s = shots.elementAt(i);
			// Shells that exploded on the previous frame (status 19) or are far outside the screen
			// are removed before they move.
			if (s.status == 19 || s.getY() > 600 || s.getX() < -100 || s.getX() > 900) {
				s.remove();
				shots.removeElementAt(i);
				continue;
			}
			s.move();
			// Only player shells have life above 0; skill shells keep -1 and never explode here.
			// The count drops after each move, so a life of 10 explodes on the tenth move.
			if (s.life > 0 && --s.life == 0) {
				float x = s.targetX, y = s.targetY;
				// The shell snaps to the exact target, since the whole-degree angle and the
				// rounded frame count may not land it there.
				s.setCenterPosition(x, y);
				for (GameSprite e : enemySprites) {
					// The hit test uses the enemy's box grown by SHOT_RANGE on every side. Every
					// enemy inside is hit, not only the nearest one.
					if (x > e.getX() - SHOT_RANGE && x < e.getRight() + SHOT_RANGE && y > e.getY() - SHOT_RANGE
							&& y < e.getTop() + SHOT_RANGE) {
						e.injured(SHOT_HURT);
					}
				}
				addToEffect(x, y, 1, 0, 1000, GameLayer.ui);
				// The shell is marked here and removed at the start of the next moveShot, so it is
				// drawn for one frame at the target.
				s.setStatus(19);
			}
		}
	}

	public void addSnakeIndex(int index) {
		snakeIndex += index;
	}

	/** 敌人到达基地的攻击; 无敌盾时无伤 */
	public void hurtBase(int attack) {
		// While the shield is up, attacks are dropped entirely, not reduced.
		if (!paoTai.isWuDi) {
			tmp_Hp -= attack;
		}
	}

	/** 敌人被杀: 金币, 得分, 杀敌数 */
	public void killed(GameSprite s) {
		thisRankGetGold += s.gold;
		score += s.points;
		// The high score is raised on each kill, not at the end of the level.
		MapData.highScore = Math.max(MapData.highScore, score);
		MapData.personalHad[1]++;
		addToEffect(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2, 1, 0, 1000, GameLayer.ui);
		s.remove();
	}

	/** 存下战斗改变的数据。金币取 GameWin 写入存档的值 (广告版只在双倍领取时写入)。 */
	public static void saveData() {
		// Gold is read back from the save under "baseNum0", keeping the in-memory value if the key
		// is absent, and then all data is saved.
		MyGameCanvas.saveData.flush();
		MapData.baseNum[0] = MyGameCanvas.saveData.getInteger("baseNum0", MapData.baseNum[0]);
		MapData.saveAll();
	}
}
