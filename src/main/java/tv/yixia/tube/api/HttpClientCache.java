/*
 * Holds one lazily built OkHttpClient for each of three modes and maps request types to them. Each
 * client is created on first use under its own lock, with a volatile field and a second null
 * check, so concurrent first calls build it only once. Later calls read the field without locking.
 * The clients come from HttpClientFactory and live as long as the process.
 */
package tv.yixia.tube.api;

import okhttp3.OkHttpClient;

import java.util.concurrent.locks.ReentrantLock;

public class HttpClientCache {
    private volatile OkHttpClient encryptedClient;
    private volatile OkHttpClient signedClient;
    private volatile OkHttpClient plainClient;

    private ReentrantLock encryptedLock = new ReentrantLock();
    private ReentrantLock signedLock = new ReentrantLock();
    private ReentrantLock plainLock = new ReentrantLock();

    public static HttpClientCache getInstance() {
        // SingleHolder already creates the instance when it is first touched, so the synchronized
        // branch only runs if that field is null.
        if (SingleHolder.instance == null) {
            synchronized (HttpClientCache.class) {
                if (SingleHolder.instance == null) {
                    SingleHolder.instance = new HttpClientCache();
                }
            }
        }
        return SingleHolder.instance;
    }

    private HttpClientCache() {
    }

    /**
     * Type 1 maps to the plain client (factory target 2), and types 4 and 7 map to the signed-only
     * client (target 1). Every other value, including 0, maps to the encrypted client (target 0).
     */
    public OkHttpClient getClient(int type){
        if (type == 1){
            return getInstance().getPlainClient();
        }else if (type == 4 || type == 7){
            return getInstance().getSignedClient();
        }else {
            return getInstance().getEncryptedClient();
        }
    }

    private void createPlainClient() {
        plainClient = HttpClientFactory.createClient(2);
    }

    private void createEncryptedClient() {
        encryptedClient = HttpClientFactory.createClient(0);
    }

    private void createSignedClient() {
        signedClient = HttpClientFactory.createClient(1);
    }

    /**
     * The first check skips the lock once the client exists. The check inside the lock stops a
     * second thread that waited on the lock from building another client. The two getters below
     * follow the same pattern.
     */
    private OkHttpClient getPlainClient() {
        if (plainClient == null) {
            plainLock.lock();
            try {
                if (plainClient == null) {
                    createPlainClient();
                }
            } finally {
                plainLock.unlock();
            }
        }
        return plainClient;
    }

    private OkHttpClient getEncryptedClient() {
        if (encryptedClient == null) {
            encryptedLock.lock();
            try {
                if (encryptedClient == null) {
                    createEncryptedClient();
                }
            } finally {
                encryptedLock.unlock();
            }
        }
        return encryptedClient;
    }

    private OkHttpClient getSignedClient() {
        if (signedClient == null) {
            signedLock.lock();
            try {
                if (signedClient == null) {
                    createSignedClient();
                }
            } finally {
                signedLock.unlock();
            }
        }
        return signedClient;
    }

    /**
     * Loaded on first access, so the instance is not created until getInstance runs.
     */
    private static class SingleHolder {
        static HttpClientCache instance = new HttpClientCache();
    }
}
