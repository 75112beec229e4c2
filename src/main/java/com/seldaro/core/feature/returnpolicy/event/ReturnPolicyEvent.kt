/*
 * Constant holder with one API path and four operation names; it has no logic.
 */
package com.seldaro.core.feature.returnpolicy.event

object ReturnPolicyEvent {
    const val api = "/api/return/policy/"
    const val CREATE = "CREATE"
    const val UPDATE = "UPDATE"
    const val DELETE = "DELETE"
    const val RETRIEVE = "RETRIEVE"
}
