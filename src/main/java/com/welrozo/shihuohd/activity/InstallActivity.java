/*
 * Shows a non-cancelable install prompt as soon as the screen is created, joining a fixed prompt
 * and the instruction text from the extras. The yes and no buttons are handled by two listener
 * classes that receive this activity. The package URI from the extras is kept in a field beside
 * the instruction.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;

public class InstallActivity extends Activity{
	String packageUri, instruction;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ShihuoPadApplication)getApplication()).addActivity(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			packageUri = bundle.getString("uriString");
			instruction = bundle.getString("instruction");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getResources().getDrawable(R.drawable.shihuohdlogo));
		builder.setMessage(getString(R.string.install_prompt)+"\n"+instruction);
		builder.setTitle(getResources().getString(R.string.install_prompt_title));
		// Non-cancelable, so a tap outside the dialog does not dismiss it.
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.button_yes), new InstallConfirmListener(this));
		builder.setNegativeButton(getResources().getString(R.string.button_no), new InstallCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean done = false;
		// Back finishes the activity and consumes the key; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			done = true;
		}
		else {
			done = super.onKeyDown(keyCode, event);
		}
		return done;
	}
}
