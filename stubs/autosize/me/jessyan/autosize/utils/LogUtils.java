// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.LogUtils: the library's debug-log switch.
package me.jessyan.autosize.utils;

public class LogUtils {

    /** The app never turns AutoSize's debug logging on. */
    public static boolean isDebug() {
        return false;
    }
}
