/*
 * Declares the hook Hilt calls to fill ConfigSheetDialog's injected fields.
 */
package com.caldevia.convoy.v3.ui.settings;

public interface ConfigSheetDialog_GeneratedInjector {
  void injectConfigSheetDialog(ConfigSheetDialog configSheetDialog);
}
