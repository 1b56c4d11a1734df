package app.net.useragent;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

public final class UserAgentClientFactory {

  /**
   * Shared by all instances; each constructor call replaces it, so the most recently built factory
   * decides the value.
   */
  public static String userAgent;

  public UserAgentClientFactory(Context context) {
    userAgent = buildUserAgent(context);
  }

  /**
   * The parameter hides the static field, so the interceptor gets whatever the caller passes, not
   * the built string.
   */
  public OkHttpClient createClient(String userAgent) {
    return new OkHttpClient.Builder()
        .addInterceptor(new UserAgentInterceptor(this, userAgent))
        .authenticator(new UserAgentAuthenticator(this))
        .build();
  }

  /**
   * Builds the user agent string from the platform version, CPU ABI, SDK version, package name,
   * application label, device brand and model.
   *
   * @param context context used for determining package name and application label.
   * @return the user agent string.
   */
  public String buildUserAgent(@NonNull Context context) {
    return String.format("Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)", Build.VERSION.SDK_INT,
        Build.VERSION.RELEASE, Build.CPU_ABI, "4.0.1-beta4", context.getPackageName(),
        Charset.forName("US-ASCII").newEncoder().canEncode(getAppLabel(context)) ? getAppLabel(context) :
            Uri.encode(getAppLabel(context)), Build.BRAND, Build.MODEL);
  }

  /**
   * Reads the label from the package manager on each call; buildUserAgent calls this up to three
   * times.
   */
  public String getAppLabel(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }
}
