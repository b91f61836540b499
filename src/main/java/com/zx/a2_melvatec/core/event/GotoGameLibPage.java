/*
 * Carries nothing; receivers act on the type alone.
 */
package com.zx.a2_melvatec.core.event;

public class GotoGameLibPage {
}
