package soldavio.util2;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops an inserted chunk that holds anything but letters and digits. Returning null keeps the
 * text as typed.
 */
public final class SpecialCharInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
