/*
 * Builds the in-game shop on the top stage layer and later tears it down. initGameMarket does
 * nothing when GameMain.isNosdk is set. Otherwise it lays out the backgrounds, gold counter and
 * back button, creates the gift panels, and then setAV slides the header into place. Releasing the
 * back button calls removeAll, which frees every gift and removes the shop actors. It also brings
 * back the banner if GameMidMenu hid it before opening the shop. gglibao adds a watch-an-ad button
 * that grants gold and starts an hour-long countdown. The static fields hold these actors from
 * init until removal, so removeAll needs initGameMarket to have run first.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameData2;
import com.selrelio.MyMessage.GiftBoom;
import com.selrelio.MyMessage.GiftChaojilibao;
import com.selrelio.MyMessage.GiftGaofushuai;
import com.selrelio.MyMessage.GiftIce;
import com.selrelio.MyMessage.GiftTiaoZhan;
import com.selrelio.MyMessage.GiftWudi;
import com.selrelio.MyMessage.Giftgold;
import com.selrelio.MyMessage.PopUp;
import com.selrelio.MyMessage.ShowAd;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.pak.GameConstant;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;
import com.zifeiyu.Actors.GameAction;
import com.zifeiyu.Particle.GameParticleGroup;
import com.zifeiyu.tools.ADCountdown;

public class GameMarket extends GameScreen implements GameConstant {
	public static boolean isSpecialMarket = false;// 是否为是特价商场
	static ActorImage smallBase;
	static ActorImage[] marketBg;
	static ActorImage[] back;
	static ActorImage[] goldBase;
	static ActorImage smallBack;
	static ActorNum gold;
	static ActorImage hot2;
	static ActorImage goods;
	static float[] giftScale = { 0.8f, 0.8f, 1.0f, 1.0f, 1.0f };
	/**
	 * A single static group kept across shop visits; the back button clears and detaches it
	 * instead of replacing it.
	 */
	static Group sG = new Group();

	static GameParticleGroup[] okP;
	/**
	 * Set true when the shop opens and false when its back button is released. isshangchenggou
	 * follows the same pattern.
	 */
	public static boolean isguanbi = false;
	public static boolean isshangchenggou = false;
	/**
	 * Raised while the big gifts are built in initGift and reset to false by removeAll.
	 */
	public static boolean noClearGruop = false;
	static ActorImage adButton;
	static ActorImage adButton2;
	static Group bigG;
	static int smallCount = 0;

	public static void initGameMarket() {

		if (!GameMain.isNosdk) {
			MyLog.Log2("===进入的商城===");
			isguanbi = true;
			isshangchenggou = true;
			System.err.println("initGameMarket ");
			int[] marketBgID = { 4, 705, 706, 644 };
			marketBg = new ActorImage[marketBgID.length];
			for (int i = 0; i < marketBg.length; i++) {
				marketBg[i] = new ActorImage(marketBgID[i]);
				GameStage.addActorToTopLayer(marketBg[i]);
			}

			marketBg[0].setCenterPosition(400, 240);
			marketBg[2].setPosition(0, 0);
			marketBg[1].setPosition(56, 0);
			marketBg[3].setCenterPosition(176, 26);

			int[] goldBaseID = { 707, 708 };
			goldBase = new ActorImage[2];
			for (int i = 0; i < 2; i++) {
				goldBase[i] = new ActorImage(goldBaseID[i]);
				GameStage.addActorToTopLayer(goldBase[i]);
			}
			goldBase[0].setPosition(540, 5);
			// Overlaps the last 30 pixels of goldBase[0]; for example, a 100-wide goldBase[0] at x
			// 540 puts this one at 540 + 100 - 30 = 610.
			goldBase[1].setPosition(goldBase[0].getX()
					+ goldBase[0].getWidth() - 30, 3);
			// Shows MapData.baseNum[0]; the ad reward in gglibao calls setNum with the same value
			// to refresh it.
			gold = new ActorNum(10, MapData.baseNum[0], 590, 15, 1000,
					GameLayer.top);
			GoldShap.goldShap();

			// initBack, initGift and setAV must come after the layout above, because setAV reads
			// the positions that were just set as the targets of its slide.
			initBack();
			initGift();
			initPraticle();
			setAV();
			// ShowAd is constructed while isguanbi is false. The flag is set back to true right
			// after, so it reads true for the rest of the shop's life.
			isguanbi = false;
			new ShowAd();
			isguanbi = true;
		}
	}

	private static int[] imgs = { 380, 374, 375, 366, 370, 373 };
	static boolean once = false;

	public static boolean isOnce() {
		return GameMain.autoGift();
	}

	public static void setAV() {
		// Saves each header actor's final y, offsets the actor by -90 in y, and then animates it
		// back to the saved y over 0.3 s. For example, marketBg[1] jumps from y 0 to -90 and moves
		// back to 0.
		float marketBg1Y = marketBg[1].getY();
		float goldBase0Y = goldBase[0].getY();
		float goldBase1Y = goldBase[1].getY();
		float goldY = gold.getY();
		float gjY = GoldShap.gj.getY();
		float marketBg3Y = marketBg[3].getY();
		marketBg[1].setY(marketBg[1].getY() - 90);
		goldBase[0].setY(goldBase[0].getY() - 90);
		goldBase[1].setY(goldBase[1].getY() - 90);
		gold.setY(gold.getY() - 90);
		GoldShap.gj.setY(GoldShap.gj.getY() - 90);
		marketBg[3].setY(marketBg[3].getY() - 90);

		GameAction.clean();
		GameAction.moveTo(56, marketBg1Y, 0.3f);
		GameAction.startAction(marketBg[1], false, 1);

		GameAction.clean();
		GameAction.moveTo(goldBase[0].getX(), goldBase0Y, 0.3f);
		GameAction.startAction(goldBase[0], false, 1);

		GameAction.clean();
		GameAction.moveTo(goldBase[1].getX(), goldBase1Y, 0.3f);
		GameAction.startAction(goldBase[1], false, 1);

		GameAction.clean();
		GameAction.moveTo(gold.getX(), goldY, 0.3f);
		GameAction.startAction(gold, false, 1);

		GameAction.clean();
		GameAction.moveTo(GoldShap.gj.getX(), gjY, 0.3f);
		GameAction.startAction(GoldShap.gj, false, 1);

		GameAction.clean();
		GameAction.moveTo(marketBg[3].getX(), marketBg3Y, 0.3f);
		GameAction.startAction(marketBg[3], false, 1);

	}

	public static void initPraticle() {
	}

	public static void initBack() {
		int[] backID = { 1100, 232 };
		back = new ActorImage[2];
		for (int i = 0; i < backID.length; i++) {
			back[i] = new ActorImage(backID[i]);
			GameStage.addActorToTopLayer(back[i]);
			// Both images sit at the same spot. back[1] is added last and lies on top, and the
			// listener hides it while pressed, so back[0] shows through as the pressed look.
			back[i].setPosition(-11, -8);
		}
		ctrlButton_back();
	}

	public static void ctrlButton_back() {
		back[1].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);
				back[1].setVisible(false);

				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				back[1].setVisible(true);
				// removeAll runs first, then the shared group is cleared. The banner is shown
				// again only in the ad build, and only if GameMidMenu set its banner flag when it
				// opened the shop.
				removeAll();
				GameStage.removeActor(sG);
				sG.clear();
				sG.remove();
				isguanbi = false;
				isshangchenggou = false;
				if (GameMain.myMessage.isAD()) {
					if (GameMidMenu.banner) {
						GameMidMenu.banner = false;
						GameMain.myMessage.showBanner(0);
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public static void initGift() {
		if (!GameMain.isNosdk) {
			// 超级礼包
			new GiftChaojilibao(0);
			// Set after GiftChaojilibao is built and before GiftGaofushuai, so only the later gift
			// is constructed with the flag true.
			noClearGruop = true;
			/** 高富帅 */
			new GiftGaofushuai(0);
			// 小礼包
			drawGift();
		}
		if (GameMain.myMessage.getBestirAd()) {
		}
		// gglibao runs whatever the value of isNosdk, and it has its own layout branch for the
		// isNosdk case.
		gglibao();
	}

	/**
	 * 看广告领金币礼包
	 */
	private static void gglibao() {
		bigG = new Group();
		GameStage.addActorToMyStage(GameLayer.max, bigG);
		goods = new ActorImage(376);
		goods.setPosition(400, 96);

		bigG.addActor(goods);

		adButton = new ActorImage(24);
		adButton.setPosition(437, 219);
		adButton.setOrigin(adButton.getWidth() / 2, adButton.getHeight() / 2);
		adButton.addAction(GuangGao.scaleActions(0.5f, 0.6f));
		bigG.addActor(adButton);

		adButton2 = new ActorImage(369);
		adButton2.setPosition(480, 235);
		bigG.addActor(adButton2);
		// This local okP hides the static field of the same name, so the static okP is left
		// untouched.
		GameParticleGroup okP = PopUp.AnNiuLiZi(adButton, 0.75f);
		// Moves the particles to match the button, which is scaled to 0.5 around its centre. For
		// example, a 200-wide button gives x = -200 * 0.25 + 43 = -7.
		okP.setPosition(-adButton.getWidth() * 0.5f * 0.5f + 43, -adButton
				.getHeight() * 0.5f * 0.5f
				+ 16);
		if (!GameMain.isNosdk) {
			adButton.setScale(0.5f);
			adButton2.setScale(0.5f);
		}
		if (GameMain.isNosdk) {
			goods.setScale(1.5f);
			// Scaling keeps the bottom-left origin, so the scaled width is 1.5w and subtracting
			// 0.75w centres it on x 400. For example, w = 100 gives x = 325.
			goods.setPosition(400 - goods.getWidth() * 3.f / 4, 240 - goods.getHeight() * 3.f / 4);
			adButton.setPosition(400 - adButton.getWidth()/2 - 43, 344);
		}
		
		// The timer label is shown only while the countdown still has seconds left, and the
		// Runnable hides it when the countdown finishes.
		if (ADCountdown.getCurSec() > 0) {
			adButton2.setVisible(true);
			ADCountdown.showADCountdown(bigG, 519, 230, new Runnable() {
				@Override
				public void run() {
					adButton2.setVisible(false);
				}
			});
		} else {
			adButton2.setVisible(false);
		}
		adButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				adButton.setColor(Color.GRAY);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// libGDX Color clamps these components to 1, so this call restores white after the
				// gray press tint.
				adButton.setColor(255, 255, 255, 255);
				MapData.sound.playSound(5);

				GameMain.myMessage.showAd(1, new ShowAdCallBack() {

					@Override
					public void success() {

					}

					@Override
					public void fail() {

					}

					// The reward is granted in click(); success, fail and cancel do nothing.
					@Override
					public void click() {
						PopUp.linqu(1000, 1, 1, 1, 1);
						gold.setNum(MapData.baseNum[0]);
						adButton2.setVisible(true);
						// Restarts the countdown at 3599 seconds, one second under an hour, and
						// GameData2.writeDay records the claim.
						ADCountdown.setCurSec(3599);
						GameData2.writeDay();
						ADCountdown.showADCountdown(bigG, 519, 230,
								new Runnable() {
									@Override
									public void run() {
										adButton2.setVisible(false);
									}
								});
					}

					@Override
					public void cancel() {

					}
				});
			}
		});
	}

	public static void chaozhiGift(int type1, int type) {
	}

	public static void gfsGift(final int type) {
	}

	/**
	 * 绘制商城中的小礼包
	 */
	public static void drawGift() {
		// Builds gift types 0 to 4, all with position type 0.
		for (int i = 0; i < 5; i++) {
			initSmallGift(i, 0);
		}
	}

	/**
	 * @param type
	 *            礼包类型
	 * @param posType
	 *            位置类型
	 */
	public static void initSmallGift(int type, int posType) {
		// Types 0 and 1 are skipped when getBestirAd is true, while types 2 to 4 are always built.
		switch (type) {
		case 0:
			if (!GameMain.myMessage.getBestirAd()) {
				new Giftgold(posType);
			}
			break;
		case 1:
			if (!GameMain.myMessage.getBestirAd()) {
				new GiftTiaoZhan(posType);
			}
			break;
		case 2:
			new GiftIce(posType);
			break;
		case 3:
			new GiftWudi(posType);
			break;
		case 4:
			new GiftBoom(posType);
			break;

		default:
			break;
		}
	}

	/**
	 * 关闭商店时移除所有礼包和商店界面元素
	 */
	public static void removeAll() {
		// 清除各礼包
		GiftChaojilibao.free();
		GiftGaofushuai.free();
		GiftBoom.free();
		GiftIce.free();
		GiftWudi.free();
		GiftTiaoZhan.free();
		Giftgold.free();

		// bigG is null only before the first gglibao call, because nothing here resets it.
		if (bigG != null) {
			GameStage.removeActor(bigG);
			GameStage.removeActor(GameLayer.max, PopUp.okP);
		}

		GameBase.isTips = false;
		GoldsJump.removeGoldEffect();
		GoldShap.goldEffects.removeAllElements();
		if (hot2 != null)
			GameStage.removeActor(hot2);
		// marketBg, back and goldBase are dereferenced without null checks, so this cleanup needs
		// initGameMarket to have built them.
		for (int i = 0; i < marketBg.length; i++) {
			GameStage.removeActor(marketBg[i]);
		}
		for (int i = 0; i < 2; i++) {
			GameStage.removeActor(back[i]);
			GameStage.removeActor(goldBase[i]);
		}
		GameStage.removeActor(sG);
		GameStage.removeActor(gold);
		noClearGruop = false;
	}

	@Override
	public void run() {

	}

	@Override
	public void init() {

	}

	@Override
	public void dispose() {

	}

}
