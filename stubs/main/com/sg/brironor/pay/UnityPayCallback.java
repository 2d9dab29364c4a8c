// Stand-in for the vendor ad/billing/sign-in SDK's callback interface (see SGUnity).
package com.sg.brironor.pay;

public interface UnityPayCallback {
	void paySuccess(int state);
	void payFail(int state, String msg);
	void payCancel(int state);
}
