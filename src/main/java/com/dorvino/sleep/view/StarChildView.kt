/*
 * Shows one planet as a ConstraintLayout holding an inflated image and an open button. The planet
 * image and its border are set once at construction: a thicker border when the bean is activated.
 * Later calls toggle the visibility of either view, change the border, or register a listener.
 * Clicks on the open button go to that listener.
 */
package com.dorvino.sleep.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvino.sleep.data.HomePlanetBean
import com.dorvino.sleep.databinding.LayoutStarChildBinding

class StarChildView(planetBean: HomePlanetBean, context: Context) : ConstraintLayout(context) {

    private var onImgOpenListener: OnImgOpenListener? = null
    private val planetBean: HomePlanetBean
    private val binding: LayoutStarChildBinding

    init {
        // ViewGroups skip their own drawing by default; this turns drawing back on.
        setWillNotDraw(false)
        this.planetBean = planetBean
        // With attachToRoot set to true, the inflated views become children of this view.
        binding = LayoutStarChildBinding.inflate(LayoutInflater.from(context), this, true)

        setSelecterImg(planetBean.isActivated)
        binding.appCompatImageView.setImageResource(planetBean.planetActivateImage)

        binding.imgOpen.setOnClickListener {
            // The position is always 0, so a listener tells planets apart by the view passed with
            // it.
            onImgOpenListener?.onImgOpen(0, this)
        }
    }

    fun setVisibityImg(isOpen: Boolean) {
        if (isOpen) {
            binding.imgOpen.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, also frees the button's space in the layout.
            binding.imgOpen.visibility = View.GONE
        }
    }

    fun setVisibityImage(isOpen: Boolean) {
        if (isOpen) {
            binding.appCompatImageView.visibility = View.VISIBLE
        } else {
            binding.appCompatImageView.visibility = View.GONE
        }
    }

    fun setSelecterImg(isSelected: Boolean) {
        // For example, a selected planet gets a border width of 10 and any other planet 4.
        val borderWidth = if (isSelected) MAIN_PLANET_BORDER_SELECT_WIDTH else MAIN_PLANET_BORDER_WIDTH
        binding.appCompatImageView.borderWidth = borderWidth
    }

    fun setOnImgOpenListener(onImgOpenListener: OnImgOpenListener) {
        this.onImgOpenListener = onImgOpenListener
    }

    interface OnImgOpenListener {
        fun onImgOpen(position: Int, starChildView: StarChildView)
    }

    companion object {
        private const val MAIN_PLANET_BORDER_WIDTH = 4
        private const val MAIN_PLANET_BORDER_SELECT_WIDTH = 10
    }
}
