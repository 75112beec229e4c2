package com.seldaro.core.feature.gathering.network

import com.seldaro.core.error.ApiError
import com.seldaro.core.error.ErrorCode

/** Step-up scopes: an action on one gathering. */
object StepUpAction {
    /** The scope string for [action] on [gatheringId], `action:gatheringId`. */
    fun scope(action: String, gatheringId: String): String = "$action:$gatheringId"
}

/** Whether this failure is the server demanding a step-up ([ErrorCode.AUTH_STEP_UP_REQUIRED]). */
fun Throwable.isStepUpRequired(): Boolean = (this as? ApiError)?.code == ErrorCode.AUTH_STEP_UP_REQUIRED
