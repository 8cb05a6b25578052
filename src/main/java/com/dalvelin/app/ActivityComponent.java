/*
 * Dagger's component for one activity, also serving as its ActivityInjector. inject runs
 * injectPlatform on any BaseActivity and adds injectMainActivity when the activity is a
 * MainActivity. The implementing class fills in both abstract steps, and inject keeps the platform
 * step first.
 */
package com.dalvelin.app;

import com.dalvelin.apd.old_pattern.core.platform.ActivityInjector;
import com.dalvelin.apd.old_pattern.core.platform.BaseActivity;
import com.dalvelin.apd.old_pattern.features.main.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** One activity's component; InjectableActivity injects through it before onCreate. */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityInjector {

    /** The platform injection for every BaseActivity, then MainActivity's members. */
    @Override
    public final void inject(BaseActivity activity) {
        injectPlatform(activity);
        // Any other BaseActivity gets the platform injection alone.
        if (activity instanceof MainActivity) {
            injectMainActivity((MainActivity) activity);
        }
    }

    public abstract void injectPlatform(BaseActivity activity);

    public abstract void injectMainActivity(MainActivity activity);
}
