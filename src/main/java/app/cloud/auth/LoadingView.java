package app.cloud.auth;

/**
 * Standalone contract that does not extend IBaseView; messages are passed as int codes.
 */
public interface LoadingView {

    void showMessageId(int code);

    void showProgressDialog();

    void hideProgressDialog();

    void showToastInfo(int code, int delay);

    /** The account's code was accepted. */
    void onVerifySuccess();
}
