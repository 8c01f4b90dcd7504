/*
 * Maps a message type tag to a small integer code. Voice is 0, text 1 and image 2.
 */
package com.dalvonia.im.util;

public class DataSwitchUtils {
    public final static String RCVCMSG = "RC:VcMsg";// 语音
    public final static String RCIMGMSG = "RC:ImgMsg";// 图片
    public final static String RCTXTMSG = "RC:TxtMsg";//文本

    public static int getData(String data) {
        // Any other tag returns -1. A null tag makes the String switch throw NullPointerException.
        int result=-1;
        switch (data) {
            case RCVCMSG:// 语音
                result=0;
                break;
            case RCTXTMSG:// 文本
                result=1;
                break;
            case RCIMGMSG:// 图片
                result=2;
                break;
        }
        return result;
    }

}
