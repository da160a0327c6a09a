/*
 * Adds ReceivablesViewModel to Hilt's view-model map through two Dagger modules keyed by the same
 * lazy class key. BindsModule binds the concrete class to ViewModel under that key, and KeyModule
 * enters the key into the key set.
 */
package cn.obvonex.fabric.pad.ui.screens.receivables;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReceivablesViewModel_HiltModules {
  private ReceivablesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ReceivablesViewModel.class)
    public abstract ViewModel binds(ReceivablesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ReceivablesViewModel.class)
    public static boolean provide() {
      // The constant value carries no meaning; only the key's presence in the set does.
      return true;
    }
  }
}
