/*
 * Activity whose whole content view is a UnityPlayer, created in onCreate; onResume and onPause
 * call the platform first, then resume or pause the player, so onCreate must have run.
 */
package com.gardalio.MonsterCraft;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}
}
