/*
 * Signs outgoing requests in one of two ways, picked by body content type. Form bodies are rebuilt
 * into a sorted, re-encoded form that carries "_reqId", optional common fields and "_sign". Other
 * bodies are read as JSON, wrapped by RequestSigner.buildRequestJson, and sent as a JSON POST.
 * Both paths also set a "Sign" header. Request ids are stored on the RequestWrapper tag, so a
 * retried request keeps the id from its first pass.
 */
package tv.yixia.tube.api;

import android.text.TextUtils;
import android.util.Log;

import app.http.client.RequestIdGenerator;
import app.http.client.RequestWrapper;
import app.io.IoUtils;
import app.log.Log2;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SignInterceptor implements Interceptor {

    private static final String TAG = "NetWorkInterceptor";

    private final boolean encryptEnabled;

    public SignInterceptor(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        Object tag = request.tag();
        RequestWrapper requestWrapper = null;
        int retryCount = 0;
        // A RequestWrapper tag is optional; without one, a new request id is generated on each
        // pass and never stored.
        if (tag instanceof RequestWrapper) {
            requestWrapper = (RequestWrapper) tag;
            retryCount = requestWrapper.getMaxRetryCount();
        }
        String contentType = requestBody != null && requestBody.contentType() != null ? requestBody.contentType().toString() : "";
        // The match is exact, so a content type with a charset suffix takes the JSON path. A body
        // with exactly this type must be a FormBody, because it is cast to one.
        boolean isFormData = TextUtils.equals(contentType, "application/x-www-form-urlencoded");
        if (isFormData) {
            request = buildFormRequest(request, (FormBody) requestBody, requestWrapper, retryCount, encryptEnabled);
            return chain.proceed(request);
        }
        // Returns null when the body is not valid JSON, and the else branch below then sends the
        // original request unsigned.
        String requestContent = buildSignedBody(requestBody, requestWrapper, encryptEnabled);
        String sign = encryptEnabled ? RequestSigner.signValue(requestContent) : RequestSigner.signValueLegacy(requestContent);
        if (requestContent != null && !TextUtils.isEmpty(sign)) {
            if (Log2.isEnabled()) {
                Log2.debugLong(TAG, "raw data url: " + request.url() + "requestContent: " + requestContent + " sign: " + sign);
            }
            // The body is always sent as POST, so a GET with no body is turned into a POST
            // carrying the envelope with an empty "params" object.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestContent);
            Request.Builder builder = request.newBuilder();
            builder.header("Sign", sign);
            builder.post(requestBody);
            return chain.proceed(builder.build());
        } else {
            Log.w("okHttp", "not add public params,please make sure it's you want");
            return chain.proceed(request);
        }
    }

    private static String readBody(RequestBody requestBody) {
        Buffer buffer = new Buffer();
        String requestContent = "";
        try {
            // A null body or a failed write both yield an empty string, which the caller treats as
            // an empty JSON object.
            if (requestBody == null) {
                return "";
            }
            requestBody.writeTo(buffer);
            requestContent = buffer.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(buffer);
        }
        return requestContent;
    }


    private static String buildSignedBody(RequestBody requestBody, RequestWrapper wrapper, boolean encryptEnabled) {
        String requestContent = readBody(requestBody);
        String requestId;
        try {
            JSONObject requestJSON;
            // An empty body still gets an envelope: "params" becomes {}.
            if (TextUtils.isEmpty(requestContent)) {
                requestJSON = new JSONObject();
            } else {
                requestJSON = new JSONObject(requestContent);
            }
            requestId = wrapper != null ? wrapper.getRequestId() : "";
            // The id is made only when the wrapper has none and is then saved on it, so retries
            // through RetryInterceptor reuse it.
            if (TextUtils.isEmpty(requestId)) {
                requestId = RequestIdGenerator.generateId("" + (requestBody != null ? requestBody.hashCode() : -1));
                if (wrapper != null) {
                    wrapper.setRequestId(requestId);
                }
            }
            requestContent = RequestSigner.buildRequestJson(requestJSON, encryptEnabled, requestId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Null signals a parse failure to intercept, which then skips signing.
            requestContent = null;
        }
        return requestContent;
    }

    private Request buildFormRequest(Request request, FormBody formBody, RequestWrapper requestWrapper, int retryCount, boolean encryptEnable) {
        // A TreeMap sorts the keys, which fixes the order of both the signature string and the
        // encoded body. When a form repeats a name, only its last value is kept.
        Map<String, String> formParams = new TreeMap<>();
        if (formBody != null && formBody.size() > 0) {
            int size = formBody.size();
            for (int index = 0; index < size; index++) {
                formParams.put(formBody.name(index), formBody.value(index));
            }
        }
        String requestId = requestWrapper != null ? requestWrapper.getRequestId() : "";
        if (TextUtils.isEmpty(requestId)) {
            requestId = RequestIdGenerator.generateId("" + (formBody != null ? formBody.hashCode() : -1));
            if (requestWrapper != null) {
                requestWrapper.setRequestId(requestId);
            }
        }
        // "_reqId" and the common fields are added after the form fields, so a form field with the
        // same name is overwritten.
        formParams.put("_reqId", requestId);
        Map<String, String> paramsMap = new HashMap<>();
        if (encryptEnable) {
            paramsMap = CommonParams.getCommonParamsAsStrings();
        }
        if (paramsMap != null && !paramsMap.isEmpty()) {
            formParams.putAll(paramsMap);
        }

        StringBuilder builder = new StringBuilder();
        // The encrypted variant concatenates key then value for every entry in sorted order. With
        // fields a=1 and b=2 the string ends "a1b2", after all underscore-prefixed keys, because
        // '_' sorts before lowercase letters.
        if (encryptEnable) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                builder.append(entry.getKey()).append((entry.getValue() == null) ? "" : entry.getValue());
            }
        } else {
            // Only the "data" field is signed here. If it is absent, StringBuilder appends the
            // text "null", so that word is what gets signed.
            builder.append(formParams.get("data"));
        }
        String signContent = builder.toString();
        String sign = encryptEnable ? RequestSigner.signValue(signContent) : RequestSigner.signValueLegacy(signContent);
        // "_sign" is added after the signature is computed, so it is not part of the signed
        // content.
        formParams.put("_sign", sign);
        byte[] data = encodeForm(formParams);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
        RequestBody requestBody = RequestBody.create(mediaType, data);
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("Sign", sign);
        requestBuilder.post(requestBody);
        return requestBuilder.build();
    }

    /**
     * URL-encodes each key and value as UTF-8 and joins them with '=' and '&'. A trailing '&' is
     * left, so {a="x y"} becomes "a=x+y&".
     */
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
