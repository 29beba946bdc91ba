/*
 * Three fixed states; declaration order gives SUCCESS, ERROR and LOADING ordinals 0, 1 and 2.
 */
package com.welvator.androidbetfredcore.models

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
