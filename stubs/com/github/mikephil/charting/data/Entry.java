// Stand-in for MPAndroidChart, which is not served here: one value of a data set.
package com.github.mikephil.charting.data;

public class Entry {

    /**
     * Only y is kept, whereas the library's Entry also holds x.
     */
    private float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
