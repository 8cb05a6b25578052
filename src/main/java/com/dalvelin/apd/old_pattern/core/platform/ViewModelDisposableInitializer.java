package com.dalvelin.apd.old_pattern.core.platform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke returns a new container; BaseViewModel's lazy holder calls it once per model.
 */
final class ViewModelDisposableInitializer extends Lambda<h.a.g.c.a> implements Function0<h.a.g.c.a> {

    public static final ViewModelDisposableInitializer INSTANCE = new ViewModelDisposableInitializer();

    ViewModelDisposableInitializer() {
        super(0);
    }

    @Override
    public final h.a.g.c.a invoke() {
        return new h.a.g.c.a();
    }
}
