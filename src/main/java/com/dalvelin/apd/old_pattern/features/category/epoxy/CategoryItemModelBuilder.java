/*
 * Chaining interface that CategoryController uses to set up each row. CategoryItemModel implements
 * each method by setting the value and returning itself.
 */
package com.dalvelin.apd.old_pattern.features.category.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CategoryItemModelBuilder {
    CategoryItemModelBuilder id(Number... id);

    CategoryItemModelBuilder clickAction(Function0<Unit> click);

    CategoryItemModelBuilder title(String title);
}
