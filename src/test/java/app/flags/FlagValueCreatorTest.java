/*
 * Writes a Play services phenotype flag with its own writeToParcel, rewinds the parcel, and reads
 * it with the app's FlagValueCreator, comparing the two by equals and by toString.
 */
package app.flags;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.phenotype.zzi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagValueCreatorTest {

    /** A flag written by Google Play services' own writer reads back with every field in place. */
    @Test
    public void readsTheFlagThatPlayServicesWrote() {
        zzi written = new zzi("upload_wifi_only", 42L, true, 1.5, "value", new byte[]{7, 8}, 3, 9);
        Parcel parcel = Parcel.obtain();
        try {
            written.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);

            zzi read = (zzi) new FlagValueCreator().createFromParcel(parcel);

            assertEquals(written, read);
            assertEquals(written.toString(), read.toString());
            // The read must stop exactly at the end of the written data, so a field skipped or
            // read twice is caught even when the values agree.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
        } finally {
            parcel.recycle();
        }
    }
}
