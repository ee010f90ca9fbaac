/*
 * Describes a JSON object whose required files array decodes into VimeoVideoFile entries.
 */
package com.caldevia.convoy.v3.flux.models

import kotlinx.serialization.Serializable

@Serializable
data class VimeoVideo (
    val files:List<VimeoVideoFile>
)
