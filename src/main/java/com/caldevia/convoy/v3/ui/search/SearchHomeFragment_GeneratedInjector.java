/*
 * Declares the hook Hilt calls to fill SearchHomeFragment's injected fields.
 */
package com.caldevia.convoy.v3.ui.search;

public interface SearchHomeFragment_GeneratedInjector {
  void injectSearchHomeFragment(SearchHomeFragment searchHomeFragment);
}
