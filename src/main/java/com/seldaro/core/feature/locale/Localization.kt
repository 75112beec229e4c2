/*
 * Defines the root localization model: one serializable object that groups per-feature text
 * sections (business menu, products, stock, orders, offers and so on), each stored under its own
 * serialized key. Every section has a default instance, so an object can be built with no input at
 * all. A decoded payload may also supply only some sections. The data class gives structural
 * equality and copy for swapping single sections.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization treats each key as optional: input
 * lacking, say, "coupon" still decodes, with coupon set to CouponLocalization(). The SerialName
 * values match the property names, so renaming a property keeps its key. Two keys, "productColor"
 * and "accountAuthentication", map to types named differently (ColorLocalization,
 * AccountsAuthenticationLocalization).
 */
@Serializable
data class Localization(
    @SerialName("businessMenu")
    val businessMenu: BusinessMenuLocalization = BusinessMenuLocalization(),
    @SerialName("product")
    val product: ProductLocalization = ProductLocalization(),
    @SerialName("button")
    val button: ButtonLocalization = ButtonLocalization(),
    @SerialName("category")
    val category: CategoryLocalization = CategoryLocalization(),
    @SerialName("subCategory")
    val subCategory: SubCategoryLocalization = SubCategoryLocalization(),
    @SerialName("storeMenu")
    val storeMenu: StoreMenuLocalization = StoreMenuLocalization(),
    @SerialName("employee")
    val employee: EmployeeLocalization = EmployeeLocalization(),
    @SerialName("customer")
    val customer: CustomerLocalization = CustomerLocalization(),
    @SerialName("accounts")
    val accounts: AccountsLocalization = AccountsLocalization(),
    @SerialName("address")
    val address: AddressLocalization = AddressLocalization(),
    @SerialName("accountAuthentication")
    val accountAuthentication: AccountsAuthenticationLocalization = AccountsAuthenticationLocalization(),
    @SerialName("businessList")
    val businessList: BusinessListLocalization = BusinessListLocalization(),
    @SerialName("stockList")
    val stockList: StockListLocalization = StockListLocalization(),
    @SerialName("stock")
    val stock: StockLocalization = StockLocalization(),
    @SerialName("inventoryList")
    val inventoryList: InventoryListLocalization = InventoryListLocalization(),
    @SerialName("inventory")
    val inventory: InventoryLocalization = InventoryLocalization(),
    @SerialName("brand")
    val brand: BrandLocalization = BrandLocalization(),
    @SerialName("tag")
    val tag: TagLocalization = TagLocalization(),
    @SerialName("size")
    val size: SizeLocalization = SizeLocalization(),
    @SerialName("uom")
    val uom: UOMLocalization = UOMLocalization(),
    @SerialName("productColor")
    val productColor: ColorLocalization = ColorLocalization(),
    @SerialName("coupon")
    val coupon: CouponLocalization = CouponLocalization(),
    @SerialName("discount")
    val discount: DiscountLocalization = DiscountLocalization(),
    @SerialName("order")
    val order: OrderLocalization = OrderLocalization(),
    @SerialName("offer")
    val offer: OfferLocalization = OfferLocalization(),
)
