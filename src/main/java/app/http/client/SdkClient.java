/*
 * Sets up the SDK: the builder collects a context, a config provider and an optional log listener,
 * and start runs Bootstrap.init and then installs the provider and listener into the shared
 * dispatchers. Until start is called, the dispatchers fall back to their defaults.
 */
package app.http.client;

import android.content.Context;

import app.core.Bootstrap;

public class SdkClient {

    private final Context context;
    private final ConfigProvider configProvider;
    private final LogListener logListener;

    public void start() {
        Bootstrap.init();
        // The dispatchers are singletons, so calling start on another SdkClient replaces the
        // provider and listener process-wide.
        ConfigDispatcher.getInstance().setProvider(configProvider);
        LogDispatcher.getInstance().setListener(logListener);
    }

    private SdkClient(Builder builder) {
        this.context = builder.context;
        this.configProvider = builder.configProvider;
        this.logListener = builder.logListener;
    }

    public static class Builder {
        private Context context;
        private LogListener logListener;
        private ConfigProvider configProvider;

        public Builder(Context context, ConfigProvider provider) {
            this.context = context;
            this.configProvider = provider;
        }

        /**
         * Without this call the listener stays null and LogDispatcher drops every log call.
         */
        public Builder setLogListener(LogListener listener) {
            this.logListener = listener;
            return this;
        }

        public SdkClient build() {
            return new SdkClient(this);
        }
    }
}
