package com.lanbetix.wonderlandslots;

import android.os.Bundle;
import android.util.Log;

import com.lanbetix.slots.Slots;

/**
 * Same as the main activity, but sets the TV mode flag.
 */

public class TvActivity extends Slots {
	private static final String TAG = "wonderlandslots.TvActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		
		// Called after super.onCreate, so the shared Slots setup runs before TV mode is set.
		CrossPlatformSetIsTV(1);
	}
}
