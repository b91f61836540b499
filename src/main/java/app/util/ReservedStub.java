package app.util;

/** 预留的空占位类。 */
public class ReservedStub {
}
