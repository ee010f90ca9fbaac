/*
 * Holds one radius per corner, clockwise from top left; every radius defaults to 0, which gives
 * square corners.
 */
package com.caldevia.convoy.v3.ui.utils

class CornerRounding(
    val topLeftRadius: Float = 0f,
    val topRightRadius: Float = 0f,
    val bottomRightRadius: Float = 0f,
    val bottomLeftRadius: Float = 0f
)
