/*
 * Holds build and service settings as public static final fields that other code reads by class
 * name. The class is final, so it cannot be subclassed, and it keeps no instance state.
 */
package com.meltetra.bRendimento;

public final class AppSettings {

  /**
   * This is a false compile-time constant, so javac treats code guarded by it as dead.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meltetra.bRendimento";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 98;
  public static final String VERSION_NAME = "4.4.13-prod";

  public static final String APP_GUID = "YOUR_APP_GUID";
  public static final String API_BASE_URL = "https://api.service.example/";

  public static final String API_KEY = "YOUR_API_KEY";
  public static final String AUTH_SERVICE_URL = "https://webservices.service.example/YOUR_PATH_KEY/Autenticacao.asmx";
  public static final String CARD_SERVICE_URL = "https://webservices.service.example/YOUR_PATH_KEY/Cartao.asmx";
  public static final String SERVICE_URL = "https://webservices.service.example/YOUR_SERVICE_PATH_KEY/Service.svc";
}
