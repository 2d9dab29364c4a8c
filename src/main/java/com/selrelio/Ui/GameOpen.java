/*
 * Runs the main menu screen. init builds the menu actors on the UI layer, wires their touch
 * listeners, reads today's date, decides between the sign-in flow and an immediate slide-in, loads
 * four rank-enemy tables and, for some builds, adds event panels. run is called each frame: while
 * couldMove it slides the buttons into place over seven frames, and while couldBack it slides them
 * out over seven frames, clears every layer and hands control to another state through setST or
 * the tutorial. Pop-up panels for notices, holiday letters and spending rewards go onto the top
 * layer on tap and come off through their close buttons. Most progress is static state in MapData
 * and GameData2, and reward claims write it to MyGameCanvas.saveData.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameDatabase.ReadRankEnemy1;
import com.selrelio.GameDatabase.ReadRankEnemy2;
import com.selrelio.GameDatabase.ReadRankEnemy3;
import com.selrelio.GameDatabase.ReadRankEnemy4;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameData2;
import com.selrelio.GameLogic.GameTeach;
import com.selrelio.MyMessage.GiftJingYing;
import com.selrelio.MyMessage.GiftRuMen;
import com.selrelio.MyMessage.GiftXinShouDaLiBao;
import com.selrelio.MyMessage.GiftZhanShen;
import com.selrelio.MyMessage.PopUp;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.RedeemCode.ActiveGiftsData;
import com.selrelio.my.MyLog;
import com.selrelio.pak.GameConstant;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.selrelio.util.MyTools;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;
import com.zifeiyu.Actors.GameAction;
import com.zifeiyu.Particle.GameParticleGroup;
import com.zifeiyu.tools.GameRandom;

import java.util.Calendar;
import java.util.Map;

/**
 * Menu screen whose static fields outlive any one instance, so values such as couldMove and the
 * holiday counters carry over when the menu is built again.
 */
public class GameOpen extends GameScreen implements GameConstant {
	/**
	 * Filled in by init from calendar, with the month shifted to 1..12; checkQiandao passes these
	 * three to GameQiandao.checkDate and compares nowDate with MapData.lastD.
	 */
	public static int nowDate = 0;
	public static int nowMonth = 0;
	public static int nowYear = 0;
	/** Set to the current time by init, so the three date fields follow the day the menu opens. */
	public static Calendar calendar = Calendar.getInstance();
	public static String lastFreeLotteryDayStr = "";
	/**
	 * Mirrors the saved key xinChun: gg_xincun builds its panel only while this is not 1, and sets
	 * it to 1 once the gift is taken.
	 */
	public static int xinChun = 0;
	private static boolean isonce = false;
	/**
	 * Set at most once per process in run, when the menu is left for state 4 on a build whose
	 * payType is not PAY_A and whose is_12Min flag is off; being static it survives a rebuilt
	 * menu.
	 */
	private static boolean isonce2 = false;
	// ============================暑假活动========================
	public static int numShu = 0;
	public static int numJia = 0;
	public static int numKuai = 0;
	public static int numLe = 0;
	public static boolean isMainTan = false;
	private ActorImage startGameAdvanceButton;
	private ActorImage openBG;
	static boolean isShap;
	/**
	 * While true, run slides the menu in; init sets it during the tutorial and checkQiandao sets
	 * it on a repeat login the same day, and run clears it on the seventh frame.
	 */
	static boolean couldMove;
	static boolean qiandaoOver;
	ActorImage[] menuBase;
	int change;
	ActorImage[] exitX;
	/**
	 * Points at the menu most recently run through init, so static code can reach the live screen.
	 */
	public static GameOpen me;
	ActorImage market;
	ActorImage paihangbang;
	ActorImage[] play;
	ActorImage[] moreGame;
	ActorImage[] superGame;
	ActorImage dailyTask;
	ActorImage dailyTask2;
	ActorImage cheng;
	ActorImage nameImage;
	ActorImage serviceImage;
	ActorImage[] starImage;
	/**
	 * Entry i is the centre point and starting scale of star i in initGameName; the three rows
	 * match the three stars created there.
	 */
	public static int[][] starImageXY = { { 683, 45 }, { 510, 27 }, { 190, 117 } };
	public static float[] starImageScale = { 1, 0.5f, 0.5f };
	ActorImage guangquan;
	GameParticleGroup marketP;
	ActorImage gantanhaos;

	boolean isRedu;
	/**
	 * Set only by the play button; run then plays the slide-out and leaves the menu when it ends.
	 */
	boolean couldBack;
	/**
	 * Once its tempArray1 is non-null, run drives both rank-board star effects every frame.
	 */
	GameTestZ rankList = new GameTestZ();
	PersonalAchievements pc = new PersonalAchievements();
	float count4;
	//=================================签到奖励=============
	Group qiandaoGroup;
	ActorImage[] qiandaoDays, gift, isGet, giftGet, noGet, taskCol,
			jianglikuang, lingjiang, weiling, qiandao;
	ActorImage dianjilingqu, one;
	int[] giftID;
	public static ActorImage xinShowLiBao;
	ActorImage[] installBase,btn_install;
	public ActorImage rumen;
	public ActorImage jingying;
	public ActorImage zhanshen;
	GameParticleGroup guangquan2;
	ActorImage taskback, dieceng, huangdi, jizi, jizikuang, shujiachongzhi;
	ActorImage[] shujiachenghao;
	ActorImage shujiahaslingqu1, shujiahaslingqu2, shujiahaslingqu3,
			shujiahaslingqu4, shujiaprogress1, shujiaprogress2,
			shujiaprogress3, shujiaprogress4, fanli,jiangbei,
			shujiatouxiang, duiHuanMa, chahao, chahao2;
	ActorImage festivalLottery;
	boolean isAdd;
	//========================光效==============================================================================================//
	int count;
	boolean isAV;
	// =========================土豪币节点===============================================================================//
	final int zijiange = 90;
	final int tjx = 220, tjy = 0, sentjx = 30, thitjx = 20;
	/**
	 * The is flags mean that spending has reached the 30, 50, 80 or 120 tier, and
	 * LingQuTiaoJianAndProgress only ever sets them to true. The has flags mean that tier's reward
	 * was taken, and they are loaded from and saved to save keys of the same name. These are boxed
	 * Booleans, so the == true tests below unbox them.
	 */
	Boolean isThirty = false, isFifty = false, isEighty = false,
			isOneTwently = false, hasThirty = false, hasFifty = false,
			hasEighty = false, hasOneTwently = false;
	ActorImage gonggaotubiao, gonggao1, gonggao2, cha, cha2;
	/**
	 * Amount spent, read from the save key isCostMoney; checkQiandao writes that key back to 0
	 * when a new day begins.
	 */
	float totalMoney;
	ActorNum numTotal1, numTotal2, numTotal3, numTotal4;
	ActorImage dawanghua;
	ActorNum[] numShuJiaKuaiLe;
	ActorImage[] picShuJiaKuaiLe;
	ActorImage lingqu1, lingqu2, lingqu3;
	Group ddd;
	Group xinchun;

	/**
	 * Builds the whole menu in one pass. Several steps depend on order: serviceImage must exist
	 * before initShuJia reads its y, initGantanhao must run before setButtonForT touches
	 * gantanhaos, and the date fields must be set before checkQiandao reads them.
	 */
	@Override
	public void init() {
		me = this;
		MapData.tempHp = MapData.baseNum[2];
		MapData.isOpenGame = true;
		couldMove = false;
		InputListener.setOnePress(true);
		MapData.sound.playMusic(1);
		qiandaoOver=false;
		count4 = 0;
		isShap = false;
		isAdd = true;
		isRedu = false;
		couldBack = false;
		count = 0;
		giftGet = new ActorImage[7];
		// 游戏时间获取
		calendar.setTimeInMillis(System.currentTimeMillis());
		GameData2.meirilibao = GameData2.notClaimedToday();
		nowDate = calendar.get(Calendar.DAY_OF_MONTH);
		nowMonth = calendar.get(Calendar.MONTH) + 1;
		nowYear = calendar.get(Calendar.YEAR);
		MapData.isNandu = true;
        
		// Two images at one spot; only exitX[1] gets a listener in ctrlButton_exit, and it is
		// added after exitX[0], so it is drawn on top and takes the touch.
		exitX = new ActorImage[2];
		exitX[0] = new ActorImage(690);
		exitX[1] = new ActorImage(689);

		exitX[0].setPosition(719, 0);
		exitX[1].setPosition(719, 0);

		qiandaoGroup = new Group();
		curStateGroup = new Group();
		GameCG.initCG();
		
		// Index 2 opens help through ctrlButton_about. Indexes 4 and 5 are the on and off faces of
		// the sound toggle, placed at the same centre, and only one of them is made visible at a
		// time from MapData.yinyue.
		int[] menuBaseID = { 685, 685, 685, 693, 693, 694 };
		menuBase = new ActorImage[menuBaseID.length];
		for (int i = 0; i < menuBase.length; i++) {
			menuBase[i] = new ActorImage(menuBaseID[i]);
			GameStage.addActorToUiLayer(menuBase[i]);
		}

		menuBase[0].setPosition(0, 0);
		menuBase[0].setVisible(false);
	
		menuBase[1].setCenterPosition(39, 42);
		menuBase[2].setCenterPosition(39, 42);
		menuBase[3].setCenterPosition(39, 115);
		menuBase[4].setCenterPosition(39, 115);
		menuBase[5].setCenterPosition(39, 115);
		
		if (MapData.yinyue) {
			menuBase[4].setVisible(true);
			menuBase[5].setVisible(false);
		} else {
			menuBase[4].setVisible(false);
			menuBase[5].setVisible(true);
		}
		ctrlButton_setVoice();

		GameStage.addActorToUiLayer(exitX[0]);
		GameStage.addActorToUiLayer(exitX[1]);

		// Two copies of the play image; play[0] is added last so it sits on top, and only play[0]
		// gets a listener.
		play = new ActorImage[2];
		play[0] = new ActorImage(691);
		play[1] = new ActorImage(691);
		play[0].setCenterPosition(400, 530);
		play[1].setCenterPosition(400, 530);
		GameStage.addActorToUiLayer(play[1]);
		GameStage.addActorToUiLayer(play[0]);

		
		market = new ActorImage(692);
		// Starts off screen to the left; run moves its centre x to count * 30 - 74, so frames 0 to
		// 6 carry it from -74 to 106.
		market.setCenterPosition(-69, 436);
		// Added to the stage only on builds with an SDK, although run and setButtonForT still move
		// and show it on every build.
		if(!GameMain.isNosdk){
			GameStage.addActorToUiLayer(market);
		}
		dailyTask = new ActorImage(688);
		// The slide-in puts its centre x at 865 - count * 30, so frame 6 leaves it at 685.
		dailyTask.setCenterPosition(860, 436);
		GameStage.addActorToUiLayer(dailyTask);

		moreGame = new ActorImage[2];
		int imgId = 687;
		if(GameMain.isOppoMoreGame) imgId = 1;//oppo
		moreGame[0] = new ActorImage(imgId);
		moreGame[1] = new ActorImage(imgId);
		moreGame[0].setCenterPosition(GameMain.isOppoMoreGame?40f:49, GameMain.isOppoMoreGame?193:170);
		moreGame[1].setCenterPosition(GameMain.isOppoMoreGame?40f:49, GameMain.isOppoMoreGame?193:170);
		// Hidden unless GameMain.isMoreGame is set; the second GameMain flag below shows it anyway
		// and also changes its image and position.
		if(!GameMain.isMoreGame){
			moreGame[0].setVisible(false);
			moreGame[1].setVisible(false);
		}
		if(GameMain.isOppoMoreGame){
			moreGame[0].setVisible(true);
			moreGame[1].setVisible(true);
		}

		// //////////////////////添加排行榜//////////////////////////////////
		paihangbang = new ActorImage(1049);
		// Starts off screen and hidden; run reveals it on slide-in unless MapData.randListName[2]
		// equals "is", and moves it with the market button.
		paihangbang.setCenterPosition(-197, 360);
		paihangbang.setOrigin(paihangbang.getWidth()/2, paihangbang.getHeight()/2);
		paihangbang.setScale(0.8f);
		GameStage.addActorToUiLayer(paihangbang);
		
		jiangbei = new ActorImage(1050);
		jiangbei.setCenterPosition(paihangbang.getX() + 50,
				paihangbang.getCenterY());
		jiangbei.setScale(0.8f);
		jiangbei.setTouchable(Touchable.disabled);

		// Glow effect that stays hidden until the slide-in ends; run then follows jiangbei with
		// it, 7 left of jiangbei's centre and 85 below it.
		guangquan2 = new GameParticleGroup(67);
		guangquan2.start(0, 240);
		guangquan2.setScale(0.3f);
		GameStage.addActorToUiLayer(guangquan2);
		GameStage.addActorToUiLayer(jiangbei);
		paihangbang.setVisible(false);
		jiangbei.setVisible(false);
		guangquan2.setVisible(false);

		
		GameStage.addActorToUiLayer(moreGame[0]);
		GameStage.addActorToUiLayer(moreGame[1]);
		ctrlButton_moreGame();



		// //////////////////////////进击排行榜/////////////////////////////////
		superGame = new ActorImage[2];
		superGame[0] = new ActorImage(686);

		// The advanced mode button is greyed and gets no listener during the tutorial or while
		// MapData.rankMap[0][1] is not 1, so it cannot be opened until that value is 1.
		if (GameTeach.isTeach==true || MapData.rankMap[0][1] != 1) {
			superGame[1] = new ActorImage(686);
			superGame[1].setColor(Color.GRAY);

		} else {
			superGame[1] = new ActorImage(686);
			ctrlButton_superGame();
		}
		
		superGame[0].setCenterPosition(400, 615);
		superGame[1].setCenterPosition(400, 615);

		GameStage.addActorToUiLayer(superGame[0]);
		GameStage.addActorToUiLayer(superGame[1]);
	
		// The daily-gift button is built only when today's gift is unclaimed and the ad check
		// passes, so meirilibao stays null otherwise.
		if (GameData2.meirilibao) {
			
			if(GameMain.myMessage.getBestirAd()){
				
				meirilibao = new ActorImage(371);
				meirilibao.setXY(754,306 , 2);
				GameStage.addActor(meirilibao,4);
				
				meirilibao.addListener(new InputListener(){

					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						meirilibao.setScale(1.1f);
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						meirilibao.setScale(1);
						MapData.sound.playSound(5);
						// The reward is granted in the click callback; success, fail and cancel do
						// nothing, so the gift stays unclaimed and the button stays visible unless
						// click arrives.
						GameMain.myMessage.showAd(0, new ShowAdCallBack() {
							
							@Override
							public void success() {
								
							}
							
							@Override
							public void fail() {
								
							}
							
							@Override
							public void cancel() {
								
							}

							@Override
							public void click() {
								// Grants 2000 through PopUp.linqu, then hides the button and has
								// GameData2 record today so notClaimedToday reports the gift as
								// taken on the next open.
								PopUp.linqu(2000, 0, 0, 0, 0);
								GameData2.meirilibao = false;
								meirilibao.setVisible(false);
								GameData2.writeDay();
							}
						});
					}
				});
				
			}
		}

		/** 加载签到 */
		if (GameTeach.isTeach==true) {
			couldMove = true;
		} else {
			checkQiandao();
		}
		
		initGantanhao();
		GameCheck.checkPersonal();
		ctrlButton(); 
		// Buttons stay hidden until run starts the slide-in; on its first frame run calls this
		// again with true.
		setButtonForT(false);

		ReadRankEnemy1.readDB_EnemyData();
		ReadRankEnemy2.readDB_EnemyData();
		ReadRankEnemy3.readDB_EnemyData();
		ReadRankEnemy4.readDB_EnemyData();

		// Starts the tip action only while MapData.baseNum[0] is below 500.
		if (MapData.baseNum[0] < 500) {
			GameBase.setTipsAction();
		}
		
		// The tutorial greys and disables the market and daily-task buttons; the leaderboard
		// button is only greyed, and it is touchable again once run reveals it.
		if(GameTeach.isTeach){
			market.setColor(Color.GRAY);
			market.setTouchable(Touchable.disabled);
			dailyTask.setColor(Color.GRAY);
			dailyTask.setTouchable(Touchable.disabled);
			paihangbang.setColor(Color.GRAY);
		}else{
			market.setColor(1, 1, 1, 1);
			market.setTouchable(Touchable.enabled);
			dailyTask.setColor(1, 1, 1, 1);
			dailyTask.setTouchable(Touchable.enabled);
			paihangbang.setColor(1, 1, 1, 1);
		}
		
		
		
		
		// The gift image depends on the isjidi and isDisanfang flags; the same test decides below
		// whether the three pack buttons are shown.
		if((GameMain.isjidi&&!GameMain.isDisanfang))
			xinShowLiBao = new ActorImage(136);
		else
			xinShowLiBao = new ActorImage(647);
		if(GameMain.isSouGou&&!GameMain.isNosdk)
			xinShowLiBao.setVisible(false);
		if(GameMain.is4399){
			xinShowLiBao.setVisible(false);
		}
		
		// Anchored to the right edge of an 800-wide layout: x is 800 minus its width.
		xinShowLiBao.setPosition(800 - xinShowLiBao.getWidth(), 180);
		
		/** 进击按钮 */
		rumen = new ActorImage(105, 74, 10);
		jingying = new ActorImage(56, 74, 85);
		zhanshen = new ActorImage(142, 74, 160);
		
		GameStage.addActorToUiLayer(rumen);
		GameStage.addActorToUiLayer(jingying);
		GameStage.addActorToUiLayer(zhanshen);
		
		GameStage.addActorToUiLayer(xinShowLiBao);
		
		if(!(GameMain.isjidi&&!GameMain.isDisanfang)){
			rumen.setVisible(false);
			jingying.setVisible(false);
			zhanshen.setVisible(false);
		}
		
		// Once the starter pack has been bought, the saved flag isXinShouLiaoBao keeps its button
		// hidden on every later open.
		if (MyGameCanvas.saveData.getBoolean("isXinShouLiaoBao")) {
			xinShowLiBao.setVisible(false);
		}
		
		if(GameMain.isNosdk){
			xinShowLiBao.setVisible(false);
		}
		
		
		// The pack window opens on touchDown, not on release; returning true keeps the listener so
		// touchUp can restore the scale. The three listeners below follow the same pattern.
		xinShowLiBao.addListener(new ClickListener(){
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				xinShowLiBao.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			
			}
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				xinShowLiBao.setScale(0.95f);
				new GiftXinShouDaLiBao(1);
				return true;
			}
		});
		
		rumen.addListener(new ClickListener(){
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				rumen.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			
			}
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				rumen.setScale(0.95f);
				new GiftRuMen(1);
				return true;
			}
		});
		
		jingying.addListener(new ClickListener(){
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				jingying.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			
			}
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jingying.setScale(0.95f);
				new GiftJingYing(1);
				return true;
			}
		});
		
		zhanshen.addListener(new ClickListener(){
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				zhanshen.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			
			}
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				zhanshen.setScale(0.95f);
				new GiftZhanShen(1);
				return true;
			}
		});
		
		
		serviceImage = new ActorImage(1113);
		// Sits 10 units in from the right edge at y 250; initShuJia places the holiday buttons
		// relative to this y.
		serviceImage.setPosition(800 - serviceImage.getWidth() - 10, 250);
	
		GameStage.addActorToUiLayer(serviceImage);
		
		//noService
		if(MyTools.getIntance().isNoService()){
			serviceImage.setVisible(false);
		}
		
		
		serviceImage.addListener(new ClickListener(){
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				serviceImage.setScale(1f);
				
				super.touchUp(event, x, y, pointer, button);
			
			}
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				serviceImage.setScale(0.95f);
				new GameService();
				return true;
			}
		});
		
		
		totalMoney = MyGameCanvas.saveData.getFloat("isCostMoney");
		

		
		// Event panels are built only when payType is not PAY_A and the event flag is on; the
		// lottery button is also held back until MapData.rankMap[0][1] is 1.
		if(GameMain.payType!=GameMain.PAY_A){
			if(GameMain.ishuodong){
				//公告消息初始化
				gonggaochushihua();
				//暑假
				initShuJia();
				//幸运抽奖初始化
				initFestivalLottery();
				if(MapData.rankMap[0][1]==1){
					GameStage.addActorToUiLayer(festivalLottery);
				}
			}
			
		}
			// A missing or negative saved count reads as 0, so a stored -3 shows as 0 letters.
			numShu = MyGameCanvas.saveData.getInteger("holidayNumShu")<0?0:MyGameCanvas.saveData
					.getInteger("holidayNumShu");
			numJia = MyGameCanvas.saveData.getInteger("holidayNumJia")<0?0:MyGameCanvas.saveData
					.getInteger("holidayNumJia");
			numKuai = MyGameCanvas.saveData.getInteger("holidayNumKuai")<0?0:MyGameCanvas.saveData
					.getInteger("holidayNumKuai");
			numLe = MyGameCanvas.saveData.getInteger("holidayNumLe")<0?0:MyGameCanvas.saveData
					.getInteger("holidayNumLe");
			
			GameMain.isPersonalInfoSaved = MyGameCanvas.saveData.getBoolean("isPersonalInfoSaved");
			

			/**兑换码兑换地址*/
			if(MapData.rankMap[0][1]==1){
	        	initDuiHuanMa();
			}
	
			huaweibudan();
	}
	
	/**
	 * One-time gift panel over a 0.9 alpha backdrop. Releasing its button clears the group, adds
	 * 20000 gold and 2 uses of skills 0, 1 and 2, then stores xinChun as 1 and flushes, so the
	 * panel is not built again.
	 */
	public void gg_xincun(){
		xinChun = MyGameCanvas.saveData.getInteger("xinChun");
		if(xinChun != 1){
			xinchun = new Group();
			ActorImage mengban = new ActorImage(364);
			mengban.setAlpha(0.9f);
			xinchun.addActor(mengban);
			ActorImage di = new ActorImage(380);
			di.setPosition(152, 55);
			xinchun.addActor(di);
			ActorImage XCguankan = new ActorImage(609);
			XCguankan.setPosition(460, 350);
			xinchun.addActor(XCguankan);
			GameStage.addActorToTopLayer(xinchun);
			
			XCguankan.addListener(new InputListener(){
		    	@Override
		        public boolean touchDown(InputEvent event, float x, float y,
		                int pointer, int button) {
					return true;
		        }
		    	
		    	@Override
		    	public void touchUp(InputEvent event, float x, float y,
		    			int pointer, int button) {
		    		super.touchUp(event, x, y, pointer, button);
		    		xinchun.clear();
		    		BuySuccess.addGold(20000);
		    		BuySuccess.addSkill( 0, 2);
		    		BuySuccess.addSkill( 1, 2);
		    		BuySuccess.addSkill( 2, 2);
		    		GameMain.myMessage.showStr("领取成功");
		    		xinChun = 1;
		    		MyGameCanvas.saveData.putInteger("xinChun", xinChun);
					MyGameCanvas.saveData.flush();
		    	}
			});
		}
	}
	
	/**
	 * On builds with either of the two platform flags set, walks every entry of the map from
	 * getSharedPreferences, passes each value as an integer to BuySuccess2.success, and then
	 * deletes that key through myMessage.
	 */
	private void huaweibudan() {
		if(GameMain.isHuaWei ||GameMain.isVivo){
			System.err.println("huawei::vivo::huaweibudan");
			System.err.println("huawei::vivo::huaweibudan:" + GameMain.myMessage.getSharedPreferences());
            
			Map<String,String> sp=GameMain.myMessage.getSharedPreferences();
			for (String key : sp.keySet()) {
				System.err.println("11huawei::vivo::huaweibudan:" + key);
				System.out.println("vivo::key=====" + key);
				try {
					// A value that does not parse as an integer throws inside the try and is
					// dropped, but its key is still deleted below.
					BuySuccess2.success(Integer.valueOf(sp.get(key)));
				} catch (Exception e) {
				}
				//需要从sharedPreferences中删除掉标记，不然会一直发货（慎重慎重慎重删除）
				GameMain.myMessage.delete(key);
			}
		}
	}
	
	public static ActorImage meirilibao;
	/**初始化幸运抽奖按钮*/
	private void initFestivalLottery(){
		festivalLottery = new ActorImage(1220, 620, 270);
		festivalLottery.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) { 
				festivalLottery.setScale(0.8f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				festivalLottery.setScale(1.0f);
				
				new FestivalLottery(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	/*判断是不是当天*/
	 private boolean isLastDayLotteryToday(String str) {
	        Calendar cal = Calendar.getInstance();
	        int day = cal.get(Calendar.DAY_OF_MONTH);
	        int month = cal.get(Calendar.MONTH) + 1;
	        int year = cal.get(Calendar.YEAR);
	        String lastDay = day + "," + month + "," + year;
	        System.out.println("lastDay === " + lastDay);
	        System.out.println("str ==== " + str);
	        return lastDay.equals(str);

	    }
	/**兑换码初始化*/
    public void initDuiHuanMa(){
    	duiHuanMa = new ActorImage(140, 660, 350);
    	GameStage.addActorToUiLayer(duiHuanMa);
    	duiHuanMa.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                duiHuanMa.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                duiHuanMa.setColor(1,1,1,1);         
                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                    	
                        ActiveGiftsData.getActiveGifts(text);

                    }
                    @Override
                    public void canceled() {

                    }
                },"请输入激活码！",null);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }


	/**公告的初始化*/
	public void gonggaochushihua(){
		int x = 140;
		int y = 80;
		int x2 = 640 - 20;
		int y2 = y - 20;
		gonggao1 = new ActorImage(1244, x, y);
		gonggao2 = new ActorImage(1245, x, y);
		gonggaotubiao = new ActorImage(1227, 720, 70);
		// initShuJia runs after this and assigns dieceng again, so when both run, the notice and
		// the holiday panels share the instance created last.
		dieceng = new ActorImage(16, 0, 0);
		cha = new ActorImage(229, x2, y2);
		cha2 = new ActorImage(229, x2, y2);
		GameStage.addActorToMyStage(GameLayer.ui, gonggaotubiao);
		gonggaotubiao.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) { 
				gonggaotubiao.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				gonggaotubiao.setColor(1, 1, 1, 1);
				addGonggaoToMystage();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
	}

	/**
	 * Opens the notice over the backdrop. With an SDK, page 1 shows first and its close button
	 * swaps in page 2; without one, page 2 shows directly. The close button of page 2 removes both
	 * it and the backdrop.
	 */
	private void addGonggaoToMystage() {
		GameStage.addActorToMyStage(GameLayer.top, dieceng);
		if(GameMain.isNosdk){
			GameStage.addActorToTopLayer(gonggao2);
			GameStage.addActorToTopLayer(cha2);
		}else{
			GameStage.addActorToMyStage(GameLayer.top, gonggao1);
			GameStage.addActorToMyStage(GameLayer.top, cha);
		}
		cha.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("bbb ==== cha");
				return super.touchDown(event, x, y, pointer, button);
				
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GameStage.removeActor(cha);
				GameStage.removeActor(gonggao1);
				GameStage.addActorToTopLayer(gonggao2);
				GameStage.addActorToTopLayer(cha2);

				System.out.println("aaa ==== cha");

				super.touchUp(event, x, y, pointer, button);
			}
		});
		cha2.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("bbbb=====cha2");
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GameStage.removeActor(cha2);
				GameStage.removeActor(gonggao2);
				GameStage.removeActor(dieceng);
				System.out.println("aaa ==== cha2");
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	
	
	
	/** 暑假初始化 */
	public void initShuJia(){                       
		int xf = 100;
		int yf = 20;
		int xj = 0;
		int yj = 20;
		int xcz = 40;
		int ycz = 40;
		// Placed 15 below serviceImage's y (plus 20 minus 35); with that button at y 250, fanli
		// sits at 100, 235 and jizi at 0, 235.
		fanli = new ActorImage(1226, xf, (int)serviceImage.getY() + yf - 35);
		jizi = new ActorImage(1241, xj, (int)serviceImage.getY() + yj - 35);
		dieceng = new ActorImage(16, 0, 0);
		shujiachongzhi = new ActorImage(1208, xcz, ycz);
		jizikuang = new ActorImage(1229, 40, 40);
		chahao2 = new ActorImage(229, (int)jizikuang.getX() + 680, (int)jizikuang.getY() - 20);
		picShuJiaKuaiLe = new ActorImage[4];
		numShuJiaKuaiLe = new ActorNum[4];
		shujiachenghao = new ActorImage[4];
		for(int i = 0; i < picShuJiaKuaiLe.length; i++){
			// Letter slots are 90 apart: images at x 220, 310, 400 and 490, each multiply sign 30
			// to the right, and in initJizi each count 50 to the right at i * 90 + 270.
			picShuJiaKuaiLe[i] = new ActorImage(i + 1247, i * 90 + 220,0);
			shujiachenghao[i] = new ActorImage(727, i * 90 + 250, 0);
			picShuJiaKuaiLe[i].setScale(0.65f);
		}
		int xq = 515;
		int xl = 157;
		int xt = 351;
		int xlq = 600;
		// Four spending-tier rows about 67 to 68 apart: claim buttons at y 139, 207, 274 and 340,
		// and progress bars at y 165, 233, 300 and 367.
		shujiahaslingqu1 = new ActorImage(1228, xq, 139);
		shujiaprogress1 = new ActorImage(1206, xl, 165);
		shujiahaslingqu2 = new ActorImage(1228, xq, 139+68);
		shujiaprogress2 = new ActorImage(1206, xl, 165+68);
		shujiahaslingqu3 = new ActorImage(1228, xq, 206+68);
		shujiaprogress3 = new ActorImage(1206, xl, 232+68);
		shujiahaslingqu4 = new ActorImage(1228, xq, 340);
		shujiaprogress4 = new ActorImage(1206, xl, 367);
		shujiatouxiang = new ActorImage(1204, xt, 335);
		chahao = new ActorImage(229, (int)shujiachongzhi.getX()+670, (int)shujiachongzhi.getY() - 10);
		lingqu1 = new ActorImage(1228, xlq, 166);
		lingqu2 = new ActorImage(1228, xlq, 233);
		lingqu3 = new ActorImage(1228, xlq, 301);

		GameStage.addActorToMyStage(GameLayer.ui, fanli);
		GameStage.addActorToMyStage(GameLayer.ui, jizi);
		if(GameMain.isNosdk){
			fanli.setVisible(false);
		}
		fanli.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				fanli.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				fanli.setColor(1, 1, 1, 1);
				initFanli();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		jizi.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jizi.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				jizi.setColor(1, 1, 1, 1);
				initJizi();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Closes the spending panel by removing every actor that initFanli added, including the
		// four ActorNum counters it created.
		chahao.addListener(new ClickListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameStage.removeActor(dieceng);
				GameStage.removeActor(shujiachongzhi);
				GameStage.removeActor(shujiatouxiang);
				GameStage.removeActor(shujiahaslingqu1);
				GameStage.removeActor(shujiahaslingqu2);
				GameStage.removeActor(shujiahaslingqu3);
				GameStage.removeActor(shujiahaslingqu4);
				GameStage.removeActor(shujiaprogress1);
				GameStage.removeActor(shujiaprogress2);
				GameStage.removeActor(shujiaprogress3);
				GameStage.removeActor(shujiaprogress4);
				GameStage.removeActor(numTotal1);
				GameStage.removeActor(numTotal2);
				GameStage.removeActor(numTotal3);
				GameStage.removeActor(numTotal4);
				GameStage.removeActor(chahao);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// Closes the letter panel. It also removes chahao and cleans the four counters that
		// initJizi creates, so it relies on initJizi having run, which is the only way its button
		// reaches the stage.
		chahao2.addListener(new ClickListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameStage.removeActor(dieceng);
				GameStage.removeActor(jizikuang);
				GameStage.removeActor(lingqu1);
				GameStage.removeActor(lingqu2);
				GameStage.removeActor(lingqu3);
				GameStage.removeActor(chahao2);
				GameStage.removeActor(chahao);
				for(int i = 0; i < numShuJiaKuaiLe.length; i ++){
					numShuJiaKuaiLe[i].clean();
				}
				for(int i = 0; i < numShuJiaKuaiLe.length; i ++){
					GameStage.removeActor(picShuJiaKuaiLe[i]);
					GameStage.removeActor(shujiachenghao[i]);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Shows the letter panel and creates four new counter displays on the top layer each time it
	 * opens. Slot i shows numShu, numJia, numKuai or numLe for i from 0 to 3. JiZiLinQuTiaoJian
	 * then tints the claim buttons and attaches their handlers.
	 */
	private void initJizi() {
		GameStage.addActorToTopLayer(dieceng);
		GameStage.addActorToTopLayer(jizikuang);
		GameStage.addActorToTopLayer(lingqu1);
		GameStage.addActorToTopLayer(lingqu2);
		GameStage.addActorToTopLayer(lingqu3);
		GameStage.addActorToTopLayer(chahao2);
		for (int i = 0; i < numShuJiaKuaiLe.length; i ++) {
			GameStage.addActorToTopLayer(picShuJiaKuaiLe[i]);
			GameStage.addActorToTopLayer(shujiachenghao[i]);
			numShuJiaKuaiLe[i] = new ActorNum(0, i == 0 ? numShu : i == 1 ? numJia : i == 2 ? numKuai : numLe, i * 90 + 270, 0, 100, GameLayer.top);
			numShuJiaKuaiLe[i].setScale(1.3f);
		}
		JiZiLinQuTiaoJian();
	}
	/**
	 * Refreshes the four counters and the tints of the claim buttons. lingqu1 needs Shu and Jia,
	 * lingqu2 needs Kuai and Le, and lingqu3 needs all four. The last test alone decides lingqu3's
	 * final tint. For counts 1, 1, 0 and 2, lingqu1 turns white and the other two grey.
	 */
	public void judge(){
		for (int i = 0; i < numShuJiaKuaiLe.length; i ++) {
			numShuJiaKuaiLe[i].setNum(i == 0 ? numShu : i == 1 ? numJia : i == 2 ? numKuai : numLe);
		}
		if(numShu > 0 && numJia > 0){
			lingqu1.setColor(1, 1, 1, 1);
		} else {
			lingqu1.setColor(Color.GRAY);
			lingqu3.setColor(Color.GRAY);
		}
		if(numKuai > 0 && numLe > 0){
			lingqu2.setColor(1, 1, 1, 1);
		} else {
			lingqu2.setColor(Color.GRAY);
			lingqu3.setColor(Color.GRAY);
		}
		if(numShu > 0 && numJia > 0 && numKuai > 0 && numLe > 0){
			lingqu3.setColor(1, 1, 1, 1);
		} else {
			lingqu3.setColor(Color.GRAY);
		}
	}
	public void JiZiLinQuTiaoJian(){
		judge();
		// Each opening adds the listeners again, so those of an earlier opening go first.
		lingqu1.clearListeners();
		lingqu2.clearListeners();
		lingqu3.clearListeners();
		// Pressing greys the button; the release pays out only if both letters are still above 0,
		// so a release that does not pay leaves the button grey.
		lingqu1.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lingqu1.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(numShu > 0 && numJia > 0){
					lingqu1.setColor(1, 1, 1, 1);
					// Pays 8000 gold and one use of skill 2, spends one Shu and one Jia, and saves
					// both counts. With counts 2 and 1 they become 1 and 0, so judge greys lingqu1
					// and lingqu3.
					BuySuccess.addGold(8000);
					BuySuccess.addSkill(2, 1);
					numShu--;
					numJia--;
					MyGameCanvas.saveData.putInteger("holidayNumShu", numShu);
					MyGameCanvas.saveData.putInteger("holidayNumJia", numJia);
					GameMain.myMessage.showStr("领取成功");
					judge();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		lingqu2.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lingqu2.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(numKuai > 0 && numLe > 0){
					lingqu2.setColor(1, 1, 1, 1);
					// Pays 15000 gold and one use each of skills 2 and 0 for one Kuai and one Le.
					BuySuccess.addGold(15000);
					BuySuccess.addSkill(2, 1);
					BuySuccess.addSkill(0, 1);
					numKuai--;
					numLe--;
					MyGameCanvas.saveData.putInteger("holidayNumKuai", numKuai);
					MyGameCanvas.saveData.putInteger("holidayNumLe", numLe);
					GameMain.myMessage.showStr("领取成功");
					judge();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		lingqu3.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lingqu3.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(numShu > 0 && numJia > 0 && numKuai > 0 && numLe > 0){
					lingqu3.setColor(1, 1, 1, 1);
					// Pays 30000 gold and one use each of skills 0, 1 and 2, spends one of every
					// letter, and saves all four counts.
					BuySuccess.addGold(30000);
					BuySuccess.addSkill(0, 1);
					BuySuccess.addSkill(1, 1);
					BuySuccess.addSkill(2, 1);
					numShu--;
					numJia--;
					numKuai--;
					numLe--;
					MyGameCanvas.saveData.putInteger("holidayNumShu", numShu);
					MyGameCanvas.saveData.putInteger("holidayNumJia", numJia);
					MyGameCanvas.saveData.putInteger("holidayNumKuai", numKuai);
					MyGameCanvas.saveData.putInteger("holidayNumLe", numLe);
					GameMain.myMessage.showStr("领取成功");
					judge();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Shows the spending panel. It rereads the spent amount and builds new counters that pair the
	 * amount (truncated to int) with each tier value of 30, 50, 80 and 120. It then reloads the
	 * four claimed flags from the save before LingQuTiaoJianAndProgress tints the rows.
	 */
	protected void initFanli() {
		GameStage.addActorToTopLayer(dieceng);
		GameStage.addActorToTopLayer(shujiachongzhi);
		GameStage.addActorToTopLayer(shujiatouxiang);
		GameStage.addActorToTopLayer(shujiahaslingqu1);
		GameStage.addActorToTopLayer(shujiahaslingqu2);
		GameStage.addActorToTopLayer(shujiahaslingqu3);
		GameStage.addActorToTopLayer(shujiahaslingqu4);
		GameStage.addActorToTopLayer(shujiaprogress1);
		GameStage.addActorToTopLayer(shujiaprogress2);
		GameStage.addActorToTopLayer(shujiaprogress3);
		GameStage.addActorToTopLayer(shujiaprogress4);
		totalMoney = MyGameCanvas.saveData.getFloat("isCostMoney");
		numTotal1 = new ActorNum(16, (int)totalMoney, 30, 0, 215, 158, 100, GameLayer.top);
	    numTotal2 = new ActorNum(16, (int)totalMoney, 50 , 0, 215, 227, 100, GameLayer.top);
	    numTotal3 = new ActorNum(16, (int)totalMoney, 80, 0, 215, 293, 100, GameLayer.top);
	    numTotal4 = new ActorNum(16, (int)totalMoney, 120, 0, 215, 360, 100, GameLayer.top);
		GameStage.addActorToTopLayer(chahao);
		hasThirty = MyGameCanvas.saveData.getBoolean("hasThirty");
		hasFifty = MyGameCanvas.saveData.getBoolean("hasFifty");
		hasEighty = MyGameCanvas.saveData.getBoolean("hasEighty");
		hasOneTwently = MyGameCanvas.saveData.getBoolean("hasOneTwently");
		LingQuTiaoJianAndProgress();
	}
	/** 土豪税结点**/
	public void LingQuTiaoJianAndProgress(){
			if(totalMoney >= 30 )isThirty = true; 
			if(totalMoney >= 50 )isFifty = true; 
			if(totalMoney >= 80 )isEighty = true;
			if(totalMoney >= 120 )isOneTwently = true; 
			shujiaprogress1.setScaleX(totalMoney/30 < 1 ? totalMoney/30 : 1);
			shujiaprogress2.setScaleX(totalMoney/50 < 1 ? totalMoney/50 : 1);
			shujiaprogress3.setScaleX(totalMoney/80 < 1 ? totalMoney/80 : 1);
			shujiaprogress4.setScaleX(totalMoney/120 < 1 ? totalMoney/120 : 1);
			if(isThirty == true && hasThirty == false){
				shujiahaslingqu1.setColor(1, 1, 1, 1);
			} else {
				shujiahaslingqu1.setColor(Color.GRAY);
			}
			if(isFifty == true && hasFifty == false){
				shujiahaslingqu2.setColor(1, 1, 1, 1);
			} else {
				shujiahaslingqu2.setColor(Color.GRAY);
			}
			if(isEighty == true && hasEighty == false){
				shujiahaslingqu3.setColor(1, 1, 1, 1);
			} else {
				shujiahaslingqu3.setColor(Color.GRAY);
			}
			if(isOneTwently == true && hasOneTwently == false){
				shujiahaslingqu4.setColor(1, 1, 1, 1);
			} else {
				shujiahaslingqu4.setColor(Color.GRAY);
			}
			ctrlCostPrize();
	}

	private void ctrlCostPrize() {
		// Each opening adds the listeners again, so those of an earlier opening go first.
		shujiahaslingqu1.clearListeners();
		shujiahaslingqu2.clearListeners();
		shujiahaslingqu3.clearListeners();
		shujiahaslingqu4.clearListeners();
		// touchDown returns false unless the tier is reached and unclaimed, so the listener gets
		// no touchUp and pays nothing on other presses. A paid row stays grey because touchUp does
		// not restore the tint; the next opening of the panel sets its tint again.
		shujiahaslingqu1.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				shujiahaslingqu1.setColor(Color.GRAY);
				return isThirty == true && hasThirty == false ? super.touchDown(event, x, y, pointer, button) : false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// First tier pays 20000 gold and records the claim under the key hasThirty; the
				// next two tiers pay 50000 and 100000 the same way.
				BuySuccess.addGold(20000);
				hasThirty = true;
				MyGameCanvas.saveData.putBoolean("hasThirty", hasThirty);
				GameMain.myMessage.showStr("领取成功");
				super.touchUp(event, x, y, pointer, button);
			}
		});
		shujiahaslingqu2.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				shujiahaslingqu2.setColor(Color.GRAY);
				return isFifty == true && hasFifty == false ? super.touchDown(event, x, y, pointer, button) : false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				BuySuccess.addGold(50000);
				hasFifty = true;
				MyGameCanvas.saveData.putBoolean("hasFifty", hasFifty);
				GameMain.myMessage.showStr("领取成功");
				super.touchUp(event, x, y, pointer, button);
			}
		});
		shujiahaslingqu3.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				shujiahaslingqu3.setColor(Color.GRAY);
				return isEighty == true && hasEighty == false ? super.touchDown(event, x, y, pointer, button) : false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				BuySuccess.addGold(100000);
				hasEighty = true;
				MyGameCanvas.saveData.putBoolean("hasEighty", hasEighty);
				GameMain.myMessage.showStr("领取成功");
				super.touchUp(event, x, y, pointer, button);
			}
		});
		shujiahaslingqu4.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				shujiahaslingqu4.setColor(Color.GRAY);
				return isOneTwently == true && hasOneTwently == false ? super.touchDown(event, x, y, pointer, button) : false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// If MapData.level[3][0] is 0, the top tier unlocks row 3 as {1, 1, 1} and writes
				// every row under keys such as level30, level31 and level32 for i = 3. Otherwise
				// it pays 150000 gold.
				int yinheaoteman = MapData.level[3][0];
				if(yinheaoteman == 0){
					MapData.level[3] = new int[]{1, 1, 1};
					for(int i = 0;i < MapData.level.length;i ++){
						MyGameCanvas.saveData.putInteger("level"+i+"0", MapData.level[i][0]);
						MyGameCanvas.saveData.putInteger("level"+i+"1", MapData.level[i][1]);
						MyGameCanvas.saveData.putInteger("level"+i+"2", MapData.level[i][2]);
					}
				} else {
					BuySuccess.addGold(150000);
				}
				hasOneTwently = true;
				MyGameCanvas.saveData.putBoolean("hasOneTwently", hasOneTwently);
				GameMain.myMessage.showStr("领取成功");
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Shows or hides the play, advanced-mode, daily-task and market buttons and the task badge
	 * together. run decides the badge's visibility from GameCheck.isAchied on every frame anyway.
	 */
	public void setButtonForT(boolean visible) {
		play[0].setVisible(visible);
		play[1].setVisible(visible);
		superGame[0].setVisible(visible);
		superGame[1].setVisible(visible);

		dailyTask.setVisible(visible);
		market.setVisible(visible);

		gantanhaos.setVisible(visible);
	}

	/**
	 * Decides how today's login counts. If GameQiandao.checkDate reports a break in consecutive
	 * logins, it resets the daily counts, opens sign-in and zeroes tzCostTimes and the spent
	 * amount. A login on the same day of the month as MapData.lastD only marks sign-in as done and
	 * starts the slide-in. Any other day resets the counts, the sign-in state and the saved daily
	 * keys before opening sign-in.
	 */
	public static void  checkQiandao(){
		MyLog.Log2("======新一天判断:签到弹出的地方==========");
		if(GameQiandao.checkDate(nowDate, nowMonth, nowYear)){
			System.out.println("非连续登");
			GameCheck.resetDailyCount();
			
			GameQiandao.initGameQiandao();
			MapData.tzCostTimes = 1;
			MyGameCanvas.saveData.putInteger("tzCostTimes", 1);
			MyGameCanvas.saveData.putFloat("isCostMoney", 0);
			MyGameCanvas.saveData.flush();
		} else {
			// Only the day of the month is compared here, so a lastD of 5 matches any later 5th
			// that checkDate did not already catch.
			if(MapData.lastD==nowDate){		// 当日重复登陆
				MapData.isQiandao = true;
				couldMove = true;
				System.out.println("当日重复登陆");
			} else {
				GameCheck.resetDailyCount();
				MapData.isQiandao = false;
				GameQiandao.initGameQiandao();
				// Every daily counter key is saved as 1, matching the count of MapData.dailyCount
				// entries.
				for(int i = 0; i < MapData.dailyCount.length; i ++)
					MyGameCanvas.saveData.putInteger("dailyCount"+i, 1);
				MyGameCanvas.saveData.putInteger("tzCostTimes", 1);
				MyGameCanvas.saveData.putFloat("isCostMoney", 0);
				MyGameCanvas.saveData.flush();
				System.out.println("可以领奖");
			}
		}
	}
	
	/**
	 * The delay 0.1 s, start, delay 1.5 s sequence repeats forever, so the market
	 * burst fires every 1.6 s. It never fires on the no-SDK build.
	 */
	public void initParticle(){
		
		marketP = new GameParticleGroup(76);
		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				if(!GameMain.isNosdk)
					marketP.start(market.getCenterX(), market.getCenterY());
			}
		});

		Action openDelay = Actions.delay(0.1f);
		Action delay = Actions.delay(1.5f);
		Action allAction = Actions.sequence(openDelay, playAction, delay);
		marketP.addAction(Actions.repeat(RepeatAction.FOREVER, allAction));
		GameStage.addActorToUiLayer(marketP);
		// Kept hidden during the tutorial, although the repeat action still runs.
		if(GameTeach.isTeach){
			marketP.setVisible(false);
		}else{
			marketP.setVisible(true);
		}
		
	}

	/**
	 * Called by init only when the advanced mode is unlocked. On release it tears down the menu
	 * with removeAll, clears every layer and switches to state 15.
	 */
	public void ctrlButton_superGame() {
		superGame[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				superGame[1].setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				superGame[1].setColor(1, 1, 1, 1);
				removeAll();
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(15);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void ctrlButton_moreGame() {
		// Guards against a call before init has built the array; the listener goes on moreGame[1],
		// which is added after moreGame[0] and sits on top.
		if (moreGame != null) {
			moreGame[1].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					MapData.sound.playSound(5);
					moreGame[1].setColor(Color.GRAY);
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					moreGame[1].setColor(1, 1, 1, 1);
					GameMain.myMessage.toMore();
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
	}

	/**
	 * Each face hides itself on press and shows the other on release, turning music and sound off
	 * or on together and keeping MapData.yinyue in step. The click sound plays only on the way to
	 * muting, before the sound is turned off.
	 */
	public void ctrlButton_setVoice() {
		menuBase[4].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[4].setVisible(false);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				menuBase[5].setVisible(true);
				MapData.yinyue = false;
				
				MapData.sound.setMusicOpen(false);
				MapData.sound.setSoundOpen(false);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		menuBase[5].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[5].setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[4].setVisible(true);
				MapData.yinyue = true;
				MapData.sound.setMusicOpen(true);
				MapData.sound.setSoundOpen(true);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Zeroes the first five task counters of every row of MapData.taskNum and saves each one under
	 * a key such as taskNum12 for row 1, slot 2, flushing after every write. Each row must hold at
	 * least five entries.
	 */
	public void reSetTask() {
		for (int i = 0; i < MapData.taskNum.length; i++) {
			for (int j = 0; j < 5; j++) {
				MapData.taskNum[i][j] = 0;
				MyGameCanvas.saveData.putInteger("taskNum" + i + j, 0);
				MyGameCanvas.saveData.flush();
			}
		}
	}

	public void ctrlButton() {
		ctrlButton_play();
		ctrlButton_exit();
		ctrlButton_dailyTask();
		ctrlButton_about();
		ctrlButton_paihangbang();
		// touchDown returns true without calling super, so the release reaches touchUp, which
		// restores the tint and opens the market.
		market.addListener(new ClickListener() {
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				market.setColor(1, 1, 1, 1);
				MapData.sound.playSound(5);
				GameMarket.initGameMarket();
				super.touchUp(event, x, y, pointer, button);
				
			}
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				market.setColor(Color.GRAY);
				return true;
			}
		});

	}

	/**
	 * Opens the rank list on release; the button is only hidden, never disabled, when run decides
	 * not to show the leaderboard.
	 */
	public void ctrlButton_paihangbang() {
		paihangbang.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				paihangbang.setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				paihangbang.setColor(1, 1, 1, 1);
				rankList.initRankList();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Release only sets couldBack; run then plays the seven-frame slide-out and leaves the menu on
	 * its last frame.
	 */
	public void ctrlButton_play() {
		play[0].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				play[0].setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				play[0].setColor(1, 1, 1, 1);
				
				System.err.println("=======tiaozhan:" + MapData.tiaozhan);
				
				couldBack = true;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Saves the close time and all of MapData before exiting, so progress is stored whether the
	 * platform exit or the GameExit dialog follows.
	 */
	public void ctrlButton_exit() {
		exitX[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exitX[1].setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				exitX[1].setColor(1, 1, 1, 1);
				MyGameCanvas.saveData.putLong("closeTime",System.currentTimeMillis());
				MyGameCanvas.saveData.flush();
				
				MapData.saveAll();
				
				if (GameMain.isExit) {
					GameMain.myMessage.exit();
				} else {
					new GameExit();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void ctrlButton_about() {
		menuBase[2].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[2].setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[2].setColor(1, 1, 1, 1);
				initHelp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	ActorImage[] help;

	/**
	 * Puts a backdrop, a help page and a close button on the top layer, using a different page
	 * image when GameMain.isDianXin is set. The close button at 720, 80 removes all three.
	 */
	public void initHelp() {
		help = new ActorImage[3];
		int[] helpID;
		if(GameMain.isDianXin){
			helpID=new int[]{16,3,229};
		}else{
			helpID = new int[]{ 16, 2, 229 };
		}
		
		for (int i = 0; i < helpID.length; i++) {
			help[i] = new ActorImage(helpID[i]);
			GameStage.addActorToTopLayer(help[i]);
		}

		help[0].setCenterPosition(400, 240);
		help[1].setCenterPosition(400, 240);
		help[2].setCenterPosition(720, 80);

		help[2].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				help[2].setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				help[2].setColor(1, 1, 1, 1);
				for (int i = 0; i < help.length; i++) {
					GameStage.removeActor(GameLayer.top, help[i]);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Takes down the animated menu parts and clears MapData.isOpenGame. Both callers follow it
	 * with GameStage.clearAllLayers, which removes the rest.
	 */
	public void removeAll() {
		MapData.isOpenGame = false;
		if(GameBase.jiaozhuo != null){
			GameStage.removeActor(GameBase.jiaozhuo);
		}
		GameStage.removeActor(GameLayer.ui, marketP);
		if(guangquan != null){
			guangquan.clear();
			guangquan.remove();
		}
		play[0].clear();
		play[1].clear();
		dailyTask.clear();
		
		play[0].remove();
		play[1].remove();
		dailyTask.remove();
		
		for (int i = 0; i < menuBase.length; i++) {
			menuBase[i].clear();
	
			menuBase[i].remove();
		}

		GameStage.removeActor(GameLayer.top, exitX[0]);
		GameStage.removeActor(GameLayer.top, exitX[1]);
	}

	/**
	 * Leaves for state 14 after clearing every layer; unlike the advanced-mode path it skips
	 * removeAll, so MapData.isOpenGame stays true.
	 */
	public void ctrlButton_dailyTask() {
		dailyTask.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				dailyTask.setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				dailyTask.setColor(1, 1, 1, 1);
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(14);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Task badge set on the daily-task button's top-right corner: its centre is 10 in from the
	 * button's right edge and 16 above its bottom. Touch is disabled, so taps fall through to the
	 * button beneath it.
	 */
	public void initGantanhao() {

		gantanhaos = new ActorImage(1269);
		gantanhaos.setCenterPosition(dailyTask.getX() + dailyTask.getWidth() - 10,dailyTask.getY() + 16);
		gantanhaos.setOrigin(gantanhaos.getWidth()/2, gantanhaos.getHeight()/2);
		gantanhaos.setScale(0.6f);
		gantanhaos.setTouchable(Touchable.disabled);
		GameStage.addActorToMyStage(GameLayer.ui, gantanhaos);
	}

	/**
	 * Per-frame update: runs the rank-board, gold and tiger effects, keeps the task badge in step
	 * with GameCheck.isAchied, and advances whichever slide animation is active.
	 */
	@Override
	public void run() {
		if(rankList.tempArray1 != null){
			rankList.starEffRun_paihangbang(rankList.rankingBoard1, rankList.tempArray1, 0);
			rankList.starEffRun_paihangbang(rankList.rankingBoard2, rankList.tempArray2, 1);
		}
		GoldsJump.runMove();
		if(GoldShap.isGoldJump){
			GoldShap.runGold();
		}
		if (GameTiger.isRunShan) {
			GameTiger.runTigers();
		}
		if (GameTiger.startTiger) {
			GameTiger.runTiger();
		}

		if (GameCheck.isAchied) {
			gantanhaos.setVisible(true);
		} else {
			gantanhaos.setVisible(false);
		}
		if (couldMove) {
			// Frame 0 of the slide-in rebuilds the title and stars, shows the buttons, and shows
			// the leaderboard unless MapData.randListName[2] equals "is".
			if (count == 0) {
				removeGameName();
				initGameName();
				setButtonForT(true);
				if(MapData.randListName[2].equals("is")){
					paihangbang.setVisible(false);
					jiangbei.setVisible(false);
				}else{
					paihangbang.setVisible(true);
					jiangbei.setVisible(true);
				}
			}
			// Each frame moves the buttons 30 units. Over frames 0 to 6, play goes from y 535 to
			// 355 and the advanced button from 615 to 435, while the side buttons close in from
			// both edges.
			play[0].setCenterPosition(400, 535 - count * 30);
			play[1].setCenterPosition(400, 535 - count * 30);
			superGame[0].setCenterPosition(400, 615 - count * 30);
			superGame[1].setCenterPosition(400, 615 - count * 30);
			dailyTask.setCenterPosition(865 - count * 30, 436);
			market.setCenterPosition(count * 30 - 74, 436);
			paihangbang.setCenterPosition(count * 30 - 74, paihangbang.getCenterY());

			jiangbei.setCenterPosition(paihangbang.getX() + 50,	paihangbang.getCenterY());
			guangquan2.setCenterPosition(jiangbei.getCenterX() - 7, jiangbei.getCenterY() - 85);

			if(gantanhaos!=null){
				gantanhaos.setCenterPosition(dailyTask.getX() + dailyTask.getWidth() - 10,	dailyTask.getY() + 16);
			}

			count++;

			// After the seventh frame the slide-in stops, the counter is free for the slide-out,
			// the market particle starts, and the glow appears if the leaderboard is shown.
			if (count == 7) {
					
				couldMove = false;

				count = 0;
				initParticle();
				if(MapData.randListName[2].equals("is")){
					guangquan2.setVisible(false);
				}else{
					guangquan2.setVisible(true);
				}
				
			}
		}

		if (couldBack) {
			// The slide-out first removes the market particle, which the slide-in created at its
			// end.
			if (count == 0) {
				marketP.clear();
				marketP.remove();
				if(MapData.randListName[2].equals("is")){
					paihangbang.setVisible(false);
					jiangbei.setVisible(false);
				}else{
					paihangbang.setVisible(true);
					jiangbei.setVisible(true);
				}
			}
			
			// These positions mirror the slide-in: frame 0 puts play at 355, where the slide-in
			// left it at frame 6, and frame 6 returns it to 535.
			play[0].setCenterPosition(400, count * 30 + 355);
			play[1].setCenterPosition(400, count * 30 + 355);
			superGame[0].setCenterPosition(400, count * 30 + 435);
			superGame[1].setCenterPosition(400, count * 30 + 435);
			dailyTask.setCenterPosition(count * 30 + 685, 436);
			market.setCenterPosition(106 - count * 30, 436);
			paihangbang.setCenterPosition(106 - count * 30, paihangbang.getCenterY());

			jiangbei.setCenterPosition(paihangbang.getX() + 50,	paihangbang.getCenterY());
			guangquan2.setCenterPosition(jiangbei.getCenterX() - 7, jiangbei.getCenterY() - 85);

			if(gantanhaos!=null){
				gantanhaos.setCenterPosition(dailyTask.getX() + dailyTask.getWidth() - 10,	dailyTask.getY() + 16);
			}

			count++;
			
			// On the seventh frame the buttons are hidden, the menu is torn down and every layer
			// cleared. Then either the tutorial starts or the game switches to state 4.
			if (count == 7) {
				setButtonForT(false);
				count = 0;
				couldBack = false;
				removeAll();
				GameStage.clearAllLayers();
				if (GameTeach.isTeach) {
					GameTeach.initGameTeach();
				} else {
					MyGameCanvas.myGameCanvas.setST(4);
					if(GameMain.payType!=GameMain.PAY_A && !isonce2 && !GameMain.is_12Min){
						isonce2 = true;
					}
				}
				if(MapData.randListName[2].equals("is")){
					guangquan2.setVisible(false);
				}else{
					guangquan2.setVisible(true);
				}
			}
		}
	}
	
	@Override
	public void dispose() {
		remove();
	}

	public void add_Open() {

		startGameAdvanceButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				startGameAdvanceButton.setOrigin(startGameAdvanceButton.getWidth() / 2, startGameAdvanceButton.getHeight() / 2);
				startGameAdvanceButton.setScale(1.1f, 1.1f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				startGameAdvanceButton.setScale(1.0f, 1.0f);
				remove();
				MyGameCanvas.myGameCanvas.setST(4);
				
			}
		});
		GameStage.addActorByLayIndex(startGameAdvanceButton, 100, GameLayer.top);
	}

	public void remove() {
		GameStage.removeTopLayerActor(GameLayer.top, startGameAdvanceButton);
		GameStage.removeTopLayerActor(GameLayer.top, openBG);
	}

	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return super.gPan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean gTouchDragged(int screenX, int screenY, int pointer) {
		return super.gTouchDragged(screenX, screenY, pointer);
	}

	/**
	 * Builds the title image, placed at 179, -261, and three star images centred on starImageXY
	 * and kept hidden. It then starts the title's rise and the stars' spin-and-pulse actions. run
	 * calls removeGameName just before this on each slide-in, so old copies do not pile up.
	 */
	public void initGameName() {
		starImage = new ActorImage[3];

		nameImage = new ActorImage(139, 179, -261, 1000, GameLayer.ui);
		for (int i = 0; i < starImage.length; i++) {
			starImage[i] = new ActorImage(696);
			starImage[i].setPosition(starImageXY[i][0] - starImage[i].getWidth() / 2, starImageXY[i][1] - starImage[i].getHeight() / 2);
			starImage[i].setVisible(false);
			starImage[i].setScale(starImageScale[i]);
			starImage[i].setOrigin(starImage[i].getWidth() / 2, starImage[i].getHeight() / 2);
			starImage[i].setTouchable(Touchable.disabled);
			GameStage.addActorByLayIndex(starImage[i], 1000, GameLayer.ui);

		}

		// The title moves up 271 in 0.25 s, which takes it from y -261 to 10.
		addActionForName(nameImage, false);

		addActionForNameStar(starImage[0], 2f, 0.5f, 1);
		addActionForNameStar(starImage[1], 1, 0.2f, 0.5f);
		addActionForNameStar(starImage[2], 1, 0.2f, 0.5f);

	}

	/**
	 * GameAction is used as a shared builder: clean empties it, the next calls queue steps, and
	 * startAction applies them to the actor. The sound variant plays sound 21 and moves the same
	 * 271 in 0.2 s.
	 */
	public void addActionForName(final Actor actor, final boolean isPlaySound) {
		if (isPlaySound) {
			GameAction.clean();
			GameAction.playSound(21, MapData.sound);
			GameAction.moveBy(0, 271, 0.2f);
			GameAction.startAction(actor, true, 1);
		} else {
			GameAction.clean();
			GameAction.moveBy(0, 271, 0.25f);
			GameAction.startAction(actor, true, 1);
		}
	}

	/**
	 * After 0.2 s and sound 19, slides the actor 325 left in 0.25 s and 10 back right in 0.1 s, a
	 * net move of 315 to the left.
	 */
	public void addActionForName2(final Actor actor) {
		GameAction.clean();
		GameAction.delay(0.2f);
		GameAction.playSound(19, MapData.sound);
		GameAction.moveBy(-325, 0, 0.25f);
		GameAction.moveBy(10, 0, 0.1f);
		GameAction.startAction(actor, true, 1);
	}

	/**
	 * Queues two runs on the same star, each after 0.45 s. The first starts an endless spin of 540
	 * or 360 degrees per 8 s, chosen once by GameRandom. The second plays sound 20, shows the
	 * star, and pulses it forever through max, min, max and src at 0.25 s per step. For star 0
	 * that is 2, 0.5, 2 and back to 1 every second.
	 */
	public void addActionForNameStar(final Actor actor, final float max, final float min, final float src) {
		GameAction.clean();
		GameAction.delay(0.45f);
		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				GameAction.clean();
				// The angle is chosen once, when the delayed run fires, and that spin then repeats
				// forever.
				GameAction.rotateBy(GameRandom.isSuccess(50) ? 540 : 360, 8);
				GameAction.startAction(actor, true, RepeatAction.FOREVER);
			}
		});
		GameAction.addAction(Actions.repeat(1, playAction));
		GameAction.startAction(actor, true, 1);

		GameAction.clean();
		GameAction.delay(0.45f);
		GameAction.playSound(20, MapData.sound);
		GameAction.setShow(actor, true);
		Action action = Actions.run(new Runnable() {
			@Override
			public void run() {
				GameAction.clean();
				GameAction.scaleTo(max, max, 0.25f);
				GameAction.scaleTo(min, min, 0.25f);
				GameAction.scaleTo(max, max, 0.25f);
				GameAction.scaleTo(src, src, 0.25f);
				GameAction.startAction(actor, true, RepeatAction.FOREVER);
			}
		});
		GameAction.addAction(Actions.repeat(1, action));
		GameAction.startAction(actor, true, 1);
	}

	/**
	 * Null-safe, and it nulls the fields it clears, so run can call it before the first
	 * initGameName and a second call does nothing.
	 */
	public void removeGameName() {
		if (nameImage != null) {
			GameStage.removeActor(nameImage);
			nameImage = null;
		}
		if (starImage != null) {
			for (int i = 0; i < starImage.length; i++) {
				if (starImage[i] != null) {
					GameStage.removeActor(starImage[i]);
					starImage[i] = null;
				}
			}
		}
	}
	
	
}
