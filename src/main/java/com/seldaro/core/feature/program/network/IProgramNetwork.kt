/*
 * Declares the suspend calls the program feature makes for programs, their steps, enrollment,
 * proof submissions, unlocks, capabilities, stats, browsing, leaderboards and the user's
 * enrollments. Each method takes one request object and returns a Result wrapping its response, so
 * callers check success or failure on the returned value and must call from a coroutine.
 */
package com.seldaro.core.feature.program.network

public interface IProgramNetwork {
    // program-level
    public suspend fun createAsync(request: CreateProgramRequest): Result<ProgramResponse>
    /**
     * Update and publish return the same ProgramResponse as create, so one handler can take the
     * result of any of the three.
     */
    public suspend fun updateAsync(request: UpdateProgramRequest): Result<ProgramResponse>
    public suspend fun publishAsync(request: PublishProgramRequest): Result<ProgramResponse>
    /**
     * Delete yields only an acknowledgement, not the removed program.
     */
    public suspend fun deleteAsync(request: ProgramIdRequest): Result<ProgramAckResponse>
    public suspend fun getAsync(request: ProgramIdRequest): Result<ProgramDetailResponse>
    public suspend fun listAsync(request: ListProgramRequest): Result<ProgramListResponse>
    // steps
    public suspend fun saveStepsAsync(request: SaveStepsRequest): Result<ProgramStepListResponse>
    /**
     * Listing steps returns the same step-list type that saving steps does.
     */
    public suspend fun listStepsAsync(request: ProgramIdRequest): Result<ProgramStepListResponse>
    // enrollment
    public suspend fun enrollAsync(request: ProgramIdRequest): Result<ProgramEnrollmentResponse>
    /**
     * Enroll and leave share both request and response types; only the method chosen tells joining
     * from leaving.
     */
    public suspend fun leaveAsync(request: ProgramIdRequest): Result<ProgramEnrollmentResponse>
    // submissions / proof
    public suspend fun submitAsync(request: SubmitProofRequest): Result<ProgramSubmissionResponse>
    public suspend fun listSubmissionsAsync(request: ListSubmissionsRequest): Result<ProgramSubmissionListResponse>
    /**
     * Reviewing returns the same submission type as submitting, not a list.
     */
    public suspend fun reviewAsync(request: ReviewSubmissionRequest): Result<ProgramSubmissionResponse>

    // unlocks
    public suspend fun saveUnlocksAsync(request: SaveUnlocksRequest): Result<ProgramUnlockListResponse>
    // program capabilities
    public suspend fun capabilitiesAsync(request: ProgramIdRequest): Result<ProgramCapabilitiesResponse>
    // program stats
    public suspend fun statsAsync(request: ProgramStatsRequest): Result<ProgramStatsResponse>

    // Browse programs, optionally by category.
    public suspend fun browseAsync(request: BrowseProgramRequest): Result<ProgramCardListResponse>

    // leaderboard
    public suspend fun leaderboardAsync(request: LeaderboardRequest): Result<ProgramLeaderboardResponse>

    // programs the user is enrolled in
    public suspend fun enrollmentsAsync(request: ListEnrollmentsRequest): Result<ProgramEnrolledListResponse>
}
