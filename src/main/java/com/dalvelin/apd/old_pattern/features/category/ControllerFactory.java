/*
 * Single shared zero-argument function that CategoryFragment's lazy delegate calls to build its
 * CategoryController. Each invoke returns a new controller, but the lazy calls it only once.
 */
package com.dalvelin.apd.old_pattern.features.category;

import com.dalvelin.apd.old_pattern.features.category.epoxy.CategoryController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ControllerFactory extends Lambda<CategoryController> implements Function0<CategoryController> {
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    ControllerFactory() {
        super(0);
    }

    @Override
    public final CategoryController invoke() {
        return new CategoryController();
    }
}
