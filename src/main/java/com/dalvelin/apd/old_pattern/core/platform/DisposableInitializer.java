package com.dalvelin.apd.old_pattern.core.platform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke returns a new instance; the lazy holder in DisposableActivity calls it once per
 * activity.
 */
final class DisposableInitializer extends Lambda<h.a.c.a> implements Function0<h.a.c.a> {

    public static final DisposableInitializer INSTANCE = new DisposableInitializer();

    DisposableInitializer() {
        super(0);
    }

    @Override
    public final h.a.c.a invoke() {
        return new h.a.c.a();
    }
}
