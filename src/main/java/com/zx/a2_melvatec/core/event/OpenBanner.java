/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.zx.a2_melvatec.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class OpenBanner {
}
