/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.zx.a2_melvatec.core.bean.question;

public class GameSpeedQuestionnaireResp {
}
