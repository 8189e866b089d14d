package app.http.client;

import android.text.TextUtils;

import app.log.Log2;
import c.B;
import c.I;
import c.L;
import c.N;

import com.acos.utils.AcosConfig;
import com.acos.utils.AcosUtil;

public class DecryptInterceptor implements B {

    /**
     * Passes the response through unchanged unless all of these hold: it has a body, its media
     * type string is exactly "application/octet-stream", the feature is enabled, and the bytes are
     * non-empty.
     */
    @Override
    public L a(Chain chain) {
        I req = chain.k();
        L response = chain.a(req);
        if (response.k() == null || response.k().n() == null) {
            return response;
        }

        if (!TextUtils.equals(response.k().n().toString(), "application/octet-stream")) {
            return response;
        }

        if (!AcosConfig.getInstance().isEnabled()) {
            return response;
        }

        byte[] bytes = response.k().l();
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
        // The replacement body keeps the original media type.
        N newBody = N.a(response.k().n(), content);
        L.Builder builder = response.r();
        builder.a(newBody);
        return builder.a();
    }
}
