/*
 * Runs each case against the test server from ServerTestBase through the mode-2 client. post drops
 * pooled connections, sends the URL through CallCanceller and blocks until the Answer holds a body
 * or an error. lastRequest reads the server's newest record, which the assertions show as the path
 * followed by the content type. Each case that changes shared settings (Acos, noEncryptMode, the
 * server secret) puts them back, because later cases expect the defaults.
 */
package app.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acos.utils.AcosConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.dns.DnsPointer;
import app.http.CallCanceller;
import tv.yixia.tube.ServerTestBase;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.api.DebugFlags;
import tv.yixia.tube.api.NetConfigImpl;
import tv.yixia.tube.api.NetTestSupport;
import tv.yixia.tube.api.NetTestSupport.Answer;

/**
 * The rules of the mode-2 client's chain (sign, encrypt, retry, decrypt) against the server.
 */
public class InterceptorChainTest extends ServerTestBase {

    /** On a new connection each time: OkHttp itself retries a call that fails on a pooled one. */
    private static Answer post(String url) throws InterruptedException {
        ConfigDispatcher.getInstance().getClient(2).connectionPool().evictAll();
        Answer answer = new Answer();
        CallCanceller.create(url).setMode(2).start(answer);
        // await blocks for the reply, which is why post declares InterruptedException.
        return answer.await();
    }

    private static String lastRequest() {
        List<String> requests = server.requests();
        // Throws if the server has recorded no request yet.
        return requests.get(requests.size() - 1);
    }

    @Test
    public void bodyIsEncryptedOnlyWhenAcosIsOnAndTheUrlAllowed() throws Exception {
        // Acos is enabled at the start, so the body goes out as octet-stream. The reply still
        // decodes to JSON with version 104000.
        assertTrue(post(ApiUrls.updateUrl).body.contains("\"version\":104000"));
        assertEquals("/v1/update application/octet-stream", lastRequest());

        // With Acos off, the same URL is sent as plain JSON.
        AcosConfig.getInstance().setEnabled(false);
        assertTrue(post(ApiUrls.updateUrl).body.contains("\"version\":104000"));
        assertEquals("/v1/update application/json; charset=utf-8", lastRequest());

        AcosConfig.getInstance().setEnabled(true);
        // noEncryptMode overrides an enabled Acos. The finally block clears it again for later
        // cases.
        DebugFlags.noEncryptMode = true;
        try {
            assertTrue(post(ApiUrls.updateUrl).body.contains("\"version\":104000"));
            assertEquals("/v1/update application/json; charset=utf-8", lastRequest());
        } finally {
            DebugFlags.noEncryptMode = false;
        }
    }

    @Test
    public void droppedConnectionIsRetriedUpToThreeTimes() throws Exception {
        int before = server.requests().size();
        // Two failures and then a success add three requests to the server's count: two dropped
        // and one answered.
        server.failNext(2, 0);
        Answer answer = post(ApiUrls.cateListUrl);
        assertNull(answer.error);
        assertEquals(before + 3, server.requests().size());

        // Three failures end the call with no body, an IOException as cause, and three more
        // requests counted.
        server.failNext(3, 0);
        answer = post(ApiUrls.cateListUrl);
        assertNull(answer.body);
        assertTrue(answer.error.getCause() instanceof IOException);
        assertEquals(before + 6, server.requests().size());
    }

    @Test
    public void refusedConnectionSwitchesToTheNextRecord() throws Exception {
        int deadPort;
        // Binds a free port and closes it at once, so a connection to that port is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        final List<DnsPointer> records = Arrays.asList(new DnsPointer("https://127.0.0.1:" + deadPort),
                new DnsPointer("https://" + server.hostPort()));
        NetTestSupport.setUpLikeTubeApplication(RuntimeEnvironment.getApplication(), new NetConfigImpl() {
            @Override
            public List<DnsPointer> getRecords(String host) {
                return "127.0.0.1".equals(host) ? records : null;
            }
        });

        Answer answer = post("https://127.0.0.1/v1/cate/list");
        assertTrue(answer.body.contains("Music"));
        // The dead record keeps lastUsed 0 and the live one gets a timestamp, which shows the
        // switch to the second record.
        assertEquals(0, records.get(0).getLastUsed());
        assertTrue(records.get(1).getLastUsed() > 0);
    }

    @Test
    public void refusedSignatureIsReportedAsAnErrorWithoutRetry() throws Exception {
        int before = server.requests().size();
        // The server refuses the signature. The single added request shows that an HTTP status
        // error is not retried.
        server.setSignSecret("not the app's secret");
        try {
            Answer answer = post(ApiUrls.cateListUrl);
            assertTrue(answer.error.getCause() instanceof HttpStatusException);
            assertEquals(before + 1, server.requests().size());
        } finally {
            server.setSignSecret("YOUR_SIGN_SECRET");
        }
    }

    @Test
    public void aRequestWithoutBodyIsSentWithTheSignedCommonParams() throws Exception {
        // Calls the mode-2 OkHttpClient directly with a bodyless GET, bypassing CallCanceller. A
        // reply holding the category list shows the server accepted the request.
        okhttp3.Response response = ConfigDispatcher.getInstance().getClient(2)
                .newCall(new Request.Builder().url(ApiUrls.cateListUrl).build()).execute();
        assertTrue(response.body().string().contains("Music"));
    }
}
