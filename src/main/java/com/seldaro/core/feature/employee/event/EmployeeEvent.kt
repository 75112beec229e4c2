/*
 * Holds string constants for employee requests: one API path plus event names written in upper
 * case with underscores.
 */
package com.seldaro.core.feature.employee.event

/**
 * The private constructor blocks instances, so the constants are reached only through the
 * companion, for example EmployeeEvent.create.
 */
class EmployeeEvent private constructor() {
    companion object {
        const val api = "/api/workforce/employee/"
        const val create = "CREATE_EMPLOYEE"
        const val update = "UPDATE_EMPLOYEE"
        const val retrieve = "RETRIEVE_EMPLOYEE"
        const val retrieveForUser = "RETRIEVE_FOR_USER"
        const val delete = "DELETE"
        const val findUser = "FIND_USER"
        const val find = "FIND_EMPLOYEE"
        const val createEmployeeConnectionRequest = "CREATE_EMPLOYEE_CONNECTION_REQUEST"
        const val acceptEmployeeConnectionRequest = "ACCEPT_EMPLOYEE_CONNECTION_REQUEST"
        const val deleteEmployeeConnectionRequest = "DELETE_EMPLOYEE_CONNECTION_REQUEST"
    }
}
