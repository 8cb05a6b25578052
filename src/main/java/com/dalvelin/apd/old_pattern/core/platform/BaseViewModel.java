/*
 * ViewModel base that collects RxJava 3 subscriptions in one composite and disposes them all when
 * the ViewModel is cleared. Subclasses register their work through addDisposable.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel extends ViewModel {
    /**
     * Created on first use; addDisposable and onCleared both trigger that creation.
     */
    private final Lazy disposables = LazyKt.lazy(ViewModelDisposableInitializer.INSTANCE);

    private io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return (io.reactivex.rxjava3.disposables.CompositeDisposable) disposables.getValue();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only UndeliverableException is caught and printed; any other exception from dispose propagates.
        try {
            getDisposables().dispose();
        } catch (io.reactivex.rxjava3.exceptions.UndeliverableException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The function runs immediately and its Disposable goes into the shared composite, so the
     * subscription starts here, not later.
     */
    public final void addDisposable(Function0<? extends io.reactivex.rxjava3.disposables.Disposable> disposableFun) {
        Intrinsics.checkNotNullParameter(disposableFun, "disposableFun");
        DisposableExtensions.addTo(getDisposables(), disposableFun.invoke());
    }
}
