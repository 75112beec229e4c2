/*
 * Enumerates permission constants grouped by area, from business, products and orders through
 * finance and sales to settings, closing with ADMIN_ALL.
 */
package com.seldaro.core.feature.auth.model

/**
 * Ordinals follow declaration order, so inserting or moving an entry shifts the ordinals of every
 * later constant.
 */
enum class Permission {

    // Business
    MANAGE_BUSINESS,
    VIEW_BUSINESS,

    // Products
    MANAGE_PRODUCTS,
    VIEW_PRODUCTS,
    MANAGE_INVENTORY,

    // Orders
    VIEW_ORDERS,
    MANAGE_ORDERS,
    UPDATE_ORDER_STATUS,

    // Customers
    VIEW_CUSTOMERS,
    MANAGE_CUSTOMERS,

    // Employees
    VIEW_EMPLOYEES,
    MANAGE_EMPLOYEES,

    // Finance
    VIEW_TRANSACTIONS,
    MANAGE_TRANSACTIONS,
    VIEW_WALLET,
    MANAGE_WALLET,
    PROCESS_REFUND,
    APPLY_DISCOUNT,
    ACCESS_CASH_DRAWER,

    // Sales
    CREATE_SALE,
    VIEW_SALES,

    // Analytics
    VIEW_ANALYTICS,
    VIEW_REPORTS,

    // Settings
    MANAGE_SETTINGS,
    MANAGE_STORE,

    // Admin
    ADMIN_ALL
}
