package ch.rum.stube;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "ch.rum.stube";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "0.1.0";

  public static final String API_BASE_URL = "http://192.168.1.42:8000/api/";

  public static final String GIPHY_API_KEY = "YOUR_GIPHY_API_KEY";
}
