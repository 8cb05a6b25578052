/*
 * Static entry point that wraps a use-case provider in a CategoryViewModelFactory, whose
 * constructor is only visible inside this package.
 */
package com.dalvelin.apd.old_pattern.features.category;

import com.dalvelin.apd.channel.usecase.GetChannelsCategoriesUseCase;

import javax.inject.Provider;

public final class CategoryViewModelFactoryBuilder {

    public static CategoryViewModelFactory dagger_PROVIDER_FOR_CATEGORY_VIEW_MODEL(Provider<GetChannelsCategoriesUseCase> getChannelsUseCase) {
        return new CategoryViewModelFactory(getChannelsUseCase);
    }
}
