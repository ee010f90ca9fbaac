/*
 * Three values naming which player view is currently active.
 */
package com.caldevia.convoy.v3.ui.player

/**
 * Exhaustive `when` over these values must handle all three.
 */
enum class PlayerActiveView {
    FULL_PLAYER, PLAY_LIST, DESCRIPTION
}
