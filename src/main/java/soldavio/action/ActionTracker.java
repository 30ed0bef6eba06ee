/*
 * Contract each ad-conversion tracker implements: init receives the Application as an Object and
 * must come first, startApp receives an Activity, and the other calls relay lifecycle, permission,
 * register, login and purchase events.
 */
package soldavio.action;

import android.app.Activity;

public interface ActionTracker {

    void init(Object application);

    void setUserUniqueId(String gameId);

    void activateApp(final Activity activity);

    void payEvent(final String orderAmount);

    void onPause(final Activity activity);

    void onResume(final Activity activity);

    void onStop(final Activity activity);

    void registerEvent(final Activity activity);

    void loginEvent(final Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults);

    void startApp(Activity activity);

}
