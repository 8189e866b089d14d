package app.http.client;

import android.text.TextUtils;

import app.util.IoUtils;
import c.B;
import c.C;
import c.I;
import c.K;
import c.L;

import com.acos.utils.AcosConfig;
import com.acos.utils.AcosUtil;

import d.f_2;

import java.io.Closeable;

public class EncryptInterceptor implements B {

    /**
     * Encrypts only when all of these hold: the URL is allowed, the media type string is exactly
     * "application/json; charset=utf-8", the body text is non-empty, and the feature is enabled.
     * Otherwise the original request goes on unchanged.
     */
    @Override
    public L a(Chain chain) {
        I req = chain.k();
        if (!ConfigDispatcher.getInstance().isAllowed(req.h().toString())) {
            return chain.a(req);
        }

        K body = req.a();
        boolean isUTF8Json = false;
        if (body != null && body.b() != null) {
            isUTF8Json = TextUtils.equals(body.b().toString(), "application/json; charset=utf-8");
        }
        boolean enc = true;
        if (!isUTF8Json) {
            enc = false;
        }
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
            return chain.a(req);
        }
        byte[] bytes = AcosUtil.encryption(content);
        // Marked "application/octet-stream", the same type DecryptInterceptor checks for.
        K body2 = K.a(C.b("application/octet-stream"), bytes);
        I.Builder builder = req.f();
        builder.a(body2);
        return chain.a(builder.a());
    }

    /**
     * A null body or any read error gives "". The caller then skips encryption rather than failing
     * the request.
     */
    private static String readRequestBody(K req) {
        f_2 buffer = new f_2();
        try {
            if (req == null) {
                return "";
            }
            req.a(buffer);
            return buffer.o();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(new Closeable[]{buffer});
        }
    }
}
