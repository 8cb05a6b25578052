package com.dalvelin.apd.old_pattern.core.platform;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel extends ViewModel {
    /**
     * Created on first use; addDisposable and d both trigger that creation.
     */
    private final Lazy disposables = LazyKt.lazy(ViewModelDisposableInitializer.INSTANCE);

    private h.a.g.c.a getDisposables() {
        return (h.a.g.c.a) disposables.getValue();
    }

    @Override
    protected void d() {
        super.d();
        // Only e_2 is caught and printed; any other exception from e propagates.
        try {
            getDisposables().e();
        } catch (h.a.g.d.e_2 exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The function is invoked at once, and its result is added to this model's container.
     */
    public final void addDisposable(Function0<? extends h.a.g.c.c> disposableFun) {
        Intrinsics.e(disposableFun, "disposableFun");
        DisposableExtensions.addTo(getDisposables(), disposableFun.invoke());
    }
}
