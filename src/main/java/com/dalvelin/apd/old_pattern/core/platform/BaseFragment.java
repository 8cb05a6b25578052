/*
 * Base fragment for screens hosted by MainBaseActivity. Subclasses supply a layout id and may
 * override the bundle-only onViewCreated hook, which the framework overload calls after super. A
 * view-cache map is emptied when the view is destroyed.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalvelin.apd.old_pattern.features.main.MainBaseActivity;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * Inflates getLayoutId into the fragment view; disposables are created eagerly and cleared
 * at every stop.
 */
public abstract class BaseFragment extends Fragment {

    private final io.reactivex.disposables.CompositeDisposable disposables;
    private HashMap viewCache;

    public BaseFragment() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        LazyKt.lazy(new TagProvider());
    }

    public void clearViewCache() {
        // Does nothing while the cache has never been created.
        HashMap cache = this.viewCache;
                if (cache != null) {
                    cache.clear();
                }
    }

    public abstract int getLayoutId();

    protected final String getSimpleClassName() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        return simpleName;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A layout id of zero or below means no view, and returning null leaves the fragment
        // without a UI.
        return getLayoutId() <= 0
                ? null
                : inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing on destroy drops references to views of the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses clear rather than dispose: subscriptions are cut at each stop, but the container
        // stays usable for the next start.
        disposables.clear();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the framework's own setup has already run.
        onViewCreated(savedInstanceState);
    }

    /**
     * Runs once the view exists, for subclasses that need only the saved state.
     */
    public void onViewCreated(final Bundle savedInstanceState) {
    }

    /**
     * The hosting activity, with its toolbar calls.
     */
    public final MainBaseActivity getBaseActivity() {
        // requireActivity throws if the fragment is not attached, and the cast throws
        // ClassCastException if the host is any other activity.
        return (MainBaseActivity) requireActivity();
    }

    private final class TagProvider extends Lambda<String> implements Function0<String> {

        TagProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Returns the runtime subclass name rather than BaseFragment, because getClass is
            // resolved on the actual instance.
            return BaseFragment.this.getSimpleClassName();
        }
    }
}
