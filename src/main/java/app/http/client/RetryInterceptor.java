/*
 * An OkHttp interceptor that sends a request, retrying and switching between DNS records
 * configured for its host until a usable response arrives or a stop condition is reached. Each
 * loop pass picks a record, either one preselected by the previous pass or the untried record with
 * the highest last-used value. It then rewrites the URL's scheme-and-host prefix to that record
 * and proceeds down the chain. Status failures and connection-type exceptions decide whether to
 * rethrow, sleep and retry the same record, or move to another record. With reporting on, a
 * successful body must be a JSON object whose server time feeds TimeSync, and a non-JSON body
 * sends the next pass to a configured IP record. A finally block logs attempt counts and timings
 * and dispatches any reportable error.
 */
package app.http.client;

import android.net.Uri;
import android.text.TextUtils;

import lombok.SneakyThrows;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

import app.dns.DnsPointer;
import app.dns.DnsUtils;
import app.io.IoUtils;
import app.log.Log2;
import app.net.NetworkHelper;
import app.time.TimeSync;
import app.util.BackgroundExecutor;
import app.util.ExceptionUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RetryInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Heuristic binary check: copies at most the first 64 bytes and decodes up to 16 UTF-8 code
     * points, rejecting any control character other than whitespace; a multibyte character cut off
     * by the 64-byte limit raises EOFException and also counts as not plain text.
     */
    private static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }

    }

    /**
     * Default counted-attempt budget, used unless the request's RequestWrapper tag supplies a
     * positive count of its own.
     */
    private final int maxRetryCount;
    private final String logTag = "RetryIntercept";
    private final String jsonErrorTag= "JsonFormatException";
    /**
     * When false, a successful status is returned without reading the body, the JSON check or time
     * sync, and reportError and reportErrorWithHost are skipped.
     */
    private  final boolean reportEnabled;
    /**
     * Base of the linear backoff: the sleep before a retry is callCount times this, so 500 ms,
     * then 1000 ms, and so on.
     */
    private final int retryDelayMs=500;//重试等待

    /**
     * Uses a default budget of three counted attempts.
     */
    public RetryInterceptor(boolean reportEnabled) {
        this(reportEnabled, 3);
    }

    public RetryInterceptor(boolean reportEnabled, int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        this.reportEnabled = reportEnabled;
    }

    /**
     * A null response counts as failed, as does any status outside 200–299 per OkHttp's
     * isSuccessful.
     */
    private boolean isFailedResponse(Response response) {
        return response == null || !response.isSuccessful();
    }

    /**
     * Encoded bodies such as gzip are not decoded here, so readBodyText gives up on them; a
     * missing header or "identity" means raw bytes.
     */
    private boolean isContentEncoded(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        return encoding != null && !encoding.equalsIgnoreCase("identity");
    }
    private String readBodyText(Response response) throws IOException {
        if (response == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        long contentLength = responseBody.contentLength();
        if (HttpHeaders.hasBody(response) && !isContentEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body in memory; reading from a clone of the buffer below leaves
            // the bytes in place, so the caller can still consume the response body afterwards.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // A Content-Type charset overrides UTF-8 when present; a named but unsupported
                    // charset makes the body unreadable here, so null is returned.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return null;
                }
            }

            if (!isPlainText(buffer)) {
                return null;
            }
            // An unknown length of -1, as with chunked bodies, is still read; only an explicit
            // zero length yields null.
            if (contentLength != 0) {
                return buffer.clone().readString(charset).trim();
            }
        }
        return null;
    }
    @Override
    @SneakyThrows
    public Response intercept(Chain chain) {
        long totalUseTimeForNetRequest =0L; //耗时统计
        long requestStartTime = System.currentTimeMillis();//耗时统计
        Request request = chain.request();//原始请求

        RequestWrapper wrapper = null;
        Object tag=request.tag();
        if(tag instanceof  RequestWrapper) wrapper = (RequestWrapper) tag;
        String token= wrapper == null ? "" : wrapper.getToken();
        int currentRetryCount = maxRetryCount;
        // A RequestWrapper tag with a positive getMaxRetryCount replaces the interceptor default;
        // zero or negative keeps it.
        if (wrapper != null && wrapper.getMaxRetryCount() > 0) {
            currentRetryCount = wrapper.getMaxRetryCount();
        }

        Response response = null;//请求结果返回值
        String errorLogInfo = null;//错误日志
        // Hard cap on loop passes; DNS switches don't consume callCount, so this bounds how long
        // switching can go on.
        final int maxTryCount = 25;//请求最大次数
        String url = request.url().url().toString();//当前请求url
        String originUrl = url;
        String originHost = request.url().url().getHost();//当前请求host
        // Every record used so far, in order of first use; selection skips these, hasUnTryRecords
        // compares its size, and refreshDnsRecord marks its last entry.
        List<DnsPointer> tryPoints = new ArrayList<>();//用过的解析点
        String responseText = null;//请求返回数据
        int responseCode = 0;//请求返回状态码
        boolean isCatchPermissionDenied=false;//是否因 Permission denied 失败
        // Set by the first SocketTimeoutException at callCount == currentRetryCount - 1; a second
        // timeout at that count while set is rethrown.
        boolean detectTimeoutFailAndResolutionRetry=false;//检测超时,且最后一次域名解析重试请求
        String urlScheme = request.url().url().getProtocol();
        String schemeHost = urlScheme + "://" + originHost;
        // Counted attempts: starts at 1, is incremented after each retry sleep, and is lowered
        // before a DNS switch so the switch doesn't count.
        int callCount = 1;// 失败次数修正基数

        DnsPointer preChooseDnsPointer = null;

        if(Log2.isEnabled())
            Log2.info(logTag, token,"request begin: request url:" + url);
        if(Log2.isEnabled())
            Log2.info(logTag,token,"current_request_MaxAllowRetryCount: "+currentRetryCount);

        try {
            for (int i = 0; i < maxTryCount; i++) {
                if(Log2.isEnabled())
                    Log2.info(logTag, token,"enter net request while function : " + (i + 1));

                //解析点预先选择
                DnsPointer dnsPointer = null;
                // A record preselected by the previous pass (a fallback IP after a non-JSON body,
                // or the same record after a plain retry) is used once and then cleared.
                if (preChooseDnsPointer != null) {
                    dnsPointer = preChooseDnsPointer;
                    preChooseDnsPointer = null;
                } else {
                    dnsPointer = selectDnsRecord(originHost, tryPoints);
                }

                if (dnsPointer != null) {
                    if (!tryPoints.contains(dnsPointer)) { // 预选的解析点可能已在tryPoints中，这里要去重
                        tryPoints.add(dnsPointer);
                    }
                    // Replaces the current scheme-and-host prefix with the record's getHost value,
                    // then keeps that value as schemeHost so a later switch replaces it rather
                    // than the original host.
                    url = url.replaceFirst(schemeHost, dnsPointer.getHost());
                    schemeHost = dnsPointer.getHost();
                    Request.Builder builder = request.newBuilder();
                    builder.url(url);
                    request = builder.build();
                }

                if(Log2.isEnabled())
                    Log2.info(logTag, token,"request execute, retryCount:" + callCount + ", url: " + url);

                //请求开始
                long startTime = System.currentTimeMillis();

                // responseCode is reset each pass, so an exception before a response arrives
                // leaves it 0, which the finally block reads as no response at all.
                try {
                    //返回状态码
                    responseCode = 0;

                    //request 请求
                    response = chain.proceed(request);

                    //请求结束
                    long endTime = System.currentTimeMillis();

                    //请求耗时
                    long useTime = endTime - startTime;
                    // Negative durations, such as after the wall clock moves back, are not added.
                    if (useTime > 0) {
                        totalUseTimeForNetRequest += useTime;
                    }

                    if (response != null) {
                        responseCode = response.code();
                    }

                    if(Log2.isEnabled())
                        Log2.info(logTag, token,"request responseCode: " + responseCode);

                    //请求失败，按状态码抛出异常
                    if (isFailedResponse(response)) {
                        // The failed response is closed before throwing; 4xx and 5xx both become
                        // HttpStatusException so the catch can single out 503, and anything else,
                        // such as a null response with code 0, becomes a plain IOException.
                        IoUtils.closeQuietly(response);
                        if (responseCode >= 400 && responseCode <= 499) {
                            throw new HttpStatusException(responseCode);
                        } else if (responseCode >= 500 && responseCode <= 599) {
                            throw new HttpStatusException(responseCode);
                        } else {
                            throw new IOException("unexpected status code: " + responseCode);
                        }
                    }

                    if (!reportEnabled) {
                        //不上报时，到此返回结果
                        refreshDnsRecord(tryPoints);
                        // Leaves the loop with this response after refreshDnsRecord marks the
                        // record that served it.
                        break;
                    }

                    // 读取返回数据
                    responseText = readBodyText(response);
                    boolean isJson = false;
                    try {
                        // A null or non-JSON body, or a JSON value that isn't an object, throws
                        // here and leaves isJson false. Time sync reads "time", then "_t"; it passes
                        // 0 when both are missing.
                        JSONObject json = (JSONObject) new JSONTokener(responseText).nextValue();
                        isJson = true;
                        //时间校准
                        long serverTime = json.optLong("time", 0);
                        // A time value of exactly 0 is treated like a missing key.
                        if (serverTime == 0) {
                            serverTime = json.optLong("_t", 0);
                        }
                        TimeSync.setServerTime(serverTime);
                    } catch (Exception ex) {
                        // Cast failures and JSON parse errors land here and only mean the body is
                        // not a JSON object.
                        ex.printStackTrace();
                    }
                    if(!isJson){
                        //数据不是json格式，使用备用IP直接请求
                        if(Log2.isEnabled())
                            Log2.info(logTag, token,"request content not json");
                        // Only the first IP record in the host's configured list is considered: if
                        // already tried the loop throws jsonErrorTag, otherwise it reports code 6
                        // with the body, preselects that record and closes this response. The
                        // break exits only the for loop over records, so the outer loop goes on to
                        // the next pass.
                        List<DnsPointer> dnsPointers = ConfigDispatcher.getInstance().getRecords(originHost);
                        if (dnsPointers != null) {
                            for (DnsPointer pointer : dnsPointers) {
                                if (null != pointer && pointer.isIp()) {
                                    if (tryPoints.contains(pointer)) {
                                        throw new IOException(jsonErrorTag);
                                    } else {
                                        //备用ip不为空，则使用备用ip直接走逻辑
                                        reportError(originUrl, schemeHost, 6, responseText, jsonErrorTag);
                                        preChooseDnsPointer = pointer;
                                        response.close();
                                        break;
                                    }
                                }
                            }
                        }
                        // Reached without a preselection when the host has no records or none of
                        // them is an IP.
                        if (preChooseDnsPointer == null) {
                            //没有备用ip，抛出异常
                            throw new IOException(jsonErrorTag);
                        }
                    }else{
                        // A JSON object body ends the loop with this response, after the serving
                        // record is marked as used.
                        refreshDnsRecord(tryPoints);
                        break;
                    }
                } catch (Exception ex) {
                    long endTime = System.currentTimeMillis();
                    //请求耗时
                    long useTime = endTime - startTime;
                    if (useTime > 0) {
                        totalUseTimeForNetRequest += useTime;
                    }
                    //无网络,直接抛出异常,不管去重试
                    if (!NetworkHelper.isConnected(ConfigDispatcher.getInstance().getContext())) {
                        if(Log2.isEnabled())
                            Log2.info(logTag, token,"no internet, don't bother retrying request");
                        throw ex;
                    }
                    //主动取消,直接抛出异常
                    if ("Canceled".equalsIgnoreCase(ex.getMessage())) {
                        if(Log2.isEnabled())
                            Log2.info(logTag, token,"request canceled, do not retry");
                        throw ex;
                    }
                    //json问题,直接抛出异常
                    if (TextUtils.equals(jsonErrorTag,ex.getMessage())) {
                        throw ex;
                    }
                    //服务端错误,不重试
                    if (ex instanceof HttpStatusException && responseCode != 503) {
                        if(Log2.isEnabled())
                            Log2.info(logTag, token,"server error, do not retry");
                        throw ex;
                    }
                    //Permission denied
                    if (ExceptionUtils.isPermissionDenied(ex)) {
                        // Pending logs are flushed, the exception is wrapped, and the flag keeps
                        // the outer catch from setting errorLogInfo, so no error is dispatched in
                        // finally.
                        if (reportEnabled) {
                            LogDispatcher.getInstance().flush();
                        }
                        ex = new HttpStatusException("Permission denied", ex);
                        isCatchPermissionDenied=true;
                        throw ex;
                    }
                    //连接类异常，换解析点重试
                    if (ex instanceof ConnectTimeoutException || ex instanceof UnknownHostException ||
                            ex instanceof ConnectException || ex instanceof MalformedURLException ||
                            (ex instanceof HttpStatusException && responseCode == 503) ||
                            //最后一次如果是超时异常，再重试一次，如果依然超时，则上报错误，抛出异常
                            (ex instanceof SocketTimeoutException && (callCount == (currentRetryCount -1 ))) ||
                            ExceptionUtils.isSslFailure(ex)) {
                        // With the default budget of 3 this fires at callCount 2: the first such
                        // timeout sets the flag and switches records; a second one at callCount 2
                        // is rethrown.
                        if ((ex instanceof SocketTimeoutException) && (callCount ==( currentRetryCount-1))) {
                           if(detectTimeoutFailAndResolutionRetry){
                               //最后一次如果是超时异常，再重试一次，如果依然超时，则上报错误，抛出异常
                               detectTimeoutFailAndResolutionRetry=false;
                               throw ex;
                           }else {
                               detectTimeoutFailAndResolutionRetry=true;
                           }
                        }
                        // Each switch-worthy failure is reported against the record just tried;
                        // any exception type errorCode doesn't list maps to -1.
                        reportError(originUrl, schemeHost, errorCode(ex), null, ex.toString());
                        if (!hasUnTryRecords(originHost, tryPoints)) {
                            // 全部解析点都已经试过了
                            throw ex;
                        }
                        // 换解析点重试不增加次数
                        callCount--;
                        if(Log2.isEnabled())
                            Log2.info(logTag, token,"change dns");
                    } else {
                        // Other exceptions, such as a socket timeout before the last counted
                        // attempt, retry the same record after a sleep.
                        preChooseDnsPointer = dnsPointer;
                    }
                    // Example with budget 3: plain failures sleep 500 ms (callCount 1 to 2), then
                    // 1000 ms (2 to 3), and the third failure is rethrown. After a DNS switch
                    // callCount was just lowered, e.g. 1 to 0, so the sleep is 0 ms and it returns
                    // to 1.
                    if (callCount < currentRetryCount) {
                        //每次等待时间递增
                        if(Log2.isEnabled())
                            Log2.info(logTag, token,"sleep and wait try again, sleep time : " + (callCount * retryDelayMs));
                        try {
                            Thread.sleep(callCount * retryDelayMs);
                        } catch (InterruptedException e) {
                            // Wrapping the interrupt lets the outer catch recognise it by its
                            // cause and skip error reporting.
                            throw new RuntimeException(e);
                        }
                        callCount++;
                    } else {
                       throw ex;
                    }
                }
            }
        } catch (Exception e) {
            // Only errorLogInfo is decided here; every branch rethrows the exception.
            if (e instanceof RuntimeException && e.getCause() instanceof InterruptedException) {
                if(Log2.isEnabled())
                    Log2.info(logTag, token,"ignore InterruptedException");
                errorLogInfo = null;
            } else if ("Canceled".equalsIgnoreCase(e.getMessage())) {
                if(Log2.isEnabled())
                    Log2.info(logTag, token,"ignore CancelException");
                errorLogInfo = null;
            } else if (!isCatchPermissionDenied) {
                //不是 Permission denied，上报异常信息
                errorLogInfo = e.toString();
            } else {
                errorLogInfo = null;
            }
            throw e;
        } finally {
            long afterOneRequestWithRetryCountTime = System.currentTimeMillis();  //有可能重复了N次的请求的结束时间
            long totalUseTimeForOnceRequest = afterOneRequestWithRetryCountTime - requestStartTime; // N次重复请求的耗时总和
            // Log统计
            int attemptCount=callCount-1 + Math.max(tryPoints.size() - 1, 0);
            if(Log2.isEnabled()) {
                Log2.debugWithTag(logTag, token, "attemptCount = " + attemptCount
                        + "; errorInfo = " + errorLogInfo
                        + "; url = " + url
                        + "; tryPointSize = " + tryPoints.size()
                        + "; totalUseTimeForNetRequest = " + totalUseTimeForNetRequest
                        + "; useTotalTime = " + totalUseTimeForOnceRequest
                );
            }
            // errorLogInfo is null on success and for interrupt, cancel and permission-denied
            // failures, so only other failures are dispatched.
            if (reportEnabled && !TextUtils.isEmpty(errorLogInfo)) {
                reportErrorWithHost(url, totalUseTimeForNetRequest, token, attemptCount, responseText, errorLogInfo);
            }

            // Zero means the last pass got no response at all; errorLogInfo may be null when this
            // runs.
            if (responseCode == 0) {
                if(Log2.isEnabled())
                    Log2.info(logTag, token,"net request fail,try check network");
                LogDispatcher.getInstance().logInfo(errorLogInfo, originUrl, token);
            }

            if(Log2.isEnabled())
                Log2.info(logTag, token,"request finish: request url:" + url);
        }
        return response;
    }

    /**
     * Returns the untried record with the largest getLastUsed, keeping the earlier one on ties;
     * null when the host is empty, has no configured records, or all were tried. Membership uses
     * equals, as tryPoints.contains does in intercept.
     */
    private DnsPointer selectDnsRecord(String host, List<DnsPointer> tryPoints) {
        if (TextUtils.isEmpty(host)) return null;
        List<DnsPointer> dnsRecords = ConfigDispatcher.getInstance().getRecords(host);//全部解析点
        if (null == dnsRecords || dnsRecords.isEmpty()) return null;

        DnsPointer selectRecord = null;
        for (DnsPointer record : dnsRecords) {
            //取未试过的解析点中 getLastUsed 最大的那个
            boolean hasTry = false;
            for (DnsPointer tryPoint : tryPoints) {
                if (record.equals(tryPoint)) {
                    hasTry = true;
                    break;
                }
            }
            if (hasTry) continue;

            if (selectRecord == null || selectRecord.getLastUsed() < record.getLastUsed()) {
                selectRecord = record;
            }
        }

        return selectRecord;
    }

    /*
    获取最后一个解析点
     */
    public DnsPointer getLastRecord(List<DnsPointer> records) {
        // A null or empty list gives null.
        if (records != null && !records.isEmpty()) {
            return records.get(records.size() - 1);
        }
        return null;
    }

    /**
     * Called only after a successful pass; marks the most recently added record, which feeds the
     * getLastUsed ranking in selectDnsRecord.
     */
    private void refreshDnsRecord(List<DnsPointer> tryPoints) {
        DnsPointer lastUse = getLastRecord(tryPoints);
        if(lastUse != null) {
            lastUse.updateLastUsed();// 更新使用时间
            if(Log2.isEnabled())
                Log2.debugLong(logTag, "update " + lastUse);
        }
    }

    /*
    是否还有未尝试的IP
     */
    private boolean hasUnTryRecords(String host, List<DnsPointer> tryPoints) {
        List<DnsPointer> dnsRecords = ConfigDispatcher.getInstance().getRecords(host);
        // Compares sizes, not membership: true while fewer records have been tried than are
        // configured for the host, false when either list is null.
        if (dnsRecords != null && tryPoints !=null) {
            return tryPoints.size() < dnsRecords.size();
        }
        return false;
    }

    private void reportError(final String url, final String host, int errorCode, final String responseBody, String errorLogInfo) {

        // Does nothing when reporting is disabled.
        if (reportEnabled)
            LogDispatcher.getInstance().logResponse(url, host, errorCode, responseBody, errorLogInfo);
    }

    /**
     * Maps the exception type to a report code; 6 is used separately for non-JSON bodies.
     */
    private int errorCode(Exception ex) {
        int errorCode = -1;
        if (ex instanceof SocketTimeoutException) {
            errorCode = 7;
        } else if (ex instanceof ConnectTimeoutException) {
            errorCode = 3;
        } else if (ex instanceof UnknownHostException) {
            errorCode = 1;
        } else if (ex instanceof ConnectException) {
            errorCode = 2;
        } else if (ex instanceof MalformedURLException) {
            errorCode = 5;
        } else if (ex instanceof HttpStatusException) {
            errorCode = 4;
        }
        return errorCode;
    }

    /**
     * IP hosts are logged immediately; named hosts go through LogRunnable on a background thread.
     */
    private void reportErrorWithHost(String url, long totalUseTime, String token, int retryCount, String responseBody, String errorLogInfo) {
        //IP 主机直接上报，否则交给后台线程
        String host = Uri.parse(url).getHost();
        // The host comes from the possibly rewritten url, so after a switch to an IP record this
        // path logs synchronously.
        if(DnsUtils.isIp(host)) {
            LogDispatcher.getInstance().logRequest(url, totalUseTime , token, retryCount, responseBody, errorLogInfo, host);
        }else{
            BackgroundExecutor.getInstance().submit( new LogRunnable(this, url, totalUseTime, token, retryCount, responseBody, errorLogInfo));
        }
    }

}
