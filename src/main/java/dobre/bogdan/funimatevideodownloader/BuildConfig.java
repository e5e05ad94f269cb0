package dobre.bogdan.funimatevideodownloader;

/**
 * Automatic debug configuration class defined by Android (ignore this)
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "dobre.bogdan.funimatevideodownloader";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "7.0";
}
