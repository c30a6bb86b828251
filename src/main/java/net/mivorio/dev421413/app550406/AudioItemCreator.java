/*
 * Parcelable creator that reads nothing from the parcel: each unparcel yields a fresh AudioItem,
 * and newArray returns a typed array.
 */
package net.mivorio.dev421413.app550406;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(final Parcel parcel) {
		return new AudioItem((byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new AudioItem[size];
	}
}
