/*
 * Stateless singleton supplier of a fresh RxJava 3 CompositeDisposable on each call. BaseViewModel
 * passes INSTANCE to lazy, so each ViewModel gets its own composite on first use.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelDisposableInitializer extends Lambda<io.reactivex.rxjava3.disposables.CompositeDisposable> implements Function0<io.reactivex.rxjava3.disposables.CompositeDisposable> {

    public static final ViewModelDisposableInitializer INSTANCE = new ViewModelDisposableInitializer();

    ViewModelDisposableInitializer() {
        super(0);
    }

    @Override
    public final io.reactivex.rxjava3.disposables.CompositeDisposable invoke() {
        return new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }
}
