/*
 * Grants purchased or awarded resources. addGold and addSkill update MapData and flush each change
 * at once. success applies a whole GiftBase.items row, adds the price to the isCostMoney total,
 * refreshes the market gold display and releases the gift.
 */
package com.selrelio.Ui;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.MyMessage.GiftBase;

/** 购买与奖励发放。 */
public class BuySuccess {

	/** 加金币并存档 */
	public static void addGold(int num) {
		MapData.baseNum[0] += num;
		// Starts the coin fly animation that GoldShap handles.
		GoldShap.isGoldJump = true;
		MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
		MyGameCanvas.saveData.flush();
	}

	/** 加技能库存并存档 (0 寒冰阵, 1 无敌盾, 2 核弹) */
	public static void addSkill(int skill, int num) {
		MapData.skillInfo[skill][0] += num;
		MyGameCanvas.saveData.putInteger("skillInfo" + skill + "0", MapData.skillInfo[skill][0]);
		MyGameCanvas.saveData.flush();
	}

	/** 支付成功: 发放该礼包的内容, 记入消费总额, 刷新金币显示, 关闭礼包 */
	public static void success(int index) {
		// A row is {gold, skill0, skill1, skill2, refill flag}. The same index selects
		// GiftBase.price.
		int[] it = GiftBase.items[index];
		addGold(it[0]);
		for (int i = 0; i < 3; i++) {
			addSkill(i, it[i + 1]);
		}
		/** 体力、复活: 基地血量回满 */
		if (it[4] > 0) {
			GameEngine.tmp_Hp = GameEngine.HP_MAX;
		}
		if (index == GiftBase.XINSHOU) {
			MyGameCanvas.saveData.putBoolean("isXinShouLiaoBao", true);
			if (GameOpen.xinShowLiBao != null) {
				GameOpen.xinShowLiBao.setVisible(false);
			}
		}
		// Spend accumulates as a float: a saved 6 plus price 4 stores 10.
		MyGameCanvas.saveData.putFloat("isCostMoney", MyGameCanvas.saveData.getFloat("isCostMoney") + GiftBase.price[index]);
		MyGameCanvas.saveData.flush();
		if (GameMarket.gold != null) {
			GameMarket.gold.setNum(MapData.baseNum[0]);
		}
		// The gift is released only after every grant and the flush are done.
		GiftBase.free(index);
		GameMain.myMessage.showStr("购买成功");
	}

	/** 支付失败或取消: 不发放 */
	public static void failed(int index) {
		GameMain.myMessage.showStr("购买失败");
	}
}
