/*
 * Customer service panel. It builds six images on the top layer from parallel id and position
 * arrays, plus a version label, and keeps them all in actors. The first two images get no
 * listener. Clicks on the others open the code dialog or the agreement dialog, dial the number
 * read from the activity data, or, for any other id, remove every actor in the array.
 */
package com.selrelio.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.kbz.hengsaojiangshi.success.GameActivity;
import com.selrelio.util.GameStage;
import com.zifeiyu.Actors.ActorImage;

/**
 * 客服面板 (占位图 3101..3104): 兑换码、用户协议、客服电话 (号码取自清单 meta-data "service_phone"),
 * 显示版本号, 叉号(229)关闭。
 */
public class GameService {
	static Actor[] actors;

	public GameService() {
		// 底层遮罩, 面板, 兑换码, 用户协议, 客服电话, 关闭
		int[] ids = { 16, 3101, 3102, 3103, 3104, 229 };
		int[][] xy = { { 0, 0 }, { 200, 110 }, { 310, 150 }, { 310, 210 }, { 310, 270 }, { 572, 82 } };
		// One extra slot holds the version label.
		actors = new Actor[ids.length + 1];
		for (int i = 0; i < ids.length; i++) {
			// id is copied into a final local so the listener can capture it.
			final int id = ids[i];
			actors[i] = new ActorImage(id, xy[i][0], xy[i][1]);
			GameStage.addActorToTopLayer(actors[i]);
			if (i < 2) {
				continue;
			}
			actors[i].addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					MapData.sound.playSound(5);
					switch (id) {
					case 3102:
						GameMain.myMessage.showcdk();
						break;
					case 3103:
						GameMain.myMessage.showPersonalDialog();
						break;
					case 3104:
						GameMain.myMessage.call(GameActivity.me.getDataString("service_phone"));
						break;
					// Among the listened ids only 229 reaches this branch. The version label sits
					// in the same array, so it is removed too.
					default:
						GameStage.removeActorForArray(actors);
					}
				}
			});
		}
		// 版本号 (名字即文字)
		actors[ids.length] = new GameTestZ.Name();
		actors[ids.length].setName("v" + GameMain.myMessage.getVersion());
		actors[ids.length].setColor(Color.DARK_GRAY);
		actors[ids.length].setPosition(310, 335);
		GameStage.addActorToTopLayer(actors[ids.length]);
	}
}
