/*
 * Encrypts outgoing UTF-8 JSON request bodies for URLs that ConfigDispatcher allows and sends them
 * as octet-stream POST bodies. The request goes out unchanged when the URL is not allowed, the
 * content type differs from the exact JSON string, the body reads as empty, or the Acos config is
 * disabled. With no provider set, isAllowed is true, so every URL is checked.
 */
package app.http.client;

import android.text.TextUtils;

import app.io.IoUtils;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.acos.utils.AcosConfig;
import com.acos.utils.AcosUtil;

import okio.Buffer;

import java.io.IOException;

public class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        if (!ConfigDispatcher.getInstance().isAllowed(req.url().toString())) {
            return chain.proceed(req);
        }

        RequestBody body = req.body();
        boolean isUTF8Json = false;
        // The match is on the exact string, so for example application/json without the charset
        // parameter is not encrypted.
        if (body != null && body.contentType() != null) {
            isUTF8Json = TextUtils.equals(body.contentType().toString(), "application/json; charset=utf-8");
        }
        boolean enc = isUTF8Json;
        String content = "";
        if (enc) {
            content = readRequestBody(body);
            if (TextUtils.isEmpty(content)) {
                enc = false;
            }
        }

        if (enc && !AcosConfig.getInstance().isEnabled()) {
            enc = false;
        }

        if (!enc) {
            return chain.proceed(req);
        }
        byte[] bytes = AcosUtil.encryption(content);
        RequestBody encryptedBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
        Request.Builder builder = req.newBuilder();
        // post() sets the method to POST whatever the original method was, with the encrypted
        // bytes as the body.
        builder.post(encryptedBody);
        return chain.proceed(builder.build());
    }

    /**
     * Writes the body into a buffer and decodes it as UTF-8; a null body or any exception yields
     * an empty string, which the caller treats as nothing to encrypt.
     */
    private static String readRequestBody(RequestBody body) {
        Buffer buffer = new Buffer();
        try {
            if (body == null) {
                return "";
            }
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(buffer);
        }
    }
}
