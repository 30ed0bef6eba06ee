/*
 * Receives the OAID string once OaidHandler has read and stored it.
 */
package soldavio.util2;

public interface OaidCallback {

    void onSuccess(String oaid);

}
