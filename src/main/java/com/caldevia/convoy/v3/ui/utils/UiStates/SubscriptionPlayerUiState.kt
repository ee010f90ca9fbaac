/*
 * Sealed set of player screen states; exhaustive when-expressions cover them, and the login and
 * subscription states carry the MediaItem involved.
 */
package com.caldevia.convoy.v3.ui.utils.UiStates

import androidx.media3.common.MediaItem

sealed class SubscriptionPlayerUiState{
    data object InitialState: SubscriptionPlayerUiState()
    data object IsPlayable: SubscriptionPlayerUiState()
    data object CanceledByTheUser: SubscriptionPlayerUiState()
    data class ShowLoginView(val mediaItem: MediaItem): SubscriptionPlayerUiState()
    data class ShowSubscriptionView(val mediaItem: MediaItem): SubscriptionPlayerUiState()
}
