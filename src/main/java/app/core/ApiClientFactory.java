/*
 * Builds Retrofit service proxies, each backed by a newly built OkHttp client whose timeouts and
 * headers come from the global config and the user's API key. Every create and get method calls
 * buildRetrofit, builds it and asks Retrofit for the interface. The two methods that take a
 * timeout omit the Client-Date header, and a non-null timeout switches to the 65 s write timeout.
 * Headers are added by application interceptors, which run in the order they are added.
 */
package app.core;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Entry;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {
   /**
    * Both the two-argument constructor and field injection fill these fields; the no-argument
    * constructor leaves them unset. buildRetrofit dereferences both.
    */
   @Inject(
      parameters = ""
   )
   RpdbConfig globalConfig;
   @Inject(
      parameters = ""
   )
   SyncState userConfig;

   public ApiClientFactory(RpdbConfig globalConfig, SyncState userConfig) {
      this.userConfig = userConfig;
      this.globalConfig = globalConfig;
   }

   public final Retrofit.Builder buildRetrofit(boolean sendClientDate, Integer timeoutSeconds, String apiKey) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      builder.connectTimeout(4L, unit);
      int readSeconds;
      // Read timeout is the requested seconds plus 3. For example, null gives 11 + 3 = 14 s and 30
      // gives 33 s.
      if (timeoutSeconds == null) {
         readSeconds = 11;
      } else {
         readSeconds = timeoutSeconds.intValue();
      }

      builder.readTimeout((long)(readSeconds + 3), unit);
      long writeSeconds;
      // Write timeout ignores the requested value: 14 s when none is given, 65 s whenever any
      // timeout is passed.
      if (timeoutSeconds == null) {
         writeSeconds = 14L;
      } else {
         writeSeconds = 65L;
      }

      builder.writeTimeout(writeSeconds, unit);
      HeaderInterceptor clientHeader = new HeaderInterceptor("Java-Client", "true");
      List<Interceptor> interceptors = builder.interceptors();
      interceptors.add(clientHeader);
      interceptors.add(new HeaderInterceptor("Client-Version", this.globalConfig.version));
      // Language is read from the current locale each time a client is built, so a client built
      // before a locale change keeps the old value.
      interceptors.add(new HeaderInterceptor("Language", LocalizedStrings.current().locale.getLanguage()));
      if (apiKey != null) {
         interceptors.add(new HeaderInterceptor("X-Api-Key", apiKey));
      }

      // Basic auth is added only when the global config reports credentials.
      if (this.globalConfig.hasCredentials()) {
         interceptors.add(new AuthInterceptor(this.globalConfig.getBasicAuthHeader()));
      }

      if (sendClientDate) {
         // The date is fixed when the client is built, not per request, so a service that lives
         // long sends the same Client-Date on every call.
         interceptors.add(new HeaderInterceptor("Client-Date", LocalDateTime.now().format(Entry.FORMATTER)));
      }

      OkHttpClient client = builder.build();
      // Retrofit rejects a null base URL or one whose path does not end in '/'.
      return (new Retrofit.Builder()).client(client).baseUrl(this.globalConfig.getApiUrl()).addConverterFactory(GsonConverterFactory.create());
   }

   public final ApiService createService() {
      return (ApiService)this.buildRetrofit(true, (Integer)null, this.userConfig.getApiKey()).build().create(ApiService.class);
   }

   public final ApiService createServiceWithTimeout(Integer timeoutSeconds) {
      return (ApiService)this.buildRetrofit(false, timeoutSeconds, this.userConfig.getApiKey()).build().create(ApiService.class);
   }

   public final ApiService createServiceWithDefaults() {
      return (ApiService)this.buildRetrofit(true, (Integer)null, this.userConfig.getApiKey()).build().create(ApiService.class);
   }

   public final DataApi getDataApi() {
      return this.buildRetrofit(true, (Integer)null, this.userConfig.getApiKey()).build().create(DataApi.class);
   }

   public final EntryApi getEntryApi() {
      return this.buildRetrofit(true, (Integer)null, this.userConfig.getApiKey()).build().create(EntryApi.class);
   }

   public final EntryApi getTimedEntryApi(Integer timeoutSeconds) {
      return this.buildRetrofit(false, timeoutSeconds, this.userConfig.getApiKey()).build().create(EntryApi.class);
   }

   public final UpdateApi getUpdateApi() {
      return this.buildRetrofit(true, (Integer)null, this.userConfig.getApiKey()).build().create(UpdateApi.class);
   }

   public ApiClientFactory() {
   }

   /**
    * Sets the Authorization header to the stored value exactly as given, replacing any existing
    * value, then passes the request on.
    */
   public static class AuthInterceptor implements Interceptor {
      public final String token;

      public AuthInterceptor(String token) {
         this.token = token;
      }

      @Override
      public final Response intercept(Interceptor.Chain chain) throws IOException {
         Request request = chain.request();
         Request.Builder builder = request.newBuilder();
         builder.header("Authorization", this.token);
         return chain.proceed(builder.build());
      }
   }

   /**
    * Adds one fixed header to every request in the chain; header() replaces earlier values of that
    * name rather than appending.
    */
   public static class HeaderInterceptor implements Interceptor {
      public final String headerName;
      public final String headerValue;

      public HeaderInterceptor(String headerName, String headerValue) {
         this.headerName = headerName;
         this.headerValue = headerValue;
      }

      @Override
      public final Response intercept(Interceptor.Chain chain) throws IOException {
         Request request = chain.request();
         Request.Builder builder = request.newBuilder();
         builder.header(this.headerName, this.headerValue);
         return chain.proceed(builder.build());
      }
   }
}
