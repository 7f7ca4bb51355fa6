package com.dorvino.sleep.view

// top angle

private const val START_ANGLE = 270f

private const val SCALE_PX_ANGLE = 0.2f
private const val AUTO_SWEEP_ANGLE = 0.1f
