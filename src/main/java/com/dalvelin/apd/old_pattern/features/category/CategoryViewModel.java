/*
 * Loads the categories once, from the constructor, and exposes them as ResourceLiveData that
 * CategoryFragment observes. The use case's list is posted as a success. Failures go to
 * DatabaseErrorHandler, which posts nothing, so observers see no error state.
 */
package com.dalvelin.apd.old_pattern.features.category;

import com.dalvelin.apd.channel.usecase.GetChannelsCategoriesUseCase;
import com.dalvelin.apd.old_pattern.core.platform.DefaultViewModel;
import com.dalvelin.apd.old_pattern.core.platform.resource.ResourceLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CategoryViewModel extends DefaultViewModel {

    private final ResourceLiveData<List<CategoryItem>> categoriesLiveData = new ResourceLiveData<>();

    private final GetChannelsCategoriesUseCase getChannelsCategoriesUseCase;

    public CategoryViewModel(GetChannelsCategoriesUseCase getChannelsCategoriesUseCase) {
        this.getChannelsCategoriesUseCase = getChannelsCategoriesUseCase;
        // The load starts in the constructor, so a new load happens only when a new view model
        // instance is created, not on each observation.
        loadCategories();
    }

    private final void loadCategories() {
        this.getChannelsCategoriesUseCase.execute(new Function1<List<? extends CategoryItem>, Unit>() {
            public final void postCategories(List<CategoryItem> it) {
                categoriesLiveData.postSuccess(it);
            }

            @Override
            public Unit invoke(List<? extends CategoryItem> list) {
                postCategories((List) list);
                return Unit.INSTANCE;
            }
        }, DatabaseErrorHandler.INSTANCE);
    }

    public final ResourceLiveData<List<CategoryItem>> getCategories() {
        return this.categoriesLiveData;
    }
}
