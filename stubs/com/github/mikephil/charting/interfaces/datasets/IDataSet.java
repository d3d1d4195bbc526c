// Stand-in for MPAndroidChart, which is not served here: what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The colour of the entry at the index; the colours repeat when there are fewer. */
    int getColor(int index);
}
