package soldavio.support;

import android.net.Uri;

import soldavio.background.UriResultListener;

/**
 * A UriResultListener that keeps the loaded Uri and the listener it is meant for, so that
 * ImageLoadRunnable can hand the result over later.
 */
public abstract class ImageLoadListener implements UriResultListener {
    public UriResultListener callback;
    public Uri result;
}
