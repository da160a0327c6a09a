package cn.obvonex.fabric.pad.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link AppUpdateViewModel} in the ViewModel maps keyed by
 * {@code LazyClassKey}.
 */
public final class AppUpdateViewModel_HiltModules {
  /**
   * Only holds the nested modules; never instantiated.
   */
  private AppUpdateViewModel_HiltModules() {
  }

  /**
   * Contributes an {@code @IntoMap} entry keyed by {@code LazyClassKey} for {@link AppUpdateViewModel}.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AppUpdateViewModel.class)
    public static boolean provide() {
      // The boolean value carries no meaning; the entry's key is what marks AppUpdateViewModel as
      // present.
      return true;
    }
  }

  /**
   * Binds {@link AppUpdateViewModel} as a {@link ViewModel} into the map keyed by {@code LazyClassKey}.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must use the same key as KeyModule so both maps list the same view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AppUpdateViewModel.class)
    public abstract ViewModel binds(AppUpdateViewModel vm);
  }
}
