/*
 * Declares no fields or methods, so every instance is empty.
 */
package com.zx.a2_melvatec.core.bean.whitelist;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class WhitelistBean {
}
