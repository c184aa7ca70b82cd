package com.welnerio.mobile.plugin;

import android.content.Intent;

// Base of every plugin: each call that PluginRegistry forwards does nothing unless a plugin overrides it.
public abstract class PluginWrapper {
	public void initialize(Main app) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
