/*
 * Stand-in for the wheel widget library's WheelViewAdapter (not served here): the items a
 * WheelView shows.
 */
package kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lacks the library's getEmptyItem method.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of item index, reusing convertView when it fits; parent may be null. */
    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
