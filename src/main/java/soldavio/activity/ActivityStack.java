/*
 * Holds activities in one shared static list; pushActivity appends them in call order without
 * checking for duplicates.
 */
package soldavio.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public static List<Activity> activities = new ArrayList<Activity>();

    public static void pushActivity(Activity activity) {
        activities.add(activity);
    }

}
