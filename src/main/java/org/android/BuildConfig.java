package org.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.dreamstack";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 406;
  public static final String VERSION_NAME = "4.06";
  public static final String API_URL = System.getProperty("mateapp.api.url", "https://backend.example/graphql");
}
