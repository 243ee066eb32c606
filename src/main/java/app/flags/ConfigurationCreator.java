/*
 * Rebuilds a Configuration from a safe-parcel encoded Parcel. It reads the object header to learn
 * where the object ends, then reads field headers until that position, decoding fields 2, 3 and 4
 * by id and skipping any other id. Finally it checks that reading stopped exactly at the object's
 * end.
 */
package app.flags;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.zzi;

public final class ConfigurationCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.validateObjectHeader(parcel);
		// A field missing from the parcel keeps its default here, so the Configuration can receive
		// 0 and null arrays.
		int value = 0;
		zzi[] entries = null;
		String[] strings = null;
		while (parcel.dataPosition() < end) {
			final int readInt = parcel.readInt();
			// the low 16 bits hold the field id
			switch (0xFFFF & readInt) {
				default:
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
				case 4:
					strings = SafeParcelReader.createStringArray(parcel, readInt);
					break;
				case 3:
					entries = SafeParcelReader.createTypedArray(parcel, readInt, zzi.CREATOR);
					break;
				case 2:
					value = SafeParcelReader.readInt(parcel, readInt);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new Configuration(value, entries, strings);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new Configuration[n];
	}
}
