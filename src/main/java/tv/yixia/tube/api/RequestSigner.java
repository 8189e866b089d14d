/*
 * Produces request signatures and builds the JSON envelope for signed requests. SignInterceptor
 * calls buildRequestJson to wrap a body and then signs the resulting string. Both public entry
 * points share computeSign with the same salt.
 */
package tv.yixia.tube.api;

import app.log.Log2;
import app.util2.HashUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class RequestSigner {
    private static final String TAG = "NetWorkInterceptor";

    private static final String SECRET_SIGN = "YOUR_SIGN_SECRET";

     /**
      * Both variants hash with the same salt, so they return identical signatures for the same
      * input.
      */
     static String signValue(String value) {
        return computeSign(value, SECRET_SIGN);
    }

     static String signValueLegacy(String value) {
        return computeSign(value, SECRET_SIGN);
    }

    static String buildRequestJson(JSONObject requestJson, boolean isEncryptEnabled, String requestId) {
        JSONObject rootJsonObject = new JSONObject();
        // Without encryption the "common" object carries only "_reqId"; with it, every
        // CommonParams field plus "_reqId". The result reads {"params":…,"common":{…}}.
        Map<String, Object> commonParams = isEncryptEnabled ? CommonParams.getCommonParams() : new HashMap<String, Object>();
        JSONObject paramsJsonObject = new JSONObject(commonParams);
        try {
            rootJsonObject.put("params", requestJson);

            paramsJsonObject.put("_reqId", requestId);
            rootJsonObject.put("common", paramsJsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rootJsonObject.toString();
    }

    private static String computeSign(String value, String salt) {
        // Keeps characters 2 to 21 of the hash of value plus salt, giving a 20-character lowercase
        // sign. The hash string must be at least 22 characters long.
        String sign = HashUtils.hash(value + salt).substring(2, 22).toLowerCase(Locale.US);
        if (Log2.isEnabled()){
            Log2.debugLong(TAG, "value: " + value + " sign = " + sign);
        }
        return sign;
    }
}
