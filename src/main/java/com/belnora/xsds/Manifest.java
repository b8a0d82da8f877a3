/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.belnora.xsds;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.belnora.xsds.permission.JPUSH_MESSAGE";
  }
}
