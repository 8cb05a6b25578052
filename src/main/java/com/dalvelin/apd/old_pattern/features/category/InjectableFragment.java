/*
 * Adds Hilt injection to a fragment. On the first attach it wraps the host context and then calls
 * inject, which casts the generated component and passes this fragment to it. getContext returns
 * the wrapped context, and layout inflaters are built on a wrapped context too. The component
 * manager is built lazily under a lock, so only one is created per fragment.
 */
package com.dalvelin.apd.old_pattern.features.category;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalvelin.apd.old_pattern.core.platform.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CategoryFragment and, through ScreenFragment, every other screen: runs injection on attach and hands out
 * Hilt's ViewModel factory.
 */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach. Once it is set, injection has run, so later calls to
     * initInjection do nothing.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void initInjection() {
        if (this.contextWrapper == null) {
            // The wrapper is set before inject runs, so getContext already returns it during
            // injection.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the Hilt wrapper rather than the host's context, so this is null before the
        // first attach.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment factory when DefaultViewModelFactories provides one, and otherwise
        // falls back to the platform default.
        ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeated attach, the stored wrapper must belong to the same activity; otherwise
        // checkState throws IllegalStateException with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call initInjection; the null check on contextWrapper turns the
        // second call into a no-op.
        initInjection();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Builds the inflater on a wrapped copy of the host inflater's context, so views inflated
        // for this fragment get Hilt's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field is read without the lock, and only a null
        // value leads to the synchronized check and creation.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses can override this to supply a different manager; getComponentManager calls it at
     * most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // CategoryFragment's injection; ScreenFragment overrides this for the other screens.
        CategoryInjector injector = (CategoryInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // Any subclass that does not override inject and is not a CategoryFragment fails this cast
        // with a ClassCastException.
        injector.injectCategoryFragment((CategoryFragment) this);
    }
}
