/*
 * Receives the verify token from the online verify request so the flow can continue.
 */
package soldavio.util;

public interface OnlineVerifyListener {
    void requestVerify(String verify);
}
