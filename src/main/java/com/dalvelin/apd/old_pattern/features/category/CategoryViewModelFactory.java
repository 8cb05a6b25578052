/*
 * Creates CategoryViewModel for Hilt's assisted ViewModel factory. Each create call takes a
 * GetChannelsCategoriesUseCase from the provider, and the SavedStateHandle argument is not used.
 */
package com.dalvelin.apd.old_pattern.features.category;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.dalvelin.apd.channel.usecase.GetChannelsCategoriesUseCase;

import javax.inject.Provider;

public final class CategoryViewModelFactory implements ViewModelAssistedFactory<CategoryViewModel> {

    private final Provider<GetChannelsCategoriesUseCase> getChannelsCategoriesUseCaseProvider;

    CategoryViewModelFactory(Provider<GetChannelsCategoriesUseCase> provider) {
        this.getChannelsCategoriesUseCaseProvider = provider;
    }

    @Override
    public CategoryViewModel create(SavedStateHandle handle) {
        // The provider is asked on every create, so each view model gets whatever instance the
        // provider returns at that moment.
        return new CategoryViewModel(this.getChannelsCategoriesUseCaseProvider.get());
    }
}
