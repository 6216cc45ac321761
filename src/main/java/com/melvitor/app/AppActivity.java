package com.melvitor.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * MainActivity's base: holds the dialog builder that the dialog Runnables show.
 */
public class AppActivity extends Activity {

	public AlertDialog.Builder alert=null;

	public AlertDialog.Builder create_dialog(Context context) {
		return new AlertDialog.Builder(context);
	}
}
