/*
 * Span that underlines text and paints it in the host package's joy_theme color.
 */
package soldavio.privacy;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.soldavio.okjoysdk.view.dialog.SoldaVioPrivacyPolicyDialog;

// 下划线 + 主题色（joy_theme）
public class ThemeUnderlineSpan extends UnderlineSpan {
    public final SoldaVioPrivacyPolicyDialog dialog;

    public ThemeUnderlineSpan(SoldaVioPrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        Context context = dialog.context;
        // The color is looked up by name on every draw. If joy_theme is missing, getIdentifier
        // returns 0 and getColor throws Resources.NotFoundException.
        ds.setColor(context.getResources().getColor(context.getResources().getIdentifier("joy_theme", "color", context.getPackageName())));
    }
}
