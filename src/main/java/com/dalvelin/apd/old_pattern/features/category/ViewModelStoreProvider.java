/*
 * Produces a ViewModelStore on demand: it calls the wrapped owner function and asks the result for
 * its store. CategoryFragment passes a FragmentProvider for itself.
 */
package com.dalvelin.apd.old_pattern.features.category;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner is fetched on each invoke, not at construction. If the result is not a
        // ViewModelStoreOwner, the cast throws ClassCastException.
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }
}
