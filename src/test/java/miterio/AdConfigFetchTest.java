/*
 * Checks how the ad module fetches its config text, stores it under ad_config in hm_ads_pref and
 * applies it at the next start. A local HttpServer answers every request with a fixed JSON reply,
 * reached through the JVM's http.proxyHost and http.proxyPort properties. The reply's HTTP status
 * comes from the status field. setUp drains the fetch from the application's own start before the
 * server is up. tearDown clears the proxy and calls Host.newProcess, so each test begins from a
 * new start.
 */
package miterio;

import android.app.Application;
import android.content.Context;

import com.daldato.flashlight.Host;
import com.hm.adsbuisiness.AdsModule;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The config server (BASE_URL) can't be had: a server on this machine answers for it through the
 * JDK's http proxy settings. Each start of the ad module here is a fresh process's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigFetchTest {
    /**
     * The reply has a single group, placement 20002. Finding that placement shows the fetched text
     * was applied, and not finding 10001 shows the starting config was dropped.
     */
    private static final String FETCHED =
            "{\"result\":{\"hmads\":[{\"placeid\":\"20002\",\"type\":\"native\",\"ads\":[{\"platform\":\"da\",\"id\":\"2001\"}]}]}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads it while the test thread writes it, as
     * the failure test does with 500.
     */
    private volatile int status = 200;

    @Before
    public void setUp() throws Exception {
        // the application's own start of the module fetches too: let that end before the server is up
        fetchRawConfig();
        // Port 0 lets the system pick a free port, which is read back from getAddress for the
        // proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler at "/" catches every path, since a proxied request carries the config
        // server's URL. Each reply has the same body and the current status.
        server.createContext("/", exchange -> {
            byte[] body = FETCHED.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
        // Resets to a fresh start after the proxy is cleared, so state from this test's starts
        // does not carry into the next one.
        Host.newProcess();
    }

    /**
     * Reads the same preferences file and key the module writes; null when nothing is stored.
     */
    private String storedConfig() {
        return app.getSharedPreferences("hm_ads_pref", Context.MODE_PRIVATE).getString("ad_config", null);
    }

    /** Asks the running ad module for the config text, as its start does, and waits for the outcome. */
    private EventData fetchRawConfig() throws InterruptedException {
        // Waits until some config is in use, either the starting one with 10001 or the fetched one
        // with 20002, so the ads_module exists before it is read.
        Host.runUntil(() -> AdsInitializer.getInstance().findAdModule(10001) != null
                || AdsInitializer.getInstance().findAdModule(20002) != null);
        AdsModule module = (AdsModule) BaseApplication.getInstance().getModule("ads_module");
        // One-element arrays let the anonymous listener hand its result back, since it can only
        // capture effectively final locals; runUntil then waits on done.
        final EventData[] outcome = new EventData[1];
        final boolean[] done = new boolean[1];
        new AdServiceFactory(BaseApplication.getInstance(), module).getRequestRunner()
                .loadRawConfig(new EventListener() {
                    @Override
                    public void onEvent(Event event, EventData data, Object key) {
                        outcome[0] = data;
                        done[0] = true;
                    }
                }, new Event());
        Host.runUntil(() -> done[0]);
        return outcome[0];
    }

    @Test
    public void fetchedConfigIsStoredAndUsedAtTheNextStart() throws Exception {
        // First start: the reply gets fetched and stored, but the placements served still come
        // from the config this start began with.
        Host.newProcess();
        AdsInitializer.getInstance().init(app, new AdsConfig(), null);
        Host.runUntil(() -> FETCHED.equals(storedConfig()));
        assertEquals(FETCHED, storedConfig());
        assertNotNull("this start still uses the config it began with", AdsInitializer.getInstance().findAdModule(10001));

        // Second start reads the stored reply: 20002 appears, and 10001, which that reply lacks,
        // is gone.
        Host.newProcess();
        AdsInitializer.getInstance().init(app, new AdsConfig(), null);
        Host.runUntil(() -> AdsInitializer.getInstance().findAdModule(20002) != null);
        assertNotNull(AdsInitializer.getInstance().findAdModule(20002));
        assertNull(AdsInitializer.getInstance().findAdModule(10001));
    }

    @Test
    public void storedReplyWithoutAdsGivesNoGroupsAtTheNextStart() throws Exception {
        // A stored reply with no result section, written with commit so it is on disk before the
        // module starts.
        app.getSharedPreferences("hm_ads_pref", Context.MODE_PRIVATE).edit()
                .putString("ad_config", "{\"code\":1}").commit();
        Host.newProcess();
        AdsInitializer.getInstance().init(app, new AdsConfig(), null);
        AdConfig config = ((AdsModule) BaseApplication.getInstance().getModule("ads_module")).getAdConfig();
        // getAdGroups stays null until the config is parsed; a text with no groups then yields an
        // empty list and an empty native config.
        Host.runUntil(() -> config.getAdGroups() != null);
        assertEquals(0, config.getAdGroups().size());
        assertEquals("{}", AdsInitializer.getInstance().buildNativeConfig());
    }

    @Test
    public void failedFetchReachesTheListenerAndChangesNothing() throws Exception {
        // Set before the start, so the first fetch already gets 500 and no reply is stored.
        status = 500;
        Host.newProcess();
        AdsInitializer.getInstance().init(app, new AdsConfig(), null);
        EventData failure = fetchRawConfig();

        assertEquals(500, failure.getCode());
        // Only the assets config names 10001, so finding it shows the failed fetch left the stored
        // text unchanged.
        assertTrue("the stored config is still the one from assets", storedConfig().contains("\"10001\""));
    }
}
