/*
 * Supplies VideoPlayerService objects to the dependency graph. On every call, get() pulls
 * Settings, HttpClient, PayloadBuilder and UrlBuilder from the stored providers and passes them in
 * that order to newInstance, which calls the service constructor. This factory keeps no instance,
 * so one shared service depends on how the graph applies the service's singleton scope.
 */
package com.pribelix.android.sdk.internal.content.video_player;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerService_Factory implements Factory<VideoPlayerService> {
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<PayloadBuilder> payloadBuilderProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<UrlBuilder> urlBuilderProvider;

    /**
     * The parameter order matches the VideoPlayerService constructor, with Settings first, rather
     * than the field declarations, and create passes its arguments through unchanged.
     */
    public VideoPlayerService_Factory(Provider<Settings> provider, Provider<HttpClient> provider2, Provider<PayloadBuilder> provider3, Provider<UrlBuilder> provider4) {
        this.settingsProvider = provider;
        this.httpClientProvider = provider2;
        this.payloadBuilderProvider = provider3;
        this.urlBuilderProvider = provider4;
    }

    @Override
    public VideoPlayerService get() {
        return newInstance(this.settingsProvider.get(), this.httpClientProvider.get(), this.payloadBuilderProvider.get(), this.urlBuilderProvider.get());
    }

    public static VideoPlayerService_Factory create(Provider<Settings> provider, Provider<HttpClient> provider2, Provider<PayloadBuilder> provider3, Provider<UrlBuilder> provider4) {
        return new VideoPlayerService_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Lets code that already has the four dependencies build the service directly, without
     * providers.
     */
    public static VideoPlayerService newInstance(Settings settings, HttpClient httpClient, PayloadBuilder payloadBuilder, UrlBuilder urlBuilder) {
        return new VideoPlayerService(settings, httpClient, payloadBuilder, urlBuilder);
    }
}
