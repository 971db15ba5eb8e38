/*
 * Builds the app's shared object graph as a Dagger module: the Application passed to the
 * constructor seeds providers for HTTP, JSON, image loading, playback, Google services, Last.fm
 * and the REST service interfaces. Data moves along a chain. The cache directory feeds the
 * OkHttpClient and the Last.fm cache, the client feeds Picasso and the Retrofit client, and the
 * ObjectMapper feeds both Persistence and the Retrofit converter. Most bindings are @Singleton, so
 * one client, one mapper and one main RestAdapter are shared by every consumer. Persistence is
 * taken lazily by request interceptors and the user loader, so each request reads the token stored
 * at that moment.
 */
package com.ixnerex.hitster;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.plus.Plus;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.ixnerex.hitster.api.ChatRoomApi;
import com.ixnerex.hitster.api.CommentsApi;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.HitsterApi;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.api.ReviewsApi;
import com.ixnerex.hitster.api.SearchApi;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.api.ok.OkAccessToken;
import com.ixnerex.hitster.api.ok.OkApi;
import com.ixnerex.hitster.player.MusicPlayer;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.DiskUtils;
import com.ixnerex.hitster.util.ImageBitmapLoader;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RoundCorners;
import com.ixnerex.hitster.util.RxCurrentUserLoader;
import com.ixnerex.hitster.util.RxLastFm;
import com.ixnerex.hitster.util.ThickCircle;
import com.ixnerex.hitster.util.ThinCircle;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.Util;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import de.umass.lastfm.Caller;
import de.umass.lastfm.cache.FileSystemCache;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.JacksonConverter;

import timber.log.Timber;

@Module
public class HitsterObjectGraph {

  /**
   * Set once in the constructor and returned by provideContext, so every provider that takes an
   * Application or Context receives this same object.
   */
  final Application application;

  public HitsterObjectGraph(Application application) {
    this.application = application;
  }

  @Provides Application provideContext() {
    return application;
  }

  /**
   * Image downloads go through the shared OkHttpClient, so images and API responses share its 20
   * MiB disk cache.
   */
  @Provides @Singleton Picasso providePicasso(Application app, OkHttpClient okHttpClient) {
    return new Picasso.Builder(app)
        .downloader(new OkHttpDownloader(okHttpClient))
        .loggingEnabled(false)
        .build();
  }

  @Provides @Singleton PodcastPersiter proivdePodcastPersiter(Application context){
    return new PodcastPersiter(context);
  }

  /**
   * The quoted 'T' and 'Z' are copied as literal text and are not parsed as a zone, so the zone
   * used for reading and writing comes only from setTimeZone below.
   */
  @Provides @Singleton DateFormat provideDateFormat() {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC+03:00"));
    return dateFormat;
  }

  /**
   * Shared by Persistence and the Retrofit converter, so stored objects and API payloads follow
   * the same rules: unknown JSON fields are ignored, a Java property fooBar maps to JSON foo_bar,
   * and dates use the format above.
   */
  @Provides @Singleton ObjectMapper provideObjectMapper(DateFormat dateFormat) {
    ObjectMapper om = new ObjectMapper();
    om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    om.setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);
    om.setDateFormat(dateFormat);

    SimpleModule module = new SimpleModule();

    // Replaces Jackson's enum reading for every enum type. The JSON string is upper-cased and
    // looked up by constant name, so "rock" becomes ROCK. A string that names no constant makes
    // Enum.valueOf throw IllegalArgumentException.
    module.setDeserializerModifier(new BeanDeserializerModifier() {
      @Override public JsonDeserializer<Enum> modifyEnumDeserializer(DeserializationConfig config,
          final JavaType type, BeanDescription beanDesc, final JsonDeserializer<?> deserializer) {
        return new JsonDeserializer<Enum>() {
          @Override public Enum deserialize(JsonParser jp, DeserializationContext ctxt)
              throws IOException {
            Class<? extends Enum> rawClass = (Class<? extends Enum>) type.getRawClass();
            return Enum.valueOf(rawClass, jp.getValueAsString().toUpperCase());
          }
        };
      }
    });
    // Mirrors the reader above by writing the constant name in lower case, so ROCK goes out as
    // "rock" and reads back as ROCK. A constant whose name is not all upper case would be written
    // in lower case but could not be read back.
    module.addSerializer(Enum.class, new StdSerializer<Enum>(Enum.class) {
      @Override public void serialize(Enum value, JsonGenerator jgen, SerializerProvider provider)
          throws IOException {
        jgen.writeString(value.name().toLowerCase());
      }
    });
    om.registerModule(module);
    return om;
  }

  /**
   * The singleton directory from DiskUtils.cache is handed to both the HTTP cache and the Last.fm
   * FileSystemCache, so both write into the same folder.
   */
  @Provides @Singleton File file(Application app) {
    return DiskUtils.cache(app);
  }

  @Provides @Singleton OkHttpClient provideHttpClient(Application app, File file) {
    OkHttpClient okHttpClient = new OkHttpClient();
    // 20 * 1024 * 1024 = 20,971,520 bytes, a 20 MiB limit for responses cached on disk.
    okHttpClient.setCache(new Cache(file, 20 * 1024 * 1024));
    return okHttpClient;
  }

  @Provides @Singleton Persistence providePersistence(Application app, ObjectMapper objectMapper) {
    return new Persistence(app, objectMapper);
  }

  /**
   * Unscoped, so this runs on every injection. The CookieSyncManager instance is created before
   * the CookieManager is handed out.
   */
  @Provides CookieManager provideCookieManager(Application context) {
    CookieSyncManager.createInstance(context);
    return CookieManager.getInstance();
  }

  /**
   * Both dependencies are Lazy, so neither Persistence nor UsersApi, and with it the main
   * RestAdapter, is built until the loader first calls get() on them.
   */
  @Provides @Singleton RxCurrentUserLoader provideRxCurrentUserLoader(
      Lazy<Persistence> persistenceLazy, Lazy<UsersApi> hitsterApiLazy) {
    return new RxCurrentUserLoader(persistenceLazy, hitsterApiLazy);
  }

  @Provides @Singleton ImageBitmapLoader provideImageBitmapLoader(Lazy<Picasso> picassoLazy) {
    return new ImageBitmapLoader(picassoLazy);
  }

  @Provides @Singleton MusicPlayer rxMediaPlayer(AudioManager audioManager) {
    return new MusicPlayer(audioManager);
  }

  /**
   * Wraps the singleton MusicPlayer, so radio and podcast playback go through the same player
   * instance as other playback.
   */
  @Provides @Singleton RadioPlayer provideRadioStations(MusicPlayer player,
      RadioApi radioApi,PodcastsApi podcastsApi,PodcastPersiter podcastPersiter) {

    return new RadioPlayer(player, radioApi,podcastsApi,podcastPersiter);
  }

  @Provides AudioManager provideAudioManager(Application context) {
    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  /**
   * ThinCircle, ThickCircle and RoundCorners, plus the unqualified binding, give four distinct
   * Transformation singletons, and the injection site picks one by its annotation. This one is an
   * oval with a 1dp gray border.
   */
  @ThinCircle @Provides @Singleton Transformation provideCircleTransform() {
    return new RoundedTransformationBuilder()
        .borderColor(Color.parseColor("#5e5e5e"))
        .borderWidthDp(1)
        .oval(true)
        .build();
  }

  /**
   * Same gray oval as ThinCircle, with a 5dp border.
   */
  @ThickCircle @Provides @Singleton Transformation provideThick() {
    return new RoundedTransformationBuilder()
        .borderColor(Color.parseColor("#5e5e5e"))
        .borderWidthDp(5)
        .oval(true)
        .build();
  }

  /**
   * A rectangle with 10dp rounded corners, with no border and no oval crop.
   */
  @RoundCorners @Provides @Singleton Transformation provideRoundCorners() {
    return new RoundedTransformationBuilder()

        .cornerRadiusDp(10)
        .build();
  }

  /**
   * Unqualified binding: a plain oval crop with no border.
   */
  @Provides @Singleton Transformation provideNormal() {
    return new RoundedTransformationBuilder().oval(true).build();
  }

  /**
   * The client is only built here, not connected. It carries the location API and the Plus API,
   * which is configured with the server client id from resources and the Plus login scope.
   */
  @Provides @Singleton GoogleApiClient provideGoogleApiClient(Application app) {
    return new GoogleApiClient.Builder(app)
        .addApi(LocationServices.API)
        .addApi(Plus.API, new Plus.PlusOptions.Builder().setServerClientId(
            app.getString(R.string.google_server_client_id)).build())
        .addScope(Plus.SCOPE_PLUS_LOGIN)
        .build();
  }

  /**
   * Caller.getInstance returns one process-wide Last.fm caller, so the cache, debug flag and root
   * URL set here apply to every Last.fm call. The hitster.lastfm.url system property overrides the
   * root URL.
   */
  @Provides @Singleton Caller provideCaller(File file) {
    Caller caller = Caller.getInstance();
    caller.setCache(new FileSystemCache(file));
    caller.setDebugMode(false);
    caller.setApiRootUrl(System.getProperty("hitster.lastfm.url", "http://ws.audioscrobbler.com/2.0/"));
    return caller;
  }

  /**
   * Unscoped, so each injection gets a new RxLastFm, and all of them share the singleton Caller.
   */
  @Provides RxLastFm provideRxLastFm(Application app, Caller caller) {
    return new RxLastFm(app, caller);
  }

  @Provides @Singleton Tracker provideTracker(Application application) {
    return GoogleAnalytics.getInstance(application)
        .newTracker(application.getString(R.string.google_analytics_id));
  }

  // RESTful
  @Provides @Singleton RestAdapter.Log provideLog() {
    // Sends Retrofit log lines to Timber at debug level, for builders that keep this log.
    return Timber::d;
  }

  @Provides @Singleton RestAdapter.LogLevel provideLogLevel() {
    // NONE turns off Retrofit request and response logging for every adapter built from
    // provideBuilder.
    return RestAdapter.LogLevel.NONE;
  }

  @Provides @Singleton Client provideClient(OkHttpClient okHttpClient) {
    return new OkClient(okHttpClient);
  }

  /**
   * This changes the shared singleton mapper, so any setting altered here also applies to
   * Persistence.
   */
  @Provides @Singleton Converter provideConverter(ObjectMapper objectMapper) {
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    return new JacksonConverter(objectMapper);
  }

  @Provides RestAdapter.Builder provideBuilder(Client okHttpClient, Converter converter,
      RestAdapter.Log log, RestAdapter.LogLevel logLevel) {
    return new RestAdapter.Builder().setClient(okHttpClient)
        .setConverter(converter)
        .setLog(log)
        .setLogLevel(logLevel);
  }

  /**
   * The one adapter behind all the main service interfaces below. Its endpoint comes from the
   * hitster.api.url system property, or the default when that property is unset.
   */
  @Provides @Singleton RestAdapter provideHitsterAdapter(RestAdapter.Builder builder,
      Lazy<Persistence> persistenceLazy) {
    return builder.setEndpoint(System.getProperty("hitster.api.url", "https://api.music-service.example"))
        .setLog(new RestAdapter.Log() {
          @Override public void log(String message) {
            Log.d("Retrofit", message);
          }
        })
        .setRequestInterceptor(request -> {
          // Runs for each request, so a token that is saved or cleared later takes effect without
          // rebuilding the adapter. With no token, the query parameter is left out and only the
          // User-Agent header is added.
          if (persistenceLazy.get().userToken() != null) request.addQueryParam("user_token", persistenceLazy.get().userToken());
          request.addHeader("User-Agent", "android hitster/1.0");
        })
        .build();
  }

  /**
   * Each interface below is created from the same singleton adapter, so all of them share its
   * endpoint, client, converter and token interceptor.
   */
  @Provides @Singleton LoginApi provideLoginApi(RestAdapter builder) {
    return builder.create(LoginApi.class);
  }

  @Provides @Singleton CommentsApi provideCommentsApi(RestAdapter builder) {
    return builder.create(CommentsApi.class);
  }

  @Provides @Singleton DialogsApi provideDialogsApi(RestAdapter builder) {
    return builder.create(DialogsApi.class);
  }

  @Provides @Singleton ChatRoomApi provideChatRoomApi(RestAdapter builder) {
    return builder.create(ChatRoomApi.class);
  }

  @Provides @Singleton HitsterApi provideHitsterApi(RestAdapter adapter) {
    return adapter.create(HitsterApi.class);
  }

  @Provides @Singleton RadioApi provideRadioApi(RestAdapter adapter) {
    return adapter.create(RadioApi.class);
  }

  @Provides @Singleton PodcastsApi providePodcastsApi(RestAdapter adapter){
    return adapter.create(PodcastsApi.class);
  }

  @Provides @Singleton ReviewsApi provideReviewsApi(RestAdapter adapter) {
    return adapter.create(ReviewsApi.class);
  }

  @Provides @Singleton SongsApi provideSongsApi(RestAdapter adapter) {
    return adapter.create(SongsApi.class);
  }

  @Provides @Singleton NewsApi provideNewsApi(RestAdapter adapter) {
    return adapter.create(NewsApi.class);
  }

  @Provides @Singleton UsersApi provideUsersApi(RestAdapter adapter) {
    return adapter.create(UsersApi.class);
  }

  @Provides @Singleton GenresApi provideGenresApi(RestAdapter adapter) {
    return adapter.create(GenresApi.class);
  }

  @Provides @Singleton SearchApi provideSearchApi(RestAdapter adapter) {
    return adapter.create(SearchApi.class);
  }

  /**
   * A second adapter built from its own fresh builder, with the endpoint taken from the
   * hitster.ok.url system property, so the main adapter's user_token interceptor does not apply
   * here.
   */
  @Provides @Singleton OkApi provideOdnoklassnikiApi(Application context, RestAdapter.Builder builder,
      Lazy<Persistence> persistenceLazy) {
    return builder.setEndpoint(System.getProperty("hitster.ok.url", "https://api.odnoklassniki.ru"))
        .setRequestInterceptor(req -> {
          // Read on each request. With no saved access token nothing is added and the request goes
          // out unsigned.
          OkAccessToken okAccessToken = persistenceLazy.get().okAccessToken();
          if (okAccessToken != null) {
            // TreeMap keeps the keys sorted, and the signature depends on that order:
            // access_token, application_key, fields, format, method.
            SortedMap<String, String> map = new TreeMap<>();
            map.put("application_key", context.getString(R.string.ok_app_key));
            map.put("format", "JSON");
            // Every request made through OkApi gets these parameters, including the method
            // users.getCurrentUser.
            map.put("method", "users.getCurrentUser");
            map.put("fields", "uid,birthday,first_name,last_name,gender,location,pic_2,email");
            map.put("access_token", okAccessToken.getAccessToken());

            StringBuilder kvs = new StringBuilder();

            // All five pairs become query parameters, but only the four other than access_token go
            // into the string to sign. They are joined with no separator, e.g.
            // application_key=Kfields=...format=JSONmethod=users.getCurrentUser.
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
              String key = stringStringEntry.getKey();
              String value = stringStringEntry.getValue();
              if (!"access_token".equals(key)) {
                kvs.append(key)
                    .append('=')
                    .append(value);
              }
              req.addQueryParam(key, value);
            }
            // The signature is the MD5 hex of that string with the session secret key appended.
            // The secret itself is not added to the request.
            String sig = Util.md5Hex(kvs.toString() + okAccessToken.getSessionSecretKey());

            req.addQueryParam("sig", sig);
          }
        })
        .build()
        .create(OkApi.class);
  }
}
