package tv.yixia.tube.api;

import app.log.Log2;

import c.B;
import c.I;
import c.L;

class NoEncryptInterceptor implements B {
    @Override
    public L a(B.Chain chain) {
        I request = chain.k();
        String url = request.h().toString();

        if (DebugFlags.noEncryptMode) {
            final I.Builder builder = request.f();
            builder.b(url);
            builder.a("NoEncrypt", "1");
            request = builder.a();
        }
        Log2.debugLong("NetModuleTag", "request url: " + request.h());
        return chain.a(request);
    }
}
