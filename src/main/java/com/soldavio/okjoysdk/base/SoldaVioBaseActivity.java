/*
 * Base for the SDK's activities. Each one inflates a shared layout found by resource name and
 * registers itself on ActivityStack at creation.
 */
package com.soldavio.okjoysdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import soldavio.activity.ActivityStack;
import soldavio.util.SoldaVioHelper;

public abstract class SoldaVioBaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SoldaVioHelper.getLayoutId(this, "joy_activity_common_layout"));
        ActivityStack.pushActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity's default back-key handling, so
        // pressing back does not close the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
