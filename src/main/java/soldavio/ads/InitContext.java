/*
 * Pairs the ad manager with the Context used to initialize the SDK and preload ads; ParamsCallback
 * casts its target to this type to reach both.
 */
package soldavio.ads;

import android.content.Context;


public class InitContext implements InitTarget {
    public final AdManager adManager;
    public final Context context;

    public InitContext(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }
}
