package com.welnerio.mobile;

import android.view.View;

import com.welnerio.mobile.plugin.Main;
import com.welnerio.mobile.plugin.PluginWrapper;

public class ImmersiveMode extends PluginWrapper {
	private static ImmersiveMode instance						= null;

	private Main mainApp;

	public static ImmersiveMode getInstance() {
		if (instance == null){
			instance = new ImmersiveMode();
		}
		return instance;
	}

	private ImmersiveMode() {
	}

	public void initialize(Main app) {
		mainApp = app;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Hides the status and navigation bars each time the game's window gains focus; a swipe
		// shows them only for a while.
		if (hasFocus) {
			mainApp.getCurrentActivity().getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
