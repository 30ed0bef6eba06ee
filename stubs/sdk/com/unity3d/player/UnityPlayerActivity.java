// Stand-in for Unity's com.unity3d.player.UnityPlayerActivity: the engine's host screen, here a plain Activity
// (it declares no lifecycle methods, so the game's activity overrides Activity's own).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
