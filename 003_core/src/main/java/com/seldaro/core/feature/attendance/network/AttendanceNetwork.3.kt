package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.attendance.model.Attendance
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.unwrapEnvelope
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
import kotlinx.serialization.json.Json

/**
 * Attendance network client: the check-in request, its response handling and
 * the mapping of outcomes into envelope results.
 */
@InternalSeldaroApi
class AttendanceNetwork(
	private val client: HttpClient
	): BaseNetwork(), IAttendanceNetwork
{
    override suspend fun checkInAsync(request: CheckInRequest): Result<Attendance> {
		val path = "/check-in"
        val methodName = "checkIn"

        // One key per call: retries inside the client reuse it, so the server can drop duplicates,
        // but a fresh checkInAsync call gets a new key and counts as a new check-in.
        val idempotencyKey: String = IdempotencyKey.fresh()
		val logTag = "AttendanceNetwork"
		val decoder: Json = this.decoder
		// A failed body read skips the error mapping below and goes straight to unwrapping.
		val result: Result<AttendanceCheckInResponse> = run attempt@{
			try {
				val url: String =
					SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", path)
				val response: HttpResponse = client.post(url) {
					contentType(ContentType.Application.Json)
					header("Idempotency-Key", idempotencyKey)
					setBody(request)
				}
				val code: Int = response.status.value
				// The body is read before the status is checked so that error responses can be
				// mapped from their body as well.
				val body: String = response.readCappedResponseBody(logTag, methodName).getOrElse {
					return@attempt Result.failure(it)
				}
				when {
					// Status is checked before blankness, so a non-2xx reply with an empty body is
					// still reported as an HTTP error.
					!response.status.isSuccess() -> {
						SeldaroLogger.e(logTag, "$methodName: HTTP error ($code)")
						Result.failure(
							apiErrorForErrorBody(code, body),
						)
					}

					body.isBlank() -> {
						SeldaroLogger.e(logTag, "$methodName: blank response body")
						Result.failure(
							ApiError.Server(
								"empty_response",
								"Server returned empty response",
								code,
							),
						)
					}

					else -> try {
						val decoded: AttendanceCheckInResponse =
							decoder.decodeFromString<AttendanceCheckInResponse>(body)
						SeldaroLogger.d(logTag, "$methodName: success")
						Result.success(decoded)
					} catch (c: CancellationException) {
						throw c
					} catch (e: Exception) {
						SeldaroLogger.e(logTag, "$methodName: 2xx body failed to decode: ${e.message}", e)
						Result.failure(
							ApiError.Server(
								"decode_error",
								"Response could not be decoded: ${e.message}",
								code,
							),
						)
					}
				}
			} catch (c: CancellationException) {
				// Cancellation must reach the caller, not be caught by the Throwable branch below.
				throw c
			} catch (e: ResponseException) {
				Result.failure(e.apiErrorForResponseException(logTag, methodName))
			} catch (e: HttpRequestTimeoutException) {
				SeldaroLogger.e(logTag, "$methodName timed out: ${e.message}", e)
				Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
			} catch (e: IOException) {
				SeldaroLogger.e(logTag, "$methodName I/O error: ${e.message}", e)
				Result.failure(
					ApiError.Network(
						"network_error",
						e.message ?: "Network I/O error",
						e,
					),
				)
			} catch (e: Throwable) {
				SeldaroLogger.e(logTag, "$methodName failed: ${e.message}", e)
				Result.failure(
					ApiError.Network(
						"network_error",
						e.message ?: "Network request failed",
						e,
					),
				)
			}
		}
        // Both transport failures and decoded replies pass through here, where the envelope's own
        // success or failure fields decide the final result.
        return result.unwrapEnvelope("AttendanceNetwork", methodName, AttendanceCheckInResponse::successMessageOrNull, AttendanceCheckInResponse::failureMessageOrNull, AttendanceCheckInResponse::payloadOrNull,)
    }

}
