package com.selrelio.MyMessage;

/** 新手大礼包面板 (下标 14); 购买后存 "isXinShouLiaoBao", 菜单不再显示它。 */
public class GiftXinShouDaLiBao {

	public GiftXinShouDaLiBao(int posType) {
		GiftBase.open(GiftBase.XINSHOU, posType);
	}
}
