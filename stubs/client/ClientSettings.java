// Stand-in for the Google Play services client settings (com.google.android.gms.common.internal
// .ClientSettings in the published library), under the package name the callers use: what a Google
// API client is built with. The callers only pass it on.
package client;

public final class ClientSettings {
}
