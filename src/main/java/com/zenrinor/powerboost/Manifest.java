/*
 * Permission name strings kept as constants inside a nested permission class.
 */
package com.zenrinor.powerboost;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.batterysaver.powerplus.permission.C2D_MESSAGE";
    public static final String STATUS_BAR_SERVICE = "android.permission.STATUS_BAR_SERVICE";
  }
}
