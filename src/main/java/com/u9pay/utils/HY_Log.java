package com.u9pay.utils;

import com.hy.gametools.utils.HyLog;

/**
 * 同 {@link HyLog}
 */
public class HY_Log extends HyLog {
}
