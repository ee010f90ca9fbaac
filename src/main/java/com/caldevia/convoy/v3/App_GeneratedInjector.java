/*
 * Declares injectApp, which SingletonC implements to inject the App instance's dependencies.
 */
package com.caldevia.convoy.v3;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
