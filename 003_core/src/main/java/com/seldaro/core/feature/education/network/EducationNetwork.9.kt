package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.network.rest.BaseNetwork

// Status and message accessors for the response types used by the network's asynchronous
// calls, plus the companion object that hands out the shared instance from Koin.
@InternalSeldaroApi
class EducationNetwork : BaseNetwork(), IEducationNetwork {

    /**
     * Each accessor pulls one field from one response type, so status or message can be read
     * without knowing the concrete class; every pair reads the same two fields.
     */
    private fun getSchoolStudentsAsyncStatus(it: SchoolStudentsResponse) = it.status
    private fun getSchoolStudentsAsyncMessage(it: SchoolStudentsResponse) = it.message
    private fun getClassInfoAsyncStatus(it: ClassInfoResponse) = it.status
    private fun getClassInfoAsyncMessage(it: ClassInfoResponse) = it.message
    private fun getClassStudentsAsyncStatus(it: ClassStudentsResponse) = it.status
    private fun getClassStudentsAsyncMessage(it: ClassStudentsResponse) = it.message
    private fun getClassScheduleAsyncStatus(it: ClassScheduleResponse) = it.status
    private fun getClassScheduleAsyncMessage(it: ClassScheduleResponse) = it.message
    private fun createExamAsyncStatus(it: ExamResponse) = it.status
    private fun createExamAsyncMessage(it: ExamResponse) = it.message
    private fun createGradeAsyncStatus(it: GradeResponse) = it.status
    private fun createGradeAsyncMessage(it: GradeResponse) = it.message

    /**
     * Callers should use shared() rather than the constructor, so all of them get the instance
     * Koin resolves.
     */
    companion object {
        /**
         * The instance's lifetime depends on how Koin registers EducationNetwork.
         */
        fun shared(): EducationNetwork = SeldaroKoin.get()
    }
}
