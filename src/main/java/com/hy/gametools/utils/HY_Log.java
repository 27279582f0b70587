package com.hy.gametools.utils;

/**
 * 同 {@link HyLog}
 */
public class HY_Log extends HyLog {
}
