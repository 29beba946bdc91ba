/*
 * Supplies InboxService objects to the dependency graph. The constructor stores four providers. On
 * every call, get() pulls an HttpClient, PayloadBuilder, Settings and UrlBuilder from them in that
 * order and passes them to newInstance, which calls the InboxService constructor. Nothing is
 * cached here, so whether two calls share a service depends on scoping outside this class.
 */
package com.pribelix.android.sdk.internal.content.inbox;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxService_Factory implements Factory<InboxService> {
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<PayloadBuilder> payloadBuilderProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<UrlBuilder> urlBuilderProvider;

    public InboxService_Factory(Provider<HttpClient> provider, Provider<PayloadBuilder> provider2, Provider<Settings> provider3, Provider<UrlBuilder> provider4) {
        this.httpClientProvider = provider;
        this.payloadBuilderProvider = provider2;
        this.settingsProvider = provider3;
        this.urlBuilderProvider = provider4;
    }

    @Override
    public InboxService get() {
        return newInstance(this.httpClientProvider.get(), this.payloadBuilderProvider.get(), this.settingsProvider.get(), this.urlBuilderProvider.get());
    }

    /**
     * Static entry point that wires the four providers in the same order as the constructor
     * parameters and passes them through unchanged.
     */
    public static InboxService_Factory create(Provider<HttpClient> provider, Provider<PayloadBuilder> provider2, Provider<Settings> provider3, Provider<UrlBuilder> provider4) {
        return new InboxService_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Usable without providers when the four dependencies are already at hand.
     */
    public static InboxService newInstance(HttpClient httpClient, PayloadBuilder payloadBuilder, Settings settings, UrlBuilder urlBuilder) {
        return new InboxService(httpClient, payloadBuilder, settings, urlBuilder);
    }
}
