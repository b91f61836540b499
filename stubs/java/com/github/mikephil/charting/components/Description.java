// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack-only, not served): only the members the app calls.
package com.github.mikephil.charting.components;

/** The description text drawn in the bottom right corner of a chart. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
