package com.welnerio.mobile.plugin;

import android.app.Activity;
import android.content.Context;

// The app that hosts the plugins: AndroidPlugin.
public interface Main {
	Context getCurrentContext();

	Activity getCurrentActivity();
}
