/*
 * Builds and runs a scrollable screen of 35 personal achievements, each with a reward that can be
 * claimed once, along with header graphics, a gold counter and a scrollbar. checkProgress works
 * out each achievement's progress from MapData and GameCheck. It orders the rows as claimable,
 * then unfinished, then claimed, and initMap builds the row actors in that order into the static
 * group pa. Claiming saves the flag, grants the reward, then tears down and rebuilds the list at
 * the same scroll offset. run is called every frame to refresh the counters and to scroll pa by
 * dragging the list or the scrollbar thumb; static fields let the static scroll and counter
 * methods reach the current screen's actors.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.MyMessage.GiftSwitchType;
import com.selrelio.MyMessage.ShowAd;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.my.GuangGao;
import com.selrelio.pak.GameConstant;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameScreen;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorClipImage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;
import com.zifeiyu.Actors.GameAction;

public class PersonalAchievements extends GameScreen implements GameConstant{
	int midCount;
	ActorImage[] base;
	ActorImage[] goldBase;
	ActorImage[] board;
	ActorImage[] tips;
	ActorImage[] gift;
	ActorImage[] chenghao;
	ActorImage[] huizhang;
	ActorImage[] lingquDown;
	ActorImage[] lingquUp;
	ActorImage[] lingquDownAD;
	static ActorImage[] gundongtiao;
	ActorImage[] yilingqu;
	ActorImage title;
	ActorClipImage[] dangban;
	static ActorNum[] achiNum;
	ActorNum[] giftNum;
	ActorNum[] enemyNum;
	int achiNum1;
	static int achiNum2;
	static ActorNum achiNums;
	static ActorNum gold;
	/**
	 * Progress value per achievement index, filled by checkProgress or checkPersonal. Indices 0-28
	 * are reached when progress is at least the aim; indices 29-34 are reached when it is at most
	 * the aim.
	 */
	static int[] personalProgress = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1,-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,};
	static Group pa;
	boolean isAchied;
	/**
	 * True while the scrollbar thumb is held down; run then drags the list through runAchiMove.
	 */
	static boolean isTouched;
	boolean isDianwang=false;
	/**
	 * upCount is the number of claimable rows at the front of personalPostion, downCount the
	 * number of claimed rows after them, and midCount the number of unfinished rows between the
	 * two.
	 */
	static int upCount=0;
	static int downCount=0;
	/**
	 * Maps a display row to an achievement index, with -1 for an empty slot. initMap indexes
	 * arrays with every slot, so checkProgress must place each of the 35 indices exactly once.
	 */
	int[] personalPostion = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1,-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,};
	/**
	 * Image id for each achievement's description; the length of this array (35) is the
	 * achievement count used throughout.
	 */
	public static int[] tipsID={868,879,890,891,892,893,894,895,896,
		                        869,870,871,872,873,874,875,876,877,878,
		                        880,881,882,883,884,885,886,887,888,889,
		                        897,898,899,900,901,902};
	/**
	 * Position at which pa is created. 168 is the upper scroll bound, so the list first opens at
	 * one end; the claim handlers copy the live pa position here before rebuilding, so the scroll
	 * offset survives.
	 */
	float px, py;
	 int[] levelNum = { 0, 0, 0, 0, };
	 int gameRank = 0;
	 public static boolean isAchievement=false;
	 
	/**
	 * Order matters: checkProgress calls initMap and so needs the list position first, initNum
	 * must run before run calls checkAchiNum, and setV comes last because it animates actors made
	 * in initBase.
	 */
	public void init() {
		upCount=0;
		downCount=0;
		px = 315;
		py = 168;
		compute();
		initDangban();
		initBase();
		checkProgress();
		initAchi();
		initJiantou();
		initNum();
		setV();
		// When GameShop has its dianwang flag set, this screen takes over the flag and removes
		// that actor; removeall hands the flag back.
		if(GameShop.isDianwang){
			isDianwang=true;
			GameShop.isDianwang=false;
			if(GameShop.dianwang!=null)
			GameStage.removeActor(GameShop.dianwang);
		}
		if(!GameMain.is_12Min&&!GameMain.isAE()){
			System.out.println("PersonalAchievements");
			GiftSwitchType.giftSwitch(false, false);
		}
		new ShowAd();
	}
	/**
	 * Slides header pieces from the start positions set in initBase to their resting places over
	 * 0.3 seconds, e.g. base[1] from y -90 to y 0 and the title center from y -60 to y 30.
	 */
	public void setV(){
		GameAction.clean();
		GameAction.moveTo(56, 0, 0.3f);
		GameAction.startAction(base[1], true, 1);
		GameAction.clean();
		GameAction.moveTo(180-title.getWidth()/2, 30-title.getHeight()/2, 0.3f);
		GameAction.startAction(title, true, 1);
		GameAction.clean();
		GameAction.moveTo(540, 5, 0.3f);
		GameAction.startAction(goldBase[0], true, 1);
		GameAction.clean();
		GameAction.moveTo(goldBase[0].getX()+goldBase[0].getWidth()-30, 3, 0.3f);
		GameAction.startAction(goldBase[1], true, 1);
		
		// Placed at y -83 so it slides in alongside the gold base, ending at y 7.
		GoldShap.gj.setY(-83);
    	GameAction.clean();
		GameAction.moveTo(541, 7, 0.3f);
		GameAction.startAction(GoldShap.gj, true, 1);
		GameAction.clean();
		GameAction.moveTo(590, 15, 0.3f);
		GameAction.startAction(gold, true, 1);
	}
	/**
	 * Rebuilds personalPostion in three passes and then recreates the list. For example, with 3
	 * claimable, 20 unfinished and 12 claimed achievements, rows 0-2, 3-22 and 23-34 hold them in
	 * that order.
	 */
	public void checkProgress(){
		upCount=0;
		downCount=0;
		for(int i=0;i<tipsID.length;i++){
			personalPostion[i]=-1;
		}
		// Groups of five share one source: 0-4 use personalHad[1], 5-9 the rank minus 1, 10-14
		// personalHad[0], and 15-19 the vegetable level minus 4.
		for (int i = 0; i < 20; i++) {
			if (i < 5) {
				personalProgress[i] = MapData.personalHad[1];
			} else if (i < 10) {
				personalProgress[i] = GameCheck.checkRank() - 1;
			} else if (i < 15) {
				personalProgress[i] = MapData.personalHad[0];
			} else if (i < 20) {
				personalProgress[i] = GameCheck.checkVegLevel() - 4;
			}
		}
		// Indices 20-28 cycle through three sources, so 20, 23 and 26 read personalHad[2], 21, 24
		// and 27 read personalHad[3], and 22, 25 and 28 read personalHad[4].
		for (int i = 0; i < 3; i++) {
			personalProgress[i * 3 + 20] = MapData.personalHad[2];
			personalProgress[i * 3 + 21] = MapData.personalHad[3];
			personalProgress[i * 3 + 22] = MapData.personalHad[4];
		}
		GameTestZ rankList=new GameTestZ();
		// All six score-based achievements (29-34) get the same computed score and differ only in
		// their aims.
		for(int i=29;i<tipsID.length;i++){
			personalProgress[i]=rankList.computeScore(MapData.highScore);
		}
		
		// First pass: reached and unclaimed achievements fill slots from 0 upward, counting
		// upCount.
		for(int i=0;i<tipsID.length;i++){
			if(i<29){
				if(personalProgress[i]>=MapData.personalAim[i]){
					setPostion(i);
				}
			}else{
				if(personalProgress[i]<=MapData.personalAim[i]){
					setPostion(i);
				}
			}
				
		}
		// Second pass: unfinished achievements go right after the claimable block, at
		// upCount+midCount.
		midCount=0;
		for(int i=0;i<tipsID.length;i++){
			if(i<29){
				if(personalProgress[i]<MapData.personalAim[i]){
					personalPostion[upCount+midCount]=i;
					midCount++;
				}
			}else{
				if(personalProgress[i]>MapData.personalAim[i]){
					personalPostion[upCount+midCount]=i;
					midCount++;
				}
			}
				
		}
		// Third pass: reached and claimed achievements are appended after the unfinished block.
		for(int i=0;i<tipsID.length;i++){
			if(i<29){
				if(personalProgress[i]>=MapData.personalAim[i]){
					setPostion2(i);
				}
			}else{
				if(personalProgress[i]<=MapData.personalAim[i]){
					setPostion2(i);
				}
			}
				
		}
		initMap();
	}
	/**
	 * The loop never uses j, so this is one test: if n is claimed and the next slot after the
	 * three blocks is free, n goes there and downCount grows.
	 */
	public void setPostion2(int n) {
		for (int j = 0; j < tipsID.length; j++) {
			if (MapData.personalAchi[n] == 1&&personalPostion[upCount+midCount+downCount]==-1) {
				personalPostion[upCount+midCount+downCount] = n;
				downCount++;
				break;
			}
		}
	}
	/**
	 * Returns true when n is neither in the first upCount slots nor in the last downCount slots.
	 * With upCount 2 and downCount 3, slots 0-1 and 32-34 are checked.
	 */
	public boolean checkPostion2(int n) {
		boolean isTure1 = true;
		boolean isTure2 = true;
		for (int j = 0; j < upCount; j++) {
			if (n == personalPostion[j]) {
				isTure1 = false;
				break;
			}
		}
		for (int j = tipsID.length-downCount; j < tipsID.length; j++) {
			if (n == personalPostion[j]) {
				isTure2 = false;
				break;
			}
		}
		return isTure1&&isTure2;
	}
	/**
	 * Puts n into the first free slot when it is unclaimed. Because checkProgress calls this
	 * first, those slots are 0 through upCount-1.
	 */
	public void setPostion(int n){
		for(int j=0;j<tipsID.length;j++ ){
			if(MapData.personalAchi[n]==0&&personalPostion[j]==-1){
				personalPostion[j]=n;
				upCount++;
				break;
			}
		}
	}
	/**
	 * Shows the claimed count against the total of 35; kept static so checkAchiNum can update it.
	 */
	public void initNum() {
		achiNums = new ActorNum(10, achiNum1, tipsID.length, 0, 604, 103, 1000, GameLayer.top);
	}
	/**
	 * Counts achievements whose personalAchi is 1 and refreshes the display; run calls this every
	 * frame, so initNum must have run.
	 */
	public static void checkAchiNum() {
		achiNum2 = 0;
		for (int i = 0; i < tipsID.length; i++) {
			if (MapData.personalAchi[i] == 1) {
				achiNum2++;
			}
		}
		achiNums.setNum(achiNum2, tipsID.length);
	}
	ActorImage achi;
	ActorImage achiDikuang;
	public void initAchi() {
		achi = new ActorImage(904);
		achi.setCenterPosition(526, 116);
		GameStage.addActorToMyStage(GameLayer.top, achi);
		
		achiDikuang = new ActorImage(918);
		achiDikuang.setTouchable(Touchable.disabled);
		GameStage.addActorToMyStage(GameLayer.top, achiDikuang);
		
		achiDikuang.setCenterPosition(528, 290);
	}

	/**
	 * Counts how many of the first four level entries have a first value of 2, 4, 9 or 10. For
	 * example, {2,2,9,5} gives levelNum {2,0,1,0}. gameRank adds the number of nandu entries above
	 * -1 to its current value.
	 */
	public void compute() {
		 int level2 = 0;
		 int level4 = 0;
		 int level9 = 0;
		 int level10 = 0;

		for (int i = 0; i < 4; i++) {
			if (MapData.level[i][0] == 2) {
				level2++;
			}
			if (MapData.level[i][0] == 4) {
				level4++;
			}
			if (MapData.level[i][0] == 9) {
				level9++;
			}
			if (MapData.level[i][0] == 10) {
				level10++;
			}
		}
		levelNum[0] = level2;
		levelNum[1] = level4;
		levelNum[2] = level9;
		levelNum[3] = level10;

		for (int i = 0; i < MapData.nandu.length; i++) {
			if (MapData.nandu[i] > -1) {
				gameRank++;
			}
		}

	}

	/**
	 * base[0] goes on the ui layer and the rest on the top layer. base[4] is the back button, and
	 * the start positions set here are where setV slides things from.
	 */
	public void initBase() {
		int[] baseID = new int[] {4, 705, 706, 1100, 232};
		base = new ActorImage[baseID.length];
		for (int i = 0; i < baseID.length; i++) {
			base[i] = new ActorImage(baseID[i]);
			if(i==0){
				GameStage.addActorToMyStage(GameLayer.ui, base[i]);
			}else{
				GameStage.addActorToMyStage(GameLayer.top, base[i]);
			}
		}
		base[0].setPosition(0, 0);
		base[1].setPosition(56, -90);
		base[2].setPosition(0, 0);
		base[3].setPosition(-11, -8);
		base[4].setPosition(-11, -8);
		title = new ActorImage(903);
		title.setCenterPosition(180, -60);
		GameStage.addActorToMyStage(GameLayer.top, title);
		ctrlButton_back();
		int[] goldBaseID = new int[] { 707, 708 };
		goldBase = new ActorImage[2];
		for (int i = 0; i < 2; i++) {
			goldBase[i] = new ActorImage(goldBaseID[i]);
			GameStage.addActorToMyStage(GameLayer.top, goldBase[i]);
		}
		goldBase[0].setPosition(540, -85);
		goldBase[1].setPosition(goldBase[0].getX() + goldBase[0].getWidth() - 30, -87);
		for(int i=0;i<goldBase.length;i++){
			// Touching either gold panel plays a sound and opens the small gift offer.
			goldBase[i].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					MapData.sound.playSound(25);
					GameMarket.initSmallGift(0, 1);
					return super.touchDown(event, x, y, pointer, button);
				}
			});
		}
		
		// Starts at y -75 and is slid to y 15 by setV; run refreshes its value from
		// MapData.baseNum[0].
		gold = new ActorNum(
				10, MapData.baseNum[0], 590, -75, 1000, GameLayer.top);
		GoldShap.goldShap();
	}
	/**
	 * Pressing hides the button; releasing tears the screen down, picks the next state and then
	 * queues any newly reached achievement through GameCheck.checkPersonal.
	 */
	public void ctrlButton_back() {
		base[4].addListener(new ClickListener() {

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				base[4].setVisible(false);
				MapData.sound.playSound(5);
				GameEngine.isTouched = true;

				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer,
	                int button) {
				GameEngine.isTouched = false;
				base[4].setVisible(true);
				removeall();
				// If isOpenGame is set, the state goes to 1. Otherwise a GameNewMap is created and
				// the state goes to 13 if isGameNewMap is set, or to 4 if GameShop.index is 0; in
				// any other case no state is set here.
				if (!MapData.isOpenGame) {
					new GameNewMap();

					if (GameShop.index == 0 && !MapData.isGameNewMap) {
						GameStage.clearAllLayers();
						MyGameCanvas.myGameCanvas.setST(4);
					}
					if (MapData.isGameNewMap) {
						GameStage.clearAllLayers();
						MyGameCanvas.myGameCanvas.setST(13);
					}
				} else {
					GameStage.clearAllLayers();
					MyGameCanvas.myGameCanvas.setST(1);
				}
				GameCheck.checkPersonal();
				super.touchUp(event, x, y, pointer, button);
			   }
		});
	}
	ActorImage achiBoard ;
	/**
	 * Two untouchable strips of the same image as the background, clipped to a band 160 high and a
	 * band 60 high starting at y 420. On the top layer they cover list rows in pa, which sits on
	 * the lower ui layer, when those rows scroll outside the window.
	 */
	public void initDangban() {
		dangban = new ActorClipImage[2];
		for (int i = 0; i < 2; i++) {
			dangban[i] = new ActorClipImage(4);
			GameStage.addActorToMyStage(GameLayer.top, dangban[i]);
            dangban[i].setPosition(0, 0);
            dangban[i].setTouchable(Touchable.disabled);
		}
		dangban[1].setPosition(0, 420);
		dangban[0].setClip(0, 0, 800, 160);
		dangban[1].setClip(0, 420, 800, 60);
	}

	
	
	/**
	 * Creates pa and the rows in personalPostion order. Per-row actors (huizhang, board, gift,
	 * chenghao, giftNum) are indexed by row, while tips and the claim buttons are indexed by
	 * achievement, so listeners and checkAim can find them by achievement index.
	 */
	public void initMap() {
		pa=new Group();
		GameStage.addActorToMyStage(GameLayer.ui, pa);
		pa.setPosition(px, py);
		achiBoard = new ActorImage(23);
		achiBoard.setCenterPosition(150, 260);
		GameStage.addActorToMyStage(GameLayer.top, achiBoard);
		int count=0;
		for(int i=0;i<MapData.rankMap.length;i++){
			for(int j=0;j<6;j++){
				if(MapData.rankMap[i][j]==1)
					count++;
			}
		}
		// Turns the count of unlocked rank cells into a big-level/sub-level pair. For example, 30
		// cells gives count 29, bMap 29/24+1 = 2 and mMap 29%24 = 5.
		count--;
		int bMap=count/24+1;
		int mMap;
		if(count%24==0){
			mMap=24;
		}else{
			mMap=count%24;
		}
		// One unlocked cell makes count 0, which is shown as bMap 1, mMap 0.
		if(count==0){
			mMap=0;
		}
		achiNum=new ActorNum[3];
		achiNum[0]=new ActorNum(5, MapData.personalHad[1], (byte)2, 240, 205, 10000, GameLayer.top);
		achiNum[1]=new ActorNum(5, MapData.personalHad[0], (byte)2, 240, 272, 10000, GameLayer.top);
		achiNum[2]=new ActorNum(5, bMap, mMap, 2, 180, 339, 10000, GameLayer.top);
		int[] giftID=new int[]{153, 965,991};
		huizhang = new ActorImage[tipsID.length];
		board = new ActorImage[tipsID.length];
		tips = new ActorImage[tipsID.length];
		gift = new ActorImage[tipsID.length];
		chenghao = new ActorImage[tipsID.length];
		giftNum=new ActorNum[tipsID.length];
		boolean isAD=GameMain.myMessage.isAD();
		// Rows are 80 units apart; row i is centred near y i*80+35 inside pa.
		for (int i = 0; i < tipsID.length; i++) {
			huizhang[i] = new ActorImage(866);
			board[i] = new ActorImage(867);
			tips[personalPostion[i]] = new ActorImage(tipsID[personalPostion[i]]);
			gift[i] = new ActorImage(giftID[MapData.pGift[personalPostion[i]][0]]);
			chenghao[i] = new ActorImage(727);
			pa.addActor(huizhang[i]);
			pa.addActor(board[i]);
			pa.addActor(tips[personalPostion[i]]);
			pa.addActor(chenghao[i]);
			pa.addActor(gift[i]);
			huizhang[i].setCenterPosition(0, i * 80 + 35);
			board[i].setCenterPosition(huizhang[i].getX() + huizhang[i].getWidth()+0, i * 80 + 35);
			board[i].setX(huizhang[i].getX()+huizhang[i].getWidth()+5);
			tips[personalPostion[i]].setScale(0.7f);
			tips[personalPostion[i]].setCenterPosition(0, i * 80 + 30);
			tips[personalPostion[i]].setX(board[i].getX() + 15);
			
			// The x offset depends on the gift type (+8 for type 0, +1 for type 2), and 50 more is
			// taken off when ads are on to make room for the ad button.
			gift[i].setCenterPosition(
					gift[i].getWidth()/2+273+ (MapData.pGift[personalPostion[i]][0] == 0 ? 8 : 0)+ (MapData.pGift[personalPostion[i]][0] == 2 ? 1 : 0)-12-(isAD?50:0), i * 80 +29
				);
			gift[i].setOrigin(gift[i].getWidth()/2,gift[i].getHeight()/2);
			gift[i].setScale(0.6f);
			chenghao[i].setPosition(gift[i].getX()+gift[i].getWidth()*0.8f,i*80+20);
			// Gold gifts (type 0) hide this badge.
			chenghao[i].setVisible(MapData.pGift[personalPostion[i]][0] != 0);
		}
		yilingqu = new ActorImage[tipsID.length];
		lingquUp = new ActorImage[tipsID.length];
		lingquDown = new ActorImage[tipsID.length];
		lingquDownAD=new ActorImage[tipsID.length];
		for (int i = 0; i < tipsID.length; i++) {
			// The number sits at the badge's right edge; for gold gifts the badge's width is
			// subtracted, moving the number to where the hidden badge starts.
			giftNum[i]=new ActorNum(14, MapData.pGift[personalPostion[i]][1], (int)((int)(chenghao[i].getX()+chenghao[i].getWidth())-(MapData.pGift[personalPostion[i]][0] == 0 ? chenghao[i].getWidth():0)), i * 80 + 20, 10000, GameLayer.ui, false);
			pa.addActor(giftNum[i]);
			yilingqu[personalPostion[i]] = new ActorImage(1287);
			yilingqu[personalPostion[i]].setOrigin(yilingqu[personalPostion[i]].getWidth()/2,yilingqu[personalPostion[i]].getHeight()/2);		
			// With ads on, the claimed stamp shrinks, the plain claim button is greyed, and a
			// pulsing ad button is added beside it.
			if(isAD){
	    		yilingqu[personalPostion[i]].setScale(0.7f);
			}
			lingquUp[personalPostion[i]] = new ActorImage(865);
			lingquDown[personalPostion[i]] = new ActorImage(865);
			lingquDownAD[personalPostion[i]]=new ActorImage(28);
			lingquDownAD[personalPostion[i]].setScale(0.6f);
			lingquDownAD[personalPostion[i]].setPosition(313, i*80+10-16);
			yilingqu[personalPostion[i]].setPosition(345, i * 80 + 12);
			lingquUp[personalPostion[i]].setPosition(isAD?278:358, i * 80 + 7);
			lingquDown[personalPostion[i]].setPosition(isAD?278:358, i * 80 + 7);
			
			pa.addActor(yilingqu[personalPostion[i]]);
			pa.addActor(lingquDown[personalPostion[i]]);
			if(isAD){
				lingquUp[personalPostion[i]].setColor(Color.GRAY);
				lingquDownAD[personalPostion[i]].setOrigin(lingquDownAD[personalPostion[i]].getWidth()/2, lingquDownAD[personalPostion[i]].getHeight()/2);
				lingquDownAD[personalPostion[i]].addAction(GuangGao.scaleActions(0.6f, 0.7f));
				pa.addActor(lingquDownAD[personalPostion[i]]);
			}
			
			pa.addActor(lingquUp[personalPostion[i]]);
			// checkAim sets which of the claim, ad and claimed actors show for this achievement
			// before its listeners are attached.
			checkAim(personalPostion[i]);
			ctrlButton_lingqu(personalPostion[i]);
		}
		// Progress counters for achievements 0-4, shown on each one's tips image so they follow
		// wherever the row was sorted. The value is capped at the aim: personalHad[1] = 120 with
		// aimOfEnemy[0] = 100 shows 100.
		enemyNum=new ActorNum[5];
		int[] nCount=new int[5];
		nCount[0]=3;
		nCount[1]=4;
		nCount[2]=5;
		nCount[3]=5;
		nCount[4]=6;
		for(int i=0;i<5;i++){
			enemyNum[i]=new ActorNum(13, (MapData.personalHad[1]>MapData.aimOfEnemy[i])?MapData.aimOfEnemy[i]:MapData.personalHad[1], nCount[i], isAD?(int)(tips[i].getX()+32-7):(int)(tips[i].getX()+32), isAD?(int)(tips[i].getY()+19-3):(int)(tips[i].getY()+19), 1000, GameLayer.ui, false);
			if(isAD){
				enemyNum[i].setScale(0.4f);
				}
			pa.addActor(enemyNum[i]);
		}
	}
	
	/**
	 * n is an achievement index, not a row. Both handlers mark it claimed, save it, grant the gift
	 * and rebuild the list so that it moves into the claimed block.
	 */
	public void ctrlButton_lingqu(int n) {
		final int m = n;
		lingquUp[n].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				lingquUp[m].setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				lingquUp[m].setColor(1, 1, 1, 1);
				MapData.personalAchi[m] = 1;
				// Persisted under a key of the form "personalAchi" plus the index and flushed at
				// once, so the claim survives a restart.
				MyGameCanvas.saveData.putInteger("personalAchi" + m, 1);
				MyGameCanvas.saveData.flush();
				getGift(MapData.pGift[m][0], MapData.pGift[m][1]);
				lingquUp[m].setVisible(false);
				lingquDown[m].setVisible(false);
				lingquDownAD[m].setVisible(false);
				yilingqu[m].setVisible(true);
				// Keeps the current scroll offset so that initMap, reached through checkProgress,
				// recreates pa at the same place.
				px = pa.getX();
				py = pa.getY();
				GameStage.removeActor(pa);
				GameStage.removeActor(achiBoard);
				GameStage.removeActorForArray(achiNum);
				checkProgress();
				super.touchUp(event, x, y, pointer, button);
			}
		});	
		
		lingquDownAD[n].addListener(new ClickListener(){
		    	@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				lingquDownAD[m].setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				
				// The reward is granted only in the click callback, at twice the normal amount;
				// success, fail and cancel do nothing here.
				GameMain.myMessage.showAd(5,new ShowAdCallBack() {
					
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
						lingquUp[m].setColor(1, 1, 1, 1);
						MapData.personalAchi[m] = 1;
						MyGameCanvas.saveData.putInteger("personalAchi" + m, 1);
						MyGameCanvas.saveData.flush();
						getGift(MapData.pGift[m][0], MapData.pGift[m][1]*2);
						lingquUp[m].setVisible(false);
						lingquDown[m].setVisible(false);
						lingquDownAD[m].setVisible(false);
						yilingqu[m].setVisible(true);
						px = pa.getX();
						py = pa.getY();
						GameStage.removeActor(pa);
						GameStage.removeActor(achiBoard);
						GameStage.removeActorForArray(achiNum);
						checkProgress();
					}
				});
				super.touchUp(event, x, y, pointer, button);
			}
			
		});	
	}
	/**
	 * Type 0 adds gold; types 1 and 2 add skill 0 and skill 1 respectively; any other type grants
	 * nothing.
	 */
	public void  getGift(int type,int num){
		switch (type) {
		case 0:
			BuySuccess.addGold(num);
			break;
		case 1:
			BuySuccess.addSkill(type-1, num);
			break;
		case 2:
			BuySuccess.addSkill(type-1, num);
			break;

		default:
			break;
		}
	}
	


	/**
	 * Refreshes the second counter from personalHad[0]; initMap must have created achiNum first.
	 */
	public static void setPGold() {
		achiNum[1].setNum(MapData.personalHad[0]);
	}
	/**
	 * Claimable state: the claim buttons show and the claimed stamp is hidden.
	 */
	public void setLingqu(int n) {
		yilingqu[n].setVisible(false);
		lingquUp[n].setVisible(true);
		lingquDown[n].setVisible(true);
		lingquDownAD[n].setVisible(true);
	}
	/**
	 * Claimed state: only the claimed stamp shows.
	 */
	public void setYiwancheng(int n) {
		yilingqu[n].setVisible(true);
		lingquUp[n].setVisible(false);
		lingquDown[n].setVisible(false);
		lingquDownAD[n].setVisible(false);
	}
	/**
	 * Unfinished state: all four actors are hidden.
	 */
	public void setweiwancheng(int n) {
		yilingqu[n].setVisible(false);
		lingquUp[n].setVisible(false);
		lingquDown[n].setVisible(false);
		lingquDownAD[n].setVisible(false);
	}
	/**
	 * For a reached achievement, the saved flag 0 means claimable (and sets isAchied) and anything
	 * else means claimed.
	 */
	public void checkWancheng(int n) {
		if (MapData.personalAchi[n] == 0) {
			setLingqu(n);
			isAchied = true;
		} else {
			setYiwancheng(n);
		}
	}
	/**
	 * Applies the same threshold rule as checkProgress: at or above the aim for indices under 29,
	 * at or below it from 29 on. Returns whether the achievement is claimable.
	 */
	public boolean checkAim(int n) {
		isAchied = false;
		if(n<29){
		if (personalProgress[n] >= MapData.personalAim[n]) {
			checkWancheng(n);
		} else {
			setweiwancheng(n);
		}}else{
			if (personalProgress[n] <= MapData.personalAim[n]) {
				checkWancheng(n);
			} else {
				setweiwancheng(n);
			}
		}
		return isAchied;
	}
	/**
	 * gundongtiao[0] is the track and gundongtiao[1] the thumb; holding the thumb sets isTouched
	 * so run drags the list through it.
	 */
	public void initJiantou(){
		int[] gundongtiaoID = new int[] {906, 905 };
		gundongtiao = new ActorImage[gundongtiaoID.length];
		for (int i = 0; i < gundongtiao.length; i++) {
			gundongtiao[i] = new ActorImage(gundongtiaoID[i]);
			GameStage.addActorToTopLayer(gundongtiao[i]);
		}
		gundongtiao[0].setCenterPosition(766, 289);
		gundongtiao[1].setOrigin(gundongtiao[1].getWidth() / 2, gundongtiao[1]
				.getHeight() / 2);
		gundongtiao[1].setScale(0.6f);
		gundongtiao[1].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				isTouched=true;
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouched=false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	/**
	 * Clears personalPostion so a later checkProgress starts from empty slots, removes every actor
	 * this screen placed and returns the dianwang flag to GameShop.
	 */
	public void removeall(){
		for(int i=0;i<tipsID.length;i++){
			personalPostion[i] = -1;
		}
		GameStage.removeActor(pa);
		GameStage.removeActor(title);
		GameStage.removeActor(achiNums);
		GameStage.removeActor(achiBoard);
		GameStage.removeActor(gold);
		GameStage.removeActor(achi);
		GameStage.removeActor(achiDikuang);
		GameStage.removeActorForArray(goldBase);
		GameStage.removeActorForArray(base);
		GameStage.removeActorForArray(dangban);
		GameStage.removeActorForArray(achiNum);
		GameStage.removeActorForArray(gundongtiao);
		GoldsJump.removeGoldEffect();
		if(isDianwang){
			isDianwang=false;
			GameShop.isDianwang=true;
		}
	}

	/**
	 * Every frame: coin effects, counters, then the thumb is placed from pa's offset before any
	 * dragging or stepping moves pa.
	 */
	@Override
	public void run() {
		GoldsJump.runMove();
		checkAchiNum();
		gold.setNum(MapData.baseNum[0]);
		// Maps pa's range 168 to -2370 (2538 apart) onto the thumb's 175 to 403 (228 apart). For
		// example, pa.y = 168 gives 175 and pa.y = -2370 gives 403.
		gundongtiao[1].setCenterPosition(766, 175 + ((168 - pa.getY()) / 2538) * 228);
		runMove();
		if(isUp){
			runUp();
		}
		if(isDown){
			runDown();
		}
		if(isTouched){
			runAchiMove();
		}
	}
	@Override
	public void dispose() {

	}
	 static boolean isUp=false;
	  static boolean isDown=false;
	  static int count=0;
	    /**
	     * Drags the list only while a touch is inside the window 283-753 by 157-425, scaled to the
	     * screen by biliX and biliY.
	     */
	    public static   void runMove() {          //运行map的移动
	    	if(Gdx.input.getX()<753*MapData.biliX&&
	    			Gdx.input.getX()>283*MapData.biliX&&
	    			Gdx.input.getY()>157*MapData.biliY&&
	    			Gdx.input.getY()<425*MapData.biliY){
	    		if(Gdx.input.isTouched()){
	    			move(MapData.biliY,4);
	    		}
	    	}
	}
	    /**
	     * Shifts pa by the touch's y delta times bili*bili2, then clamps it to [-2370, 168]. For
	     * example, a delta of 3 with move(1, 4) shifts it by 12.
	     */
	    public static void move(float bili,float bili2){
	    	pa.setY(pa.getY()+Gdx.input.getDeltaY()*bili*bili2);
	    	if(pa.getY()>=168){
	    		pa.setY(168);
	    	}
	    	if(pa.getY()<=-2370){
	    		pa.setY(-2370);
	    	}
	    }
	    /**
	     * Steps pa by 20 a frame until it reaches 168 or the shared counter equals 16.
	     */
	    public static void runUp(){
	    	if(pa.getY()>=168){
	    		pa.setY(168);
	    		isUp=false;
	    	}else{
	    		pa.setY(pa.getY()+20);
	    		count++;
	    		if(count==16){
	    			isUp=false;
	    		}
	    	}
	    }
	    /**
	     * Steps pa by -20 a frame until it reaches -2312 or the shared counter equals 16.
	     */
	    public static void runDown(){
	    	if(pa.getY()<=-2312){
	    		pa.setY(-2312);
	    		isDown=false;
	    	}else{
	    		pa.setY(pa.getY()-20);
	    		count++;
	    		if(count==16){
	    			isDown=false;
	    		}
	    	}
	    }
	    /**
	     * The thumb follows the finger directly while the list moves -11 times as far, about the
	     * 2538/228 ratio in the opposite direction; the thumb is then clamped to 175-403.
	     */
	    public static void runAchiMove(){
	    	gundongtiao[1].setCenterPosition(gundongtiao[1].getCenterX(), gundongtiao[1].getCenterY()+Gdx.input.getDeltaY());
	        move(-11, 1);
	    	if(gundongtiao[1].getCenterY()<=175){
	    		gundongtiao[1].setCenterPosition(gundongtiao[1].getCenterX(), 175);
	    	}
	    	if(gundongtiao[1].getCenterY()>=403){
	    		gundongtiao[1].setCenterPosition(gundongtiao[1].getCenterX(), 403);
	    	}
	    }
	    public static void otherUsePersonal(){
	    	checkPersonal();
	    }
	    /**
	     * Same progress mapping as checkProgress, but it uses the engine's rank list. It then
	     * queues the first reached, unclaimed achievement whose check flag is 0 into a free
	     * tempPersonal slot and marks that flag as 2.
	     */
	    public static void checkPersonal(){
	    	for (int i = 0; i < 20; i++) {
				if (i < 5) {
					personalProgress[i] = MapData.personalHad[1];
				} else if (i < 10) {
					personalProgress[i] = GameCheck.checkRank() - 1;
				} else if (i < 15) {
					personalProgress[i] = MapData.personalHad[0];
				} else if (i < 20) {
					personalProgress[i] = GameCheck.checkVegLevel() - 4;
				}
			}
			for (int i = 0; i < 3; i++) {
				personalProgress[i * 3 + 20] = MapData.personalHad[2];
				personalProgress[i * 3 + 21] = MapData.personalHad[3];
				personalProgress[i * 3 + 22] = MapData.personalHad[4];
			}
			for(int i=29;i<tipsID.length;i++){
				personalProgress[i]=GameEngine.engine.rankList.computeScore(MapData.highScore);
			}
			for(int i=0;i<tipsID.length;i++){
				if(i<29){
					if(personalProgress[i]>=MapData.personalAim[i]&&MapData.personalAchi[i] == 0) {
						if(GameCheck.personalCheckBase[i] == 0){
							for(int j=0; j<GameCheck.tempPersonal.length; j++){
								if(GameCheck.tempPersonal[j] == -1){
									GameCheck.personalCheckBase[i] = 2;
									GameCheck.tempPersonal[j] = i;
									break;
								}
							}
							// This break leaves the outer loop, so at most one achievement is
							// handled per call, even if no tempPersonal slot was free.
							break;
						}
					}
				}else{
					if (personalProgress[i] <= MapData.personalAim[i]&&MapData.personalAchi[i] == 0) {
						if(GameCheck.personalCheckBase[i] == 0){
							for(int j=0; j<GameCheck.tempPersonal.length; j++){
								if(GameCheck.tempPersonal[j] == -1){
									GameCheck.personalCheckBase[i] = 2;
									GameCheck.tempPersonal[j] = i;
									break;
								}
							}
							break;
						}
					}
				}
			}
	    }

	
}
