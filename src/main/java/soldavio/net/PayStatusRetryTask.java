/*
 * Retry step posted by PayStatusCallback: it sets the order's duration to 30, so the next result
 * is final, then queries the status again.
 */
package soldavio.net;

import soldavio.util.SoldaVioHelper;

public class PayStatusRetryTask implements Runnable {

    public final PayStatusCallback listener;

    public PayStatusRetryTask(PayStatusCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.verifyOrder.setDuration(30);
        SoldaVioHelper.queryOrderStatus(listener.context,
                listener.verifyOrder);
    }
}
