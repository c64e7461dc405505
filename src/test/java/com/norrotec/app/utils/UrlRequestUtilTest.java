/*
 * Runs UrlRequestUtil against a local HttpServer to check the request it builds and the message it
 * posts. setUp binds the server to a free port and saves that address under the servlet_host
 * setting, which getHost reads, so every request lands here; the server records each request and
 * answers with a fixed envelope using the current status. send() fires a request and pumps the
 * main looper until the handler has stored one message, so tests can read requests and messages in
 * the order they were sent.
 */
package com.norrotec.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request layer against a local server: body, method per constant, handler messages, host setting. */
@RunWith(RobolectricTestRunner.class)
public class UrlRequestUtilTest {
    /**
     * Started before and stopped after each test, so every test gets a fresh port.
     */
    private HttpServer server;
    /**
     * Server threads add while the test thread reads, hence the copy-on-write list; each entry
     * holds method, raw query, content type, body and path.
     */
    private final List<String[]> requests = new CopyOnWriteArrayList<>(); // method, query, content type, body, path
    /**
     * Read on the server's thread when it replies, so a change made by the test is seen there.
     */
    private volatile int status = 200;
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so a copy is kept.
            messages.add(Message.obtain(msg));
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the host
        // setting.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", x -> {
            requests.add(new String[]{x.getRequestMethod(), x.getRequestURI().getRawQuery(),
                    x.getRequestHeaders().getFirst("Content-Type"), new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    x.getRequestURI().getPath()});
            // Every reply is the same success envelope; only the HTTP status varies.
            byte[] reply = "{\"status\":\"0\",\"message\":\"ok\",\"total\":0,\"count\":0}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(status, reply.length);
            x.getResponseBody().write(reply);
            x.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Points the request layer at this server for the test.
        SharePreConfig.saveString(app, "servlet_host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * obj's fields sit under "obj" and the page fields under "page", in the order they were added.
     */
    private static final String BODY = "{\"obj\":{\"userId\":\"u1\",\"ids\":[1]},\"page\":{\"pageIndex\":\"1\"}}";

    private UrlRequestUtil request(String method) {
        // setSUCCESS(7) picks the message code a successful reply is posted with.
        return new UrlRequestUtil(app, handler).setSerletUrlPattern("/rest/test").setMethod(method)
                .addObj("userId", "u1").addObj("ids", new JSONArray().put(1)).addPage("pageIndex", "1").setSUCCESS(7);
    }

    /** Sends and pumps the main looper until the handler has its message. */
    private Message send(UrlRequestUtil request) throws Exception {
        // Cleared first, so the single message checked below comes from this request.
        messages.clear();
        request.getData();
        // Replies arrive on another thread; the loop gives up after ten seconds, and the size
        // check then fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (messages.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one message per request, whether it succeeded or failed.
        assertEquals(1, messages.size());
        return messages.get(0);
    }

    @Test
    public void sendsObjAndPageAsJsonBodyAndParamsOnTheQuery() throws Exception {
        send(request(UrlRequestUtil.POST).addParam("pageNum", "2").addParam("userId", "u1"));
        String[] r = requests.get(0);
        assertEquals("/rest/test", r[4]);
        // addParam values go on the query string in the order added, separate from the JSON body.
        assertEquals("pageNum=2&userId=u1", r[1]);
        // The content type is JSON; a charset may follow.
        assertTrue(r[2], r[2].startsWith("application/json"));
        assertEquals(BODY, r[3]);
    }

    @Test
    public void eachConstantSendsItsMethod() throws Exception {
        // Six constants that all send a POST with the JSON body.
        String[] posts = {UrlRequestUtil.POST, UrlRequestUtil.METHOD, UrlRequestUtil.METHOD_POST,
                UrlRequestUtil.DEFAULT_METHOD, UrlRequestUtil.REQUEST_METHOD, UrlRequestUtil.HTTP_METHOD};
        for (String m : posts) {
            send(request(m));
        }
        send(request(UrlRequestUtil.GET));
        send(request(UrlRequestUtil.METHOD_GET));
        send(request(UrlRequestUtil.PUT));
        send(request(UrlRequestUtil.DELETE));
        // Requests arrive in sending order: six POSTs, two GETs, then PUT and DELETE.
        for (int i = 0; i < posts.length; i++) {
            assertEquals("POST", requests.get(i)[0]);
            assertEquals(BODY, requests.get(i)[3]);
        }
        for (int i = 6; i < 8; i++) {
            assertEquals("GET", requests.get(i)[0]);
            // a GET has no body: obj's and page's fields travel on the query string
            assertEquals("userId=u1&ids=[1]&pageIndex=1", URLDecoder.decode(requests.get(i)[1], "UTF-8"));
        }
        assertEquals("PUT", requests.get(8)[0]);
        assertEquals("DELETE", requests.get(9)[0]);
        // PUT and DELETE carry the same JSON body as POST.
        assertEquals(BODY, requests.get(8)[3]);
        assertEquals(BODY, requests.get(9)[3]);
    }

    @Test
    public void handlerGetsSuccessCodeWithReplyOrFailureCodeWithObj() throws Exception {
        Message ok = send(request(UrlRequestUtil.POST));
        // A success posts code 7 with the reply text as obj.
        assertEquals(7, ok.what);
        assertEquals("ok", JSONObject.parseObject((String) ok.obj).getString("message"));

        status = 500;
        Message failed = send(request(UrlRequestUtil.POST));
        // An HTTP 500 posts code 500001 whatever setSUCCESS was given.
        assertEquals(500001, failed.what);
        // On failure obj holds the request's obj fields as an org.json object, not the reply.
        assertEquals("u1", ((org.json.JSONObject) failed.obj).getString("userId"));
    }

    @Test
    public void theHostSettingPointsRequestsAtItsServerElseTheAppKeepsItsHost() {
        // getHost returns the saved setting as is.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort(), UrlRequestUtil.getHost(app));
        SharePreConfig.removeConfig(app, "servlet_host");
        // Without the setting getHost falls back to the host built into the app.
        assertEquals("http://203.0.113.10:15555", UrlRequestUtil.getHost(app));
    }
}
