package com.ixnerex.hitster;

import android.app.Application;
import android.content.Context;

import com.parse.Parse;
import com.parse.http.ParseHttpRequest;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The Application. It builds the app's one component, so every scoped value (client, persistence,
 * the radio player) is shared by all screens, services and receivers, and starts the libraries the
 * screens rely on: Calligraphy's default font and Parse (HostActivity stores events on the Parse
 * installation).
 */
public class HitsterApp extends Application {

  static final String PARSE_SERVER = "https://api.parse.com";
  // Placeholder keys: nothing in the resources names the app's Parse keys.
  static final String PARSE_APPLICATION_ID = "hitster";
  static final String PARSE_CLIENT_KEY = "hitster";

  /** Parse can be set up once per process; a test host may create the Application again. */
  private static boolean parseStarted;

  private DaggerInjector component;

  /**
   * The component of the running app, reached from any context (activity, service, view).
   */
  public static DaggerInjector component(Context context) {
    return ((HitsterApp) context.getApplicationContext()).component;
  }

  @Override public void onCreate() {
    super.onCreate();
    component = DaggerDaggerInjector.builder().hitsterObjectGraph(new HitsterObjectGraph(this)).build();
    CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/CintaBold.otf")
        .setFontAttrId(R.attr.fontPath)
        .build());
    if (!parseStarted) {
      parseStarted = true;
      // Parse's server is a setting like the app's own (HitsterObjectGraph), read here.
      final String parseServer = System.getProperty("hitster.parse.url", PARSE_SERVER);
      Parse.addParseNetworkInterceptor(chain -> chain.proceed(new ParseHttpRequest.Builder(chain.getRequest())
          .setUrl(chain.getRequest().getUrl().replace(PARSE_SERVER, parseServer))
          .build()));
      Parse.initialize(this, PARSE_APPLICATION_ID, PARSE_CLIENT_KEY);
    }
  }
}
