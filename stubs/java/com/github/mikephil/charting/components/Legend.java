// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack-only, not served): only the members the app calls.
package com.github.mikephil.charting.components;

/** The legend under a chart: one coloured form and label per data set. */
public class Legend extends ComponentBase {
}
