package tv.yixia.tube.api;

import okhttp3.OkHttpClient;

import java.util.concurrent.locks.ReentrantLock;

public class HttpClientCache {
    private volatile OkHttpClient zeroClient;
    private volatile OkHttpClient oneClient;
    private volatile OkHttpClient twoClient;

    private ReentrantLock zeroLock = new ReentrantLock();
    private ReentrantLock oneLock = new ReentrantLock();
    private ReentrantLock twoLock = new ReentrantLock();

    public static HttpClientCache getInstance() {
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

    public OkHttpClient getClient(int type){
        if (type == 1){
            return getInstance().getTwoClient();
        }else if (type == 4 || type == 7){
            return getInstance().getOneClient();
        }else {
            return getInstance().getZeroClient();
        }
    }

    private void createTwoClient() {
        twoClient = HttpClientFactory.createClient(2);
    }

    private void createZeroClient() {
        zeroClient = HttpClientFactory.createClient(0);
    }

    private void createOneClient() {
        oneClient = HttpClientFactory.createClient(1);
    }

    private OkHttpClient getTwoClient() {
        if (twoClient == null) {
            twoLock.lock();
            try {
                if (twoClient == null) {
                    createTwoClient();
                }
            } finally {
                twoLock.unlock();
            }
        }
        return twoClient;
    }

    private OkHttpClient getZeroClient() {
        if (zeroClient == null) {
            zeroLock.lock();
            try {
                if (zeroClient == null) {
                    createZeroClient();
                }
            } finally {
                zeroLock.unlock();
            }
        }
        return zeroClient;
    }

    private OkHttpClient getOneClient() {
        if (oneClient == null) {
            oneLock.lock();
            try {
                if (oneClient == null) {
                    createOneClient();
                }
            } finally {
                oneLock.unlock();
            }
        }
        return oneClient;
    }

    private static class SingleHolder {
        static HttpClientCache instance = new HttpClientCache();
    }
}
