/*
 * A ScrollView whose height is capped at two thirds of the full physical screen height. onMeasure
 * finds the hosting Activity by unwrapping the context, reads the real display metrics, and passes
 * an AT_MOST height spec to the superclass. Shorter content keeps its own height, and taller
 * content scrolls.
 */
package com.soldavio.okjoysdk.view.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import soldavio.util.SoldaVioHelper;

public class SoldaVioScrollView extends ScrollView {

    public Context context;

    public SoldaVioScrollView(Context context) {
        super(context);

        this.context = context;
    }

    public SoldaVioScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
    }

    public SoldaVioScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        this.context = context;
    }

    /**
     * Follows the ContextWrapper chain down to an Activity, returning null if the chain ends
     * without one.
     */
    public final Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SoldaVioHelper.logDebug("SoldaVioScrollView onMeasure");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The view must be created with a context that leads to an Activity; otherwise activity is
        // null and the next call throws.
        Activity activity = findActivity(context);
        // getRealMetrics measures the whole display, including the system bars.
        activity.getWindowManager().getDefaultDisplay()
                .getRealMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // Integer arithmetic truncates: a 2400 px screen gives 1600, and a 1000 px screen gives
        // 666.
        int scrollViewHeigth = (int) (height  * 2 / 3);

        // The incoming height spec is replaced, so the parent's own height limit is not passed on.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(scrollViewHeigth, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
