/*
 * Shows the user agreement dialog by posting the work to GameActivity.me's handler, so the views
 * are built there and not on the calling thread. Agreeing sets GameMain.isPersonalInfoSaved and
 * stores the same flag in MyGameCanvas.saveData. Every button, agree included, then dismisses the
 * dialog.
 */
package com.selrelio.kbz.hengsaojiangshi.success;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selrelio.GameEntry.GameMain;
import com.selrelio.Ui.MyGameCanvas;
import com.sg.telraFen.R;

/** 个人信息/用户协议对话框 (布局 R.layout.yhxy): 同意保存 isPersonalInfoSaved, 拒绝和关闭只关掉对话框。 */
public class ShowAlertDialog {

	public ShowAlertDialog() {
	}

	public void showMyAlertDialog() {
		GameActivity.me.handler.post(new Runnable() {
			public void run() {
				final Dialog dialog = new Dialog(GameActivity.me, android.R.style.Theme_Translucent_NoTitleBar);
				View v = LayoutInflater.from(GameActivity.me).inflate(R.layout.yhxy, null);
				((TextView) v.findViewById(R.id.xytitle)).setText("用户协议");
				((TextView) v.findViewById(R.id.xyTxt)).setText(R.string.yhxy);
				View.OnClickListener click = new View.OnClickListener() {
					public void onClick(View b) {
						// One listener serves all three buttons. Only the agree button's id writes
						// the flag; reject and close go straight to dismiss.
						if (b.getId() == R.id.btnTy) {
							GameMain.isPersonalInfoSaved = true;
							MyGameCanvas.saveData.putBoolean("isPersonalInfoSaved", true);
							// flush writes the preference to storage; until then putBoolean only
							// changes the in-memory values.
							MyGameCanvas.saveData.flush();
						}
						dialog.dismiss();
					}
				};
				v.findViewById(R.id.btnTy).setOnClickListener(click);
				v.findViewById(R.id.btnJj).setOnClickListener(click);
				v.findViewById(R.id.btnClose).setOnClickListener(click);
				dialog.setContentView(v);
				dialog.show();
			}
		});
	}
}
