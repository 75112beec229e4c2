package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@InternalSeldaroApi
public class SeatingNetwork(
  private val client: HttpClient,
  private val json: Json,
) {

  /**
   * Posts the assignment to the seating endpoint and turns the response, or any
   * failure along the way, into a [Result].
   */
  public suspend fun assignAttendeeAsync(request: AssignAttendeeRequest): Result<SeatingResponse> {
    val logTag = "SeatingNetwork"
    val methodName = "assignAttendee"
    val requestPath = "/assign"
    // The key is made once per call, so every attempt inside this call shares it and the next call
    // gets a different one.
    val idempotencyKey = IdempotencyKey.fresh()
    // Everything is collected here first so the error-envelope check runs once on every outcome.
    val rawResult: Result<SeatingResponse> =
      try {
        val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", requestPath)
        val response =
          client.request(url) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            // A fresh key per call lets the server recognise a replayed request.
            header("Idempotency-Key", idempotencyKey)
            setBody(request)
            this.method = HttpMethod.Post
          }
        val httpCode = response.status.value
        // A failed or oversized body read is passed on unchanged, without the status checks below.
        readCappedResponseBody(response, logTag, methodName).fold(
          onFailure = { readError -> Result.failure(readError) },
          onSuccess = { raw ->
            if (!response.status.isSuccess()) {
              // The status is checked before the body, so a non-2xx reply with an empty body still
              // reports its HTTP code instead of empty_response.
              SeldaroLogger.e(logTag, "$methodName: HTTP error ($httpCode)")
              Result.failure(apiErrorForErrorBody(httpCode, raw))
            } else if (raw.isBlank()) {
              // A 2xx reply with a blank or whitespace-only body is a server failure, not a decode
              // error.
              SeldaroLogger.e(logTag, "$methodName: blank response body")
              Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
            } else {
              try {
                val parsed = json.decodeFromString<SeatingResponse>(raw)
                SeldaroLogger.d(logTag, "$methodName: success")
                Result.success(parsed)
              } catch (decodeError: CancellationException) {
                // Rethrown for the same reason as the outer cancellation branch, because the catch
                // below takes every Exception.
                throw decodeError
              } catch (decodeError: Exception) {
                SeldaroLogger.e(
                  logTag,
                  "$methodName: 2xx body failed to decode: ${decodeError.message}",
                  decodeError,
                )
                // The original HTTP code is kept so callers can tell a bad 2xx payload from an
                // error status.
                Result.failure(
                  ApiError.Server(
                    "decode_error",
                    "Response could not be decoded: ${decodeError.message}",
                    httpCode,
                  ),
                )
              }
            }
          },
        )
      } catch (cancelled: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; otherwise the Throwable branch below
        // would turn it into a network failure.
        throw cancelled
      } catch (responseError: ResponseException) {
        val apiError = apiErrorForResponseException(responseError, logTag, methodName)
        Result.failure(apiError)
      } catch (timeoutError: HttpRequestTimeoutException) {
        // HttpRequestTimeoutException is an IOException on the JVM, so this branch has to stay
        // ahead of the I/O branch to report a timeout as ApiError.Timeout.
        SeldaroLogger.e(logTag, "$methodName timed out: ${timeoutError.message}", timeoutError)
        Result.failure(ApiError.Timeout(message = timeoutError.message ?: "Request timed out", cause = timeoutError))
      } catch (ioError: IOException) {
        SeldaroLogger.e(logTag, "$methodName I/O error: ${ioError.message}", ioError)
        Result.failure(ApiError.Network("network_error", ioError.message ?: "Network I/O error", ioError))
      } catch (error: Throwable) {
        // Anything not matched above still becomes a Result, so this method only throws on
        // cancellation.
        SeldaroLogger.e(logTag, "$methodName failed: ${error.message}", error)
        Result.failure(
          ApiError.Network("network_error", error.message ?: "Network request failed", error),
        )
      }
    // Reject a 2xx response whose body is an error envelope.
    return rawResult.failOnErrorEnvelope(
      networkClass = "SeatingNetwork",
      method = methodName,
      describeSuccess = { "success (resultPresent=${it != null})" },
      idOf = { null },
    )
  }

}
