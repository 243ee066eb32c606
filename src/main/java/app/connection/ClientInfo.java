/*
 * Plain holder pairing a request code with an API handle and client.
 */
package app.connection;

public final class ClientInfo {
   public int requestCode;
   public ApiHandle handle;
   public com.google.android.gms.common.api.GoogleApi<?> apiClient;
}
