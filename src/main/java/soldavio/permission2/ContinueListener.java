/*
 * Single-method callback interface whose onContinue takes no arguments and returns nothing.
 */
package soldavio.permission2;

public interface ContinueListener {
    void onContinue();
}
