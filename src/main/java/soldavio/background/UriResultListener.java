/*
 * Result callback that delivers either a Uri or, through onError, an integer request code.
 */
package soldavio.background;

import android.net.Uri;

public interface UriResultListener {
    void onResult(Uri result);

    void onError(int requestCode);
}
