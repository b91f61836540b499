package com.zx.a2_melvatec.core.bean.vercode;

/***
 * 无具体响应内容
 */
public class NoRespBean {
}
