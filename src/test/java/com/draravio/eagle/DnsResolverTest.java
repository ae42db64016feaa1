/*
 * Runs the resolver against an HttpServer on this machine. startServer points the
 * eagle.httpdns.server property at that server and initialises DnsResolver; stopServer shuts both
 * down and restores the property. The server's /d handler counts each request in queries, decrypts
 * the host from the dn parameter with the des helper, and answers from the answers map, encrypted
 * and hex-encoded, or with an empty 404. Each test fills answers for its hosts, then checks what
 * resolve and getCachedHost return and how many queries reached the server.
 */
package com.draravio.eagle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draravio.eagle.core.HttpDnsClient;
import com.draravio.eagle.model.HostAddress;
import com.draravio.eagle.util.DomainListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's HTTP-DNS path (DnsResolver -> ResolverController -> DnsResolverImpl -> HttpDnsClient
 * -> MemoryCache) against an HTTP-DNS server on this machine that speaks the client's encrypted
 * protocol: dn is the DES-encrypted host in hex, the answer "ip;ip,ttl" encrypted the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DnsResolverTest {
    private HttpServer server;
    /**
     * Host to plain-text answer; concurrent because the server's handler thread reads it while the
     * test thread writes.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    private final AtomicInteger queries = new AtomicInteger();
    private String previousServer;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/d", exchange -> {
            queries.incrementAndGet();
            String query = exchange.getRequestURI().getRawQuery();
            // Keeps only the hex digits after dn= and drops the rest of the query.
            String hex = query.replaceAll(".*dn=([0-9a-fA-F]+).*", "$1");
            String host = new String(des(Cipher.DECRYPT_MODE, HttpDnsClient.hexToBytes(hex)), "utf-8");
            String answer = answers.get(host);
            byte[] body = answer == null ? new byte[0]
                    : HttpDnsClient.bytesToHex(des(Cipher.ENCRYPT_MODE, answer.getBytes("utf-8"))).getBytes("utf-8");
            // A length of -1 tells HttpServer there is no body; otherwise the length of the
            // encrypted hex is sent.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        // Saved so stopServer can put back the value that was there before this test.
        previousServer = System.getProperty("eagle.httpdns.server");
        System.setProperty("eagle.httpdns.server", "127.0.0.1:" + server.getAddress().getPort());
        DnsResolver.init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void stopServer() {
        // Shuts the resolver down before the server, then restores the property or clears it if
        // there was none.
        DnsResolver.shutdown();
        server.stop(0);
        if (previousServer == null) {
            System.clearProperty("eagle.httpdns.server");
        } else {
            System.setProperty("eagle.httpdns.server", previousServer);
        }
    }

    private static byte[] des(int mode, byte[] data) {
        try {
            // ECB with PKCS5 padding: each 8-byte block is encrypted on its own and the input is
            // padded to a multiple of 8.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec("CHANGEME".getBytes("utf-8"), "DES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any crypto failure is rethrown unchecked, so the handler lambda and the tests need
            // no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void resolvesThroughTheServerOnceThenFromTheCache() {
        // Two addresses separated by ';' and the TTL after the comma; the assertions expect them
        // back in this order.
        answers.put("live.example", "127.0.0.1;10.0.0.7,60");
        DnsResolver resolver = DnsResolver.getInstance();

        // Nothing was resolved before, yet addresses come back, so getCachedHost fetches them
        // itself; this is the one query counted at the end.
        HostAddress[] addresses = resolver.getCachedHost("live.example");

        assertEquals(2, addresses.length);
        assertEquals("127.0.0.1", addresses[0].ip);
        assertEquals("127.0.0.1", addresses[0].address);
        assertEquals("live.example", addresses[0].host);
        assertEquals("10.0.0.7", addresses[1].ip);

        // A URL of the same host is answered from memory, without asking the server again.
        HostAddress[] cached = resolver.resolve("http://LIVE.example:8080/room");
        assertEquals(2, cached.length);
        assertEquals("http://127.0.0.1:8080/room", cached[0].address);
        assertEquals("10.0.0.7", cached[1].ip);
        // One server request across both lookups shows the second was answered from memory.
        assertEquals(1, queries.get());
    }

    @Test
    public void severalHostsLookedUpAtOnceAreAllResolved() throws Exception {
        DnsResolver resolver = DnsResolver.getInstance();
        String[] hosts = new String[8];
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = "host" + i + ".example";
            answers.put(hosts[i], "10.0.1." + i + ",60");
            // A first lookup of an uncached host returns null at once instead of waiting.
            assertNull(resolver.resolve(hosts[i]));
        }

        // Each miss schedules its own resolve; none of them may wait on another.
        long end = System.currentTimeMillis() + 10000;
        // Polls every 50 ms, up to 10 s, until the server has seen all eight queries.
        while (queries.get() < hosts.length && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Exactly eight: no host was queried twice.
        assertEquals(hosts.length, queries.get());
        for (String host : hosts) {
            // Shares the same 10 s deadline as the query wait above.
            while (resolver.resolve(host) == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals(host, resolver.resolve(host)[0].host);
        }
    }

    @Test
    public void anIpLiteralIsReturnedWithoutAQuery() {
        HostAddress[] addresses = DnsResolver.getInstance().resolve("192.168.1.20");

        assertEquals(1, addresses.length);
        assertEquals("192.168.1.20", addresses[0].ip);
        // No request reached the server for the literal.
        assertEquals(0, queries.get());
    }

    @Test
    public void aMissIsNotWaitedForAndAFailedResolveIsReported() throws Exception {
        // The latch and the one-element array carry the listener's result from the resolver's
        // thread back to the test thread.
        final CountDownLatch reported = new CountDownLatch(1);
        final int[] code = new int[1];
        DnsResolver resolver = DnsResolver.getInstance();
        resolver.registerListener(new DomainListener() {
            @Override
            public void onResolveResult(long costTime, String domain, String result, int resultCode) {
                code[0] = resultCode;
                reported.countDown();
            }

            @Override
            public void onResolveCount(int resolveCount, int successCount, int failureCount, int cacheCount, int retryCount) {
            }
        });

        // Nothing cached: resolve answers at once and only schedules the query, which the server
        // refuses (404), so the listener hears error 102 and nothing gets cached.
        assertNull(resolver.resolve("unknown.example"));
        // Waits up to 10 s for the failure report.
        assertTrue(reported.await(10, TimeUnit.SECONDS));
        assertEquals(102, code[0]);
        assertNull(resolver.getCachedHost("unknown.example"));
    }
}
