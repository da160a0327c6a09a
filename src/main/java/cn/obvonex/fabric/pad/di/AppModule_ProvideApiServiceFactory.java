/*
 * Dagger factory that builds the ApiService from the Retrofit instance its provider gives. get()
 * fetches a Retrofit on each call and passes it to the static provideApiService. That method calls
 * the module's provideApiService and throws if it returns null. Whether one ApiService is shared
 * is decided by the component's scoping, not here.
 */
package cn.obvonex.fabric.pad.di;

import cn.obvonex.fabric.pad.data.remote.ApiService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AppModule.provideApiService() with the instance that its provider gives; scoping is the component's.
 */
public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiService(retrofit));
  }
}
