package com.lanbetix.slots;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The game's activity; its native engine and renderer are not here, so the window stays plain.
 */
public class Slots extends Activity {
	public static Context appContext;
	public int isTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
	}

	public void CrossPlatformSetIsTV(int isTV) {
		this.isTV = isTV;
	}
}
