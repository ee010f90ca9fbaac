/*
 * Callback receiving the sheet's current slide offset while it moves.
 */
package com.caldevia.convoy.v3.ui.player

/**
 * Implementers get each new offset as one float.
 */
interface PlayerSheetListener {
    fun onSlide(slideOffset: Float)
}
