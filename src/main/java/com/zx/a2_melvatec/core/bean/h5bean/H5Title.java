/*
 * Describes a title bar's look: a color string that defaults to #FF7022, and an int visible flag
 * that reads 0 until set.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

public class H5Title {
    /**
     * The default holds only until a setter overwrites it; setColor(null) replaces it with null.
     */
    private String color="#FF7022";
    private int visible;

    public String getColor() {
        return color;
    }

    public int getVisible() {
        return visible;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "H5Title{" +
                "color='" + color + '\'' +
                ", visible=" + visible +
                '}';
    }
}
