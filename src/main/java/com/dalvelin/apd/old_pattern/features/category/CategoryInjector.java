/*
 * Injection entry point that InjectableFragment.inject casts the generated component to when
 * injecting CategoryFragment.
 */
package com.dalvelin.apd.old_pattern.features.category;

public interface CategoryInjector {
    void injectCategoryFragment(CategoryFragment fragment);
}
