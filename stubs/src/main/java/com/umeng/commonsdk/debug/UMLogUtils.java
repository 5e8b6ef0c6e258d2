// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common), an outside service that no
// package registry serves. It keeps only the calls this app makes and sends nothing anywhere.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    /**
     * The real SDK turns a log text into a link to its documentation; this stand-in has no
     * documentation site and returns the text as it is.
     */
    public static String makeUrl(String text) {
        return text;
    }
}
