/*
 * Carries the colours and window flags for a page's status and navigation bars as an immutable
 * value that can be passed through a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, so adding a field means changing both.
 */
package com.mm.android.mobilecommon.base2.app

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.mm.android.mobilecommon.R

/**
 * Custom status bar configures.
 */
@Keep
data class AppBarConfig(

    @ColorRes
    val statusBarColor: Int = R.color.color_common_all_page_bg,

    @ColorRes
    val navigationBarColor: Int = R.color.color_common_all_page_bg,

    val statusBarDarkFont: Boolean = true,

    val fitsSystemWindows: Boolean = true,

    val tag: String? = null,

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(statusBarColor)
        out.writeInt(navigationBarColor)
        // Booleans are written as ints, 1 for true and 0 for false, and createFromParcel reads any
        // non-zero value back as true.
        out.writeInt(if (statusBarDarkFont) 1 else 0)
        out.writeInt(if (fitsSystemWindows) 1 else 0)
        out.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<AppBarConfig> {

        override fun createFromParcel(parcel: Parcel): AppBarConfig {
            return AppBarConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppBarConfig?> {
            return arrayOfNulls(size)
        }
    }
}
