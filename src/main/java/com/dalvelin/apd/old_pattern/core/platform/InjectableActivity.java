/*
 * Activity base that holds a lazily created Hilt activity component manager and injects the
 * activity before the framework's onCreate. componentManager builds the manager once under a lock.
 * generatedComponent asks the manager for the component, which inject casts to ActivityInjector.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends DisposableActivity implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    private volatile ActivityComponentManager activityComponent;
    
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field: only the first caller builds the manager,
        // and later calls skip the lock.
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = createActivityComponent();
                }
            }
        }

        return this.activityComponent;
    }

    protected ActivityComponentManager createActivityComponent() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        ActivityInjector injector = (ActivityInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // Because of this cast, any subclass must also be a BaseActivity, otherwise injection
        // throws ClassCastException.
        injector.inject((BaseActivity) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // Falls back to the inherited factory when Hilt supplies none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set when framework
        // and subclass onCreate code runs.
        inject();
        super.onCreate(savedInstanceState);
    }
}
