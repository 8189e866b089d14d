/*
 * Base presenter holding a context, a view typed to its BaseView and an optional saved-state
 * Bundle; destroy hands cleanup to the subclass's release.
 */
package tv.yixia.tube.base;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;

/**
 * Presenter基类
 */
public abstract class BasePresenter<V extends BaseView> implements LifecycleObserver {


    protected Context context;
    public V view;
    public Bundle savedBundle;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A null bundle is ignored, so any bundle stored earlier stays in place.
     */
    public void setSavedBundle(Bundle savedInstanceState){
        if(null != savedInstanceState){
            savedBundle = savedInstanceState;
        }
    }

    public abstract void release();


    public void destroy(LifecycleOwner owner) {
        release();
    }


    public void setView(V view) {
        this.view = view;
    }
}
