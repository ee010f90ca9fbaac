/*
 * Drawing helpers that turn per-corner radii into a filled rounded rectangle. A Material
 * ShapeAppearanceModel is resolved into a CornerRounding for concrete bounds. That CornerRounding
 * is then expanded into the eight-value radius array that Path.addRoundRect expects. Finally it is
 * drawn through one Path shared by the whole file. lerp is a separate clamped range-mapping
 * helper.
 */
package com.caldevia.convoy.v3.ui.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Each corner appears twice, as its x and y radius, so corners are circular. The corners go in the
 * top-left, top-right, bottom-right, bottom-left order used by Path.addRoundRect.
 */
fun CornerRounding.toFloatArray(): FloatArray = floatArrayOf(
    topLeftRadius,
    topLeftRadius,
    topRightRadius,
    topRightRadius,
    bottomRightRadius,
    bottomRightRadius,
    bottomLeftRadius,
    bottomLeftRadius
)

/**
 * getCornerSize resolves each corner against bounds, so relative sizes depend on the rectangle
 * passed in. A null model yields all-zero radii.
 */
fun ShapeAppearanceModel?.toCornerRounding(bounds: RectF): CornerRounding {
    if (this === null) {
        return CornerRounding()
    }

    return CornerRounding(
        topLeftCornerSize.getCornerSize(bounds),
        topRightCornerSize.getCornerSize(bounds),
        bottomRightCornerSize.getCornerSize(bounds),
        bottomLeftCornerSize.getCornerSize(bounds)
    )
}

fun Canvas.drawRoundedRect(location: RectF, cornerRadii: CornerRounding, paint: Paint) {
    // The path is shared across calls, so it must be reset; otherwise earlier rectangles would be
    // drawn again with this one.
    path.reset()
    path.addRoundRect(location, cornerRadii.toFloatArray(), Path.Direction.CW)
    drawPath(path, paint)
}

private val path = Path()

/**
 * Maps [value] from the range [inputMin, inputMax] onto [outputMin, outputMax], clamped to the
 * output range: lerp(0f, 100f, 0f, 0.5f, 0.25f) gives 50f.
 */
fun lerp(outputMin: Float, outputMax: Float, inputMin: Float, inputMax: Float, value: Float): Float {
    if (value <= inputMin) return outputMin
    if (value >= inputMax) return outputMax
    // When inputMin equals inputMax, one of the two checks above always returns, so this division
    // never divides by zero.
    return outputMin + (outputMax - outputMin) * ((value - inputMin) / (inputMax - inputMin))
}
