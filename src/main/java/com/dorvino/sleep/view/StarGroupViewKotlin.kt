package com.dorvino.sleep.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

// top angle

private const val START_ANGLE = 270f

private const val SCALE_PX_ANGLE = 0.2f
private const val AUTO_SWEEP_ANGLE = 0.1f

/**
 * Carousel of the sleep tab: lays its children (StarChildView) on an ellipse, child 0 first at the top
 * angle. Dragging sideways turns it (SCALE_PX_ANGLE degrees per pixel); on release, and on setNumber, it
 * sweeps by itself (AUTO_SWEEP_ANGLE degrees per millisecond) until a child sits at the top. That child
 * is the selected one, drawn largest and in front, and is reported to the OnSelecterListener.
 */
class StarGroupViewKotlin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Angle in degrees of child 0; child i sits i * stepAngle further on (clockwise on screen).
     */
    private var sweepAngle = START_ANGLE
    private var selectedPosition = 0
    private var onSelecterListener: OnSelecterListener? = null
    private var sweepAnimator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f

    private val stepAngle: Float
        get() = 360f / childCount

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Every child is laid out at the centre and moved onto the ellipse by its translation.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childLeft = (width - child.measuredWidth) / 2
            val childTop = (height - child.measuredHeight) / 2
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
        }
        placeChildren()
    }

    private fun placeChildren() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val radiusX = (width - child.width) / 2f
            val radiusY = (height - child.height) / 2f
            val angle = Math.toRadians((sweepAngle + stepAngle * i).toDouble())
            child.translationX = (radiusX * cos(angle)).toFloat()
            child.translationY = (radiusY * sin(angle)).toFloat()
            // 1 at the top angle, 0 at the bottom.
            val nearness = ((1 - sin(angle)) / 2).toFloat()
            val scale = 0.5f + 0.5f * nearness
            child.scaleX = scale
            child.scaleY = scale
            child.z = nearness
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            // A sideways drag is taken from the children; taps stay with them.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                sweepAnimator?.cancel()
                lastX = ev.x
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (childCount == 0) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                sweepAnimator?.cancel()
                lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                sweepAngle += (ev.x - lastX) * SCALE_PX_ANGLE
                lastX = ev.x
                placeChildren()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> sweepTo(nearestSweepAngle())
        }
        return true
    }

    /**
     * The sweep angle that puts the child nearest to the top angle exactly there.
     */
    private fun nearestSweepAngle(): Float {
        return START_ANGLE - ((START_ANGLE - sweepAngle) / stepAngle).roundToInt() * stepAngle
    }

    private fun sweepTo(target: Float) {
        sweepAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(sweepAngle, target)
        animator.duration = (abs(target - sweepAngle) / AUTO_SWEEP_ANGLE).toLong()
        animator.addUpdateListener {
            sweepAngle = it.animatedValue as Float
            placeChildren()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) onSettled()
            }
        })
        sweepAnimator = animator
        animator.start()
    }

    private fun onSettled() {
        val position = Math.floorMod(((START_ANGLE - sweepAngle) / stepAngle).roundToInt(), childCount)
        // Same place on the ellipse, kept within one turn.
        sweepAngle = START_ANGLE - position * stepAngle
        placeChildren()
        if (position != selectedPosition) {
            selectedPosition = position
            onSelecterListener?.onSelecter(position, getChildAt(position).tag)
        }
    }

    /**
     * Sweeps one child on: true brings the next child (higher index) to the top, false the previous.
     */
    fun setNumber(next: Boolean) {
        if (childCount == 0) return
        sweepTo(nearestSweepAngle() + if (next) -stepAngle else stepAngle)
    }

    fun setOnSelecterListener(onSelecterListener: OnSelecterListener) {
        this.onSelecterListener = onSelecterListener
    }

    fun interface OnSelecterListener {
        /**
         * @param position index of the selected child
         * @param tag that child's tag
         */
        fun onSelecter(position: Int, tag: Any?)
    }
}
