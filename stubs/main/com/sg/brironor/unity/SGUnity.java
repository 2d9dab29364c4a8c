// Stand-in for the vendor's ad, billing and sign-in SDK: only the members the game calls.
// Its answers come from a properties file (system property "sgunity", default stubs/sgunity.properties);
// every callback is posted to the main looper. pay() always answers payFail: only a test's own call
// to payNextForTest() makes the next pay succeed; no setting can.
package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityLoginCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Answers the game's SDK calls from the loaded properties: the constructor throws
 * IllegalStateException when the file cannot be read, lifecycle and ad-dismiss methods do nothing,
 * most getters parse keys with fixed defaults, exitGame calls exit only when the exit key is
 * exactly exit, and showAd maps the ad key to completed, click or close, with any other value
 * giving failed.
 */
public class SGUnity {
	private static boolean payNext;
	private final Properties p = new Properties();
	private final Handler main = new Handler(Looper.getMainLooper());

	public SGUnity(Activity activity, final UnityInitCallback callback) {
		String path = System.getProperty("sgunity", "stubs/sgunity.properties");
		try (InputStream in = new FileInputStream(path)) {
			p.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("SGUnity stand-in: cannot read " + path, e);
		}
		main.post(new Runnable() {
			public void run() {
				callback.success();
			}
		});
	}

	/** Test only: the next pay() answers paySuccess. */
	public static void payNextForTest() {
		payNext = true;
	}

	public void onCreate() {
	}

	public void init() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void pause() {
	}

	public void login(final UnityLoginCallback callback) {
		if (callback != null) {
			main.post(new Runnable() {
				public void run() {
					callback.loginFinish();
				}
			});
		}
	}

	public String getConfig(String key) {
		return p.getProperty("config." + key);
	}

	public String getName() {
		return p.getProperty("name", "mi");
	}

	public int getSimID() {
		return Integer.parseInt(p.getProperty("simId", "0"));
	}

	public int getSmall() {
		return Integer.parseInt(p.getProperty("small", "1"));
	}

	public boolean exitGameShow() {
		return Boolean.parseBoolean(p.getProperty("exitGameShow", "true"));
	}

	public boolean moreGameShow() {
		return Boolean.parseBoolean(p.getProperty("moreGameShow", "false"));
	}

	public void moreGame() {
		System.out.println("SGUnity stand-in: moreGame");
	}

	public void pay(int type, int index, final UnityPayCallback callback) {
		final boolean paid = payNext;
		payNext = false;
		main.post(new Runnable() {
			public void run() {
				if (paid) {
					callback.paySuccess(0);
				} else {
					callback.payFail(-1, "unpaid");
				}
			}
		});
	}

	public void exitGame(final UnityExitCallback callback) {
		final boolean exit = "exit".equals(p.getProperty("exit", "cancel"));
		main.post(new Runnable() {
			public void run() {
				if (exit) {
					callback.exit();
				} else {
					callback.cancel();
				}
			}
		});
	}

	public void showAd(int type, HashMap<String, Object> map, final UnityAdCallback callback) {
		final String outcome = p.getProperty("ad", "failed");
		main.post(new Runnable() {
			public void run() {
				if (outcome.equals("completed")) {
					callback.completed();
				} else if (outcome.equals("click")) {
					callback.click();
				} else if (outcome.equals("close")) {
					callback.close();
				} else {
					callback.failed("no ad");
				}
			}
		});
	}

	public void dismissAd(int type) {
	}
}
