/*
 * Factory for HttpClient that implements dagger's Factory. get pulls an OkHttpClient from the
 * provider and builds a new HttpClient on every call, because nothing in this class caches the
 * instance. create and newInstance are its static entry points.
 */
package com.pribelix.android.sdk.internal.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClient_Factory implements Factory<HttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpClient_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HttpClient get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static HttpClient_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new HttpClient_Factory(okHttpClientProvider);
  }

  public static HttpClient newInstance(OkHttpClient okHttpClient) {
    return new HttpClient(okHttpClient);
  }
}
