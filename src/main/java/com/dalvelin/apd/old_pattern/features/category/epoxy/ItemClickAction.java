/*
 * Click callback for one category row. It holds the item and the controller that built the row,
 * and each invoke passes the item to the controller's current listener. The listener is read at
 * click time, so one set after the models were built still gets clicks, and a null listener drops
 * the click.
 */
package com.dalvelin.apd.old_pattern.features.category.epoxy;

import com.dalvelin.apd.old_pattern.features.category.CategoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemClickAction extends Lambda<Unit> implements Function0<Unit> {
    final CategoryItem item;
    final CategoryController controller;

    ItemClickAction(CategoryItem categoryItem, CategoryController categoryController) {
        super(0);
        this.item = categoryItem;
        this.controller = categoryController;
    }

    @Override
    public Unit invoke() {
        notifyListener();
        return Unit.INSTANCE;
    }

    public final void notifyListener() {
        // Reads the listener field now rather than keeping a copy, so the most recent setListener
        // call decides who is notified.
        CategoryController.CategoryClickListener categoryClickListener = this.controller.listener;
        if (categoryClickListener != null) {
            categoryClickListener.onCategoryClick(this.item);
        }
    }
}
