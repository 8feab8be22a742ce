package com.soltelin.gamesjackpot;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.soltelin.globojackpot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "defaultConfigRelease";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "2.4";
}
