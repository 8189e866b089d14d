// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which no registry
// serves. Plain: it takes the settings TubeApplication gives and sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    public static class Builder {

        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }
}
