/*
 * Supplies InterstitialService objects to the dependency graph. The fields are declared
 * alphabetically, but the constructor, create, get and newInstance all share another order:
 * Settings, HttpClient, PayloadBuilder, UrlBuilder, Context. That order matches the
 * InterstitialService constructor. On every call, get() resolves each provider anew and builds a
 * fresh service through newInstance.
 */
package com.pribelix.android.sdk.internal.content.interstitial;

import android.content.Context;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialService_Factory implements Factory<InterstitialService> {
    private final Provider<Context> contextProvider;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<PayloadBuilder> payloadBuilderProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<UrlBuilder> urlBuilderProvider;

    /**
     * Each provider is stored in the field of its own type, and provider5 is the Context source.
     * This parameter order must stay in step with create, which passes its arguments straight
     * through.
     */
    public InterstitialService_Factory(Provider<Settings> provider, Provider<HttpClient> provider2, Provider<PayloadBuilder> provider3, Provider<UrlBuilder> provider4, Provider<Context> provider5) {
        this.settingsProvider = provider;
        this.httpClientProvider = provider2;
        this.payloadBuilderProvider = provider3;
        this.urlBuilderProvider = provider4;
        this.contextProvider = provider5;
    }

    @Override
    public InterstitialService get() {
        // Providers are read in constructor-argument order, so any provider with side effects runs
        // Settings first and Context last.
        return newInstance(this.settingsProvider.get(), this.httpClientProvider.get(), this.payloadBuilderProvider.get(), this.urlBuilderProvider.get(), this.contextProvider.get());
    }

    public static InterstitialService_Factory create(Provider<Settings> provider, Provider<HttpClient> provider2, Provider<PayloadBuilder> provider3, Provider<UrlBuilder> provider4, Provider<Context> provider5) {
        return new InterstitialService_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static InterstitialService newInstance(Settings settings, HttpClient httpClient, PayloadBuilder payloadBuilder, UrlBuilder urlBuilder, Context context) {
        return new InterstitialService(settings, httpClient, payloadBuilder, urlBuilder, context);
    }
}
