/*
 * Carries a media id and a file id as a Parcelable. The constructor reads the two ints in the same
 * order that writeToParcel writes them. CREATOR.unmarshall passes a byte array and this creator to
 * the unmarshall extension to rebuild an instance.
 */
package org.android.mateapp.download

import android.os.Parcel
import android.os.Parcelable
import org.android.mateapp.extensions.unmarshall

data class DownloadRequestData(
	val mediaId: Int,
	val fileId: Int
) : Parcelable {
	constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(mediaId)
		parcel.writeInt(fileId)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<DownloadRequestData>{
		override fun createFromParcel(parcel: Parcel): DownloadRequestData = DownloadRequestData(parcel)

		override fun newArray(size: Int): Array<DownloadRequestData?> = arrayOfNulls(size)

		fun unmarshall(byteArray: ByteArray): DownloadRequestData = byteArray.unmarshall(this)
	}
}
