package com.seldaro.core.feature.recommendation.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Product Recommendation Data Model
 *
 * Stores product recommendations for businesses.
 *
 * Each ProductRecommendation record contains:
 * - Recommended products
 * - Recommendation type and algorithm used
 * - Source product for the recommendation
 *
 * @property businessId The business ID this recommendation belongs to
 * @property sourceProductId The product for which recommendations are generated
 * @property recommendedProducts List of recommended products
 * @property type The type of recommendation
 * @property algorithm The algorithm used to generate recommendations
 * @property userId User ID (optional)
 * @property isDeleted Soft delete flag
 *
 * @see RecommendationType
 * @see RecommendationAlgorithm
 * @see RecommendedProduct
 */
@Serializable
data class ProductRecommendation(
    @SerialName("businessId")
    val businessId: String = "", // Business ID
    @SerialName("sourceProductId")
    val sourceProductId: String = "", // Product for which recommendations are generated
    @SerialName("recommendedProducts")
    val recommendedProducts: List<RecommendedProduct> = emptyList(), // List of recommended products
    @SerialName("type")
    val type: RecommendationType = RecommendationType.SIMILAR, // Type of recommendation
    @SerialName("algorithm")
    val algorithm: RecommendationAlgorithm = RecommendationAlgorithm.SIMILAR_PRODUCTS, // Algorithm used
    @SerialName("userId")
    val userId: String = "", // User ID (optional)
    @SerialName("isDeleted")
    val isDeleted: Int = 0 // Soft delete flag
) : BaseDataClass() {

    /**
     * Factory mirroring the constructor; isDeleted is not a parameter, so every record built here
     * starts with isDeleted = 0.
     */
    companion object {
        /**
         * Create a new product recommendation instance
         * @param businessId Business ID
         * @param sourceProductId Product ID
         * @param recommendedProducts List of recommended products
         * @param type Recommendation type
         * @param algorithm Algorithm used
         * @param userId User ID (optional)
         * @return ProductRecommendation instance
         */
        fun create(
            businessId: String,
            sourceProductId: String,
            recommendedProducts: List<RecommendedProduct>,
            type: RecommendationType,
            algorithm: RecommendationAlgorithm,
            userId: String = ""
        ): ProductRecommendation {
            // Named arguments keep the call correct if constructor parameters are reordered. Every
            // field has a default, so deserialising a payload that omits keys yields empty
            // strings, an empty list, SIMILAR with SIMILAR_PRODUCTS and isDeleted 0, rather than
            // failing. An empty userId is how "no user" is represented, since the field is not
            // nullable. The list is stored as passed, so duplicate or empty recommendation lists
            // are accepted unchanged.
            return ProductRecommendation(
                businessId = businessId,
                sourceProductId = sourceProductId,
                recommendedProducts = recommendedProducts,
                type = type,
                algorithm = algorithm,
                userId = userId
            )
        }
    }
}
