/*
 * Injects eight fields into a WebViewFragment: two SharedPreferences instances, a UrlHandler, a
 * MediatorInterface, a NetworkClass, an Executor, a BiometricPrompt.PromptInfo and a
 * DeepLinkDataHolder. The constructor and create() take the providers in one fixed order and keep
 * them. injectMembers reads each provider once and hands the value to a public static setter that
 * assigns the matching field directly. Two providers share the type Provider<SharedPreferences>,
 * so in the constructor they are told apart only by position.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import android.content.SharedPreferences;

import androidx.biometric.BiometricPrompt;

import com.welvator.androidbetfredcore.di.EncryptedPref;
import com.welvator.androidbetfredcore.models.DeepLinkDataHolder;
import com.welvator.androidbetfredcore.tools.NetworkClass;
import com.welvator.androidbetfredcore.ui.webview.MediatorInterface;
import com.welvator.androidbetfredcore.ui.webview.UrlHandler;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<SharedPreferences> encryptedPrefProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<UrlHandler> urlHandlerProvider;

  private final Provider<MediatorInterface> mediatorInterfaceProvider;

  private final Provider<NetworkClass> networkProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<BiometricPrompt.PromptInfo> promptInfoProvider;

  private final Provider<DeepLinkDataHolder> deepLinkDataProvider;

  /**
   * Parameter order matters: swapping the first two arguments still compiles, since both are
   * Provider<SharedPreferences>, but would put the plain preferences into encryptedPref and the
   * encrypted ones into sharedPref.
   */
  public WebViewFragment_MembersInjector(Provider<SharedPreferences> encryptedPrefProvider,
      Provider<SharedPreferences> sharedPrefProvider, Provider<UrlHandler> urlHandlerProvider,
      Provider<MediatorInterface> mediatorInterfaceProvider,
      Provider<NetworkClass> networkProvider, Provider<Executor> executorProvider,
      Provider<BiometricPrompt.PromptInfo> promptInfoProvider,
      Provider<DeepLinkDataHolder> deepLinkDataProvider) {
    this.encryptedPrefProvider = encryptedPrefProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.urlHandlerProvider = urlHandlerProvider;
    this.mediatorInterfaceProvider = mediatorInterfaceProvider;
    this.networkProvider = networkProvider;
    this.executorProvider = executorProvider;
    this.promptInfoProvider = promptInfoProvider;
    this.deepLinkDataProvider = deepLinkDataProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<SharedPreferences> encryptedPrefProvider,
      Provider<SharedPreferences> sharedPrefProvider, Provider<UrlHandler> urlHandlerProvider,
      Provider<MediatorInterface> mediatorInterfaceProvider,
      Provider<NetworkClass> networkProvider, Provider<Executor> executorProvider,
      Provider<BiometricPrompt.PromptInfo> promptInfoProvider,
      Provider<DeepLinkDataHolder> deepLinkDataProvider) {
    return new WebViewFragment_MembersInjector(encryptedPrefProvider, sharedPrefProvider, urlHandlerProvider, mediatorInterfaceProvider, networkProvider, executorProvider, promptInfoProvider, deepLinkDataProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Fields are assigned in the order listed. An exception from any provider leaves the earlier
    // fields set and the later ones unchanged, and no value is checked for null.
    injectEncryptedPref(instance, encryptedPrefProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectUrlHandler(instance, urlHandlerProvider.get());
    injectMediatorInterface(instance, mediatorInterfaceProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPromptInfo(instance, promptInfoProvider.get());
    injectDeepLinkData(instance, deepLinkDataProvider.get());
  }

  /**
   * The qualifier on this setter marks which SharedPreferences binding belongs in encryptedPref;
   * removing it drops the only mark in this class that tells the two preference fields apart.
   */
  @EncryptedPref
  public static void injectEncryptedPref(WebViewFragment instance,
      SharedPreferences encryptedPref) {
    instance.encryptedPref = encryptedPref;
  }

  public static void injectSharedPref(WebViewFragment instance, SharedPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectUrlHandler(WebViewFragment instance, UrlHandler urlHandler) {
    instance.urlHandler = urlHandler;
  }

  public static void injectMediatorInterface(WebViewFragment instance,
      MediatorInterface mediatorInterface) {
    instance.mediatorInterface = mediatorInterface;
  }

  public static void injectNetwork(WebViewFragment instance, NetworkClass network) {
    instance.network = network;
  }

  public static void injectExecutor(WebViewFragment instance, Executor executor) {
    instance.executor = executor;
  }

  public static void injectPromptInfo(WebViewFragment instance, BiometricPrompt.PromptInfo promptInfo) {
    instance.promptInfo = promptInfo;
  }

  public static void injectDeepLinkData(WebViewFragment instance, DeepLinkDataHolder deepLinkData) {
    // Last assignment in injectMembers; the DeepLinkDataHolder comes from its own provider, which
    // may or may not return the same object the view model factory receives.
    instance.deepLinkData = deepLinkData;
  }
}
