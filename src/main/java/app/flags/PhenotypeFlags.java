/*
 * Keeps process-wide static state for reading flags. initialize stores one context under a lock,
 * preferring the application context unless the given context uses device-protected storage, and
 * clears cachedFlag whenever the stored context changes. FlagBuilder is immutable: each
 * with-method returns a new builder carrying the old settings plus the one changed value.
 */
package app.flags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.l0_2;

@Deprecated
public abstract class PhenotypeFlags<T> {
	private static final Object lock = new Object();
	@SuppressLint("StaticFieldLeak")
	private static Context appContext;
	private static boolean pendingInit;
	private static Boolean cachedFlag;

	public static void initialize(Context context) {
		l0_2.a(context);
		// Only the first call, while no context is stored, takes this path; later calls still run
		// l0_2.a.
		if (appContext == null) {
			l0_2.b(context);
			synchronized (lock) {
				// A device-protected context is kept as given, so it is not swapped for the
				// application context.
				if (!context.isDeviceProtectedStorage()) {
					Context applicationContext = context.getApplicationContext();
					if (applicationContext != null) {
						context = applicationContext;
					}
				}

				// A different context drops the cached value so it is computed again for the new
				// context.
				if (PhenotypeFlags.appContext != context) {
					cachedFlag = null;
				}

				PhenotypeFlags.appContext = context;
			}

			pendingInit = false;
		}
	}

	public static class FlagBuilder {
		private final String packageName;
		private final Uri uri;
		private final String gservicesPrefix;
		private final String phenotypePrefix;
		private final boolean skipGservices;
		private final boolean bypassCache;

		/**
		 * Starts with no package name, empty prefixes and both booleans false.
		 */
		public FlagBuilder(Uri uri) {
			this((String)null, uri, "", "", false, false);
		}

		public FlagBuilder withGservicesPrefix(String gservicesPrefix) {
			if (this.skipGservices) {
				throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
			} else {
				return new FlagBuilder(this.packageName, this.uri, gservicesPrefix, this.phenotypePrefix, this.skipGservices, this.bypassCache);
			}
		}

		public FlagBuilder withPhenotypePrefix(String phenotypePrefix) {
			return new FlagBuilder(this.packageName, this.uri, this.gservicesPrefix, phenotypePrefix, this.skipGservices, this.bypassCache);
		}

		private FlagBuilder(String packageName, Uri uri, String gservicesPrefix, String phenotypePrefix, boolean skipGservices, boolean bypassCache) {
			this.packageName = packageName;
			this.uri = uri;
			this.gservicesPrefix = gservicesPrefix;
			this.phenotypePrefix = phenotypePrefix;
			this.skipGservices = skipGservices;
			this.bypassCache = bypassCache;
		}
	}
}
