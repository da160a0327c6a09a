package cn.obvonex.fabric.pad;

/**
 * Build constants for the pad app: API base URL, version, and the <code>APP_VERSION_TYPE</code>
 * that tells the pad build apart from other install types.
 */
public final class BuildConfig {

  public static final String APPLICATION_ID = "cn.obvonex.fabric.pad";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.2";

  public static final int VERSION_CODE = 3;

  public static final boolean DEBUG = false;

  public static final String API_BASE_URL = "https://textile-store.example/api/";

  /** Install type of this build. */
  public static final String APP_VERSION_TYPE = "pad";
}
