package com.seldaro.core.feature.program.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.network.rest.BaseNetwork

/**
 * Network client for program endpoints; each response type gets a status reader and a message
 * reader, named after the call that returns it.
 */
@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    // Read the status and message of each program response type.
    private fun browseStatus(it: ProgramCardListResponse): String = it.status
    /**
     * Message is nullable, so a caller must handle a response that carries a status but no text.
     */
    private fun browseMessage(it: ProgramCardListResponse): String? = it.message

    private fun createStatus(it: ProgramResponse): String = it.status
    private fun createMessage(it: ProgramResponse): String? = it.message

    /**
     * Update, create, publish and review read the same fields of the same response type; only the
     * name tells the calls apart.
     */
    private fun updateStatus(it: ProgramResponse): String = it.status
    private fun updateMessage(it: ProgramResponse): String? = it.message

    private fun publishStatus(it: ProgramResponse): String = it.status
    private fun publishMessage(it: ProgramResponse): String? = it.message

    /**
     * Delete returns only an acknowledgement, so there is no program body to read beside status
     * and message.
     */
    private fun deleteStatus(it: ProgramAckResponse): String = it.status
    private fun deleteMessage(it: ProgramAckResponse): String? = it.message

    private fun detailStatus(it: ProgramDetailResponse): String = it.status
    private fun detailMessage(it: ProgramDetailResponse): String? = it.message

    private fun listStatus(it: ProgramListResponse): String = it.status
    private fun listMessage(it: ProgramListResponse): String? = it.message

    /**
     * Saving steps and listing steps both return the full step list, so both share one response
     * type.
     */
    private fun saveStepsStatus(it: ProgramStepListResponse): String = it.status
    private fun saveStepsMessage(it: ProgramStepListResponse): String? = it.message

    private fun listStepsStatus(it: ProgramStepListResponse): String = it.status
    private fun listStepsMessage(it: ProgramStepListResponse): String? = it.message

    private fun enrollStatus(it: ProgramEnrollmentResponse): String = it.status
    private fun enrollMessage(it: ProgramEnrollmentResponse): String? = it.message

    /**
     * Enroll and leave share one response type, so a caller tells the outcome apart only by which
     * call it made.
     */
    private fun leaveStatus(it: ProgramEnrollmentResponse): String = it.status
    private fun leaveMessage(it: ProgramEnrollmentResponse): String? = it.message

    private fun submitStatus(it: ProgramSubmissionResponse): String = it.status
    private fun submitMessage(it: ProgramSubmissionResponse): String? = it.message

    private fun listSubmissionsStatus(it: ProgramSubmissionListResponse): String = it.status
    private fun listSubmissionsMessage(it: ProgramSubmissionListResponse): String? = it.message

    private fun reviewStatus(it: ProgramSubmissionResponse): String = it.status
    private fun reviewMessage(it: ProgramSubmissionResponse): String? = it.message

    private fun saveUnlocksStatus(it: ProgramUnlockListResponse): String = it.status
    private fun saveUnlocksMessage(it: ProgramUnlockListResponse): String? = it.message

    private fun capabilitiesStatus(it: ProgramCapabilitiesResponse): String = it.status
    private fun capabilitiesMessage(it: ProgramCapabilitiesResponse): String? = it.message

    private fun statsStatus(it: ProgramStatsResponse): String = it.status
    private fun statsMessage(it: ProgramStatsResponse): String? = it.message

    private fun leaderboardStatus(it: ProgramLeaderboardResponse): String = it.status
    private fun leaderboardMessage(it: ProgramLeaderboardResponse): String? = it.message

    private fun enrollmentsStatus(it: ProgramEnrolledListResponse): String = it.status
    private fun enrollmentsMessage(it: ProgramEnrolledListResponse): String? = it.message

    /**
     * Callers outside Koin injection reach the instance through this accessor.
     */
    companion object {
        // Looks up the shared instance from the root Koin scope.
        fun shared(): ProgramNetwork = SeldaroKoin.get<ProgramNetwork>()
    }
}
