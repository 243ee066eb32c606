/*
 * Rebuilds a zzi from a safe-parcel encoded Parcel. It walks the field headers up to the end given
 * by the object header, reads fields 2 through 9 as string, long, boolean, double, string, byte
 * array and two ints, and skips unknown ids. The decoded values go to the zzi constructor in
 * field-id order.
 */
package app.flags;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.zzi;

public final class FlagValueCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.validateObjectHeader(parcel);
		String string2 = null;
		String string6 = null;
		byte[] bytes7 = null;
		// Primitive fields that are absent stay 0, false or 0.0, so a missing field can't be told
		// apart from one written with that value.
		long long3 = 0L;
		boolean bool4 = false;
		int int8 = 0;
		int int9 = 0;
		double double5 = 0.0;
		while (parcel.dataPosition() < end) {
			final int readInt = parcel.readInt();
			// the low 16 bits hold the field id
			switch (0xFFFF & readInt) {
				case 9: {
					int9 = SafeParcelReader.readInt(parcel, readInt);
					break;
				}
				case 8: {
					int8 = SafeParcelReader.readInt(parcel, readInt);
					break;
				}
				case 7: {
					bytes7 = SafeParcelReader.createByteArray(parcel, readInt);
					break;
				}
				case 6: {
					string6 = SafeParcelReader.createString(parcel, readInt);
					break;
				}
				case 5: {
					double5 = SafeParcelReader.readDouble(parcel, readInt);
					break;
				}
				case 4: {
					bool4 = SafeParcelReader.readBoolean(parcel, readInt);
					break;
				}
				case 3: {
					long3 = SafeParcelReader.readLong(parcel, readInt);
					break;
				}
				case 2: {
					string2 = SafeParcelReader.createString(parcel, readInt);
					break;
				}
				default: {
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
				}
			}
		}
		// Checks that decoding ended at the object's recorded end.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzi(string2, long3, bool4, double5, string6, bytes7, int8, int9);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new zzi[n];
	}
}
