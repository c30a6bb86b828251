/*
 * Rebuilds SlidingPanel$SavedState objects from a Parcel and makes typed arrays of them for the
 * Parcelable machinery.
 */
package net.mivorio.dev421413.app550406;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link SlidingPanel$SavedState}.
 *
 */
final class SlidingPanelSavedStateCreator implements Parcelable.Creator {

    /**
     * @see android.os.Parcelable.Creator#createFromParcel(Parcel)
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        return new SlidingPanel$SavedState(in, (byte) 0);
    }

    /**
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final Object[] newArray(int size) {
        // Every slot of the new array starts as null.
        return new SlidingPanel$SavedState[size];
    }
}
