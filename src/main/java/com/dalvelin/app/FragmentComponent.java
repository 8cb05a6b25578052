/*
 * Dagger's component for one fragment. It has one abstract inject method for each fragment type,
 * plus the methods it takes from CategoryInjector. ChannelsFragment, for one, calls
 * injectChannelsFragment from its inject override, and the implementing class fills in the
 * fragment's members. A new ScreenFragment type needs a method here and an override that calls it
 * by name. The component also serves as Hilt's FragmentComponent and, through
 * DefaultViewModelFactories.FragmentEntryPoint, gives out the default view model factories.
 */
package com.dalvelin.app;

import com.dalvelin.apd.new_pattern.features.radio.RadioFragment;
import com.dalvelin.apd.new_pattern.features.radio_category.RadioCategoryFragment;
import com.dalvelin.apd.new_pattern.features.radio_search.RadioSearchFragment;
import com.dalvelin.apd.new_pattern.features.radio_stop.RadioStopFragment;
import com.dalvelin.apd.old_pattern.features.bookmark.BookmarkFragment;
import com.dalvelin.apd.old_pattern.features.category.CategoryInjector;
import com.dalvelin.apd.old_pattern.features.channel.view.ChannelFragment;
import com.dalvelin.apd.old_pattern.features.channels.ChannelsFragment;
import com.dalvelin.apd.old_pattern.features.settings.SettingsFragment;
import com.dalvelin.apd.old_pattern.features.support.SupportFragment;
import com.dalvelin.apd.old_pattern.features.tv_program.TvProgramFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** One fragment's component. */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, CategoryInjector {

    public abstract void injectSettingsFragment(SettingsFragment fragment);

    public abstract void injectRadioSearchFragment(RadioSearchFragment fragment);

    public abstract void injectRadioCategoryFragment(RadioCategoryFragment fragment);

    public abstract void injectBookmarkFragment(BookmarkFragment fragment);

    public abstract void injectRadioStopFragment(RadioStopFragment fragment);

    public abstract void injectChannelsFragment(ChannelsFragment fragment);

    public abstract void injectTvProgramFragment(TvProgramFragment fragment);

    public abstract void injectSupportFragment(SupportFragment fragment);

    public abstract void injectRadioFragment(RadioFragment fragment);

    public abstract void injectChannelFragment(ChannelFragment fragment);
}
