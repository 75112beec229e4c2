package com.seldaro.core.feature.education.network

/**
 * IEducationNetwork - Interface for education/school management operations
 */
interface IEducationNetwork {
    
    // ================================
    // School Management
    // ================================
    
    /**
     * Get school information for a business
     */
    suspend fun getSchoolInfoAsync(request: SchoolRequest): Result<SchoolInfoResponse>
    
    /**
     * Get school classes for a business
     */
    suspend fun getSchoolClassesAsync(request: SchoolRequest): Result<SchoolClassesResponse>
    
    /**
     * Get school students for a business
     */
    suspend fun getSchoolStudentsAsync(request: SchoolRequest): Result<SchoolStudentsResponse>
    
    // ================================
    // Class Management
    // ================================
    
    /**
     * Get class information for a business
     */
    suspend fun getClassInfoAsync(request: ClassRequest): Result<ClassInfoResponse>
    
    /**
     * Get class students for a business
     */
    suspend fun getClassStudentsAsync(request: ClassRequest): Result<ClassStudentsResponse>
    
    /**
     * Get class schedule for a business
     */
    suspend fun getClassScheduleAsync(request: ClassRequest): Result<ClassScheduleResponse>
    
    // ================================
    // Exam & Grade Management
    // ================================
    
    /**
     * Create an exam for a school
     */
    suspend fun createExamAsync(request: CreateExamRequest): Result<ExamResponse>
    
    /**
     * Create a grade for a school
     */
    suspend fun createGradeAsync(request: GradeRequest): Result<GradeResponse>
    
    // ================================
    // Deprecated Methods
    // ================================
    
    @Deprecated("Use getSchoolInfoAsync", ReplaceWith("getSchoolInfoAsync(request)"))
    suspend fun getSchoolInfo(
        request: SchoolRequest,
        onResult: (SchoolInfoResponse?) -> Unit
    )
    
    /**
     * Like getSchoolInfo above, this callback form returns no Result, so a caller cannot see
     * failures through it; the Async replacement returns them as a failed Result.
     */
    @Deprecated("Use getSchoolClassesAsync", ReplaceWith("getSchoolClassesAsync(request)"))
    suspend fun getSchoolClasses(
        request: SchoolRequest,
        onResult: (SchoolClassesResponse?) -> Unit
    )
    
    /**
     * The ReplaceWith drops the onResult argument, so an IDE quick-fix leaves the callback body
     * behind for the caller to move onto the returned Result.
     */
    @Deprecated("Use getSchoolStudentsAsync", ReplaceWith("getSchoolStudentsAsync(request)"))
    suspend fun getSchoolStudents(
        request: SchoolRequest,
        onResult: (SchoolStudentsResponse?) -> Unit
    )
    
    /**
     * Same migration rule for every class-level call: the replacement takes only the ClassRequest
     * and the result must be unwrapped from Result.
     */
    @Deprecated("Use getClassInfoAsync", ReplaceWith("getClassInfoAsync(request)"))
    suspend fun getClassInfo(
        request: ClassRequest,
        onResult: (ClassInfoResponse?) -> Unit
    )
    
    @Deprecated("Use getClassStudentsAsync", ReplaceWith("getClassStudentsAsync(request)"))
    suspend fun getClassStudents(
        request: ClassRequest,
        onResult: (ClassStudentsResponse?) -> Unit
    )
    
    @Deprecated("Use getClassScheduleAsync", ReplaceWith("getClassScheduleAsync(request)"))
    suspend fun getClassSchedule(
        request: ClassRequest,
        onResult: (ClassScheduleResponse?) -> Unit
    )
    
    /**
     * The callback receives a String rather than the ExamResponse that createExamAsync returns, so
     * migrating callers must read the response type instead of a plain string.
     */
    @Deprecated("Use createExamAsync", ReplaceWith("createExamAsync(request)"))
    suspend fun createExam(
        request: CreateExamRequest,
        onResult: (String?) -> Unit
    )
    
    /**
     * As with createExam, the callback gets a String while createGradeAsync yields a
     * GradeResponse; code moved to the Async form must adapt to the new type.
     */
    @Deprecated("Use createGradeAsync", ReplaceWith("createGradeAsync(request)"))
    suspend fun createGrade(
        request: GradeRequest,
        onResult: (String?) -> Unit
    )
}
