/*
 * Client builder for the Play services API machinery. When a client is requested it creates a v_2
 * from the context, looper, client settings and the connection and failure callbacks it is given.
 */
package app.flags;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.v_2;

final class GmsClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
	@Override
	public final com.google.android.gms.common.api.Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Object options,
			final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
		return new v_2(context, looper, settings, connectionCallbacks, failedListener);
	}
}
