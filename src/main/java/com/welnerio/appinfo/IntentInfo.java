/*
 * Lazily creates and returns one shared plugin instance that overrides none of the base callbacks.
 */
package com.welnerio.appinfo;

import com.welnerio.mobile.plugin.PluginWrapper;

public class IntentInfo extends PluginWrapper {
	private static IntentInfo instance			= null;

	public static IntentInfo getInstance() {
		if (instance == null) {
			instance = new IntentInfo();
		}
		return instance;
	}
}
