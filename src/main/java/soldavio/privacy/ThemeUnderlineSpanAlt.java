/*
 * Adds nothing to ThemeUnderlineSpan; it only gives the policy span a separate type.
 */
package soldavio.privacy;

import com.soldavio.okjoysdk.view.dialog.SoldaVioPrivacyPolicyDialog;

// 《隐私政策》一段的下划线主题色，与《服务协议》相同
public class ThemeUnderlineSpanAlt extends ThemeUnderlineSpan {

    public ThemeUnderlineSpanAlt(SoldaVioPrivacyPolicyDialog dialog) {
        super(dialog);
    }
}
