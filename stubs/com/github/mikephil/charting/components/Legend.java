// Stand-in for MPAndroidChart, which is not served here: the chart's legend, kept so the caller
// can switch it off; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
