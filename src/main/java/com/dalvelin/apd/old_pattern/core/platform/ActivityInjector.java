/*
 * Injection entry point for BaseActivity; InjectableActivity casts the generated component to it.
 */
package com.dalvelin.apd.old_pattern.core.platform;

public interface ActivityInjector {

    void inject(BaseActivity activity);
}
