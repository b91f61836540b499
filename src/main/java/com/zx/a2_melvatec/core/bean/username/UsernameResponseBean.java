/*
 * Declares no fields or methods, so every instance is empty.
 */
package com.zx.a2_melvatec.core.bean.username;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class UsernameResponseBean {
}
