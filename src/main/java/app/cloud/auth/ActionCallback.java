package app.cloud.auth;

/**
 * Callback with three user outcomes: cancel, confirm and retry.
 */
public interface ActionCallback {

    void onCancel();

    void onConfirm();

    void onRetry();

    /** The user asked to reset a forgotten password (the password dialog's "forget" link). */
    void onForgetPassword();
}
