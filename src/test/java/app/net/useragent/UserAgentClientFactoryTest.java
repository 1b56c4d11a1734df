/*
 * Drives a factory-made client against a mock server returning two 401s, checking which User-Agent
 * each attempt carries.
 */
package app.net.useragent;

import static org.junit.Assert.assertEquals;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentClientFactoryTest {

  @Test
  public void retriesChallengeOnceWithBuiltUserAgent() throws Exception {
    // The non-ASCII label shows up percent-encoded as UTF-8 in the expected built agent.
    RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = "Caf\u00e9";
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setResponseCode(401));
    // The second 401 meets a request already carrying the built agent, so the authenticator
    // declines and the call returns.
    server.enqueue(new MockResponse().setResponseCode(401));
    assertEquals("Android/35(15)(armeabi-v7a)-MapSdk/4.0.1-beta4-org.robolectric.default(Caf%C3%A9)/robolectric-(robolectric)",
        new UserAgentClientFactory(RuntimeEnvironment.getApplication()).createClient("given")
        .newCall(new Request.Builder().url(server.url("/")).build()).execute().request()
        .header("User-Agent"));
    // The first recorded request carries the string passed to createClient.
    assertEquals("given", server.takeRequest().getHeader("User-Agent"));
  }
}
