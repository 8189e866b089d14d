package tv.yixia.tube.api;

import android.text.TextUtils;
import android.util.Log;

import app.http.client.RequestIdGenerator;
import app.http.client.RequestWrapper;
import app.io.IoUtils;
import app.log.Log2;

import c.B;
import c.C;
import c.I;
import c.K;
import c.L;
import c.x;

import d.f_2;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SignInterceptor implements B {

    private static final String TAG = "NetWorkInterceptor";

    private final boolean encryptEnabled;

    public SignInterceptor(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
    }

    @Override
    public L a(B.Chain chain) {
        I request = chain.k();
        K requestBody = request.a();
        Object tag = request.g();
        RequestWrapper requestWrapper = null;
        int retryCount = 0;
        if (tag instanceof RequestWrapper) {
            requestWrapper = (RequestWrapper) tag;
            retryCount = requestWrapper.getRetryCount();
        }
        String rawData = requestBody != null && requestBody.b() != null ? requestBody.b().toString() : "";
        boolean isFormData = TextUtils.equals(rawData, "application/x-www-form-urlencoded");
        if (isFormData) {
            request = buildFormRequest(request, (x) requestBody, requestWrapper, retryCount, encryptEnabled);
            return chain.a(request);
        }
        String requestContent = buildSignedBody(requestBody, requestWrapper, encryptEnabled);
        String sign = encryptEnabled ? RequestSigner.signValue(requestContent) : RequestSigner.signValueLegacy(requestContent);
        if (requestContent != null && !TextUtils.isEmpty(sign)) {
            if (Log2.isEnabled()) {
                Log2.debugLong(TAG, "raw data url: " + request.h() + "" + "requestContent: " + requestContent + " sign: " + sign);
            }
            requestBody = K.a(C.b("application/json; charset=utf-8"), requestContent);
            I.Builder builder = request.f();
            builder.a("Sign", sign);
            builder.a(requestBody);
            return chain.a(builder.a());
        } else {
            Log.w("okHttp", "not add public params,please make sure it's you want");
            return chain.a(request);
        }
    }

    private static String readBody(K requestBody) {
        f_2 buffer = new f_2();
        String requestContent = "";
        try {
            if (requestBody == null) {
                return "";
            }
            requestBody.a(buffer);
            requestContent = buffer.o();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(new Closeable[]{buffer});
        }
        return requestContent;
    }


    private static String buildSignedBody(K requestBody, RequestWrapper wrapper, boolean encryptEnabled) {
        String requestContent = readBody(requestBody);
        String requestId;
        try {
            JSONObject requestJSON;
            if (TextUtils.isEmpty(requestContent)) {
                requestJSON = new JSONObject();
            } else {
                requestJSON = new JSONObject(requestContent);
            }
            requestId = wrapper != null ? wrapper.getRequestId() : "";
            if (TextUtils.isEmpty(requestId)) {
                requestId = RequestIdGenerator.generateId("" + requestBody.hashCode());
                if (wrapper != null) {
                    wrapper.setRequestId(requestId);
                }
            }
            requestContent = RequestSigner.buildRequestJson(requestJSON, encryptEnabled, requestId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            requestContent = "";
        }
        return requestContent;
    }

    private I buildFormRequest(I request, x formBody, RequestWrapper requestWrapper, int retryCount, boolean encryptEnable) {
        Map<String, String> formParams = new TreeMap<>();
        if (formBody != null && formBody.c() > 0) {
            int size = formBody.c();
            for (int index = 0; index < size; index++) {
                formParams.put(formBody.c(index), formBody.d(index));
            }
        }
        String requestId = requestWrapper != null ? requestWrapper.getRequestId() : "";
        if (TextUtils.isEmpty(requestId)) {
            requestId = RequestIdGenerator.generateId("" + (formBody != null ? formBody.hashCode() : -1));
            if (requestWrapper != null) {
                requestWrapper.setRequestId(requestId);
            }
        }
        formParams.put("_reqId", requestId);
        Map<String, String> paramsMap = new HashMap<>();
        if (encryptEnable) {
            paramsMap = CommonParams.getCommonParamsAsStrings();
        }
        if (paramsMap != null && !paramsMap.isEmpty()) {
            formParams.putAll(paramsMap);
        }

        StringBuilder builder = new StringBuilder();
        if (encryptEnable) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                builder.append(entry.getKey()).append((entry.getValue() == null) ? "" : entry.getValue());
            }
        } else {
            builder.append(formParams.get("data"));
        }
        String urlString = builder.toString();
        String sign = encryptEnable ? RequestSigner.signValue(urlString) : RequestSigner.signValueLegacy(urlString);
        formParams.put("_sign", sign);
        byte[] data = encodeForm(formParams);
        C mediaType = C.b("application/x-www-form-urlencoded");
        K requestBody = K.a(mediaType, data);
        I.Builder builder1 = request.f();
        builder1.a("Sign", sign);
        builder1.a(requestBody);
        return builder1.a();
    }

    private byte[] encodeForm(Map<String, String> params) {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                result.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                result.append('=');
                result.append(URLEncoder.encode((entry.getValue() == null) ? "" : entry.getValue(), "utf-8"));
                result.append('&');
            }
            return result.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + "utf-8", e);
        }
    }
}
