package net.mivorio.dev421413.app550406;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio entry that carries no data of its own; AudioItemCreator makes it from a parcel.
 */
final class AudioItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	AudioItem(final byte unused) {
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written, matching an item with no fields; the creator reads nothing back.
	 */
	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
	}
}
