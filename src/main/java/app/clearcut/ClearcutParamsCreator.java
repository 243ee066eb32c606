/*
 * Rebuilds a zzc object from a safe-parcel. It reads the header to learn where the object ends,
 * then reads fields by id until that point and builds the object from them. newArray supplies
 * typed arrays to the Parcelable machinery.
 */
package app.clearcut;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClearcutParamsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      boolean field1 = false;
      long field3 = 0L;
      long field2 = 0L;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header. Ids other than 1 to 3 are skipped, so
         // unknown fields don't derail the read, and a missing field keeps its default of false or
         // 0.
         int fieldId = 65535 & header;
         if(fieldId != 1) {
            if(fieldId != 2) {
               if(fieldId != 3) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  field3 = SafeParcelReader.readLong(parcel, header);
               }
            } else {
               field2 = SafeParcelReader.readLong(parcel, header);
            }
         } else {
            field1 = SafeParcelReader.readBoolean(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Field 3 is passed before field 2, so the constructor's argument order, not the id order,
      // decides which long goes where.
      return new zzc(field1, field3, field2);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzc[size];
   }
}
