/*
 * Declares the single call that Hilt_MainApplication.hiltInternalInject makes to fill
 * MainApplication's fields.
 */
package com.welvator.androidbetfredcore;

/**
 * Entry point used to fill the injected fields of the MainApplication; SingletonC implements it.
 */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
