/*
 * Sets up a FrameLayout that inflates its own child layout and starts the sun_anim animation on
 * its light image as soon as it is created. This happens whichever of the three standard view
 * constructors is used.
 */
package com.dorvino.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.dorvino.sleep.R

class SunView : FrameLayout {

    constructor(context: Context) : super(context) {
        // Because attachToRoot is true, inflate returns this FrameLayout itself, so the lookup
        // below searches its newly added children.
        val view=LayoutInflater.from(context).inflate(R.layout.layout_sun_view,this,true)
        val i: AppCompatImageView = view.findViewById(R.id.iv_sun_light)
        // The animation starts during construction, before the view is attached to a window or
        // laid out.
        i.startAnimation(AnimationUtils.loadAnimation(context,R.anim.sun_anim))
    }

    /**
     * Used when the view is declared in XML. Every constructor repeats the same
     * inflate-and-animate steps, so a change in one must be copied to the other two.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view=LayoutInflater.from(context).inflate(R.layout.layout_sun_view,this,true)
        val i: AppCompatImageView = view.findViewById(R.id.iv_sun_light)
        i.startAnimation(AnimationUtils.loadAnimation(context,R.anim.sun_anim))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view=LayoutInflater.from(context).inflate(R.layout.layout_sun_view,this,true)
        val i: AppCompatImageView = view.findViewById(R.id.iv_sun_light)
        i.startAnimation(AnimationUtils.loadAnimation(context,R.anim.sun_anim))
    }

}
