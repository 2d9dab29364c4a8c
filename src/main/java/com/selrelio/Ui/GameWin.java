/*
 * Records a won level and shows the win panel, and also builds the two endless-mode reward
 * dialogs. winInterface saves progress and gold, unlocks the next level, builds the panel off
 * screen and wires its buttons. runWin then slides the panel 20 pixels per call until it is in
 * place, and drawNum rolls the gold digits one tick per call. The static flags isWinOver and
 * isDraw mark which of those two phases is running. The button exits remove the panel, save
 * through GameEngine.saveData, clear all layers and switch the canvas to state 4. initEndlessWin
 * and initEndlessContinue build dialogs inside GameBase.kuangG, and their confirm button pays out
 * MapData.superInfo and closes the dialog.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameDatabase.DatabaseEnemy;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.GameLogic.GameTeachOther;
import com.selrelio.GameLogic.GameWar;
import com.selrelio.GameLogic.GameWarEndless;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.pak.GameConstant;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;
import com.zifeiyu.Actors.ActorNum;
import com.zifeiyu.Actors.GameAction;
import com.zifeiyu.Particle.GameParticleGroup;

import java.util.Random;

// 游戏胜利界面
public class GameWin implements GameConstant {
	/**
	 * Set true by winInterface and set back to false when a button exit leaves the panel.
	 */
	public static boolean isWin = false;
	/**
	 * True from the end of winInterface until runWin brings piece 1 to its resting Y of 75; while
	 * it is true the panel is still sliding in.
	 */
	public static boolean isWinOver = false;
	public static boolean isgaofushuailibao = false;
	/**
	 * Set by runWin once the panel is in place and cleared by drawNum after it writes the final
	 * digits, so it marks the digit-roll phase.
	 */
	public static boolean isDraw;
	/**
	 * Seven panel pieces in the order of winInterfaceID: index 0 goes to the top layer, 1 and 6
	 * slide down together, 2 and 3 slide up, and 4 and 5 are the two buttons.
	 */
	ActorImage[] winInterface;
	/**
	 * worldLine[0] takes the clicks; worldLine[1] is drawn over it with touch disabled so presses
	 * fall through, and the two gray together.
	 */
	ActorImage[] worldLine;
	ActorNum topScore, hadHp, getGold, getStuff;
	ActorImage stuffPic;
	/**
	 * Eight digit actors, left to right, for the level's gold; theScore holds the same digits with
	 * the lowest first.
	 */
	ActorNum[] scores;
	int [] theScore;
	
	ActorImage[] winPic;
	static ActorImage[] gifts;
	/**
	 * Number positions for the endless reward rows; only the Y column is read, and each non-zero
	 * reward takes the next row in order.
	 */
	static int[][] sPos = {{423,212}, {423,242}, {423,272}, {423,302}};
	
	public int vegID, vegOdds;
	/**
	 * digitCount is how many digits the gold has, rollColumn is the leftmost column still rolling
	 * (starting at 7, the rightmost), and countNum is the value shown on this tick, 0 to 9.
	 */
	int digitCount;
	int countNum;
	int rollColumn;
	ActorImage lingquDouble;
	public void winInterface() {
		// Clearing the click-teaching flag and saving it marks that teaching as done after the
		// first win.
		if (GameTeachOther.isTeach_dianjijiaoxue) {
			GameTeachOther.isTeach_dianjijiaoxue = false;
			MyGameCanvas.saveData.putBoolean("isTeach_点击教学", GameTeachOther.isTeach_dianjijiaoxue);
			MyGameCanvas.saveData.flush();
		}
        
		// The daily counter for this rank is capped at 2, and it uses gameRank before gameRank is
		// advanced below.
		if(MapData.dailyCount[GameEngine.gameRank] < 2) {
			MapData.dailyCount[GameEngine.gameRank]++;
		}
		MyGameCanvas.saveData.putInteger("dailyCount"+GameEngine.gameRank, MapData.dailyCount[GameEngine.gameRank]);
		int stuffNum = 0;
		
		// gameRank stops at 95 here: from 94 it becomes 95, and from then on it stays 95.
		if(GameEngine.gameRank < 95)
			GameEngine.gameRank++;
		MapData.sound.playMusic(3);	   		
		countNum=0;
		digitCount=0;
		rollColumn=7;
		theScore=new int[]{0,0,0,0,0,0,0,0};
		scores=new ActorNum[8];
		// Gold earned minus flyRightGold is added to personalHad[0] in memory. baseNum0 is written
		// only to save data, and only when isAD() is false; when isAD() is true, the lingquDouble
		// click callback writes it with doubled gold. MapData.baseNum[0] itself is not changed
		// here.
		MapData.personalHad[0] += GameEngine.thisRankGetGold-GameEngine.thisRankFlyRightGold;
		MyGameCanvas.saveData.putInteger("taskNum0"+MapData.taskOne, MapData.taskNum[0][MapData.taskOne]);
		MyGameCanvas.saveData.putInteger("taskNum1"+MapData.taskTwo, MapData.taskNum[1][MapData.taskTwo]);
		MyGameCanvas.saveData.putInteger("taskNum2"+MapData.taskThree, MapData.taskNum[2][MapData.taskThree]);
		MyGameCanvas.saveData.putInteger("personalHad0", MapData.personalHad[0]);
		if(!GameMain.myMessage.isAD())
			MyGameCanvas.saveData.putInteger("baseNum0", (MapData.baseNum[0]+GameEngine.thisRankGetGold-GameEngine.thisRankFlyRightGold));
		// The three skill-box counts are written again so that the flush below stores their
		// current values.
		for (int i = 0; i < 3; i++) {
			MyGameCanvas.saveData.putInteger("skillInfo"+i+"0", MapData.skillInfo[i][0]);
		}
		MyGameCanvas.saveData.flush();
		isWin=true;
		int[] winInterfaceID={16,1362,1358,1367,1369,990,1361};
	    
		winInterface=new ActorImage[winInterfaceID.length];
		for (int i = 0; i < winInterface.length; i++) {
			winInterface[i]=new ActorImage(winInterfaceID[i]);
		}
		// Pieces 1 and 6 start above the screen and 2 and 3 below it; the two buttons stay hidden
		// until runWin finishes.
		winInterface[0].setPosition(0, 0);
		winInterface[1].setCenterPosition(400, -325);
		winInterface[6].setCenterPosition(400, -325);
		winInterface[2].setCenterPosition(400, 562);
		winInterface[3].setCenterPosition(400, 675);
		winInterface[4].setCenterPosition(230, 393);
		winInterface[5].setCenterPosition(570, 393);
		winInterface[4].setVisible(false);
		winInterface[5].setVisible(false);
		
		worldLine = new ActorImage[2];
		worldLine[0] = new ActorImage(1054);
		worldLine[1] = new ActorImage(1366);
		
		// This is the doubling button, given the action from GuangGao.scaleActions(0.7f, 0.9f); it
		// is added to the stage only when isAD() is true.
		lingquDouble = new ActorImage(28);
		lingquDouble.setScale(0.7f);
		
		worldLine[0].setCenterPosition(400, 393);
		worldLine[1].setCenterPosition(400, 393);
		lingquDouble.setCenterPosition(400, 393);
		worldLine[1].setTouchable(Touchable.disabled);
		
		// The origin is set to the middle so that the 1.2 scale is applied around the image's
		// center.
		worldLine[0].setOrigin(worldLine[0].getWidth()/2, worldLine[0].getHeight()/2);
		worldLine[0].setScale(1.2f);
		
		lingquDouble.setOrigin(lingquDouble.getWidth()/2, lingquDouble.getHeight()/2);
		lingquDouble.addAction(GuangGao.scaleActions(0.7f, 0.9f));
		
		// Index is chapter*6 + level, six levels per chapter. This must run before playInfo is
		// advanced to the next level further down.
		if(MapData.nandu[MapData.playInfo[0]*6+MapData.playInfo[1]] < MapData.playInfo[3]){
			MapData.nandu[MapData.playInfo[0]*6+MapData.playInfo[1]] = MapData.playInfo[3];
			MyGameCanvas.saveData.putInteger("nandu"+(MapData.playInfo[0]*6+MapData.playInfo[1]), MapData.playInfo[3]);
			MyGameCanvas.saveData.flush();
		}
		
		// Only the background goes to the top layer; the other pieces and both world-line images
		// go to the max layer.
		for (int i = 0; i < winInterface.length; i++) {
			if (i==0) GameStage.addActorToTopLayer(winInterface[i]);
			else GameStage.addActorToMyStage(GameLayer.max, winInterface[i]);
		}
		GameStage.addActorToMyStage(GameLayer.max, worldLine[0]);
		GameStage.addActorToMyStage(GameLayer.max, worldLine[1]);
		
		// With isAD() true, the left button is grayed and shrunk and lingquDouble takes the middle
		// spot; runWin later shows either worldLine or lingquDouble, never both.
		if(GameMain.myMessage.isAD()){
			winInterface[4].setScale(0.8f);
			winInterface[4].setColor(Color.GRAY);
			GameStage.addActorToMyStage(GameLayer.max, lingquDouble);
		}
		
		worldLine[0].setVisible(false);
		worldLine[1].setVisible(false);
		if(GameMain.myMessage.isAD()){
			lingquDouble.setVisible(false);
		}
		
		// Pressing grays both world-line images. Releasing restores their color and opens the rank
		// list through GameTestZ, leaving the win panel on stage.
		worldLine[0].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				worldLine[0].setColor(Color.GRAY);
				worldLine[1].setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				worldLine[0].setColor(1f, 1f, 1f, 1f);
				worldLine[1].setColor(1f, 1f, 1f, 1f);
				new GameTestZ().initRankList();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		lingquDouble.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The ad uses slot 8. Success does nothing, and fail and cancel leave directly.
				// Click first saves baseNum0 as baseNum[0] plus twice the level gold minus
				// flyRightGold: baseNum 100, gold 50 and fly 10 give 190, against 140 for single
				// gold.
				GameMain.myMessage.showAd(8, new ShowAdCallBack() {
					@Override
					public void success() {
					}
					
					@Override
					public void fail() {
						guoGuan();
					}
					
					@Override
					public void cancel() {
						guoGuan();
					}


					@Override
					public void click() {
						MyGameCanvas.saveData.putInteger("baseNum0", (MapData.baseNum[0]+GameEngine.thisRankGetGold*2-GameEngine.thisRankFlyRightGold));
						guoGuan();
					}
					// Leaves the win screen by removing the panel pieces and number actors,
					// saving, clearing every layer and switching the canvas to state 4.
					void guoGuan(){
						for (int i = 0; i < winInterface.length; i++) {
	                        winInterface[i].clear();
	                        winInterface[i].remove();
	                    }
	                    removeNum();
	                    GameEngine.saveData();
	                    isWin=false;
	                    GameStage.clearAllLayers();
	         	        MyGameCanvas.myGameCanvas.setST(4);
	         	        MapData.sound.playMusic(3);	  
					}
				});
				super.touchUp(event, x, y, pointer, button);
		    }
			
		});
		
		// hps is the remaining HP scaled by 100 over HP_MAX. tmp_Hp is clamped to HP_MAX first, so
		// the value tops out at 100. The clamped raw value is also kept in MapData.tempHp and
		// saved as baseNum2.
		int hps = (int) ((GameEngine.tmp_Hp >= GameEngine.HP_MAX ? GameEngine.HP_MAX : GameEngine.tmp_Hp) / GameEngine.HP_MAX * 100);
		MapData.tempHp = (int) (GameEngine.tmp_Hp >= GameEngine.HP_MAX ? GameEngine.HP_MAX : GameEngine.tmp_Hp);
		MyGameCanvas.saveData.putInteger("baseNum2",MapData.tempHp);
		MyGameCanvas.saveData.flush();
		System.err.println("=========GameEngine.tmp_Hp:"+GameEngine.tmp_Hp+"---GameEngine.HP_MAX:"+GameEngine.HP_MAX);
		// topScore holds the total gold but stays hidden; the visible gold is rolled digit by
		// digit on scores.
		topScore= new ActorNum(4, GameEngine.thisRankGetGold, 410, 555, 1000,GameLayer.max); 
		
		topScore.setVisible(false);
		
		// 按位拆分本关金币，低位在前
		int n=1;
		int m=0;
		// Example: 305 gold gives theScore = {5,0,3,0,...} and digitCount = 3. With 0 gold the loop
		// never runs and digitCount stays 0, which drawNum treats as already finished.
		while(GameEngine.thisRankGetGold/n>0){
			theScore[m]=GameEngine.thisRankGetGold/n%10;
			digitCount=m+1;
			n*=10;
			m++;
		}
	
		// Columns sit 50 apart starting at x=200, so scores[7] is at x=550 and shows the ones
		// digit.
		for (int j = 0; j < scores.length; j++) {
			scores[j]= new ActorNum(3, 0, j*50+200, 597, 1000,GameLayer.max); 
		}
		
		// hadHp shows the HP percentage and getGold shows thisRankreduceGold. getStuff shows
		// stuffNum, which is never changed from 0 in this method, and is hidden.
		hadHp=new ActorNum(4,hps,395,685,1000,GameLayer.max);
		getGold= new ActorNum(4, GameEngine.thisRankreduceGold, 395, 727, 1000,GameLayer.max);
		getStuff= new ActorNum(4, stuffNum, 395, 770, 1000,GameLayer.max);
		
		getStuff.setVisible(false);
		
		int [] winPicID={1148,1148};
		winPic = new ActorImage[winPicID.length];
		
		for (int j = 0; j < winPic.length; j++) {
			winPic[j]=new ActorImage(winPicID[j]);
		}
		stuffPic = new ActorImage(1368);
		GameStage.addActorToMyStage(GameLayer.max, stuffPic);
		stuffPic.setCenterPosition(345, 713);
		
		// Level 5 is the last of a chapter's six. Winning it moves playInfo to level 0 of the next
		// chapter, unless the chapter is 3; otherwise playInfo moves one level on within the
		// chapter. A newly unlocked entry is set to 1 and saved under rankMap followed by the
		// chapter and level digits, so chapter 1 level 0 gives the key rankMap10.
		if(MapData.playInfo[1]==5&&MapData.playInfo[0]!=3){
			if(MapData.rankMap[MapData.playInfo[0]+1][0]==0){
				MapData.rankMap[MapData.playInfo[0]+1][0]=1;
				MapData.playInfo[0]++;
				MapData.playInfo[1]=0;
				MyGameCanvas.saveData.putInteger("rankMap"+MapData.playInfo[0]+MapData.playInfo[1], 1);
				MyGameCanvas.saveData.flush();
			}
			else{
				MapData.playInfo[0]++;
				MapData.playInfo[1]=0;
			}
		
		}else{
			// This test uses gameRank after the increment above, so when it equals 24 playInfo is
			// left unchanged.
			if(GameEngine.gameRank!=24){
			if(MapData.rankMap[MapData.playInfo[0]][MapData.playInfo[1]+1]==0){
			MapData.rankMap[MapData.playInfo[0]][MapData.playInfo[1]+1]=1;
			MapData.playInfo[1]++;
			MyGameCanvas.saveData.putInteger("rankMap"+MapData.playInfo[0]+MapData.playInfo[1], 1);
			MyGameCanvas.saveData.flush();
			}else{
			MapData.playInfo[1]++;
			}
			}
			
			
		}
		// Left button. When getBestirAd() and GuangGao.isWin() are both true, the slot-4 ad is
		// shown and every outcome except success leaves the screen; otherwise the button leaves at
		// once.
		winInterface[4].addListener(new ClickListener(){
			
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}
			
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					
					GameMain.myMessage.clearBanner();
					
					if(GameMain.myMessage.getBestirAd() && GuangGao.isWin()){
						GameMain.myMessage.showAd(4, new ShowAdCallBack() {
							@Override
							public void success() {
								
							}
							
							@Override
							public void fail() {
								guoGuan();
							}
							
							@Override
							public void cancel() {
								guoGuan();
							}

							@Override
							public void click() {
								guoGuan();
							}

						});
					}else{
						
						guoGuan();
					
						}
					super.touchUp(event, x, y, pointer, button);
			    }
				
				void guoGuan(){
					for (int i = 0; i < winInterface.length; i++) {
                        winInterface[i].clear();
                        winInterface[i].remove();
                    }
                    removeNum();
                    GameEngine.saveData();
                    isWin=false;
                    GameStage.clearAllLayers();
         	        MyGameCanvas.myGameCanvas.setST(4);
         	      MapData.sound.playMusic(3);	   
				}
	    });
		
		// Right button, with the same ad rule as the left one.
		winInterface[5].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}
			
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if(GameMain.myMessage.getBestirAd() && GuangGao.isWin()){
						GameMain.myMessage.showAd(4, new ShowAdCallBack() {
							@Override
							public void success() {
								
							}
							
							@Override
							public void fail() {
								guoGuan();
							}
							
							@Override
							public void cancel() {
								guoGuan();
							}

							@Override
							public void click() {
								guoGuan();
							}

						});
					}else{
						guoGuan();
						}
					super.touchUp(event, x, y, pointer, button);
			    }
				
				// Unlike the left exit, this one also clears the banner, removes the panel through
				// removeActorForArray, and stops sound 10, the tick sound that drawNum plays.
				void guoGuan(){
					GameMain.myMessage.clearBanner();
					GameStage.removeActorForArray(new Actor[][]{winInterface});
                    GameEngine.saveData();
                    isWin=false;
                    removeNum();
                  
                    MapData.sound.closeSound(10);
                    MapData.sound.playMusic(3);	   
                    GameStage.clearAllLayers();
                    MyGameCanvas.myGameCanvas.setST(4);
                    
				}
	    });
		
		// This is set only after every actor runWin moves has been created.
		isWinOver=true;
		if (GameTeachOther.teachIndex_baoxiang == 3) {// 教学宝箱3
			GameTeachOther.StartTeach_baoxiang(3);
		}
		// The banner and the slot-16 ad apply only when GameMain.isPingCe is false and payType is
		// not PAY_A. getBestirAd() suppresses only the banner; the ad depends on isAD() alone.
		if(!GameMain.isPingCe && GameMain.payType != GameMain.PAY_A){
			GameMain.myMessage.clearBanner();
			if(GameMain.myMessage.getBestirAd()){
				MyLog.Log("==去除此次的过关礼包==");
			}
			else if(GameMain.myMessage.isAD()){
				GameMain.myMessage.showBanner(1);
			}
			if(GameMain.myMessage.isAD()){
				GameMain.myMessage.showAd(16, new ShowAdCallBack() {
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
						
					}
				});
			}
		}
		System.out.println("GameEngine.gameRank ==== "+GameEngine.gameRank);
	}
	
	public GameWin(){
		
	}
	
	public void checkStuff(){
		new Random();
	}
	
	/**
	 * Rolling counter for the gold digits. Every call shows countNum on scores[rollColumn..7],
	 * and after 10 ticks one more column on the left joins the roll. It stops once 7-rollColumn
	 * equals digitCount, then writes the real digits. For 305 gold (3 digits) that takes 30
	 * calls; for 0 gold it stops on the first call.
	 */
	public void drawNum(){
		for(int i=rollColumn;i<8;i++){
		scores[i].setNum(countNum);
		}
		countNum++;
		MapData.sound.playSound(10);	
		if(countNum==10){
		rollColumn--;
		countNum=0;
		}
		if(7-rollColumn==digitCount){
			isDraw=false;
			for(int i=0;i<8;i++){
				// Digits are stored lowest first, so the leftmost column gets theScore[7]. For
				// 305, scores[5..7] end as 3, 0, 5 and the other columns show 0.
				scores[i].setNum(theScore[7-i]);
				}
		}
		
	}
public void runWin(){
		
		// Each call moves pieces 1 and 6 down by 20 and the others up by 20. From -325, piece 1
		// reaches exactly 75 after 20 calls. The finish test is an exact match, so the start
		// position and the step must keep landing on 75.
		winInterface[1].setCenterPosition(400, winInterface[1].getCenterY()+20);
		winInterface[6].setCenterPosition(400, winInterface[6].getCenterY()+20);
		winInterface[2].setCenterPosition(400, winInterface[2].getCenterY()-20);
		winInterface[3].setCenterPosition(400, winInterface[3].getCenterY()-20);
		for (int i = 0; i < scores.length; i++) {
			// X is reset to the column layout on each call and only Y changes.
			scores[i].setPosition(i*50+200, scores[i].getY()-20);
		}
		
		hadHp.setPosition(395, hadHp.getY()-20);
		getGold.setPosition(395, getGold.getY()-20);
		topScore.setY(topScore.getY()-20);
		getStuff.setY(getStuff.getY()-20);
		stuffPic.setY(stuffPic.getY()-20);
		// On arrival the buttons appear, worldLine or lingquDouble is shown depending on isAD(),
		// the particle effect starts, and isDraw is set for the digit roll.
		if(winInterface[1].getCenterY()==75){
			isWinOver=false;
			winInterface[4].setVisible(true);
			winInterface[5].setVisible(true);
			if(!GameMain.myMessage.isAD()){
				worldLine[0].setVisible(true);
				worldLine[1].setVisible(true);
			}else{
				lingquDouble.setVisible(true);
			}
			shenglitexiao = new GameParticleGroup(79);
			shenglitexiao.start(400, 105);
			GameStage.addActorToTopLayer(shenglitexiao);
		    isDraw=true;
		}
	}
GameParticleGroup shenglitexiao;
/**
 * Removes the four single number actors if they exist. The scores digits are not removed here;
 * they are left to the GameStage.clearAllLayers call that follows removeNum in each button exit.
 */
public void removeNum(){
	if(topScore!=null){
		GameStage.removeActor(topScore);
	}
	if(hadHp!=null){
		GameStage.removeActor(hadHp);
	}
	if(getGold!=null){
		GameStage.removeActor(getGold);
	}
	if(getStuff!=null){
		GameStage.removeActor(getStuff);
	}
	
}

	/**
	 * Both endless dialogs share these statics, so opening either dialog replaces the previous
	 * queding and its listener.
	 */
	static ActorNum endlessGoldNum, endlessHbzNum, endlessWudiNum, endlessHdNum;
	static ActorImage endlessWinTitle;
	static ActorImage continueTips;
	static ActorImage queding;

	/**
	 * type picks the title image and how superInfo is filled: index 0 holds gold and indexes 1 to
	 * 3 hold three skill-box counts. The non-zero entries are shown, and the confirm button pays
	 * them out.
	 */
	public static void initEndlessWin(final int type){
		GameEngine.isMidMenu = true;
		GameBase.initTipBase(true, false, 1f, false);
		int []tmpImg = {1372, 1374};
		endlessWinTitle = new ActorImage(tmpImg[type]);
		endlessWinTitle.setCenterPosition(400, 185);
		GameBase.kuangG.addActor(endlessWinTitle);
		
		int []giftsID={207,215,211,216};
		gifts = new ActorImage[giftsID.length];
		for (int i = 0; i < gifts.length; i++) {
			gifts[i] = new ActorImage(giftsID[i]);
			GameBase.kuangG.addActor(gifts[i]);
			gifts[i].setCenterPosition(369, i * 30 + 273);
			gifts[i].setOrigin(gifts[i].getWidth()/2, gifts[i].getHeight()/2);
			gifts[i].setScale(0.22f);
		}
		
		Random rand = new Random();
		
		if(type == 0) {
			 System.err.println("GameWarEndless.warNum:"+GameWarEndless.warNum);
			 System.err.println("ssssssssssssssss:"+(GameEngine.gameRank - 1000));
			 // With gameRank above 1000, gameRank - 1000 indexes superWar; the wave count reached
			 // is stored in that slot and saved.
			 MapData.superWar[GameEngine.gameRank - 1000] = GameWarEndless.warNum;
			 System.err.println("---------------------asdfasd:"+MapData.superWar[GameEngine.gameRank - 1000]);
			 MyGameCanvas.saveData.putInteger("superWar"+(GameEngine.gameRank - 1000), GameWarEndless.warNum);
			 MyGameCanvas.saveData.flush();
			 System.err.println("GameEngine.thisRankFlyRightGold:"+GameEngine.thisRankFlyRightGold);
			 // Example: warNum 4 and flyRightGold 0 give 10 + 5*2 = 20 gold.
			 MapData.superInfo[0] = 10 + (GameWarEndless.warNum + 1) * 2 + GameEngine.thisRankFlyRightGold;
			 
			 // From wave 4 on, a wave count divisible by 10 adds two random skill boxes, both to
			 // one type if the two draws match. A count divisible by 5 but not by 10 adds one.
			 // nextInt(3) picks index 1, 2 or 3, and wave 4 itself adds none.
			 if(GameWarEndless.warNum >= 4){
				 if(GameWarEndless.warNum % 10 == 0){
					 int band1, band2;
					 band1 = rand.nextInt(3);
					 band2 = rand.nextInt(3);
					 if(band1 == band2){
						 MapData.superInfo[1 + band1] += 2;
					 }else{
						 MapData.superInfo[1 + band1] += 1;
						 MapData.superInfo[1 + band2] += 1;
					 }
				 }else if(GameWarEndless.warNum % 5 == 0){
					 int band1;
					 band1 = rand.nextInt(3);
					MapData.superInfo[1 + band1]+=1;
				 }
			 }
			
		} else {
			int tmpNum = 0;
			// tmpNum sums every non-zero superWar entry. superWarNum and gameRank end on the last
			// such entry, and gameRank is set again below.
			for(int i = 0 ; i < MapData.superWar.length; i ++) {
				if(MapData.superWar[i] != 0){
					tmpNum += MapData.superWar[i];
					MapData.superWarNum = MapData.superWar[i];
					GameEngine.gameRank = i+1000;
				}
			}
			
			int num1 = 0;
			GameWarEndless.warNum = 0;
			for(int i =0 ; i < MapData.superWar.length; i ++) {
				if(MapData.superWar[i] != 0){
					num1 ++;
					GameWarEndless.warNum += MapData.superWar[i];
				}
			}
			// gameRank becomes 999 plus the number of non-zero slots, so three slots give 1002.
			GameEngine.gameRank = num1 + 1000 - 1;
			
			GameWarEndless.loadPosData();
			short [][]enemy = GameWarEndless.enemyPos.clone();
			
			int DeFen = 0;
			// Sums column 15 of enemyDatabase over each enemy position whose getZhengXingType is
			// false; the sum is then multiplied by tmpNum.
			for(int i = 0 ; i < enemy.length; i ++){
				if (!GameWar.getZhengXingType(enemy[i][0])) {
					DeFen += DatabaseEnemy.enemyDatabase[enemy[i][0]][15];
				}
			}
			DeFen = tmpNum * DeFen;
			System.out.println("defen : "+DeFen);
			
			// Example: tmpNum 3 with a zero column sum gives 0 + 30 + 12 = 42 gold.
			MapData.superInfo[0] = DeFen + tmpNum * 10 + (tmpNum + 1) * tmpNum;
		}
		
		for(int i = 0; i <4; i ++){
			System.err.println("=========superInfo:"+MapData.superInfo[i]);
		}
		
		endlessGoldNum = new ActorNum(5, MapData.superInfo[0], 401, 262, 1000,GameLayer.top,false); 
		endlessHbzNum = new ActorNum(5, MapData.superInfo[1], 401, 262, 1000,GameLayer.top,false); 
		endlessWudiNum = new ActorNum(5, MapData.superInfo[2], 401, 292, 1000,GameLayer.top,false); 
		endlessHdNum = new ActorNum(5, MapData.superInfo[3], 401, 322, 1000,GameLayer.top,false); 
		GameBase.kuangG.addActor(endlessGoldNum);
		GameBase.kuangG.addActor(endlessHbzNum);
		GameBase.kuangG.addActor(endlessWudiNum);
		GameBase.kuangG.addActor(endlessHdNum);
		
		// Zero rewards are hidden and the visible ones are packed upward. Each one takes slot
		// posIndex, with its icon at y 223 + 30*posIndex and its number at sPos[posIndex].
		// Example: {20,0,1,0} puts gold in slot 0 and the second skill box in slot 1, with icon y
		// 253 and number y 242.
		int posIndex = 0; 
		if(MapData.superInfo[0] == 0) {
			gifts[0].setVisible(false);
			endlessGoldNum.setVisible(false);
		} else {
			gifts[0].setCenterPosition(369, 223);
			endlessGoldNum.setY(sPos[posIndex][1]);
			posIndex ++;
		}
		if(MapData.superInfo[1] == 0) {
			gifts[1].setVisible(false);
			endlessHbzNum.setVisible(false);
		} else {
			gifts[1].setCenterPosition(369, posIndex * 30 + 273 -50);
			endlessHbzNum.setY(sPos[posIndex][1]);
			posIndex ++;
		}
		if(MapData.superInfo[2] == 0) {
			gifts[2].setVisible(false);
			endlessWudiNum.setVisible(false);
		} else {
			gifts[2].setCenterPosition(369, posIndex * 30 + 273 -50);
			endlessWudiNum.setY(sPos[posIndex][1]);
			posIndex ++;
		}
		if(MapData.superInfo[3] == 0) {
			gifts[3].setVisible(false);
			endlessHdNum.setVisible(false);
		} else {
			gifts[3].setCenterPosition(369, posIndex * 30 + 273 -50);
			endlessHdNum.setY(sPos[posIndex][1]);
			posIndex ++;
		}
		
		queding = new ActorImage(1360);
		queding.setCenterPosition(400, 347);
		GameBase.kuangG.addActor(queding);
		// Pressing grays the button. Releasing locks it and plays a grow-then-shrink on kuangG.
		// When that ends, the dialog is removed and superInfo is paid into baseNum[0] and
		// skillInfo[0..2][0], with superInfo and its saved keys set back to zero.
		queding.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				queding.setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				queding.setColor(1f, 1f, 1f, 1f);
				
				queding.setTouchable(Touchable.disabled);
			    GameAction.clean();
			    GameAction.scaleTo(1.1f, 1.1f, 0.1f);
			    GameAction.scaleTo(0.4f, 0.4f, 0.08f);
			    // flyRightGold is cleared on confirm; for type 0 it was already added into
			    // superInfo[0] when the dialog opened.
			    GameEngine.thisRankFlyRightGold = 0;
			    Action removeG =Actions.run(new Runnable() {
					@Override
					public void run() {
						GameStage.removeActor(GameLayer.top, GameBase.kuangG);
						GameStage.removeActor(GameLayer.max, GameBase.kuangG);
						GameStage.removeActor(GameLayer.max, GameBase.baseBase[0]);
						GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
						for(int i = 0; i < 4; i ++){
							if(i == 0) {
								// 金币
								MapData.baseNum[0] += MapData.superInfo[i];
								MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
							}else{
								//技能宝箱
								MapData.skillInfo[i - 1][0] += MapData.superInfo[i];
								MyGameCanvas.saveData.putInteger("skillInfo"+(i - 1)+"0", MapData.skillInfo[i - 1][0]);
							}
							MapData.superInfo[i] = 0;
							MyGameCanvas.saveData.putInteger("superInfo"+ i, 0);
						}
						
						MyGameCanvas.saveData.flush();
						// Type 1 recomputes warNum and gameRank as above and switches to state 3;
						// type 0 goes on through GameWarEndless.addFinghting.
						if(type == 1) {
							int tmpNum = 0;
							GameWarEndless.warNum = 0;
							for(int i =0 ; i < MapData.superWar.length; i ++) {
								if(MapData.superWar[i] != 0){
									tmpNum ++;
									GameWarEndless.warNum += MapData.superWar[i];
								}
							}
							GameEngine.gameRank = tmpNum + 1000 - 1;
							GameStage.clearAllLayers();
							MyGameCanvas.myGameCanvas.setST(3);
						} else {
							GameWarEndless.addFinghting();
						}
					}
				});
			    
			    GameAction.addAction(removeG);
			    GameAction.startAction(GameBase.kuangG, true, 1);
			    
			    // isMidMenu is cleared on release, before the removal action runs.
			    GameEngine.isMidMenu = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		// For type 0, the confirm button stays locked until a 0.3 s delay run on gifts[0] has
		// called loadPosData and initWar; only then is the button enabled again.
		if(type == 0) {
			queding.setTouchable(Touchable.disabled);
			GameAction.clean();
			GameAction.delay(0.3f);
			Action theAction =Actions.run(new Runnable() {
				@Override
				public void run() {
					GameWarEndless.loadPosData();
					GameWarEndless.initWar();
					queding.setTouchable(Touchable.enabled);
				}
			});
		    
		    GameAction.addAction(theAction);
		    GameAction.startAction(gifts[0], true, 1);
		}
	}
	
	
	/**
	 * A simpler endless dialog with one tip image. Its confirm plays the same grow-then-shrink and
	 * then only removes the dialog, leaving superInfo and the save data untouched.
	 */
	public static void initEndlessContinue() {
		GameBase.initTipBase(true, false, 1f, false);
		continueTips = new ActorImage(1373);
		continueTips.setCenterPosition(402, 230);
		GameBase.kuangG.addActor(continueTips);
		
		queding = new ActorImage(1360);
		queding.setCenterPosition(400, 347);
		GameBase.kuangG.addActor(queding);
		queding.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				queding.setColor(Color.GRAY);
				MapData.sound.playSound(5);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				queding.setColor(1f, 1f, 1f, 1f);
				
				queding.setTouchable(Touchable.disabled);
			    GameAction.clean();
			    GameAction.scaleTo(1.1f, 1.1f, 0.1f);
			    GameAction.scaleTo(0.4f, 0.4f, 0.08f);
			    Action removeG =Actions.run(new Runnable() {
					@Override
					public void run() {
						GameStage.removeActor(GameLayer.top, GameBase.kuangG);
						GameStage.removeActor(GameLayer.max, GameBase.kuangG);
						GameStage.removeActor(GameLayer.max, GameBase.baseBase[0]);
						GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
					}
				});
			    
			    GameAction.addAction(removeG);
			    GameAction.startAction(GameBase.kuangG, true, 1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

}
