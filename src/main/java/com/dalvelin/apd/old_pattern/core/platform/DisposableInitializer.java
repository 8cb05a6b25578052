/*
 * Stateless singleton supplier that builds a fresh RxJava 2 CompositeDisposable on each call.
 * DisposableActivity hands INSTANCE to lazy, which calls it once per activity.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisposableInitializer extends Lambda<io.reactivex.disposables.CompositeDisposable> implements Function0<io.reactivex.disposables.CompositeDisposable> {

    public static final DisposableInitializer INSTANCE = new DisposableInitializer();

    DisposableInitializer() {
        super(0);
    }

    @Override
    public final io.reactivex.disposables.CompositeDisposable invoke() {
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
