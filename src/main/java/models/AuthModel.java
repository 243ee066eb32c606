package models;

/**
 * Model of the auth mode screen: stores the chosen mode.
 */
public interface AuthModel {
    void setAuthMode(int authMode);
}
