/*
 * Round-trips a Play services clearcut params object through a Parcel, written by its own
 * writeToParcel and read by the app's ClearcutParamsCreator, and compares the two by equals and by
 * toString.
 */
package app.clearcut;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.clearcut.zzc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearcutParamsCreatorTest {

    /** The two longs, whose constructor order differs from their field ids, keep their places. */
    @Test
    public void readsTheParamsThatPlayServicesWrote() {
        // The two longs hold distinct values, so reading each into the other's place would fail
        // both checks.
        zzc written = new zzc(true, 1111L, 2222L);
        Parcel parcel = Parcel.obtain();
        try {
            written.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);

            zzc read = (zzc) new ClearcutParamsCreator().createFromParcel(parcel);

            assertEquals(written, read);
            assertEquals(written.toString(), read.toString());
        } finally {
            parcel.recycle();
        }
    }
}
