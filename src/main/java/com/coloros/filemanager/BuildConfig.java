package com.coloros.filemanager;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.oneplus.filemanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oneplusPallExportApilevelall";
  public static final int VERSION_CODE = 413003004;
  public static final String VERSION_NAME = "13.3.4";
  public static final String FLAVOR_B = "oneplus";
  public static final String FLAVOR_P = "pall";
  public static final String FLAVOR_apilevel = "apilevelall";
  public static final String FLAVOR_region = "export";
}
