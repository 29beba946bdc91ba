package com.welvator.androidbetfredcore.extensions

import android.content.res.Resources

/**
 * [getColour] [Resources] extension function to wrap the deprecation warning.
 *
 * @param id the id of the colour resource
 * @return the int value of the colour
 */
fun Resources.getColour(id: Int) = getColor(id, null)
