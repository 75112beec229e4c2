/*
 * Two uppercase status strings; each value equals its constant's name exactly.
 */
package com.seldaro.core.constant

enum class ResponseStatus(val value: String) {
    SUCCESS("SUCCESS"), ERROR("ERROR")
}
