/*
 * Rebuilds an ExperimentTokens object from a safe-parcel encoded Parcel. It finds the object's end
 * from the header, then decodes fields 2 through 9 by their id: a string, a byte array, five
 * byte-array arrays and an int array. Unknown ids are skipped, so newer writers with extra fields
 * can still be read. The result is passed to the constructor in field-id order.
 */
package app.flags;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class ExperimentTokensCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.validateObjectHeader(parcel);
		// Each local is named after its field id and stays null when that field is absent.
		String string2 = null;
		byte[] bytes3 = null;
		byte[][] arrays4 = null;
		byte[][] arrays5 = null;
		byte[][] arrays6 = null;
		byte[][] arrays7 = null;
		int[] ints8 = null;
		byte[][] arrays9 = null;
		// Fields may come in any order; the switch is keyed by id, not by position.
		while (parcel.dataPosition() < end) {
			final int readInt = parcel.readInt();
			// the low 16 bits hold the field id
			switch (0xFFFF & readInt) {
				case 9: {
					arrays9 = SafeParcelReader.createByteArrayArray(parcel, readInt);
					break;
				}
				case 8: {
					ints8 = SafeParcelReader.createIntArray(parcel, readInt);
					break;
				}
				case 7: {
					arrays7 = SafeParcelReader.createByteArrayArray(parcel, readInt);
					break;
				}
				case 6: {
					arrays6 = SafeParcelReader.createByteArrayArray(parcel, readInt);
					break;
				}
				case 5: {
					arrays5 = SafeParcelReader.createByteArrayArray(parcel, readInt);
					break;
				}
				case 4: {
					arrays4 = SafeParcelReader.createByteArrayArray(parcel, readInt);
					break;
				}
				case 3: {
					bytes3 = SafeParcelReader.createByteArray(parcel, readInt);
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
		// Fails if the last field read went past the end recorded in the header, instead of
		// silently reading into the next object.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ExperimentTokens(string2, bytes3, arrays4, arrays5, arrays6, arrays7, ints8, arrays9);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new ExperimentTokens[n];
	}
}
