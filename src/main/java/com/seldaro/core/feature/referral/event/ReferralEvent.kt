/*
 * Collects the referral API path and the referral action names, which are read through the
 * companion, since the private constructor prevents any instance from being created.
 */
package com.seldaro.core.feature.referral.event

class ReferralEvent private constructor() {
    companion object {
        const val api = "/api/referral/"

        /**
         * Each action name is a const, so it is a compile-time constant usable in annotations.
         */
        const val createProgram = "CREATE_REFERRAL_PROGRAM"
        const val updateProgram = "UPDATE_REFERRAL_PROGRAM"
        const val retrieveProgram = "RETRIEVE_REFERRAL_PROGRAM"
        const val createReferral = "CREATE_REFERRAL"
        const val retrieveReferrals = "RETRIEVE_REFERRALS"
        const val applyReferralCode = "APPLY_REFERRAL_CODE"
        const val completeReferral = "COMPLETE_REFERRAL"
    }
}
