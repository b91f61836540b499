// Stand-in for PageIndicatorView (com.rd, com.romandanylyk:pageindicatorview, not served): only the members the app calls.
package com.rd.draw.data;

/** Whether the dots run right to left: always, never, or as the layout direction says. */
public enum RtlMode {On, Off, Auto}
