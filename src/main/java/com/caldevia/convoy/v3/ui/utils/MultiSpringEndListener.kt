/*
 * Waits for a group of springs and calls onEnd once, after the last of them ends. Each spring gets
 * its own end listener, and all of them share the listeners list and the cancelled flag. Each
 * listener removes itself when it fires. The callback runs when the list becomes empty. With no
 * springs, onEnd is never called.
 */
package com.caldevia.convoy.v3.ui.utils

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class MultiSpringEndListener(onEnd: (cancelled: Boolean) -> Unit, vararg springs: SpringAnimation) {
    private val listeners = ArrayList<DynamicAnimation.OnAnimationEndListener>(springs.size)
    /**
     * Sticky across springs. If one spring is cancelled and another finishes normally, onEnd
     * receives true.
     */
    private var wasCancelled = false

    init {
        for (spring in springs) {
            val listener =
                object : DynamicAnimation.OnAnimationEndListener {
                    override fun onAnimationEnd(
                        animation: DynamicAnimation<out DynamicAnimation<*>>?,
                        canceled: Boolean,
                        value: Float,
                        velocity: Float
                    ) {
                        // Detaching here means a restarted spring cannot report to this group a
                        // second time.
                        animation?.removeEndListener(this)

                        wasCancelled = canceled or wasCancelled

                        listeners.remove(this)
                        if (listeners.isEmpty()) {
                            onEnd(wasCancelled)
                        }
                    }
                }
            spring.addEndListener(listener)
            listeners.add(listener)
        }
    }
}
