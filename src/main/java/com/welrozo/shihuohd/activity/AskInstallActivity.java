/*
 * Shows a dialog asking the user to confirm an install. The dialog is built from the "url" and
 * "instruction" intent extras, and the activity registers itself with the application first. The
 * confirm and cancel buttons each get their own listener class, and both listeners receive this
 * activity.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.helper.ActivityHelper;
import com.welrozo.shihuohd.data.ShihuoPadApplication;

public class AskInstallActivity extends Activity {
	String url;
	String instruction;
	ActivityHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ShihuoPadApplication) getApplication()).addActivity(this);
		Bundle extras = getIntent().getExtras();
		helper = new ActivityHelper(this);
		// With no extras, both fields stay null.
		if (extras != null) {
			url = extras.getString("url");
			instruction = extras.getString("instruction");
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(getResources().getDrawable(R.drawable.push_icon));
		// If the "instruction" extra is absent, Java string concatenation prints the word null
		// after the newline.
		dialog.setMessage(getResources().getString(R.string.ask_install_message)
				+ "\n" + instruction);
		// A non-cancelable dialog cannot be dismissed by touching outside it, so a choice goes
		// through one of the two buttons.
		dialog.setCancelable(false);
		dialog.setTitle(getResources().getString(R.string.ask_install_title));
		dialog.setPositiveButton(getResources().getString(R.string.ask_install_ensure),
				new AskInstallClickListener(this));
		dialog.setNegativeButton(getResources().getString(R.string.ask_install_cancel),
				new InstallDialogClickListener(this));
		dialog.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity itself and consumes the event, so the default handling never
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	

}
