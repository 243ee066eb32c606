package app.flags;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.v_2;

import client.ClientSettings;

final class GmsClientFactory extends com.google.android.gms.common.api.a_2.b_2 {
	@Override
	public final com.google.android.gms.common.api.a_2.f_2 a(final Context context, final Looper looper, final ClientSettings settings, final Object options,
			final com.google.android.gms.common.api.d_2 connectionCallbacks, final com.google.android.gms.common.api.e_2 failedListener) {
		// options is not passed on. The client gets only context, looper, settings and the two
		// callbacks.
		return new v_2(context, looper, settings, connectionCallbacks, failedListener);
	}
}
