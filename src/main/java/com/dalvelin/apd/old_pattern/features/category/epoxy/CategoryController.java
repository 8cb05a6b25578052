/*
 * Epoxy controller that builds one CategoryItemModel per CategoryItem, with the item's title and a
 * click action that reports to the current listener. setData replaces the list and requests a
 * rebuild, which runs buildModels over the new list.
 */
package com.dalvelin.apd.old_pattern.features.category.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.dalvelin.apd.old_pattern.features.category.CategoryItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CategoryController extends EpoxyController {

    /**
     * Package-visible so that ItemClickAction can read it when a row is clicked; while it is null,
     * clicks are dropped.
     */
    CategoryClickListener listener;

    /**
     * Starts as an empty list, so a build that runs before setData adds no models.
     */
    private List<CategoryItem> data = CollectionsKt.emptyList();

    public interface CategoryClickListener {
        void onCategoryClick(CategoryItem categoryItem);
    }

    @Override
    protected void buildModels() {
        for (CategoryItem categoryItem : this.data) {
            CategoryItemModel categoryItemModel = new CategoryItemModel();
            // The item's hashCode is the row id, so items that are equal get the same id.
            categoryItemModel.id(new Number[]{categoryItem.hashCode()});
            categoryItemModel.title(categoryItem.getTitle());
            categoryItemModel.clickAction(new ItemClickAction(categoryItem, this));
            add(categoryItemModel);
        }
    }

    public final void setData(List<CategoryItem> data) {
        this.data = data;
        requestModelBuild();
    }

    public final void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }
}
