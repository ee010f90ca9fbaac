/*
 * Describes a JSON object whose one required play field decodes into a VimeoHls value.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class VimeoHlsVideoResponse (
    val play : VimeoHls
)
