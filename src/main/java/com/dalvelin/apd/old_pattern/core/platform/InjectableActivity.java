package com.dalvelin.apd.old_pattern.core.platform;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableActivity extends DisposableActivity implements g.a.c.c {

    /**
     * The lock guards creation of the component only; reads go through the volatile field.
     */
    private final Object componentLock = new Object();

    private volatile g.a.b.c.d.a activityComponent;
    
    public final Object a() {
        return getActivityComponent().a();
    }

    /**
     * Double-checked creation, so createActivityComponent runs at most once per activity.
     */
    public final g.a.b.c.d.a getActivityComponent() {
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = createActivityComponent();
                }
            }
        }

        return this.activityComponent;
    }

    protected g.a.b.c.d.a createActivityComponent() {
        return new g.a.b.c.d.a(this);
    }

    protected void inject() {
        // The component must implement ActivityInjector and this activity must be a BaseActivity,
        // or a cast here throws ClassCastException.
        ActivityInjector injector = (ActivityInjector) a();
        g.a.c.e_2.a(this);
        injector.inject((BaseActivity) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = g.a.b.c.c.a.a(this);
        // Falls back to the superclass factory when none is returned.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before anything that
        // super.onCreate triggers reads them.
        inject();
        super.onCreate(savedInstanceState);
    }
}
