package app.flags;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.b_2;
import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.zzi;

public final class ConfigurationCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		// Reads one header int per field until the data position reaches end. Fields absent from
		// the parcel keep 0 or null.
		final int end = b_2.m(parcel);
		int value = 0;
		zzi[] entries = null;
		String[] strings = null;
		while (parcel.dataPosition() < end) {
			final int readInt = parcel.readInt();
			// the low 16 bits hold the field id
			switch (0xFFFF & readInt) {
				// Ids other than 2, 3 and 4 take this branch instead of failing.
				default:
					b_2.i(parcel, readInt);
					break;
				case 4:
					strings = b_2.d(parcel, readInt);
					break;
				case 3:
					entries = b_2.j(parcel, readInt, zzi.CREATOR);
					break;
				case 2:
					value = b_2.n(parcel, readInt);
					break;
			}
		}
		b_2.h(parcel, end);
		return new Configuration(value, entries, strings);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new Configuration[n];
	}
}
