/*
 * Routes Glide's setup hooks to one BbAppGlideModule instance, excludes no other modules, and
 * supplies the factory that Glide's RequestManagerRetriever uses to create request managers, so
 * each one it builds is an ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import tv.yixia.component.third.image.BbAppGlideModule;
import tv.yixia.component.third.image.ImageRequestManager;

/**
 * Glide loads this class by name: it applies BbAppGlideModule and makes Glide build
 * ImageRequestManager, which ImageLoader casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * One module instance serves all three delegated hooks, so options and components come from
     * the same object.
     */
    private final BbAppGlideModule appGlideModule = new BbAppGlideModule();

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty set: no module classes are excluded from Glide's setup.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                                        RequestManagerTreeNode treeNode, Context context) {
                // Arguments pass straight through, so the subclass gets the same lifecycle and
                // tree node a plain RequestManager would.
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
