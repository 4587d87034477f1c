/*
 * Carries an attachment's name and URL across a Parcel; writeToParcel writes name then url, and
 * CREATOR reads them back in that same order.
 */
package com.branelor.attachments.ui.models

import android.os.Parcel
import android.os.Parcelable

/** An attachment as the preview shows it. */
data class AttachmentUI(val name: String, val url: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentUI> {
        /**
         * A null string read from the parcel makes the !! throw.
         */
        override fun createFromParcel(source: Parcel) = AttachmentUI(source.readString()!!, source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<AttachmentUI>(size)
    }
}
