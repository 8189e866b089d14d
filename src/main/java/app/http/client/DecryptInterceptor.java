/*
 * Replaces an application/octet-stream response body with its decrypted text when the Acos config
 * is enabled, and returns every other response as it came. The request is sent first; then the
 * body is read once into bytes, decrypted with AcosUtil, and wrapped in a new body that keeps the
 * original content type. A missing body, a missing content type or any other type skips all of
 * this.
 */
package app.http.client;

import android.text.TextUtils;

import app.log.Log2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.acos.utils.AcosConfig;
import com.acos.utils.AcosUtil;

import java.io.IOException;

public class DecryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Response response = chain.proceed(req);
        if (response.body() == null || response.body().contentType() == null) {
            return response;
        }

        if (!TextUtils.equals(response.body().contentType().toString(), "application/octet-stream")) {
            return response;
        }

        if (!AcosConfig.getInstance().isEnabled()) {
            return response;
        }

        // bytes() reads the whole body into memory and consumes its stream; the rebuilt body below
        // takes its place in the returned response.
        byte[] bytes = response.body().bytes();
        if (bytes == null || bytes.length <= 0) {
            return response;
        }

        if (Log2.isEnabled()) {
            Log2.debugLong("ResponseInterceptor", "before AcosUtil.decrypt");
        }
        String content = AcosUtil.decrypt(bytes);
        if (Log2.isEnabled()) {
            Log2.debugLong("ResponseInterceptor", "content = " + content);
        }
        // The content type is copied from the original, so the new body still declares
        // octet-stream even though it now holds decrypted text.
        ResponseBody newBody = ResponseBody.create(response.body().contentType(), content);
        Response.Builder builder = response.newBuilder();
        builder.body(newBody);
        return builder.build();
    }
}
