/*
 * Shows the pause menu over a game in progress: a backdrop, five buttons with label images, and
 * two particle effects on the top layer. initMidMenu sets GameEngine.isMidMenu, pauses through
 * myMessage, and then either clears GiftSwitchType.once (ad build) or asks GiftSwitchType for an
 * in-play gift. It may then show a banner and ad 16. Button 0 opens the gift, 1 continues, 2
 * exits, 3 toggles sound and 4 opens the shop. The shop button hides the banner and sets banner so
 * that GameMarket's back button can restore it.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.MyMessage.GiftSwitchType;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.my.MyLog;
import com.selrelio.pak.GameConstant;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Particle.GameParticle;

public class GameMidMenu implements GameConstant {

	static ActorImage base;
	static ActorImage[] button;
	static ActorImage[] wenzi;
	static GameParticle gfsP;
	static GameParticle marketP;
	public static boolean back = false;
	public static boolean banner = false;

	public static void initMidMenu() {
		MyLog.Log_StackTrace("=====暂停=====");
		GameEngine.isMidMenu = true;
		base = new ActorImage(16);
		base.setCenterPosition(400, 240);
		GameStage.addActorToTopLayer(base);
		initButton();
		// 暂停
		GameMain.myMessage.pause();
		if (GameMain.myMessage.isAD())
			GiftSwitchType.once = false;
		else {
			if(!GameMain.is_12Min){
				GiftSwitchType.giftSwitch(false, true);
			}
		}
		// In the ad build, the banner is shown only when GameMain.kbz1 is 0.
		if (GameMain.myMessage.isAD()&&GameMain.kbz1==0) {
			GameMain.myMessage.showBanner(0);
		}
		if (GameMain.myMessage.isAD()
				&& !GameMain.isXiaoMi) {
			// Ad 16 is requested with callbacks that do nothing, and only when the build is not
			// for XiaoMi.
			GameMain.myMessage.showAd(16, new ShowAdCallBack() {

				@Override
				public void success() {
				}

				@Override
				public void fail() {

				}

				@Override
				public void click() {
				}

				@Override
				public void cancel() {

				}
			});
		}
	}

	public static void initButton() {
		int[] buttonID = { 700, 699, 699, 699, 701 };
		button = new ActorImage[buttonID.length];
		for (int i = 0; i < button.length; i++) {
			button[i] = new ActorImage(buttonID[i]);
			// Button 0 is centred at y 120 and the rest follow at i * 65 + 140: 205, 270, 335 and
			// 400.
			if (i == 0)
				button[i].setCenterPosition(400, 120);
			else
				button[i].setCenterPosition(400, i * 65 + 140);
			GameStage.addActorToTopLayer(button[i]);
		}
		// initWenZi centres the labels on buttons that are already placed, and it creates gfsP and
		// marketP, which the visibility check below uses.
		initWenZi();
		ctrlButton();
		
		// Endless mode, DianXin and no-SDK builds hide the gift and shop buttons together with
		// their particles.
		if (GameEngine.isIntoEndlessMode || GameMain.isDianXin || GameMain.isNosdk) {
			button[0].setVisible(false);
			button[4].setVisible(false);
			
			gfsP.setVisible(false);
			marketP.setVisible(false);

		}
	}

	public static void initWenZi() {
		wenzi = new ActorImage[4];
		int[] wenziID = { 698, 704, 702, 703 };
		for (int i = 0; i < wenziID.length; i++) {
			wenzi[i] = new ActorImage(wenziID[i]);
			GameStage.addActorToTopLayer(wenzi[i]);
			// Labels ignore touches so that taps reach the buttons under them.
			wenzi[i].setTouchable(Touchable.disabled);
		}
		wenzi[0].setCenterPosition(button[1].getCenterX(),
				button[1].getCenterY());
		wenzi[1].setCenterPosition(button[2].getCenterX(),
				button[2].getCenterY());
		wenzi[2].setCenterPosition(button[3].getCenterX(),
				button[3].getCenterY());
		// Labels 2 and 3 share button 3's spot, and only the one matching MapData.yinyue is
		// visible.
		wenzi[3].setCenterPosition(button[3].getCenterX(),
				button[3].getCenterY());
		if (MapData.yinyue) {
			wenzi[2].setVisible(true);
			wenzi[3].setVisible(false);
		} else {
			wenzi[3].setVisible(true);
			wenzi[2].setVisible(false);
		}

		gfsP = new GameParticle(41);
		marketP = new GameParticle(75);
		gfsP.start(button[0].getCenterX(), button[0].getCenterY());
		marketP.start(button[4].getCenterX() + 8, button[4].getCenterY());
		GameStage.addActorToTopLayer(gfsP);
		GameStage.addActorToTopLayer(marketP);
	}

	public static void ctrlButton() {
		ctrlButton_gfsGift();
		ctrlButton_continue();
		ctrlButton_back();
		ctrlButton_closeVoice();
		ctrlButton_market();
	}

	public static void ctrlButton_gfsGift() {
		button[0].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);

				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Opens the premium gift with arguments 1 and -1.
				GameGift.gaofushuaiGift(1, -1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public static void ctrlButton_continue() {
		button[1].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);

				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The menu actors are removed before the continue screen is built.
				removeAll();
				GameContinue.initGameContinue();
				super.touchUp(event, x, y, pointer, button);

			}
		});
	}

	public static void ctrlButton_back() {
		button[2].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);

				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// back is set before exitGame is called, so it is already true while the exit call
				// runs.
				back = true;
				GameMain.myMessage.exitGame();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public static void ctrlButton_closeVoice() {
		button[3].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);

				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Music and sound effects switch together, and the visible label swaps to match
				// the new state.
				if (MapData.yinyue) {
					MapData.yinyue = false;
					MapData.sound.setMusicOpen(false);
					MapData.sound.setSoundOpen(false);
					wenzi[3].setVisible(true);
					wenzi[2].setVisible(false);
				} else {
					MapData.yinyue = true;
					MapData.sound.setMusicOpen(true);
					MapData.sound.setSoundOpen(true);
					wenzi[2].setVisible(true);
					wenzi[3].setVisible(false);
				}
				super.touchUp(event, x, y, pointer, button);

			}
		});
	}

	public static void ctrlButton_market() {
		button[4].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);

				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				MyLog.Log_StackTrace("=====暂停界面进行商城=====");
				// The banner is cleared and banner is set to true, so GameMarket's back button
				// knows to show it again.
				clearBanner();
				banner = true;
				GameMarket.initGameMarket();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public static void removeAll() {

		GameStage.removeActor(GameLayer.top, base);
		// Only the button and label arrays are checked for null; base, gfsP and marketP are passed
		// to removeActor unchecked.
		if(button!=null&&wenzi!=null){
		for (int i = 0; i < button.length; i++)
			GameStage.removeActor(GameLayer.top, button[i]);
		for (int i = 0; i < wenzi.length; i++)
			GameStage.removeActor(GameLayer.top, wenzi[i]);
		}
		GameStage.removeActor(GameLayer.top, gfsP);
		GameStage.removeActor(GameLayer.top, marketP);
	}
	
	public static void clearBanner(){
		// Does nothing outside the ad build.
		if(GameMain.myMessage.isAD())GameMain.myMessage.clearBanner();
	}

}
