/*
 * Groups string constants for four device event names and the device API path; the constructor is
 * private.
 */
package com.seldaro.core.feature.device.event

class DeviceEvent private constructor(){
    companion object{
        const val create = "CREATE_DEVICE"
        const val update = "UPDATE_DEVICE"
        const val retrieve = "RETRIEVE_DEVICE"
        const val delete = "DELETE_DEVICE"
        const val api = "/api/device/"
    }
}
