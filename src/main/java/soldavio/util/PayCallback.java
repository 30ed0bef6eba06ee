/*
 * Lets a payment flow learn whether to proceed or abort with a message.
 */
package soldavio.util;

public interface PayCallback {
    void onContinuePay();

    void onCancelPay(String message);
}
