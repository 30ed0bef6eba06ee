/*
 * Checked exception that carries only a detail message, handed straight to Exception.
 */
package soldavio.data;

public class SdkException extends Exception {

	public SdkException(String detailMessage) {
		super(detailMessage);
	}

}
