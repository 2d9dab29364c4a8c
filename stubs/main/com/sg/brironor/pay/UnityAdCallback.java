// Stand-in for the vendor ad/billing/sign-in SDK's callback interface (see SGUnity).
package com.sg.brironor.pay;

public interface UnityAdCallback {
	void failed(String msg);
	void completed();
	void close();
	void click();
}
