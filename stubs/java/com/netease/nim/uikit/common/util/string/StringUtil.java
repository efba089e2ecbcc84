// Stand-in for the NetEase IM UIKit's StringUtil: only the empty-string check the app calls.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
