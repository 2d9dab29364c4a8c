/*
 * Callback contract with one method for each ad outcome: success, fail, cancel and click.
 */
package com.selrelio.MyMessage;

/** 广告结果回调。 */
public interface ShowAdCallBack {
	void success();

	void fail();

	void cancel();

	void click();
}
