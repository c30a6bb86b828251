/*
 * Holds the panel's open flag alongside the base View state, so the flag survives being written to
 * a Parcel and read back.
 */
package net.mivorio.dev421413.app550406;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SlidingPanel$SavedState extends View.BaseSavedState {
    int openState;

    SlidingPanel$SavedState(Parcelable superState) {
        super(superState);
    }

    private SlidingPanel$SavedState(Parcel in) {
        super(in);
        // The read order must match writeToParcel: the superclass state first, then this int.
        openState = in.readInt();
    }

    SlidingPanel$SavedState(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(openState);
    }

    public static final Parcelable.Creator<SlidingPanel$SavedState> CREATOR = new SlidingPanelSavedStateCreator();

}
