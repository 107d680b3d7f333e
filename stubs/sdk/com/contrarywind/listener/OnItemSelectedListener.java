// Stand-in for Android-PickerView (com.contrarywind:wheelview / com.bigkoo:pickerview, not served by
// the registry): only the members the app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
