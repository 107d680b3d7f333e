// Stand-in for Android-PickerView (com.contrarywind:wheelview / com.bigkoo:pickerview, not served by
// the registry): only the members the app calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
