/*
 * Activity base that owns a lazily created RxJava 2 composite of subscriptions, which subclasses
 * reach through getDisposables.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DisposableActivity extends AppCompatActivity {

    private final Lazy disposables = LazyKt.lazy(DisposableInitializer.INSTANCE);

    protected final io.reactivex.disposables.CompositeDisposable getDisposables() {
        return (io.reactivex.disposables.CompositeDisposable) disposables.getValue();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear disposes every held subscription but keeps the composite usable, so new ones can
        // be added after a restart.
        getDisposables().clear();
    }
}
