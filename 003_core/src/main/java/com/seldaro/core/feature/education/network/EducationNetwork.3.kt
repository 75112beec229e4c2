package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
internal class EducationNetwork internal constructor(
    private val client: HttpClient,
) : BaseNetwork(), IEducationNetwork {

    // Posts the school request, reads and decodes the reply, and maps every
    // failure onto an ApiError before the envelope is checked.
    override suspend fun getSchoolStudentsAsync(
        request: SchoolRequest,
    ): Result<SchoolStudentsResponse> {
        // One key per call, so a retry inside this call reuses it while a new call gets a fresh
        // one.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder

        val raw: Result<SchoolStudentsResponse> = try {
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/school/", "students")
            val response: HttpResponse = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val status = response.status.value
            val bodyResult = readCappedResponseBody(response, TAG, "getSchoolStudents")
            val bodyError = bodyResult.exceptionOrNull()
            if (bodyError != null) {
                // A failed body read is passed on unchanged.
                Result.failure(bodyError)
            } else {
                val body = bodyResult.getOrThrow()
                // Status is checked after the body read, so an error reply's body is available to
                // build the ApiError.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "getSchoolStudents: HTTP error ($status)")
                    Result.failure(apiErrorForErrorBody(status, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "getSchoolStudents: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                } else {
                    try {
                        val decoded = json.decodeFromString<SchoolStudentsResponse>(body)
                        SeldaroLogger.d(TAG, "getSchoolStudents: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "getSchoolStudents: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status),
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation must reach the caller; without this rethrow the Throwable branch below
            // would swallow it as a network_error.
            throw e
        } catch (e: ResponseException) {
            // Order matters: ResponseException and the timeout are caught before IOException and
            // Throwable so each maps to its own ApiError kind.
            Result.failure(apiErrorForResponseException(e, TAG, "getSchoolStudents"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "getSchoolStudents timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "getSchoolStudents I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "getSchoolStudents failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", cause = t))
        }
        // The envelope check runs only on a decoded success; a 2xx body carrying errorMessage or
        // errorErrorCode can still end as a failure here.
        return raw.failOnErrorEnvelope(TAG, "getSchoolStudents",
            { it.errorMessage }, { it.errorErrorCode })
    }

    private companion object {
        const val TAG = "EducationNetwork"
    }
}
