// Stand-in for PageIndicatorView (com.rd, com.romandanylyk:pageindicatorview, not served): only the members the app calls.
package com.rd.draw.data;

public enum Orientation {HORIZONTAL, VERTICAL}
