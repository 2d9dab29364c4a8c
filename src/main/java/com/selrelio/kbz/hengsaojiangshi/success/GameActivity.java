/*
 * Hosts the libGDX game inside an Android activity. onCreate builds a frame layout that holds the
 * game view and an empty overlay strip, sets up a main-thread Handler and the SDK object, and
 * wires a message bridge into GameMain. Each lifecycle callback calls the superclass and then
 * forwards to the static unity object, which is assigned only in the normal onCreate path. Game
 * code reaches the UI thread through sendToastMessage, setGameMessage and showCdKey, which post
 * message codes that myHandler turns into a dialog or a toast. Static flags set in onStop and
 * onDestroy change what the next onCreate does.
 */
package com.selrelio.kbz.hengsaojiangshi.success;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrelio.GameDatabase.DatabasePaotai;
import com.selrelio.GameEntry.GameMain;
import com.selrelio.GameLogic.GameEngine;
import com.selrelio.GameLogic.GameTeach;
import com.selrelio.GameLogic.GameTeachOther;
import com.selrelio.MyMessage.MyMessage;
import com.selrelio.MyMessage.ShowAdCallBack;
import com.selrelio.Ui.BuySuccess;
import com.selrelio.Ui.GameBase;
import com.selrelio.Ui.GameExit;
import com.selrelio.Ui.GameLose;
import com.selrelio.Ui.GameMidMenu;
import com.selrelio.Ui.GameTiger;
import com.selrelio.Ui.MapData;
import com.selrelio.Ui.MyGameCanvas;
import com.selrelio.util.GameStage;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityLoginCallback;
import com.sg.brironor.unity.SGUnity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameActivity extends AndroidApplication {
	
	/**
	 * Static so the lifecycle forwards and getValue can reach it; it is assigned only in the
	 * normal onCreate branch.
	 */
	public  static SGUnity unity;
	
	/**
	 * Last text entered in the code dialog, trimmed; chectStr compares list entries against it.
	 */
	public String textStr;
	private EditText phoneSecEditText;
	
	/**
	 * Built by initHandler on the thread running onCreate; the static senders post to it, so they
	 * need onCreate to have run first.
	 */
	static Handler myHandler;
	/**
	 * Codes the handler in initHandler switches on; MESSAGE_EXIT opens dialog(), not dialog1().
	 */
	public static final int MESSAGE_EXIT = 1;
	public static final int MESSAGE_SENDTOAST = 2;
	public static final int MESSAGE_CDKEY = 3;
	
	public static MyMessage myAndiroMessage;
	
	Handler phoneHandler = new Handler();
	/**
	 * Set by onDestroy and read by the next onCreate, since static fields outlive the activity
	 * instance while the process lives.
	 */
	static boolean finished = false;
	 /**
	  * Set in every onStop; the next onCreate that sees it clears it, finishes the new instance
	  * and calls onRestart instead of building the game view.
	  */
	 static boolean isOnRestart = false;
	Message mes;
	 /**
	  * showToastMessage reads this when the message is handled, not when it is sent, so two sends
	  * before handling both show the later text.
	  */
	 private static String toastMessageStr;
	
	/**
	 * Empty overlay above the game view, exposed by getBlank; its width is the screen minus a
	 * quarter margin on each side and its height starts at 0.
	 */
	public FrameLayout blank;
	public int w;
	public int h;
	public FrameLayout.LayoutParams params;
	/**
	 * Most recently created instance; showToastMessage uses it as the toast context.
	 */
	public static GameActivity me;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if(isOnRestart){
			System.out.println("=======onCreate_onRestart======");
			isOnRestart=false;
			super.onCreate(savedInstanceState);
			finish();
			onRestart();
		}else{
			super.onCreate(savedInstanceState);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			me=this;
			
			System.err.println("finished~~~:"+finished);
			if(finished){
				finished=false;
				System.err.println("if-finished~~~:"+finished);
				System.exit(0);
				Intent i = getBaseContext().getPackageManager()
						  .getLaunchIntentForPackage(getBaseContext().getPackageName());
				startActivity(i);
			}else{
				// Accelerometer and compass off; the wake lock keeps the screen on during play.
				AndroidApplicationConfiguration config = new AndroidApplicationConfiguration(); 
				config.useAccelerometer = false;
				config.useCompass = false;
				config.useWakelock = true;
				View gameView = initializeForView(new GameMain(), config);
				FrameLayout layout0 = new FrameLayout(this);
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(  
				FrameLayout.LayoutParams.WRAP_CONTENT,   
				FrameLayout.LayoutParams.WRAP_CONTENT); 
				layout0.addView(gameView, params1);
				blank = new FrameLayout(this);
		        // Example: on a 1920-pixel-wide display each margin is 480, leaving a 960-pixel
		        // strip at the top that is initially 0 tall.
		        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
		        		0); 
		        w = this.getWindowManager().getDefaultDisplay().getWidth();
		        h = this.getWindowManager().getDefaultDisplay().getHeight();
		        params.setMargins(w/4, 0, w/4, 0);
		        blank.setLayoutParams(params);
		        layout0.addView(blank);
				setContentView(layout0);
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);  

				// From API 28 the window may extend into a cutout on the short edges, so the
				// fullscreen landscape view is not inset around it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  
		            WindowManager.LayoutParams lp = getWindow().getAttributes();  
		            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;  
		            getWindow().setAttributes(lp);  
		        }  
				// Must run before anything can post to myHandler.
				initHandler();

				// Init and login callbacks are empty, so the game starts whatever their outcome.
				unity = new SGUnity(this, new UnityInitCallback() {

					@Override
					public void success() {
					}

					@Override
					public void fail(String arg0) {

					}
				});
				unity.onCreate();
				unity.init();
				unity.login(new UnityLoginCallback() {

					@Override
					public void loginFinish() {

					}
				});
				
				// Installs the bridge GameMain uses for platform features, then pauses it at once.
				myAndiroMessage = new MyAndiroMessage(this);
				GameMain.myMessage = myAndiroMessage;
				GameMain.myMessage.pause();
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reopens the pause menu on resume only in gameStatus 2 with no tutorial, menu, tip, win,
		// loss or new-plant screen up, so the menu is not stacked over those screens.
		if(MyGameCanvas.gameStatus == 2&&
				GameTeach.isTeach == false &&
				GameTeachOther.isTeach_baoxiang == false &&
				GameTeachOther.isTeach_zhuanpan == false && 
				GameEngine.isMidMenu == false&&
				GameTiger.isTips == false&&
				GameEngine.engine.isWinGame == false&&
				GameLose.isLose == false&&
				GameEngine.engine.isGetNewPlant == false){
			GameMidMenu.initMidMenu();
		}
		unity.onResume();
	}
	@Override
	public void onPause() {

		super.onPause();
		unity.onPause();
	}
	@Override
	protected void onStart() {

		super.onStart();
		unity.onStart();
	}
	@Override
	protected void onStop() {
		// Set before the superclass call so any later onCreate takes the restart branch.
		isOnRestart=true;
		super.onStop();
		unity.onStop();
	}
	@Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        unity.onNewIntent(intent);
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		unity.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		unity.onRestart();
	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
		finished=true;
		unity.onDestroy();
		
	}
	/**
	 * Reads the internal properties file and returns the songgeChannel value, or null when loading
	 * throws IOException or the key is absent.
	 */
	private String getSonggeChannel(){
		InputStream file;
		String s =  null;
		file = Gdx.files.internal("songgeChannel.txt").read();
		Properties prop = new Properties();
		try {
			prop.load(file);
		} catch ( IOException e) {
			return s;
		}
		s = prop.getProperty("songgeChannel");
		return s;
	}
	public void ydExit(){
	}
	
	/**
	 * False when there is no active network, when it is not connected, or when any exception is
	 * thrown, such as a SecurityException without network-state permission.
	 */
	public static boolean isHaveInternet(Context context) {
		boolean result = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			result = (info != null && info.isConnected());
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Reads a string from the application meta-data; on NameNotFoundException it returns a fixed
	 * text instead of null.
	 */
	public String getDataString(String key) {
		String msg = null;
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			msg = ai.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			msg = "meta-data\u83b7\u53d6\u5931\u8d25";
		}
		return msg;
	}
	/**
	 * Returns false, leaving the key unhandled, in the mid menu or in status 0 or 3. A first back
	 * press is then always consumed: it is ignored during the tap tutorial outside status 1 and in
	 * status 2; otherwise it exits through the bridge when GameMain.isExit is set, or opens
	 * GameExit. Other keys go to the superclass.
	 */
	public boolean onKeyDown(int key, KeyEvent event) {
		if(GameEngine.isMidMenu||MyGameCanvas.gameStatus==0||MyGameCanvas.gameStatus==3){
			return false;
		}else{
			if((key == KeyEvent.KEYCODE_BACK)&&event.getRepeatCount()==0){
				
				if(GameTeachOther.isTeach_dianjijiaoxue&&
						MyGameCanvas.gameStatus!=1){
					
				}else{
					
					if(MyGameCanvas.gameStatus==2&&
							GameEngine.isMidMenu==false){
						
					}else{
						if(MyGameCanvas.gameStatus==2){
							
						}else {
							
							if(GameMain.isExit){
								myAndiroMessage.exit();
							}else{
								new GameExit();
							}
						}
					}
				}
				return true;
			}
		}
		return super.onKeyDown(key, event);	
	}
	/**
	 * Both buttons reset GameBase.isTips. Confirm clears the banner, may show an ad, saves
	 * progress, clears stage layers, plays music 3 and switches to state 15 in endless mode or to
	 * state 4 otherwise.
	 */
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\u662f\u5426\u8fd4\u56de\u83dc\u5355?");  
		builder.setTitle("\u63d0\u793a");  
		builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {
			GameMidMenu.clearBanner();
			// The ad is shown only when isAE is false and isAD is true; its callbacks are empty,
			// so the steps below run without waiting for it.
			if(!GameMain.isAE()&&GameMain.myMessage.isAD()){
				GameMain.myMessage.showAd(-1, new ShowAdCallBack() {

					@Override
					public void success() {

					}

					@Override
					public void fail() {

					}

					@Override
					public void cancel() {

					}

					@Override
					public void click() {

					}
				});
			}
			System.out.println("GameMain.myMessage.setGDT(1)~~~");
			GameMain.myMessage.setGDT(1);
			// Saved before the endless branch below overwrites baseNum[2] with tempHp, so the
			// stored value is the one from before that overwrite.
			MyGameCanvas.saveData.putInteger("baseNum2", MapData.baseNum[2]);
			MyGameCanvas.saveData.flush();
			GameStage.clearAllLayers();
			MapData.sound.playMusic(3);
			// Each key joins a prefix and the current task index; with taskOne at 5, taskNum[0][5]
			// is stored under "taskNum05".
			MyGameCanvas.saveData.putInteger("taskNum0"+MapData.taskOne, MapData.taskNum[0][MapData.taskOne]);
			MyGameCanvas.saveData.putInteger("taskNum1"+MapData.taskTwo, MapData.taskNum[1][MapData.taskTwo]);
			MyGameCanvas.saveData.putInteger("taskNum2"+MapData.taskThree, MapData.taskNum[2][MapData.taskThree]);
	 		MyGameCanvas.saveData.flush();
	 		GameMidMenu.removeAll();
			GameStage.clearAllLayers();
			
			if(GameEngine.isIntoEndlessMode){
				MyGameCanvas.myGameCanvas.setST(15);
				MapData.baseNum[2] = MapData.tempHp;
			}else{
				MyGameCanvas.myGameCanvas.setST(4);
			}
			GameBase.isTips = false;
			} 
			});  
		builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameBase.isTips = false;
			dialog.dismiss();
			}  
			});  
		builder.create().show();  
	}
	
	/**
	 * Confirm saves all data through MapData, then ends the libGDX app and the process; no handler
	 * code opens this dialog.
	 */
	public void dialog1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\u662f\u5426\u9000\u51fa\u6e38\u620f?");  
		builder.setTitle("\u63d0\u793a");  
		builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) { 
			MapData.saveAll();	
			dialog.dismiss();
			Gdx.app.exit();
			System.exit(0);
			} 
			});  
		builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			}  
			});  
		builder.create().show();  
	}
	
	/**
	 * The EditText is kept in a field so the OK listener can read it when pressed.
	 */
	private void dialog2() {
		System.out.println("\u8bf7\u8f93\u5165\u5151\u6362\u7801?");
		phoneSecEditText = new EditText(this);
		new AlertDialog.Builder(this)
		.setTitle("\u8bf7\u8f93\u5165\u5151\u6362\u7801")
		.setView(phoneSecEditText)
		.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				textStr = phoneSecEditText.getText().toString().trim();
				checkCdKey();
				System.out.println("textStr:"+textStr);
			}
		})
		.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
			}
		}).show();
		
	}
	/**
	 * Posts MESSAGE_CDKEY so dialog2 runs on the handler's thread, letting game code call this
	 * from its own thread.
	 */
	public void showCdKey(){
		mes=new Message();
		mes.what=MESSAGE_CDKEY;
		myHandler.sendMessage(mes);
	}
	/**
	 * Grants each reward at most once through a persisted flag. Example: a code found in
	 * txtStrings_2 after isliangyuanjihuoma is already true falls through to the txtStrings_4
	 * check, and if not found there the error toast is sent.
	 */
	public void checkCdKey(){
		if(DatabasePaotai.txtStrings_2 == null){
			// Both lists load together, keyed only on txtStrings_2 being null.
			DatabasePaotai.txtStrings_2 = DatabasePaotai.readTxt(0);
			DatabasePaotai.txtStrings_4 =DatabasePaotai.readTxt(1);
		}
		if(chectStr(DatabasePaotai.txtStrings_2) && !MapData.isliangyuanjihuoma){
			BuySuccess.addSkill(2, 1);
			BuySuccess.addGold(3000);
			sendToastMessage("\u606d\u559c\u4f60\uff0c2\u5143\u5151\u6362\u7801\u6b63\u786e\uff0c\u60a8\u5c06\u83b7\u5f97\u91d1\u5e01X3000\u3001\u6838\u5f39X1");
			MapData.isliangyuanjihuoma = true;
			MyGameCanvas.saveData.putBoolean("isliangyuanjihuoma", MapData.isliangyuanjihuoma);
			MyGameCanvas.saveData.flush();
		}else if(chectStr(DatabasePaotai.txtStrings_4) && !MapData.issiyuanjihuoma){
			BuySuccess.addSkill(2, 2);
			BuySuccess.addGold(6000);
			sendToastMessage("\u606d\u559c\u4f60\uff0c4\u5143\u5151\u6362\u7801\u6b63\u786e\uff0c\u60a8\u5c06\u83b7\u5f97\u91d1\u5e01X6000\u3001\u6838\u5f39X2");
			MapData.issiyuanjihuoma = true;
			MyGameCanvas.saveData.putBoolean("issiyuanjihuoma", MapData.issiyuanjihuoma);
			MyGameCanvas.saveData.flush();
		}else{
			sendToastMessage("\u5151\u6362\u7801\u9519\u8bef\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5151\u6362\u7801");
		}

	}
	/**
	 * Linear, exact, case-sensitive search; an empty array or a null textStr yields false.
	 */
	public boolean chectStr(String[] str){
		boolean b;
		for( int i = 0; i < str.length; i++){
			if(str[i].equals(textStr)){
			b = true;
			return b;
			}
		}
		b = false;
		return b;
	}
	public static void sendToastMessage(String str){
		toastMessageStr = str;
		setGameMessage(MESSAGE_SENDTOAST);
	}
	/**
	 * A new Message each call; posting to myHandler runs the case on the looper it was created on,
	 * whichever thread calls this.
	 */
	public static void setGameMessage(int message ){
		Message mes = new Message();
		mes.what = message;
		myHandler.sendMessage(mes);
	}
	private static void showToastMessage(){
		Toast.makeText(me, toastMessageStr, Toast.LENGTH_SHORT).show();
	}
	private void initHandler(){
		myHandler = new Handler(){
			public void handleMessage(Message msg){
				switch(msg.what){
				case MESSAGE_EXIT:
					dialog();
					break;
				case MESSAGE_SENDTOAST:
					showToastMessage();
					break;
				case MESSAGE_CDKEY:
					 dialog2();
					break;
				}
			};
		};
	}
	
	/**
	 * Posts to a Handler created with the activity; ACTION_DIAL opens the dialer with the number
	 * filled in but does not place the call.
	 */
	public void call(final String phoneno){
		phoneHandler.post(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneno));
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void attachBaseContext(Context base) {

		super.attachBaseContext(base);
		// Installing here lets classes in secondary dex files load before onCreate runs.
		MultiDex.install(this);
	}
	public FrameLayout getBlank() {
		return blank;
	}
	/**
	 * Returns -1 when the config entry is missing or not an integer; "12" gives 12, "abc" gives
	 * -1.
	 */
	public static int getValue(){
	    String str = unity.getConfig("value");
	    int ivalue = -1;
	        if (str != null) {
	            try {
	                ivalue = Integer.parseInt(str);
	            } catch (NumberFormatException e) {
	                ivalue = -1;
	            }
	        }
	    return ivalue;
	 }
	
	/**
	 * The dialog has no buttons, so the delayed runnable is what closes it; new Handler() binds to
	 * the caller's looper, so this must run on a thread that has one.
	 */
	public void tips(String str){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);  
		
		final AlertDialog dialog = builder.create();
		Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        // dismiss the dialog automatically after five seconds
        handler.postDelayed(runnable,5000);
		dialog.show();
	}
	
}
