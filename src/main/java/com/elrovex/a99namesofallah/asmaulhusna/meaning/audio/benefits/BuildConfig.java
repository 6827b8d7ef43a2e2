package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "0.7";
}
