package my.melvoro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "my.melvoro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10167;
  public static final String VERSION_NAME = "1.0.167";
  // Fields from build type: release
  public static final String OAK = "YOUR_DCLOUD_APP_KEY";
  public static final String UTSVersion = "34464530384530";
}
