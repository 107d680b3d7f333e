/*
 * Keeps a view's selected item index across state saving. The index is written after the
 * superclass state in writeToParcel and read back in the same order by the Parcel constructor,
 * which CREATOR calls on restore.
 */
package com.valrevo.mvvm.base.widget.segmented

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SelectedItemState : View.BaseSavedState {
    constructor(superState: Parcelable?) : super(superState)

    /**
     * Stays 0 when the state is built from superState alone.
     */
    var selectedItem = 0

    /**
     * The superclass constructor reads its own data first, so readInt here must match the write
     * order in writeToParcel.
     */
    constructor(superState: Parcel) : super(superState) {
        selectedItem = superState.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedItem)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedItemState> {
        override fun createFromParcel(parcel: Parcel): SelectedItemState {
            return SelectedItemState(parcel)
        }

        override fun newArray(size: Int): Array<SelectedItemState?> {
            return arrayOfNulls(size)
        }
    }
}
