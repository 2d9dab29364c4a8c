/*
 * Holds the flags for the click, chest and wheel tutorials and shows the chest tip.
 * StartTeach_baoxiang puts a tip on the max layer, and a stage hook keeps isTeach_baoxiang in step
 * with whether the tip is shown. Clicking the tip removes it, moves the chest step to index + 1
 * and saves it.
 */
package com.selrelio.GameLogic;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.util.GameLayer;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/** 其他教学(点击、宝箱、转盘)。点击教学和宝箱教学的步数由 MapData 随存档读入; 宝箱提示是否显示中不存档。 */
public class GameTeachOther {

	/** 宝箱提示显示中 */
	public static boolean isTeach_baoxiang;
	public static boolean isTeach_zhuanpan;
	/** 点击教学: 新玩家为真, 第一次胜利时清除 (GameWin) */
	public static boolean isTeach_dianjijiaoxue;
	/** 宝箱教学进行到第几步; 新玩家为 3, 胜利界面上显示提示 */
	public static int teachIndex_baoxiang;
	static ActorImage tip;

	/** 宝箱教学第 index 步: 胜利界面上的提示, 在舞台上时 isTeach_baoxiang 为真; 点一下关闭, 进入下一步并存档 */
	public static void StartTeach_baoxiang(final int index) {
		tip = new ActorImage(6607, 470, 285, 2000, GameLayer.max) {
			@Override
			protected void setStage(Stage stage) {
				super.setStage(stage);
				// The flag is set in setStage so that removal by any path, including clearing a
				// layer, also clears it.
				isTeach_baoxiang = stage != null;
			}
		};
		tip.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameStage.removeActor(tip);
				teachIndex_baoxiang = index + 1;
				MyGameCanvas.saveData.putInteger("teachIndex_baoxiang", teachIndex_baoxiang);
				MyGameCanvas.saveData.flush();
			}
		});
	}
}
