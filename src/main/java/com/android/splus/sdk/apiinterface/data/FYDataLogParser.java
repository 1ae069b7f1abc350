package com.android.splus.sdk.apiinterface.data;

import com.android.splus.sdk.apiinterface.LoginParser;

/**
 * Parser of the data-log answer, which is JSON as well.
 */
public class FYDataLogParser extends LoginParser {
}
