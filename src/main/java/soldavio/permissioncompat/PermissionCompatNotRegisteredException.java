package soldavio.permissioncompat;

/**
 * 抛出异常处理
 */


public final class PermissionCompatNotRegisteredException extends RuntimeException {

    /**
     * Instantiates a new PermissionCompatNotRegisteredException.
     *
     * @param message the message.
     */
    public PermissionCompatNotRegisteredException(String message) {
        // A null message gives the generic text; otherwise the message is followed by the fixed
        // suffix.
        super(message == null ? "No permissions are registered in the manifest file" : message + ": Permissions are not registered in the manifest file");
    }

}
