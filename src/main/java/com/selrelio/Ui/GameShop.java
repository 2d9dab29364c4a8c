package com.selrelio.Ui;

import com.zifeiyu.Actors.ActorImage;

/**
 * 商店: 只有成就画面读写的成员。本项目中没有路径打开商店画面, 所以 isDianwang 为 false,
 * dianwang 为 null, index 为 0。
 */
public class GameShop {

	public static boolean isDianwang;
	public static ActorImage dianwang;
	public static int index;
}
