/*
 * Zero-argument function that always returns the fragment given at construction. CategoryFragment
 * wraps itself in one so that ViewModelStoreProvider can get it as the ViewModelStoreOwner.
 */
package com.dalvelin.apd.old_pattern.features.category;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
