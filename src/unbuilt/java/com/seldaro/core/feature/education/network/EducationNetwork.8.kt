/*
 * Sends POST requests for three education operations: creating a grade, fetching school info and
 * fetching a school's class list. Each method makes a new idempotency key, then runs a request
 * block through safeApiCall with its tag, method name and the decoder. The block resolves the
 * endpoint from the shared SeldaroConfig and sends the payload as JSON with the key in an
 * Idempotency-Key header. The resulting Result then goes to failOnErrorEnvelope along with lambdas
 * that read the response's status and message. The methods share only the injected client and keep
 * no state between calls.
 */
package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * REST client for the education feature's endpoints.
 */
@InternalSeldaroApi
public class EducationNetwork(
    private val client: HttpClient = getSeldaroClient(),
) : BaseNetwork(), IEducationNetwork {
    /**
     * Creates a grade.
     *
     * @param request grade payload.
     * @return [Result] of [GradeResponse] or a surfaced domain error.
     */
    public override suspend fun createGradeAsync(request: GradeRequest): Result<GradeResponse> {
        val tag = "EducationNetwork"
        val method = "createGrade"
        // Made once per call and before the block, so the lambda captures one fixed value; two
        // calls with an identical request still send different keys.
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<GradeResponse>(tag, method, decoder) {
            // Built from a base path and an action name inside the block, so it is looked up each
            // time the block runs; how the two parts join is up to SeldaroConfig.
            val path = SeldaroConfig.shared().getRestApiEndPointFor("/api/grade/", "create")
            client.post(path) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "EducationNetwork",
            "createGrade", { it.status }, { it.message },
        )
    }

    /**
     * Fetches school info.
     *
     * @param requestBody school info params.
     * @return [Result] of [SchoolInfoResponse] or a surfaced domain error.
     */
    public override suspend fun getSchoolInfoAsync(requestBody: SchoolInfoRequest): Result<SchoolInfoResponse> {
        val tag = "EducationNetwork"
        val method = "getSchoolInfo"
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<SchoolInfoResponse>(tag, method, decoder) {
            val path = SeldaroConfig.shared().getRestApiEndPointFor("/api/school/", "info")
            client.post(path) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(requestBody)
            }
        }.failOnErrorEnvelope(
            "EducationNetwork",
            "getSchoolInfo", { it.status }, { it.message },
        )
    }

    /**
     * Fetches school class list.
     *
     * @param requestBody school class params.
     * @return [Result] of [SchoolClassesResponse] or a surfaced domain error.
     */
    public override suspend fun getSchoolClassesAsync(requestBody: SchoolClassesRequest): Result<SchoolClassesResponse> {
        val tag = "EducationNetwork"
        val method = "getSchoolClasses"
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<SchoolClassesResponse>(tag, method, decoder) {
            // Each method passes its own base path and action pair, so changing this endpoint does
            // not change the other two.
            val path = SeldaroConfig.shared().getRestApiEndPointFor("/api/classes/school_name/", "class_list")
            client.post(path) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(requestBody)
            }
        }.failOnErrorEnvelope(
            "EducationNetwork",
            "getSchoolClasses", { it.status }, { it.message },
        )
    }

    public companion object
}
