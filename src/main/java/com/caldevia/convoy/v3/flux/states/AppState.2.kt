package com.caldevia.convoy.v3.flux.states

/**
 * Private to this file, so code in other files cannot reference this key.
 */
private const val ORIGINAL_ARTWORK_URI_KEY = "com.caldevia.convoy.JSON_ARTWORK_URI"
