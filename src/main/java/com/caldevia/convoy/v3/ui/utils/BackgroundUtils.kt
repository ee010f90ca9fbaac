/*
 * Paints a ConstraintLayout with a top-to-bottom gradient. The gradient runs from a
 * half-brightness average of a bitmap's sampled colours down to the theme's background_color
 * attribute.
 */
package com.caldevia.convoy.v3.ui.utils

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldevia.convoy.R

class BackgroundUtils {
    companion object {
        fun setBackgroundGradient(
            resource: Bitmap,
            constraintLayout: ConstraintLayout,
        ) {
            val averageColor = calculateAverageColor(resource, 6)
            val startColor = manipulateColor(averageColor, 0.5f)
            val typedValue = TypedValue()
            val theme = constraintLayout.context.theme
            theme.resolveAttribute(R.attr.background_color, typedValue, true)
            // The resolved value is used directly as a colour int, so background_color must
            // resolve to a colour, not to a drawable reference.
            val endColor = typedValue.data
            val gradient =
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        startColor,
                        endColor,
                    ),
                )
            constraintLayout.background = gradient
        }
    }
}
