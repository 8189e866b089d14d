/*
 * Builds a request ID by hashing SDK level, the caller's factor, device brand and manufacturer,
 * uptime, nanoTime and a random double seeded from uptime.
 */
package app.http.client;

import android.os.Build;
import android.os.SystemClock;

import app.util2.HashUtils;

import java.util.Random;

public final class RequestIdGenerator {

    public static String generateId(String factor) {
        long s = SystemClock.elapsedRealtime();
        Random random = new Random(s);
        return HashUtils.hash(Build.VERSION.SDK_INT + factor + Build.BRAND + s +  System.nanoTime() + Build.MANUFACTURER + random.nextDouble());
    }
}
