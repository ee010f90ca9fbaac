/*
 * Fills the four repository fields of a MusicService through Dagger's MembersInjector contract.
 * The constructor, or create, captures one Provider per repository. injectMembers then asks each
 * provider for an instance and hands it to the matching static setter, which writes straight into
 * the service's field. The static setters can also be called on their own to set a single field
 * without touching the others.
 */
package com.caldevia.convoy.common.media;

import com.caldevia.convoy.common.data.repository.common.BannersRepository;
import com.caldevia.convoy.common.data.repository.common.CategoriesRepository;
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository;
import com.caldevia.convoy.common.data.repository.common.PodcastsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  // Providers are stored instead of instances, so no repository is obtained until injectMembers
  // runs, and every run calls get() on each provider again.
  private final Provider<PodcastsRepository> podcastsRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<BannersRepository> bannersRepositoryProvider;

  public MusicService_MembersInjector(
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<BannersRepository> bannersRepositoryProvider) {
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.bannersRepositoryProvider = bannersRepositoryProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<BannersRepository> bannersRepositoryProvider) {
    return new MusicService_MembersInjector(podcastsRepositoryProvider, episodesRepositoryProvider, categoriesRepositoryProvider, bannersRepositoryProvider);
  }

  // The fields are filled in a fixed order: podcasts, episodes, categories, then banners. If a
  // provider's get() throws, the fields already written keep their values and the ones after it
  // stay unset.
  @Override
  public void injectMembers(MusicService instance) {
    injectPodcastsRepository(instance, podcastsRepositoryProvider.get());
    injectEpisodesRepository(instance, episodesRepositoryProvider.get());
    injectCategoriesRepository(instance, categoriesRepositoryProvider.get());
    injectBannersRepository(instance, bannersRepositoryProvider.get());
  }

  // Assigns the field directly with no null check, so whatever is passed, null included, becomes
  // the service's podcastsRepository.
  public static void injectPodcastsRepository(MusicService instance,
      PodcastsRepository podcastsRepository) {
    instance.podcastsRepository = podcastsRepository;
  }

  public static void injectEpisodesRepository(MusicService instance,
      EpisodesRepository episodesRepository) {
    instance.episodesRepository = episodesRepository;
  }

  public static void injectCategoriesRepository(MusicService instance,
      CategoriesRepository categoriesRepository) {
    instance.categoriesRepository = categoriesRepository;
  }

  // Like the other three setters, this one only assigns the field, so calling it twice simply
  // replaces the earlier repository.
  public static void injectBannersRepository(MusicService instance,
      BannersRepository bannersRepository) {
    instance.bannersRepository = bannersRepository;
  }
}
