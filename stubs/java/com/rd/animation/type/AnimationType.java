// Stand-in for PageIndicatorView (com.rd, com.romandanylyk:pageindicatorview, not served): only the members the app calls.
package com.rd.animation.type;

/** How the selected dot moves between pages. */
public enum AnimationType {NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN}
