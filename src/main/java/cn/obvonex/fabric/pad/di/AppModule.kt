/*
 * Builds the networking chain as singletons, each provider taking the previous one's result: an
 * OkHttpClient that sends every request through AuthInterceptor with 30-second connect, read and
 * write timeouts, then a Retrofit on that client with a Gson converter, then the ApiService that
 * Retrofit generates.
 */
package cn.obvonex.fabric.pad.di

import cn.obvonex.fabric.pad.BuildConfig
import cn.obvonex.fabric.pad.data.remote.ApiService
import cn.obvonex.fabric.pad.data.remote.AuthInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Pad 应用模块
 */
@Module
object AppModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // When the JVM system property fabric.apiBaseUrl is set, it takes precedence over the base
        // URL built into BuildConfig.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("fabric.apiBaseUrl") ?: BuildConfig.API_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
