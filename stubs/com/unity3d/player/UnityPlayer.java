/* Stand-in for the Unity engine's player view: the engine is not rebuilt here.
 * It is a plain View the activity shows, and it logs what the engine would get. */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
	private static final String TAG = "UnityPlayer";

	public UnityPlayer(Activity activity) {
		super(activity);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i(TAG, gameObject + "." + method + "(" + arg + ")");
	}
}
