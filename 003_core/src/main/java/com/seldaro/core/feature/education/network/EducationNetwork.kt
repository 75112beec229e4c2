package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

/**
 * Legacy callback API over the *Async calls: each deprecated method forwards to its
 * Result-returning counterpart and reports success or failure through onResult exactly once.
 */
@InternalSeldaroApi
internal class EducationNetwork(
    private val client: HttpClient = getSeldaroClient()
) : BaseNetwork(), IEducationNetwork {

    // Encodes created exam and grade results for the legacy string callbacks.
    private val envelopeEcho = Json(getDecoder()) { encodeDefaults = true }

    companion object {
        /**
         * Not read by any method in this class.
         */
        private const val TAG = "EducationNetwork"
    }

    // ── getSchoolInfo ──────────────────────────────────────────────────────────

    @Deprecated("Use getSchoolInfoAsync", ReplaceWith("getSchoolInfoAsync(request)"))
    override suspend fun getSchoolInfo(
        request: SchoolRequest,
        onResult: (SchoolInfoResponse?) -> Unit
    ) {
        // The failure's cause is dropped here; callers see only null, so a failed request cannot
        // be told apart from any other error through this method.
        getSchoolInfoAsync(request)
            .onSuccess { school ->
                onResult(school)
            }
            .onFailure {
                // onResult receives null on failure, so callers must treat null as failure rather
                // than an empty school.
                onResult(null)
            }
    }

    // ── getSchoolClasses ───────────────────────────────────────────────────────

    @Deprecated("Use getSchoolClassesAsync", ReplaceWith("getSchoolClassesAsync(request)"))
    override suspend fun getSchoolClasses(
        request: SchoolRequest,
        onResult: (SchoolClassesResponse?) -> Unit
    ) {
        getSchoolClassesAsync(request)
            .onSuccess { classes ->
                onResult(classes)
            }
            .onFailure {
                // Null on any failure, never an empty classes response.
                onResult(null)
            }
    }

    // ── getSchoolStudents ──────────────────────────────────────────────────────

    @Deprecated("Use getSchoolStudentsAsync", ReplaceWith("getSchoolStudentsAsync(request)"))
    override suspend fun getSchoolStudents(
        request: SchoolRequest,
        onResult: (SchoolStudentsResponse?) -> Unit
    ) {
        getSchoolStudentsAsync(request)
            .onSuccess { students ->
                onResult(students)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── getClassInfo ───────────────────────────────────────────────────────────

    @Deprecated("Use getClassInfoAsync", ReplaceWith("getClassInfoAsync(request)"))
    override suspend fun getClassInfo(
        request: ClassRequest,
        onResult: (ClassInfoResponse?) -> Unit
    ) {
        getClassInfoAsync(request)
            .onSuccess { classInfo ->
                onResult(classInfo)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── getClassStudents ───────────────────────────────────────────────────────

    @Deprecated("Use getClassStudentsAsync", ReplaceWith("getClassStudentsAsync(request)"))
    override suspend fun getClassStudents(
        request: ClassRequest,
        onResult: (ClassStudentsResponse?) -> Unit
    ) {
        getClassStudentsAsync(request)
            .onSuccess { students ->
                onResult(students)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── getClassSchedule ───────────────────────────────────────────────────────

    @Deprecated("Use getClassScheduleAsync", ReplaceWith("getClassScheduleAsync(request)"))
    override suspend fun getClassSchedule(
        request: ClassRequest,
        onResult: (ClassScheduleResponse?) -> Unit
    ) {
        getClassScheduleAsync(request)
            .onSuccess { schedule ->
                onResult(schedule)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── createExam ─────────────────────────────────────────────────────────────

    @Deprecated("Use createExamAsync", ReplaceWith("createExamAsync(request)"))
    override suspend fun createExam(
        request: CreateExamRequest,
        onResult: (String?) -> Unit
    ) {
        // The callback takes a String, so the created exam is re-encoded to JSON with
        // encodeDefaults on, meaning fields left at their default values still appear in the
        // output.
        createExamAsync(request)
            .onSuccess { response ->
                onResult(envelopeEcho.encodeToString(ExamResponse.serializer(), response))
            }
            .onFailure {
                // Null means the exam request or its result failed; no error text is passed on.
                onResult(null)
            }
    }

    // ── createGrade ────────────────────────────────────────────────────────────

    @Deprecated("Use createGradeAsync", ReplaceWith("createGradeAsync(request)"))
    override suspend fun createGrade(
        request: GradeRequest,
        onResult: (String?) -> Unit
    ) {
        // Same contract as createExam: a GradeResponse is encoded to a JSON string, defaults
        // included, and any failure becomes null.
        createGradeAsync(request)
            .onSuccess { response ->
                onResult(envelopeEcho.encodeToString(GradeResponse.serializer(), response))
            }
            .onFailure {
                onResult(null)
            }
    }

}
