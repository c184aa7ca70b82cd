/*
 * Checks on every resume that Google Play Services is usable and closes the activity when it is
 * not. checkPlayServices shows the library's resolution dialog for errors the user can fix and
 * ends the activity for all others. If the user cancels that dialog, the result arrives through
 * onActivityResult and also ends the activity. initialize must supply the Main before onResume,
 * since every check reads the activity from it.
 */
package com.welnerio.mobile;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welnerio.mobile.plugin.Main;
import com.welnerio.mobile.plugin.PluginWrapper;

public class PlayServices extends PluginWrapper {
	private static final String TAG 							= "PlayServices";

	/**
	 * Request code given to the resolution dialog and matched again in handleOnActivityResult.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST 	= 9000;
	private static PlayServices instance						= null;

	private Main mainApp;

	public static PlayServices getInstance() {
		if (instance == null){
			instance = new PlayServices();
		}
		return instance;
	}

	private PlayServices() {
	}

	public void initialize(Main app) {
		mainApp = app;
	}

	public void onResume() {
		if (!checkPlayServices()) {
			Log.w(TAG, "PlayServices not available");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		handleOnActivityResult(requestCode, resultCode, intent);
	}

	private boolean checkPlayServices() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(mainApp.getCurrentActivity());
		if (result != ConnectionResult.SUCCESS) {
			if(googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(mainApp.getCurrentActivity(), result,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				handleMissingPlayServices();
			}
			// Also returns false while a resolution dialog is showing; onResume then only logs a
			// warning.
			return false;
		}
		return true;
	}

	private void handleOnActivityResult (int requestCode, int resultCode, Intent intent) {
		if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST && resultCode == Activity.RESULT_CANCELED) {
			handleMissingPlayServices();
		}
	}

	/**
	 * Handles the case of missing or not supported Google Play Services.
	 */
	private void handleMissingPlayServices() {
		Log.w(TAG, "PlayServices are not supported on this device.");

		Toast.makeText(mainApp.getCurrentActivity(),
				"Google Play Services must be installed.",
				Toast.LENGTH_SHORT)
				.show();
		// Finishes the activity right after showing the toast.
		mainApp.getCurrentActivity().finish();
	}
}
