package models;

/**
 * Model of the app-lock password screens: the protection level, the authorization mode and the
 * stored (encrypted) password.
 */
public interface PasswordSettingModel2 {
    /** Whether the stored password is AES-encrypted. */
    boolean isPasswordSet();

    void setRemember(boolean remember);

    /** Protection on (1) or off (0). */
    void setMode(int mode);

    void setPassword(String password);

    /** The authorization mode: 0 safe, otherwise compatible. */
    int getType();

    String getPassword();

    /** Protection on (1) or off (0). */
    int getLevel();
}
