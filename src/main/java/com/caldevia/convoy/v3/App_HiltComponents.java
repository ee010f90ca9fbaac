/*
 * Defines the dependency-injection component tree for App. SingletonC is the root, and nested
 * subcomponents hang beneath it for services, activity-retained state, activities, ViewModels,
 * fragments and views. Each builder module names one subcomponent as a child of whichever
 * component installs it, and binds that child's builder to Hilt's generic builder type. The
 * component managers then fetch that builder through the entry-point interfaces each parent
 * implements. The chain runs from SingletonC to ServiceC and ActivityRetainedC, from
 * ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from
 * FragmentC to ViewWithFragmentC.
 */
package com.caldevia.convoy.v3;

import com.caldevia.convoy.common.di.CoroutinesModule;
import com.caldevia.convoy.common.di.DataModules;
import com.caldevia.convoy.common.di.DataSourceModule;
import com.caldevia.convoy.common.di.MusicModule;
import com.caldevia.convoy.common.di.RepositoryModule;
import com.caldevia.convoy.common.media.MusicService_GeneratedInjector;
import com.caldevia.convoy.v3.ui.episodeDetail.EpisodeDetailFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.episodesList.EpisodesListFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.episodesList.EpisodesListViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.favorites.FavoritesFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.favorites.FavoritesHomeViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.favorites.FavoritesListFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.favorites.FavoritesListViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.home.MainActivity_GeneratedInjector;
import com.caldevia.convoy.v3.ui.live.DayScheduleFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.live.LiveFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.live.LiveViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.player.PlayerSheetFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.player.PlayerViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.podcast.PodcastGridFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.podcast.PodcastHomeFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.podcast.PodcastHomeViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.search.SearchHomeFragment_GeneratedInjector;
import com.caldevia.convoy.v3.ui.search.SearchViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.settings.ConfigSheetDialog_GeneratedInjector;
import com.caldevia.convoy.v3.ui.video.VideoPlayerActivityViewModel_HiltModules;
import com.caldevia.convoy.v3.ui.video.VideoPlayerActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated.
   */
  private App_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Code that asks for the generic ServiceComponentBuilder receives ServiceC's builder, which
     * ServiceComponentManager obtains through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ActivityRetainedC is created from the singleton graph and its
   * bindings can depend on singletons.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC sits below one activity-retained component
   * and sees its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. ViewModel bindings therefore cannot reach activity-scoped ones.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC bindings can use the activity graph.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragments are built beneath their activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC is the only component that installs this module, so ViewWithFragmentC always hangs
   * beneath a fragment.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          EpisodesListViewModel_HiltModules.KeyModule.class,
          FavoritesHomeViewModel_HiltModules.KeyModule.class,
          FavoritesListViewModel_HiltModules.KeyModule.class,
          LiveViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          PodcastHomeViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          VideoPlayerActivityViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponentManager reaches this builder through the
    // ActivityRetainedComponentBuilderEntryPoint that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      VideoPlayerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          EpisodesListViewModel_HiltModules.BindsModule.class,
          FavoritesHomeViewModel_HiltModules.BindsModule.class,
          FavoritesListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LiveViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          PodcastHomeViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          VideoPlayerActivityViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements EpisodeDetailFragment_GeneratedInjector,
      EpisodesListFragment_GeneratedInjector,
      FavoritesFragment_GeneratedInjector,
      FavoritesListFragment_GeneratedInjector,
      DayScheduleFragment_GeneratedInjector,
      LiveFragment_GeneratedInjector,
      PlayerSheetFragment_GeneratedInjector,
      PodcastGridFragment_GeneratedInjector,
      PodcastHomeFragment_GeneratedInjector,
      SearchHomeFragment_GeneratedInjector,
      ConfigSheetDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built from SingletonC, and its injector interface supplies the inject method for MusicService.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements MusicService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          CoroutinesModule.class,
          DataModules.class,
          DataSourceModule.class,
          MusicModule.class,
          RepositoryModule.class,
          ServiceCBuilderModule.class,
          ActivityRetainedCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
