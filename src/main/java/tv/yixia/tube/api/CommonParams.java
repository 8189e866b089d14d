/*
 * Gathers the device, app, user, time, network and location values that go out as shared request
 * fields. SignInterceptor merges them into form requests, and RequestSigner nests them under
 * "common" in JSON requests. Both happen only when the signing client runs with encryption
 * enabled. A fresh map is built on every call, so the "_t" time and the location values reflect
 * the moment of each request.
 */
package tv.yixia.tube.api;

import android.content.Context;
import android.text.TextUtils;

import app.location.LocationInfo;
import app.net.NetworkHelper;
import app.radio.RadioUtil;

import app.time.TimeSync;

import java.util.HashMap;
import java.util.Map;

import tv.yixia.tube.async.AppContext;
import video.yixia.tv.lab.system.DeviceInfo;

public final class CommonParams {
    /**
     * Values are a mix of Strings and Integers (for example "_rpsper" and "_wesper" are 0 or 1),
     * so callers that need text should use getCommonParamsAsStrings.
     */
    public static Map<String, Object> getCommonParams() {
        Context context = AppContext.getContext();
        Map<String, Object> mapDynamic = new HashMap<>();
        mapDynamic.put("_aKey", AppContext.aKey);
        mapDynamic.put("_udid", tv.yixia.tube.api.device.DeviceInfo.getUdid(context));
        mapDynamic.put("_androidID", DeviceInfo.getAndroidId(context));
        mapDynamic.put("_imei", DeviceInfo.getUniqueId(context));
        mapDynamic.put("_imei2", DeviceInfo.getDeviceId(context));
        mapDynamic.put("_imei3", DeviceInfo.getImei(context));
        mapDynamic.put("_pNum", DeviceInfo.getLineNumber(context, false)); //获取本机号码
        mapDynamic.put("_dpi", DeviceInfo.getDensityDpi(context)); //获取dpi
        mapDynamic.put("_mac", tv.yixia.tube.api.device.DeviceInfo.getMac(context));
        mapDynamic.put("_devid", tv.yixia.tube.api.device.DeviceInfo.getDevId(context));
        mapDynamic.put("_vApp", "" + DeviceInfo.getVersionCode(context));
        mapDynamic.put("_vName", DeviceInfo.getVersionName(context));
        mapDynamic.put("_pName", DeviceInfo.getPackageName(context));
        mapDynamic.put("_appName", DeviceInfo.getAppName(context));
        mapDynamic.put("_vOs", "" + DeviceInfo.getOsRelease());
        mapDynamic.put("_vOsCode", String.valueOf(DeviceInfo.getSdkInt()));
        mapDynamic.put("_lang", DeviceInfo.getLocale(context));
        // An empty or null user id is sent as "0", so the server always receives a value for
        // "_uId".
        mapDynamic.put("_uId", TextUtils.isEmpty(AppContext.userId) ? "0" : AppContext.userId);
        mapDynamic.put("_dId", DeviceInfo.getModel());
        mapDynamic.put("_facturer", DeviceInfo.getManufacturer());
        mapDynamic.put("_brand", DeviceInfo.getBrand());
        // "_pcId" is left out entirely when empty rather than sent blank, so the map's key set can
        // differ between calls.
        if (!TextUtils.isEmpty(AppContext.pcId)) {
            mapDynamic.put("_pcId", AppContext.pcId);
        }
        // The time comes from TimeSync rather than the device clock, so it can differ from
        // System.currentTimeMillis.
        mapDynamic.put("_t", String.valueOf(TimeSync.now()));
        mapDynamic.put("_nId", NetworkHelper.getNetworkTypeName(context));
        mapDynamic.put("_cpu", DeviceInfo.getCpuAbi());
        mapDynamic.put("_cpuId", tv.yixia.tube.api.device.DeviceInfo.getHardwareInfo());
        mapDynamic.put("_px", tv.yixia.tube.api.device.DeviceInfo.getScreenSize());
        mapDynamic.put("_rt", String.valueOf(RadioUtil.getRadioType(context)));
        mapDynamic.put("_lac", String.valueOf(LocationInfo.getInstance().getLac()));
        mapDynamic.put("_latitude", String.valueOf(LocationInfo.getInstance().getLatitude()));
        mapDynamic.put("_longitude", String.valueOf(LocationInfo.getInstance().getLongitude()));
        mapDynamic.put("_cityCode", String.valueOf(LocationInfo.getInstance().getCityCode()));
        mapDynamic.put("_adcode", String.valueOf(LocationInfo.getInstance().getAdcode()));
        mapDynamic.put("_carrier", DeviceInfo.getOperatorName(context));
        mapDynamic.put("_localIp", DeviceInfo.getCachedUserAgent());
        // Each permission check is reported as the number 1 if granted and 0 otherwise.
        mapDynamic.put("_rpsper", DeviceInfo.hasPermission(context, "android.permission.READ_PHONE_STATE") ? 1 : 0);
        mapDynamic.put("_wesper", DeviceInfo.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") ? 1 : 0);
        return mapDynamic;
    }

    /**
     * Converts every value with toString and turns a null value into an empty string, so form
     * encoding and signing never see a null. For example, Integer 1 becomes "1".
     */
    public static Map<String, String> getCommonParamsAsStrings() {
        Map<String, Object> objectMap = CommonParams.getCommonParams();
        Map<String, String> stringMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
            stringMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
        }
        return stringMap;
    }
}
