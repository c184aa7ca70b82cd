/*
 * Holds the host app and a list of plugins, and passes each lifecycle or result call to the
 * plugins one after another. onCreate is the only call that hands the host to the plugins, through
 * initialize. Plugins that need the host, such as one that reads its activity, depend on it
 * running first.
 */
package com.welnerio.mobile.plugin;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

// Hands the activity's lifecycle to every registered plugin, in registration order.
public class PluginRegistry {
	private final Main mainApp;

	/**
	 * Duplicates are kept, so a plugin registered twice receives every call twice.
	 */
	private final List<PluginWrapper> plugins = new ArrayList<>();

	public PluginRegistry(Main app) {
		mainApp = app;
	}

	public void registerPlugin(PluginWrapper plugin) {
		plugins.add(plugin);
	}

	public void onCreate() {
		// A plugin registered after this call never receives the host.
		plugins.forEach(plugin -> plugin.initialize(mainApp));
	}

	public void onStart() {
		plugins.forEach(PluginWrapper::onStart);
	}

	public void onResume() {
		plugins.forEach(PluginWrapper::onResume);
	}

	public void onPause() {
		plugins.forEach(PluginWrapper::onPause);
	}

	public void onStop() {
		plugins.forEach(PluginWrapper::onStop);
	}

	public void onDestroy() {
		plugins.forEach(PluginWrapper::onDestroy);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		plugins.forEach(plugin -> plugin.onWindowFocusChanged(hasFocus));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		plugins.forEach(plugin -> plugin.onActivityResult(requestCode, resultCode, intent));
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		plugins.forEach(plugin -> plugin.onRequestPermissionsResult(requestCode, permissions, grantResults));
	}
}
