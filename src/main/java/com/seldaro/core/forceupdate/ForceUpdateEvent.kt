/*
 * Holds the force-update API base path and its check segment as compile-time constants.
 */
package com.seldaro.core.forceupdate

object ForceUpdateEvent {
    const val API = "/api/force-update/"
    const val CHECK = "check"
}
