package app.cloud.auth;

/**
 * Callback with three user outcomes: cancel, confirm and retry.
 */
public interface ActionCallback {

    void onCancel();

    void onConfirm();

    void onRetry();
}
