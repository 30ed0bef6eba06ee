/*
 * Input filter that drops a typed single space, shared through Holder.INSTANCE.
 */
package soldavio.util2;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpaceInputFilter implements InputFilter {

    public static class Holder {
        public static final SpaceInputFilter INSTANCE = new SpaceInputFilter();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        // Only an insertion exactly equal to " " becomes empty; pasted "a b" passes, since null
        // keeps the source.
        return source.equals(" ") ? "" : null;
    }
}
