/*
 * Holds the service base URLs as reassignable statics and builds picture URLs from WWW2; imgUrl
 * fixes the flag to goods, while imgUrlFor takes the flag as an argument.
 */
package com.dalvonia.leiel_android_net.net;

public class NetConfig {
  public static String WWW = "http://203.0.113.10:8080/sc-ws";
    public static String WWW2 = "http://203.0.113.10:8080/sc-ws";

    public static String imgUrl(String imgId) {

        return WWW2 + "/apiv01/login/picture.do?flag=goods&id=" + imgId;
    }

    public static String imgUrlFor(String imgId, String flag) {
        return WWW2 + "/apiv01/login/picture.do?id=" + imgId + "&flag=" + flag;
    }

}
