/*
 * Stamps every request passing this interceptor with a fixed User-Agent string.
 */
package app.net.useragent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {

  private final String userAgent;

  UserAgentInterceptor(UserAgentClientFactory factory, String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // Builder.header replaces an existing User-Agent instead of adding a second value.
    return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
  }
}
