/*
 * Integer ids, one per name, for the variables and bindable properties used by data binding,
 * passed to setVariable and to property-change notifications.
 */
package com.dalvonia.im;

public class BR {
  /**
   * Id 0 stands for all properties at once in change notifications.
   */
  public static final int _all = 0;

  public static final int activity = 4;

  public static final int balance = 11;

  public static final int groupMyName = 9;

  public static final int handle = 7;

  public static final int handler = 1;

  public static final int info = 14;

  public static final int isGroup = 12;

  public static final int item = 2;

  public static final int money = 10;

  public static final int show = 6;

  public static final int string = 5;

  public static final int test = 3;

  public static final int title = 8;

  public static final int user = 13;
}
