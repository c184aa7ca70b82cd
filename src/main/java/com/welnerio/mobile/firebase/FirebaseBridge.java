/*
 * Lets callers turn on Firebase Analytics collection through a static entry point. EnableTracking
 * goes through the lazily created singleton, which needs initialize to have set its Main first.
 * Without a context or an analytics instance it returns without doing anything.
 */
package com.welnerio.mobile.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welnerio.mobile.plugin.Main;
import com.welnerio.mobile.plugin.PluginWrapper;

public class FirebaseBridge extends PluginWrapper {
	public static final boolean DEBUG				= false;

	private static final String TAG 				= FirebaseBridge.class.getName();

	private static FirebaseBridge instance			= null;

	private Main mainApp;

	// Returns the shared FirebaseBridge instance, creating it on first use
	static public FirebaseBridge getInstance() {
		if (instance == null) {
			instance = new FirebaseBridge();
		}
		return instance;
	}

	static public void EnableTracking() {
		getInstance().doEnableTracking();
	}

	private void doEnableTracking() {
		Context applicationContext = mainApp.getCurrentContext();
		if(null == applicationContext)  {
			return;
		}

		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(applicationContext);
		if(null == analytics){
			return;
		}

		// Only enables collection; nothing here turns it back off.
		analytics.setAnalyticsCollectionEnabled(true);
	}

	public void initialize(Main app) {
		mainApp = app;
	}
}
