/*
 * Retries a challenged request with the factory's shared User-Agent value.
 */
package app.net.useragent;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

final class UserAgentAuthenticator implements Authenticator {

  UserAgentAuthenticator(UserAgentClientFactory factory) {}

  @Override
  public Request authenticate(Route route, Response response) {
    // Returning null stops OkHttp from retrying, so a request that already carried the shared
    // value ends with its challenge response.
    return UserAgentClientFactory.userAgent.equals(response.request().header("User-Agent")) ? null
        : response.request().newBuilder().header("User-Agent", UserAgentClientFactory.userAgent).build();
  }
}
