/*
 * Unchecked exception for permissions missing from the manifest, appending that note to a given
 * message or using fixed text for null.
 */
package soldavio.permission;

public final class PermissionNotRegisteredException extends RuntimeException {

    /**
     * Instantiates a new PermissionNotRegisteredException.
     *
     * @param message the message.
     */
    public PermissionNotRegisteredException(String message) {
        super(message == null ? "No permissions are registered in the manifest file" : message + ": Permissions are not registered in the manifest file");
    }

}
