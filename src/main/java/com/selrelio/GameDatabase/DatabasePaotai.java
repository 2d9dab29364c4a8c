/*
 * Reads one code list file into an array of its trimmed lines, skipping blank ones.
 */
package com.selrelio.GameDatabase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/** 兑换码列表(2元/4元): assets/data/duihuanma2.txt、duihuanma4.txt, 每行一个码, 发布时为空。 */
public class DatabasePaotai {

	public static String[] txtStrings_2;
	public static String[] txtStrings_4;

	/** index 0: 2元码, 1: 4元码。 */
	public static String[] readTxt(int index) {
		Array<String> codes = new Array<String>(String.class);
		// Index 0 picks duihuanma2.txt and any other value picks duihuanma4.txt. The static fields
		// are not filled here.
		for (String line : Gdx.files.internal("data/duihuanma" + (index == 0 ? 2 : 4) + ".txt").readString("UTF-8").split("\n")) {
			if (line.trim().length() > 0) {
				codes.add(line.trim());
			}
		}
		return codes.toArray();
	}
}
