/*
 * Groups string constants for business-connection calls: an API path prefix and six event names,
 * one per operation.
 */
package com.seldaro.core.feature.businessConnection.event

/**
 * The private constructor prevents instantiation from outside the class.
 */
class BusinessConnectionEvent private constructor(){
	companion object {
		const val api ="/api/store/"
		const val create = "CREATE_BUSINESS_CONNECTION"
		const val update = "UPDATE_BUSINESS_CONNECTION"
		const val retrieve = "RETRIEVE_BUSINESS_CONNECTION"
		const val delete = "DELETE_BUSINESS_CONNECTION"
		const val accept = "ACCEPT_BUSINESS_CONNECTION"
		const val reject = "REJECT_BUSINESS_CONNECTION"
	}
}
