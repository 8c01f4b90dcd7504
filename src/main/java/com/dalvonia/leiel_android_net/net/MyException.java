/*
 * Carries the failed response's NetBean from convertResponse to onError.
 */
package com.dalvonia.leiel_android_net.net;

class MyException extends Exception {
  NetBean mNetBean;

  MyException(NetBean netBean) {
    mNetBean = netBean;
  }
}
