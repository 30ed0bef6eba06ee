/*
 * Starts the interstitial load again for the listener's manager and placement; when the activity
 * flag is set, that load uses the activity.
 */
package soldavio.ads;

/**
 * 重试预加载任务
 */
public class RetryPreloadTask implements Runnable {

    public final PreloadInterstitialListener listener;

    public RetryPreloadTask(PreloadInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adManager.loadInterstitial(listener.placementId);
    }
}
