/*
 * Declares where an AppRepository comes from; AppViewModel reads it once when constructed.
 */
package com.seldaro.core.app

interface IAppStateHandler {
    val repository: AppRepository
}
