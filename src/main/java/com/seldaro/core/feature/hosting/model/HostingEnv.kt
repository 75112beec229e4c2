/*
 * Holds the four allowed environment names and checks strings against them.
 */
package com.seldaro.core.feature.hosting.model

/**
 * Closed vocabulary of hosting environments.
 */
object HostingEnv {
    const val DEV = "dev"
    const val QA = "qa"
    const val UAT = "uat"
    const val PROD = "prod"

    val ALL = listOf(DEV, QA, UAT, PROD)

    /**
     * Case-sensitive exact match, so "Prod" is rejected.
     */
    fun isValid(env: String) = env in ALL
}
