/*
 * Builds the app's dependency graph in three nested levels. The top-level component keeps the
 * modules from its Builder and lazily creates app-wide stores. A retained component adds an
 * activity-retained lifecycle, an activity component injects MainActivity and serves view model
 * factories, and a fragment component injects ChannelFragment and SettingsFragment. Inner classes
 * are non-static, so every level reads the outer modules and stores directly. Stores are created
 * once per component by double-checked locking over a MemoizedSentinel, while use cases,
 * repositories and factories are rebuilt on each request, and view model factories are looked up
 * by class-name string in a map of id-switching providers.
 */
package com.dalvelin.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalvelin.apd.common.di.store.ChannelStore;
import com.dalvelin.apd.common.di.store.HistoryStore;
import com.dalvelin.apd.common.di.store.PlaylistStore;
import com.dalvelin.apd.common.di.store.SessionStore;
import com.dalvelin.apd.common.di.store.SettingsStore;
import com.dalvelin.apd.common.di.module.CacheModule;
import com.dalvelin.apd.common.di.module.CacheProviderModule;
import com.dalvelin.apd.common.di.module.DataModule;
import com.dalvelin.apd.common.di.module.NetworkModule;
import com.dalvelin.apd.common.di.module.ProvideAppDatabaseFactory;
import com.dalvelin.apd.common.di.module.ProvideChannelsServiceFactory;
import com.dalvelin.apd.common.di.module.ProvideHttpClientFactory;
import com.dalvelin.apd.common.di.module.ProvideNetworkClientFactory;
import com.dalvelin.apd.common.di.module.ProvideRadioStationDaoFactory;
import com.dalvelin.apd.common.di.module.ProvideRemoteSourceFactory;
import com.dalvelin.apd.common.di.module.ProvideRetrofitFactory;
import com.dalvelin.apd.common.di.module.ProvideSessionServiceFactory;
import com.dalvelin.apd.common.di.module.RepositoryModule;
import com.dalvelin.apd.common.domain.repository.remote.session.SessionStoreImpl;
import com.dalvelin.apd.common.domain.usecase.ChannelsPresenter;
import com.dalvelin.apd.common.domain.usecase.ChannelsRepository;
import com.dalvelin.apd.common.domain.usecase.settings.SettingsRepository;
import com.dalvelin.apd.channel.usecase.GetChannelTvProgramUseCase;
import com.dalvelin.apd.channel.usecase.GetChannelsCategoriesUseCase;
import com.dalvelin.apd.channel.usecase.GetChannelsUseCase;
import com.dalvelin.apd.common.domain.usecase.channel.LoadPlaylistUseCase;
import com.dalvelin.apd.common.domain.usecase.channel.ObservePlaylistUseCase;
import com.dalvelin.apd.common.domain.usecase.channel.SavePlaylistUseCase;
import com.dalvelin.apd.common.domain.usecase.channel.UpdatePlaylistUseCase;
import com.dalvelin.apd.radio.usecase.AddRadioStationToFavouriteUseCase;
import com.dalvelin.apd.radio.usecase.GetFavouritesRadioStationsUseCase;
import com.dalvelin.apd.radio.usecase.GetRadioCategoriesUseCase;
import com.dalvelin.apd.radio.usecase.RemoveRadioStationFromFavouriteUseCase;
import com.dalvelin.apd.radio.usecase.SearchRadioStationsUseCase;
import com.dalvelin.apd.new_pattern.features.channels_faq.ChannelsFaqViewModelAssistedFactory;
import com.dalvelin.apd.new_pattern.features.channels_faq.ChannelsFaqViewModelFactory;
import com.dalvelin.apd.new_pattern.features.radio.RadioFragment;
import com.dalvelin.apd.new_pattern.features.radio.RadioViewModelAssistedFactory;
import com.dalvelin.apd.new_pattern.features.radio.RadioViewModelFactory;
import com.dalvelin.apd.new_pattern.features.radio_category.RadioCategoryFragment;
import com.dalvelin.apd.new_pattern.features.radio_category.RadioCategoryViewModelAssistedFactory;
import com.dalvelin.apd.new_pattern.features.radio_category.RadioCategoryViewModelFactory;
import com.dalvelin.apd.new_pattern.features.radio_search.RadioSearchFragment;
import com.dalvelin.apd.new_pattern.features.radio_search.RadioSearchViewModelAssistedFactory;
import com.dalvelin.apd.new_pattern.features.radio_search.RadioSearchViewModelFactory;
import com.dalvelin.apd.new_pattern.features.radio_stop.RadioStopFragment;
import com.dalvelin.apd.new_pattern.features.radio_stop.RadioStopViewModelAssistedFactory;
import com.dalvelin.apd.new_pattern.features.radio_stop.RadioStopViewModelFactory;
import com.dalvelin.apd.new_pattern.features.radio_stop.RadioStore;
import com.dalvelin.apd.new_pattern.model.db.AppDatabase;
import com.dalvelin.apd.new_pattern.model.db.RadioStationDao;
import com.dalvelin.apd.old_pattern.core.platform.BaseActivity;
import com.dalvelin.apd.old_pattern.features.bookmark.BookmarkFragment;
import com.dalvelin.apd.old_pattern.features.bookmark.BookmarkViewModelAssistedFactory;
import com.dalvelin.apd.old_pattern.features.bookmark.BookmarkViewModelFactory;
import com.dalvelin.apd.old_pattern.features.category.CategoryFragment;
import com.dalvelin.apd.old_pattern.features.category.CategoryViewModelFactory;
import com.dalvelin.apd.old_pattern.features.category.CategoryViewModelFactoryBuilder;
import com.dalvelin.apd.old_pattern.features.channel.ChannelViewModelAssistedFactory;
import com.dalvelin.apd.old_pattern.features.channel.ChannelViewModelFactory;
import com.dalvelin.apd.old_pattern.features.channel.view.ChannelFragment;
import com.dalvelin.apd.old_pattern.features.channel.view.ChannelFragmentMembersInjector;
import com.dalvelin.apd.old_pattern.features.channels.ChannelsFragment;
import com.dalvelin.apd.old_pattern.features.channels.TvChannelViewModelAssistedFactory;
import com.dalvelin.apd.old_pattern.features.channels.TvChannelViewModelFactory;
import com.dalvelin.apd.old_pattern.features.main.MainActivity;
import com.dalvelin.apd.old_pattern.features.main.MainActivityMembersInjector;
import com.dalvelin.apd.old_pattern.features.main.MainViewModelAssistedFactory;
import com.dalvelin.apd.old_pattern.features.main.MainViewModelFactory;
import com.dalvelin.apd.old_pattern.features.settings.SettingsFragment;
import com.dalvelin.apd.old_pattern.features.settings.SettingsFragmentMembersInjector;
import com.dalvelin.apd.old_pattern.features.support.SupportFragment;
import com.dalvelin.apd.old_pattern.features.tv_program.TvProgramFragment;
import com.dalvelin.apd.old_pattern.features.tv_program.TvProgramViewModelAssistedFactory;
import com.dalvelin.apd.old_pattern.features.tv_program.TvProgramViewModelFactory;

import com.dalvelin.apd.common.Cache;
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioListViewTypeUseCase;
import com.dalvelin.apd.core.domain.usecase.radio.GetRadioStationsUseCase;
import com.dalvelin.apd.core.domain.usecase.radio.SetRadioListViewTypeUseCase;
import com.dalvelin.apd.new_pattern.holder.channel.ChannelsHolder;
import com.dalvelin.apd.new_pattern.model.api.RadioApiService;
import com.dalvelin.apd.new_pattern.model.api.TvProgramApiService;
import com.dalvelin.apd.new_pattern.model.usecase.ads.GetAdsUrlsUseCase;
import com.dalvelin.apd.new_pattern.model.usecase.news.GetNewsUseCase;
import com.dalvelin.apd.new_pattern.model.usecase.news.WatchNewsUseCase;
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetLastRadioVolumeUseCase;
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetRadioFavouritesNameUseCase;
import com.dalvelin.apd.new_pattern.model.usecase.radio.SaveLastRadioVolumeUseCase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Extends AppComponent. All state kept across calls lives in the seven sentinel fields and the two
 * provider fields, and separate instances of this class share none of it.
 */
public final class DaggerAppComponent extends AppComponent  {
  /**
   * Module instances come from Builder.build. The methods below read them on every call, not only
   * during construction.
   */
  private final DataModule dataModule;

  /**
   * Supplies the Context for the database, the cache, the presenter and the favourites-name use
   * case, and the Application for both view model factories.
   */
  private final ApplicationContextModule applicationModule;

  /**
   * Used for the channels service and the session service; each use asks the module anew.
   */
  private final NetworkModule networkModule;

  /**
   * Read only by createCache.
   */
  private final CacheModule cacheModule;

  /**
   * Read by dao() and database().
   */
  private final RepositoryModule repositoryModule;

  /**
   * Each of these seven fields starts as its own MemoizedSentinel and is swapped once for the real
   * object by its accessor. Volatile makes the swapped value visible to other threads without
   * locking. Each sentinel also serves as its field's lock, so the seven stores never contend for
   * one lock.
   */
  private volatile Object sessionStore = new MemoizedSentinel();

  private volatile Object playlistStore = new MemoizedSentinel();

  private volatile Object settingsStore = new MemoizedSentinel();

  private volatile Object channelsHolder = new MemoizedSentinel();

  private volatile Object channelStore = new MemoizedSentinel();

  private volatile Object radioStore = new MemoizedSentinel();

  private volatile Object historyStore = new MemoizedSentinel();

  /**
   * Null until cacheProvider() first runs. Its get calls createCache every time, so unlike
   * radioStore nothing here keeps a single Cache.
   */
  private volatile Provider<Cache> cacheProvider;

  /**
   * Null until radioStoreProvider() first runs. Its get returns the memoized radioStore(), so
   * every caller receives the same RadioStore.
   */
  private volatile Provider<RadioStore> radioStoreProvider;

  /**
   * Private, so the only way in is Builder.build, which has already filled every module.
   */
  private DaggerAppComponent(DataModule dataModuleParam,
      ApplicationContextModule applicationModuleParam, RepositoryModule repositoryModuleParam,
      NetworkModule networkModuleParam, CacheModule cacheModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.dataModule = dataModuleParam;
    this.networkModule = networkModuleParam;
    this.cacheModule = cacheModuleParam;
    this.repositoryModule = repositoryModuleParam;
  }

  /**
   * Not memoized: each call asks RepositoryModule for a DAO over database(), which asks the module
   * again. The three favourite use cases each call this separately.
   */
  private RadioStationDao dao() {
    return ProvideRadioStationDaoFactory.create(repositoryModule, database());
  }

  /**
   * Double-checked locking. The volatile field is read once into local. If it still holds the
   * sentinel, the thread locks on that sentinel and reads again, because another thread may have
   * stored the instance while this one waited. Only a thread that still sees the sentinel inside
   * the lock creates the ChannelStore.
   */
  private ChannelStore channelStore() {
    Object local = channelStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = channelStore;
        if (local instanceof MemoizedSentinel) {
          local = new ChannelStore();
          // Throws IllegalStateException if creating the instance re-entered this accessor and
          // already stored a different object, instead of silently keeping two stores.
          DoubleCheck.reentrantCheck(channelStore, local);
          // Writing the field last publishes the finished object, so later callers skip the lock
          // after one volatile read.
          channelStore = local;
        }
      }
    }
    return (ChannelStore) local;
  }

  /**
   * Same locking as channelStore. createCache runs inside the lock once per component, so the
   * RadioStore keeps the one Cache it was built with even though createCache itself is not
   * memoized.
   */
  private RadioStore radioStore() {
    Object local = radioStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = radioStore;
        if (local instanceof MemoizedSentinel) {
          local = new RadioStore(createCache());
          DoubleCheck.reentrantCheck(radioStore, local);
          radioStore = local;
        }
      }
    }
    return (RadioStore) local;
  }

  /**
   * Lazy but not synchronized: two threads may each create a SwitchingProvider, and one assignment
   * wins. Either provider resolves to the same memoized RadioStore, so the result does not change.
   */
  private Provider<RadioStore> radioStoreProvider() {
    Provider<RadioStore> local = radioStoreProvider;
    if (local == null) {
      // Id 1 of the outer SwitchingProvider, which returns radioStore().
      local = new SwitchingProvider<>(1);
      this.radioStoreProvider = local;
    }
    return local;
  }

  /**
   * Each call builds an HTTP client from DataModule and then a client on top of it; nothing here
   * keeps either.
   */
  private TvProgramApiService networkClient() {
    return ProvideNetworkClientFactory.create(dataModule, ProvideHttpClientFactory.create(dataModule));
  }

  /**
   * The single PlaylistStore, shared by MainActivity's radio volume use cases and by
   * ChannelFragment's four playlist use cases.
   */
  private PlaylistStore playlistStore() {
    Object local = playlistStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = playlistStore;
        if (local instanceof MemoizedSentinel) {
          local = new PlaylistStore();
          DoubleCheck.reentrantCheck(playlistStore, local);
          playlistStore = local;
        }
      }
    }
    return (PlaylistStore) local;
  }

  /**
   * Handed to GetAdsUrlsUseCase. It is a different object from the SessionStoreImpl that the
   * activity component builds per request.
   */
  private SessionStore sessionStore() {
    Object local = sessionStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sessionStore;
        if (local instanceof MemoizedSentinel) {
          local = new SessionStore();
          DoubleCheck.reentrantCheck(sessionStore, local);
          sessionStore = local;
        }
      }
    }
    return (SessionStore) local;
  }

  /**
   * Not kept: each call asks DataModule again for the Retrofit instance and the source built on
   * it. Several use cases and GetAdsUrlsUseCase each call this separately.
   */
  private RadioApiService remoteSource() {
    return ProvideRemoteSourceFactory.create(dataModule, ProvideRetrofitFactory.create(dataModule));
  }

  /**
   * Asks RepositoryModule on every call, passing the application Context; whether the same
   * database comes back is up to that module.
   */
  private AppDatabase database() {
    return ProvideAppDatabaseFactory.create(repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * Every ChannelsRepository built, in any activity, wraps this one HistoryStore.
   */
  private HistoryStore historyStore() {
    Object local = historyStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = historyStore;
        if (local instanceof MemoizedSentinel) {
          local = new HistoryStore();
          DoubleCheck.reentrantCheck(historyStore, local);
          historyStore = local;
        }
      }
    }
    return (HistoryStore) local;
  }

  /**
   * Entry point: set applicationModule on the returned builder, then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is injected into App; the method only fulfils AppComponent.
   */
  @Override
  public void injectApp(App app) {
  }

  /**
   * Returns a new builder on each call. Every retained component it builds gets its own lifecycle
   * holder but reads this component's modules and stores.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder();
  }

  /**
   * The one ChannelsHolder that both GetChannelsUseCase and GetChannelsCategoriesUseCase receive.
   */
  private ChannelsHolder channelsHolder() {
    Object local = channelsHolder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = channelsHolder;
        if (local instanceof MemoizedSentinel) {
          local = new ChannelsHolder();
          DoubleCheck.reentrantCheck(channelsHolder, local);
          channelsHolder = local;
        }
      }
    }
    return (ChannelsHolder) local;
  }

  /**
   * Each call asks CacheModule with the application Context. It runs once for the RadioStore and
   * again on every get of cacheProvider, which the main and TV-channel view model factories
   * receive.
   */
  private Cache createCache() {
    return CacheProviderModule.create(cacheModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * Same unsynchronized lazy pattern as radioStoreProvider; id 0 selects createCache.
   */
  private Provider<Cache> cacheProvider() {
    Provider<Cache> local = cacheProvider;
    if (local == null) {
      local = new SwitchingProvider<>(0);
      this.cacheProvider = local;
    }
    return local;
  }

  /**
   * A new SettingsRepository is made per request, but every one of them wraps this single store,
   * so the state lives here.
   */
  private SettingsStore settingsStore() {
    Object local = settingsStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = settingsStore;
        if (local instanceof MemoizedSentinel) {
          local = new SettingsStore();
          DoubleCheck.reentrantCheck(settingsStore, local);
          settingsStore = local;
        }
      }
    }
    return (SettingsStore) local;
  }

  /**
   * Holds five module slots but offers a setter only for applicationModule. The other four stay
   * null until build fills them.
   */
  public static final class Builder {
    private DataModule dataModule;

    private ApplicationContextModule applicationModule;

    private RepositoryModule repositoryModule;

    private NetworkModule networkModule;

    private CacheModule cacheModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so the error points at this call rather
     * than at build.
     */
    public Builder applicationModule(ApplicationContextModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Fills each unset module except applicationModule with a new default instance, then
     * constructs the component. Calling build twice gives two components that reuse the same
     * module objects but not the same stores.
     */
    public AppComponent build() {
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called; this module has no default.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      return new DaggerAppComponent(dataModule, applicationModule, repositoryModule, networkModule, cacheModule);
    }
  }

  /**
   * Takes no inputs; build yields a fresh retained component each time.
   */
  private final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private ActivityRetainedComponentBuilder() {
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl();
    }
  }

  /**
   * Its only added state is the lifecycle holder. It hands out activity component builders whose
   * products reach this object's outer component.
   */
  private final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    /**
     * Starts as a placeholder and is replaced once by lazySavedState. getActivityRetainedLifecycle casts the result, so read
     * this field only through that method.
     */
    private volatile Object savedStateHolder = new MemoizedSentinel();

    private ActivityRetainedComponentImpl() {
    }

    /**
     * The cast holds because lazySavedState stores nothing but the factory's result, so repeated
     * calls return the same lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lazySavedState();
    }

    /**
     * Same double-checked pattern as the outer stores, locking on this component's own sentinel,
     * so each retained component ends up with one lifecycle.
     */
    private Object lazySavedState() {
      Object local = savedStateHolder;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = savedStateHolder;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(savedStateHolder, local);
            savedStateHolder = local;
          }
        }
      }
      return local;
    }

    /**
     * New builder per call; an activity must be supplied before build.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder();
    }

    /**
     * activity(Activity) sets the field. The activity is checked both when it
     * is set and again in build, so calling build without setting it reaches that check.
     */
    private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      /**
       * Null until activity(Activity) is called.
       */
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }

    /**
     * Keeps the activity for the activity-level view model factory, plus 24 lazily created
     * provider fields. Inside this class, SwitchingProvider means the nested one below with ids 0
     * to 23. cacheProvider and radioStoreProvider resolve to the outer component's methods, whose
     * ids 0 and 1 belong to the outer SwitchingProvider, so the same number selects different
     * bindings in the two classes.
     */
    private final class ActivityComponentImpl extends ActivityComponent {
      private final Activity activity;

      /**
       * Each provider field starts null and is set on first use by its accessor. The fields live
       * as long as this activity component, so every map and factory built from it sees the same
       * providers.
       */
      private volatile Provider<GetRadioStationsUseCase> getRadioStationsUseCaseProvider;

      private volatile Provider<SessionStoreImpl> sessionStoreImplProvider;

      private volatile Provider<GetRadioCategoriesUseCase> getRadioCategoriesUseCaseProvider;

      private volatile Provider<GetRadioListViewTypeUseCase> getRadioListViewTypeUseCaseProvider;

      private volatile Provider<GetFavouritesRadioStationsUseCase> getFavouritesRadioStationsUseCaseProvider;

      private volatile Provider<AddRadioStationToFavouriteUseCase> addRadioStationToFavouriteUseCaseProvider;

      private volatile Provider<RemoveRadioStationFromFavouriteUseCase> removeRadioStationFromFavouriteUseCaseProvider;

      private volatile Provider<SearchRadioStationsUseCase> searchRadioStationsUseCaseProvider;

      private volatile Provider<SetRadioListViewTypeUseCase> setRadioListViewTypeUseCaseProvider;

      private volatile Provider<BookmarkViewModelAssistedFactory> bookmarkViewModelProvider;

      private volatile Provider<CategoryViewModelFactory> categoryViewModelProvider;

      private volatile Provider<ChannelsRepository> channelsRepositoryProvider;

      private volatile Provider<GetChannelTvProgramUseCase> getChannelTvProgramUseCaseProvider;

      private volatile Provider<GetChannelsCategoriesUseCase> getChannelsCategoriesUseCaseProvider;

      private volatile Provider<GetChannelsUseCase> getChannelsUseCaseProvider;

      private volatile Provider<ChannelViewModelAssistedFactory> channelViewModelProvider;

      private volatile Provider<ChannelsFaqViewModelAssistedFactory> channelsFaqViewModelProvider;

      private volatile Provider<MainViewModelAssistedFactory> mainViewModelProvider;

      private volatile Provider<RadioCategoryViewModelAssistedFactory> radioCategoryViewModelProvider;

      private volatile Provider<RadioSearchViewModelAssistedFactory> radioSearchViewModelProvider;

      private volatile Provider<RadioStopViewModelAssistedFactory> radioStopViewModelProvider;

      private volatile Provider<RadioViewModelAssistedFactory> radioViewModelProvider;

      private volatile Provider<TvChannelViewModelAssistedFactory> tvChannelViewModelProvider;

      private volatile Provider<TvProgramViewModelAssistedFactory> tvProgramViewModelProvider;

      private ActivityComponentImpl(Activity activity) {
        this.activity = activity;
      }

      private GetChannelsCategoriesUseCase getChannelsCategoriesUseCase() {
        // Shares ChannelsHolder with getChannelsUseCase, so both use cases work on one store.
        return new GetChannelsCategoriesUseCase(ProvideChannelsServiceFactory.create(networkModule), channelsHolder());
      }

      /**
       * New on each call: a fresh remote source from remoteSource() paired with the single
       * SessionStore.
       */
      private GetAdsUrlsUseCase getAdsUrlsUseCase() {
        return new GetAdsUrlsUseCase(remoteSource(), sessionStore());
      }

      /**
       * A fresh channels service from NetworkModule plus the shared HistoryStore; reached through
       * id 22.
       */
      private ChannelsRepository channelsRepository() {
        return new ChannelsRepository(ProvideChannelsServiceFactory.create(networkModule), historyStore());
      }

      /**
       * Builds a new client chain through networkClient() on each call; id 4.
       */
      private GetChannelTvProgramUseCase getChannelTvProgramUseCase() {
        return new GetChannelTvProgramUseCase(networkClient());
      }

      /**
       * Gets its own channels service but the single ChannelsHolder, the same one
       * getChannelsCategoriesUseCase uses.
       */
      private GetChannelsUseCase getChannelsUseCase() {
        return new GetChannelsUseCase(ProvideChannelsServiceFactory.create(networkModule), channelsHolder());
      }

      /**
       * Built again for every GetNewsUseCase, each time over the single SettingsStore.
       */
      private SettingsRepository settingsRepository() {
        return new SettingsRepository(settingsStore());
      }

      private GetLastRadioVolumeUseCase getLastRadioVolumeUseCase() {
        return new GetLastRadioVolumeUseCase(playlistStore());
      }

      /**
       * A new SessionStoreImpl with its own remote source on every call. ChannelViewModelFactory
       * gets it through id 5, so each get yields a distinct object.
       */
      private SessionStoreImpl sessionStoreImpl() {
        return new SessionStoreImpl(remoteSource());
      }

      /**
       * Needs only the application Context and shares no store.
       */
      private GetRadioFavouritesNameUseCase getRadioFavouritesNameUseCase() {
        return new GetRadioFavouritesNameUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
      }

      /**
       * Built over a fresh DAO from dao(); id 13.
       */
      private GetFavouritesRadioStationsUseCase getFavouritesRadioStationsUseCase() {
        return new GetFavouritesRadioStationsUseCase(dao());
      }

      /**
       * Combines a session service obtained from NetworkModule with a new SettingsRepository.
       */
      private GetNewsUseCase getNewsUseCase() {
        return new GetNewsUseCase(ProvideSessionServiceFactory.create(networkModule), settingsRepository());
      }

      /**
       * Every member gets a newly built object, but some share stores. GetLastRadioVolumeUseCase and
       * SaveLastRadioVolumeUseCase both wrap the single PlaylistStore. WatchNewsUseCase and the
       * repository inside GetNewsUseCase both wrap the single SettingsStore.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityMembersInjector.injectGetRadioFavouritesNameUseCase(instance, getRadioFavouritesNameUseCase());
        MainActivityMembersInjector.injectGetAdsUrlsUseCase(instance, getAdsUrlsUseCase());
        MainActivityMembersInjector.injectSaveLastRadioVolumeUseCase(instance, saveLastRadioVolumeUseCase());
        MainActivityMembersInjector.injectGetLastRadioVolumeUseCase(instance, getLastRadioVolumeUseCase());
        MainActivityMembersInjector.injectGetNewsUseCase(instance, getNewsUseCase());
        MainActivityMembersInjector.injectWatchNewsUseCase(instance, watchNewsUseCase());
        return instance;
      }

      /**
       * Keys are class names written as plain strings, so renaming or moving a view model class
       * leaves its key unchanged. The 11 passed to newMapBuilder equals the number of entries chained below;
       * change both together. The map is rebuilt on each call, but the values are the cached
       * provider fields, so every factory built from it shares the same providers.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactoryMap() {
        // The raw Provider casts let providers typed for each concrete factory go into a map typed
        // for ViewModelAssistedFactory. The compiler no longer checks that each provider yields
        // such a factory, so a new entry must be paired with the right provider by hand.
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(11).put("com.dalvelin.apd.old_pattern.features.bookmark.BookmarkViewModel", (Provider) bookmarkViewModelProvider()).put("com.dalvelin.apd.old_pattern.features.category.CategoryViewModel", (Provider) categoryViewModelProvider()).put("com.dalvelin.apd.old_pattern.features.channel.ChannelViewModel", (Provider) channelViewModelProvider()).put("com.dalvelin.apd.new_pattern.features.channels_faq.ChannelsFaqViewModel", (Provider) channelsFaqViewModelProvider()).put("com.dalvelin.apd.old_pattern.features.main.MainViewModel", (Provider) mainViewModelProvider()).put("com.dalvelin.apd.new_pattern.features.radio_category.RadioCategoryViewModel", (Provider) radioCategoryViewModelProvider()).put("com.dalvelin.apd.new_pattern.features.radio_search.RadioSearchViewModel", (Provider) radioSearchViewModelProvider()).put("com.dalvelin.apd.new_pattern.features.radio_stop.RadioStopViewModel", (Provider) radioStopViewModelProvider()).put("com.dalvelin.apd.new_pattern.features.radio.RadioViewModel", (Provider) radioViewModelProvider()).put("com.dalvelin.apd.old_pattern.features.channels.TvChannelViewModel", (Provider) tvChannelViewModelProvider()).put("com.dalvelin.apd.old_pattern.features.tv_program.TvProgramViewModel", (Provider) tvProgramViewModelProvider()).build();
      }

      /**
       * A new factory is made on each call of getActivityViewModelFactory, from the activity, the application module's value
       * and a freshly built map.
       */
      private ViewModelProvider.Factory viewModelFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), viewModelFactoryMap());
      }

      /**
       * New per call over a fresh remote source; id 9.
       */
      private GetRadioCategoriesUseCase getRadioCategoriesUseCase() {
        return new GetRadioCategoriesUseCase(remoteSource());
      }

      /**
       * Same construction as getRadioCategoriesUseCase, selected by id 18.
       */
      private GetRadioStationsUseCase getRadioStationsUseCase() {
        return new GetRadioStationsUseCase(remoteSource());
      }

      /**
       * Wraps the single SettingsStore, the same one each SettingsRepository wraps.
       */
      private WatchNewsUseCase watchNewsUseCase() {
        return new WatchNewsUseCase(settingsStore());
      }

      /**
       * Gets its own DAO from dao(), as the add and get favourite use cases do.
       */
      private RemoveRadioStationFromFavouriteUseCase removeRadioStationFromFavouriteUseCase() {
        return new RemoveRadioStationFromFavouriteUseCase(dao());
      }

      /**
       * Id 14; a separate DAO over whatever database the module returns.
       */
      private AddRadioStationToFavouriteUseCase addRadioStationToFavouriteUseCase() {
        return new AddRadioStationToFavouriteUseCase(dao());
      }

      /**
       * Wraps the single ChannelStore, which setRadioListViewTypeUseCase also uses.
       */
      private GetRadioListViewTypeUseCase getRadioListViewTypeUseCase() {
        return new GetRadioListViewTypeUseCase(channelStore());
      }

      /**
       * Id 12; a fresh remote source on each call.
       */
      private SearchRadioStationsUseCase searchRadioStationsUseCase() {
        return new SearchRadioStationsUseCase(remoteSource());
      }

      /**
       * Passes the outer cacheProvider, so each get the factory makes on it calls createCache
       * again.
       */
      private MainViewModelAssistedFactory mainViewModel() {
        return MainViewModelFactory.create(cacheProvider());
      }

      /**
       * Hands over providers, not instances, so the TV program use case and SessionStoreImpl are
       * built only when get is called on them, and anew each time.
       */
      private ChannelViewModelAssistedFactory channelViewModel() {
        return ChannelViewModelFactory.create(getChannelTvProgramUseCaseProvider(), sessionStoreImplProvider());
      }

      /**
       * Accessor pattern shared by every provider field below: one volatile read, and on null a
       * new SwitchingProvider with this binding's id is stored without locking. A race can store
       * two providers with the same id, and because get depends only on the id, both resolve the
       * same way.
       */
      private Provider<GetRadioStationsUseCase> getRadioStationsUseCaseProvider() {
        Provider<GetRadioStationsUseCase> local = getRadioStationsUseCaseProvider;
        if (local == null) {
          // Id 18 resolves to getRadioStationsUseCase().
          local = new SwitchingProvider<>(18);
          this.getRadioStationsUseCaseProvider = local;
        }
        return local;
      }

      private Provider<SessionStoreImpl> sessionStoreImplProvider() {
        Provider<SessionStoreImpl> local = sessionStoreImplProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          this.sessionStoreImplProvider = local;
        }
        return local;
      }

      private Provider<GetRadioCategoriesUseCase> getRadioCategoriesUseCaseProvider() {
        Provider<GetRadioCategoriesUseCase> local = getRadioCategoriesUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(9);
          this.getRadioCategoriesUseCaseProvider = local;
        }
        return local;
      }

      private Provider<GetRadioListViewTypeUseCase> getRadioListViewTypeUseCaseProvider() {
        Provider<GetRadioListViewTypeUseCase> local = getRadioListViewTypeUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(10);
          this.getRadioListViewTypeUseCaseProvider = local;
        }
        return local;
      }

      private Provider<GetFavouritesRadioStationsUseCase> getFavouritesRadioStationsUseCaseProvider() {
        Provider<GetFavouritesRadioStationsUseCase> local = getFavouritesRadioStationsUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(13);
          this.getFavouritesRadioStationsUseCaseProvider = local;
        }
        return local;
      }

      private Provider<AddRadioStationToFavouriteUseCase> addRadioStationToFavouriteUseCaseProvider() {
        Provider<AddRadioStationToFavouriteUseCase> local = addRadioStationToFavouriteUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(14);
          this.addRadioStationToFavouriteUseCaseProvider = local;
        }
        return local;
      }

      private Provider<RemoveRadioStationFromFavouriteUseCase> removeRadioStationFromFavouriteUseCaseProvider() {
        Provider<RemoveRadioStationFromFavouriteUseCase> local = removeRadioStationFromFavouriteUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(15);
          this.removeRadioStationFromFavouriteUseCaseProvider = local;
        }
        return local;
      }

      /**
       * Three of these four providers, for getting, adding and removing favourites, are the same
       * objects radioViewModel receives, because each accessor keeps its provider in a field.
       */
      private RadioSearchViewModelAssistedFactory radioSearchViewModel() {
        return RadioSearchViewModelFactory.create(searchRadioStationsUseCaseProvider(), getFavouritesRadioStationsUseCaseProvider(), addRadioStationToFavouriteUseCaseProvider(), removeRadioStationFromFavouriteUseCaseProvider());
      }

      private Provider<RadioSearchViewModelAssistedFactory> radioSearchViewModelProvider() {
        Provider<RadioSearchViewModelAssistedFactory> local = radioSearchViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(11);
          this.radioSearchViewModelProvider = local;
        }
        return local;
      }

      private Provider<SearchRadioStationsUseCase> searchRadioStationsUseCaseProvider() {
        Provider<SearchRadioStationsUseCase> local = searchRadioStationsUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(12);
          this.searchRadioStationsUseCaseProvider = local;
        }
        return local;
      }

      /**
       * Wraps the provider with id 2, whose use case receives the shared ChannelsHolder.
       */
      private CategoryViewModelFactory categoryViewModel() {
        return CategoryViewModelFactoryBuilder.dagger_PROVIDER_FOR_CATEGORY_VIEW_MODEL(getChannelsCategoriesUseCaseProvider());
      }

      /**
       * Id 0 here belongs to the nested SwitchingProvider and returns
       * BookmarkViewModelFactory.create(), not the outer id 0 that returns a Cache.
       */
      private Provider<BookmarkViewModelAssistedFactory> bookmarkViewModelProvider() {
        Provider<BookmarkViewModelAssistedFactory> local = bookmarkViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          this.bookmarkViewModelProvider = local;
        }
        return local;
      }

      private Provider<CategoryViewModelFactory> categoryViewModelProvider() {
        Provider<CategoryViewModelFactory> local = categoryViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          this.categoryViewModelProvider = local;
        }
        return local;
      }

      private Provider<ChannelsRepository> channelsRepositoryProvider() {
        Provider<ChannelsRepository> local = channelsRepositoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(22);
          this.channelsRepositoryProvider = local;
        }
        return local;
      }

      private Provider<GetChannelTvProgramUseCase> getChannelTvProgramUseCaseProvider() {
        Provider<GetChannelTvProgramUseCase> local = getChannelTvProgramUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          this.getChannelTvProgramUseCaseProvider = local;
        }
        return local;
      }

      private Provider<GetChannelsCategoriesUseCase> getChannelsCategoriesUseCaseProvider() {
        Provider<GetChannelsCategoriesUseCase> local = getChannelsCategoriesUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          this.getChannelsCategoriesUseCaseProvider = local;
        }
        return local;
      }

      private Provider<GetChannelsUseCase> getChannelsUseCaseProvider() {
        Provider<GetChannelsUseCase> local = getChannelsUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(21);
          this.getChannelsUseCaseProvider = local;
        }
        return local;
      }

      private Provider<ChannelViewModelAssistedFactory> channelViewModelProvider() {
        Provider<ChannelViewModelAssistedFactory> local = channelViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          this.channelViewModelProvider = local;
        }
        return local;
      }

      private Provider<ChannelsFaqViewModelAssistedFactory> channelsFaqViewModelProvider() {
        Provider<ChannelsFaqViewModelAssistedFactory> local = channelsFaqViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          this.channelsFaqViewModelProvider = local;
        }
        return local;
      }

      private Provider<MainViewModelAssistedFactory> mainViewModelProvider() {
        Provider<MainViewModelAssistedFactory> local = mainViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          this.mainViewModelProvider = local;
        }
        return local;
      }

      /**
       * Id 19; radioViewModel is the only factory given this provider.
       */
      private SetRadioListViewTypeUseCase setRadioListViewTypeUseCase() {
        return new SetRadioListViewTypeUseCase(channelStore());
      }

      private Provider<SetRadioListViewTypeUseCase> setRadioListViewTypeUseCaseProvider() {
        Provider<SetRadioListViewTypeUseCase> local = setRadioListViewTypeUseCaseProvider;
        if (local == null) {
          local = new SwitchingProvider<>(19);
          this.setRadioListViewTypeUseCaseProvider = local;
        }
        return local;
      }

      /**
       * Reached only from injectMainActivity2; no provider id leads here.
       */
      private SaveLastRadioVolumeUseCase saveLastRadioVolumeUseCase() {
        return new SaveLastRadioVolumeUseCase(playlistStore());
      }

      private Provider<RadioStopViewModelAssistedFactory> radioStopViewModelProvider() {
        Provider<RadioStopViewModelAssistedFactory> local = radioStopViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(16);
          this.radioStopViewModelProvider = local;
        }
        return local;
      }

      /**
       * radioStoreProvider here is the outer component's, so every RadioStop factory, in any
       * activity, gets this app component's one RadioStore.
       */
      private RadioStopViewModelAssistedFactory radioStopViewModel() {
        return RadioStopViewModelFactory.create(radioStoreProvider());
      }

      /**
       * Shares getRadioCategoriesUseCaseProvider and getRadioListViewTypeUseCaseProvider with
       * radioViewModel.
       */
      private RadioCategoryViewModelAssistedFactory radioCategoryViewModel() {
        return RadioCategoryViewModelFactory.create(getRadioCategoriesUseCaseProvider(), getRadioListViewTypeUseCaseProvider());
      }

      private Provider<RadioCategoryViewModelAssistedFactory> radioCategoryViewModelProvider() {
        Provider<RadioCategoryViewModelAssistedFactory> local = radioCategoryViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          this.radioCategoryViewModelProvider = local;
        }
        return local;
      }

      /**
       * This method resolves none of the seven providers itself; each use case is built when get
       * is called on its provider.
       */
      private RadioViewModelAssistedFactory radioViewModel() {
        return RadioViewModelFactory.create(getRadioCategoriesUseCaseProvider(), getRadioStationsUseCaseProvider(), getFavouritesRadioStationsUseCaseProvider(), addRadioStationToFavouriteUseCaseProvider(), removeRadioStationFromFavouriteUseCaseProvider(), getRadioListViewTypeUseCaseProvider(), setRadioListViewTypeUseCaseProvider());
      }

      private Provider<RadioViewModelAssistedFactory> radioViewModelProvider() {
        Provider<RadioViewModelAssistedFactory> local = radioViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(17);
          this.radioViewModelProvider = local;
        }
        return local;
      }

      /**
       * Mixes activity-level providers with the outer cacheProvider. Each ChannelsRepository from
       * id 22 carries the single HistoryStore.
       */
      private TvChannelViewModelAssistedFactory tvChannelViewModel() {
        return TvChannelViewModelFactory.create(getChannelsUseCaseProvider(), channelsRepositoryProvider(), cacheProvider());
      }

      private Provider<TvChannelViewModelAssistedFactory> tvChannelViewModelProvider() {
        Provider<TvChannelViewModelAssistedFactory> local = tvChannelViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(20);
          this.tvChannelViewModelProvider = local;
        }
        return local;
      }

      /**
       * Needs only the channels use case provider, id 21, which tvChannelViewModel also receives.
       */
      private TvProgramViewModelAssistedFactory tvProgramViewModel() {
        return TvProgramViewModelFactory.create(getChannelsUseCaseProvider());
      }

      private Provider<TvProgramViewModelAssistedFactory> tvProgramViewModelProvider() {
        Provider<TvProgramViewModelAssistedFactory> local = tvProgramViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(23);
          this.tvProgramViewModelProvider = local;
        }
        return local;
      }

      /**
       * Delegates to injectMainActivity2, which sets six use cases.
       */
      @Override
      public void injectMainActivity(MainActivity arg0) {
        injectMainActivity2(arg0);
      }

      /**
       * A one-element set holding a factory made for this call; a caller that keeps it keeps that
       * factory's map.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>singleton(viewModelFactory());
      }

      /**
       * No members are injected into BaseActivity.
       */
      @Override
      public void injectPlatform(BaseActivity arg0) {
      }

      /**
       * New builder per call; fragment(Fragment) must be called before build.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder();
      }

      // Resolves the binding selected by id on each call.
      private final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Valid ids are 0 to 23, each passed by exactly one accessor above. get holds no state
         * besides this id.
         */
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Nothing is cached here: each get calls the method for the id, so use cases and
          // factories are new per call while the stores they wrap stay single. For example, id 10
          // twice gives two GetRadioListViewTypeUseCase objects over the same ChannelStore.
          switch (id) {
            case 0:
            return (T) BookmarkViewModelFactory.create();

            case 1:
            return (T) categoryViewModel();

            case 2:
            return (T) getChannelsCategoriesUseCase();

            case 3:
            return (T) channelViewModel();

            case 4:
            return (T) getChannelTvProgramUseCase();

            case 5:
            return (T) sessionStoreImpl();

            case 6:
            return (T) ChannelsFaqViewModelFactory.create();

            case 7:
            return (T) mainViewModel();

            case 8:
            return (T) radioCategoryViewModel();

            case 9:
            return (T) getRadioCategoriesUseCase();

            case 10:
            return (T) getRadioListViewTypeUseCase();

            case 11:
            return (T) radioSearchViewModel();

            case 12:
            return (T) searchRadioStationsUseCase();

            case 13:
            return (T) getFavouritesRadioStationsUseCase();

            case 14:
            return (T) addRadioStationToFavouriteUseCase();

            case 15:
            return (T) removeRadioStationFromFavouriteUseCase();

            case 16:
            return (T) radioStopViewModel();

            case 17:
            return (T) radioViewModel();

            case 18:
            return (T) getRadioStationsUseCase();

            case 19:
            return (T) setRadioListViewTypeUseCase();

            case 20:
            return (T) tvChannelViewModel();

            case 21:
            return (T) getChannelsUseCase();

            case 22:
            return (T) channelsRepository();

            case 23:
            return (T) tvProgramViewModel();

            // An id with no case, such as 24, fails here at get time rather than when the provider
            // is created.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Holds the fragment for the fragment-level view model factory and builds the dependencies
       * of ChannelFragment and SettingsFragment. It reaches the activity component's provider
       * fields and the outer stores directly.
       */
      private final class FragmentComponentImpl extends FragmentComponent {
        private final Fragment fragment;

        private FragmentComponentImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        /**
         * A new presenter over the application Context on each call; only SettingsFragment
         * receives one.
         */
        private ChannelsPresenter channelsPresenter() {
          return new ChannelsPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
        }

        private LoadPlaylistUseCase loadPlaylistUseCase() {
          return new LoadPlaylistUseCase(playlistStore());
        }

        /**
         * A new wrapper per call over the single PlaylistStore, like the other playlist use cases
         * here.
         */
        private UpdatePlaylistUseCase updatePlaylistUseCase() {
          return new UpdatePlaylistUseCase(playlistStore());
        }

        /**
         * Four of these five use cases wrap the one app-wide PlaylistStore, so saving, updating,
         * observing and loading all work on the same store. GetChannelsUseCase shares ChannelsHolder
         * with GetChannelsCategoriesUseCase.
         */
        private ChannelFragment injectChannelFragment2(ChannelFragment instance) {
          // GetChannelsUseCase is built directly here, not through provider id 21, yet it still
          // receives the single ChannelsHolder.
          ChannelFragmentMembersInjector.injectGetChannelsUseCase(instance, getChannelsUseCase());
          ChannelFragmentMembersInjector.injectSavePlaylistUseCase(instance, savePlaylistUseCase());
          ChannelFragmentMembersInjector.injectUpdatePlaylistUseCase(instance, updatePlaylistUseCase());
          ChannelFragmentMembersInjector.injectObservePlaylistUseCase(instance, observePlaylistUseCase());
          ChannelFragmentMembersInjector.injectLoadPlaylistUseCase(instance, loadPlaylistUseCase());
          return instance;
        }

        /**
         * Sets one member, and nothing else from this component reaches SettingsFragment.
         */
        private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
          SettingsFragmentMembersInjector.injectChannelsPresenter(instance, channelsPresenter());
          return instance;
        }

        /**
         * Uses the same map as the activity factory, built from the enclosing activity component's
         * provider fields, so fragments share those providers with their activity. Only the owner
         * passed in differs: the fragment instead of the activity.
         */
        private ViewModelProvider.Factory viewModelFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), viewModelFactoryMap());
        }

        private ObservePlaylistUseCase observePlaylistUseCase() {
          return new ObservePlaylistUseCase(playlistStore());
        }

        private SavePlaylistUseCase savePlaylistUseCase() {
          return new SavePlaylistUseCase(playlistStore());
        }

        @Override
        public void injectSettingsFragment(SettingsFragment arg0) {
          injectSettingsFragment2(arg0);
        }

        /**
         * This and the other empty inject methods set no members; only ChannelFragment and
         * SettingsFragment receive injected fields.
         */
        @Override
        public void injectRadioSearchFragment(RadioSearchFragment arg0) {
        }

        @Override
        public void injectRadioCategoryFragment(RadioCategoryFragment arg0) {
        }

        @Override
        public void injectBookmarkFragment(BookmarkFragment arg0) {
        }

        /**
         * A one-element set with a factory made for this call.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return Collections.<ViewModelProvider.Factory>singleton(viewModelFactory());
        }

        @Override
        public void injectRadioStopFragment(RadioStopFragment arg0) {
        }

        @Override
        public void injectChannelsFragment(ChannelsFragment arg0) {
        }

        @Override
        public void injectTvProgramFragment(TvProgramFragment arg0) {
        }

        @Override
        public void injectSupportFragment(SupportFragment arg0) {
        }

        @Override
        public void injectRadioFragment(RadioFragment arg0) {
        }

        @Override
        public void injectChannelFragment(ChannelFragment arg0) {
          injectChannelFragment2(arg0);
        }

        @Override
        public void injectCategoryFragment(CategoryFragment arg0) {
        }
      }

      /**
       * build throws IllegalStateException through checkBuilderRequirement if fragment(Fragment)
       * was not called first.
       */
      private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;

        @Override
        public FragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          // Null is rejected here with NullPointerException.
          Preconditions.checkNotNull(fragment);
          this.fragment = fragment;
          return this;
        }
      }
    }
  }

  // Resolves the binding selected by id on each call.
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Only ids 0 and 1 are used: cacheProvider passes 0 and radioStoreProvider passes 1.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
        // Each get makes a new createCache call.
        return (T) createCache();

        case 1:
        // Returns the memoized store, so every get gives the same RadioStore.
        return (T) radioStore();

        // Any other id throws AssertionError carrying that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
