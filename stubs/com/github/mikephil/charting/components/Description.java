// Stand-in for MPAndroidChart, which is not served here: the chart's description label, kept so
// the caller can switch it off; the stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
