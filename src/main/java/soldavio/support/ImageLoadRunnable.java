/*
 * When run, delivers the result held by an ImageLoadListener to that listener's callback, so the
 * delivery can be scheduled as a Runnable on whichever thread executes it.
 */
package soldavio.support;

import soldavio.background.UriResultListener;

public class ImageLoadRunnable implements Runnable {
    public final ImageLoadListener listener;

    public ImageLoadRunnable(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 将加载结果交给回调处理
        ImageLoadListener resultListener = listener;
        // callback and result are read when run executes, not when the Runnable was built, so
        // later changes to the listener are seen.
        resultListener.callback.onResult(resultListener.result);
    }
}
