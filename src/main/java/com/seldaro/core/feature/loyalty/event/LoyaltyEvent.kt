/*
 * Names the loyalty routes as string constants: one base path plus ten operation suffixes.
 */
package com.seldaro.core.feature.loyalty.event

/** Event path constants for the loyalty domain. */
object LoyaltyEvent {
    /**
     * Base prefix; each suffix below begins with a slash, so joining them gives paths like
     * /api/loyalty/earn.
     */
    const val api = "/api/loyalty"
    const val createProgram = "/create_program"
    const val retrieveProgram = "/retrieve_program"
    const val updateProgram = "/update_program"
    const val enrollCustomer = "/enroll"
    const val earnPoints = "/earn"
    const val redeemPoints = "/redeem"
    const val getBalance = "/balance"
    const val getHistory = "/history"
    const val getAccount = "/account"
    const val upgradeTier = "/upgrade_tier"
}
