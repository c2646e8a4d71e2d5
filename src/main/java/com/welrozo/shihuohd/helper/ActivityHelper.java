/*
 * Downloads an update package over HTTP into an app-owned file, then opens an install screen. Both
 * public entry points share fetch, which returns the saved file or null. download blocks its
 * caller and shows the app's own confirmation screen; execute runs fetch on a new thread and goes
 * straight to the system package installer. Nothing is started when fetch gives null.
 */
package com.welrozo.shihuohd.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welrozo.shihuohd.activity.InstallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update package to fileName + ".apk" in the app's external files (or files) folder
 * and hands it on for installing.
 */
public final class ActivityHelper {

	private final Context context;

	public ActivityHelper(Context context) {
		// Starting activities from the application context needs the new-task flag that both entry
		// points add.
		this.context = context.getApplicationContext();
	}

	/**
	 * Blocking, for a worker thread: downloads silently, then asks the user through InstallActivity.
	 */
	public final void download(String url, String instruction, String fileName) {
		File file = fetch(url, fileName);
		if (file != null) {
			Intent intent = new Intent(context, InstallActivity.class);
			intent.putExtra("uriString", Uri.fromFile(file).toString());
			intent.putExtra("instruction", instruction);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * For the main thread, once the user has agreed: downloads in the background, then opens the
	 * system installer.
	 */
	public final void execute(final String url, final String fileName) {
		new Thread(new Runnable() {
			public void run() {
				File file = fetch(url, fileName);
				if (file != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		}).start();
	}

	private File fetch(String url, String fileName) {
		File folder = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is not available, so the internal
		// files folder is used instead.
		if (folder == null) {
			folder = context.getFilesDir();
		}
		File file = new File(folder, fileName + ".apk");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			// Integer division keeps only the hundreds digit, so 206 passes while 301 or 404 give
			// null.
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				// Runs on every path, including the early non-2xx return and any exception.
				connection.disconnect();
			}
		}
	}
}
