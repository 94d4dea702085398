package com.cynelia.app.useCases.catalog.fetch

/**
 * Subclasses supply the name lookup and the fetch; invoke chains them so one call resolves the
 * catalog for a locale, then fetches it.
 */
abstract class BaseFetchCatalogUseCase {

    /**
     * Returns the catalog name given a locale
     */
    abstract suspend fun getCatalogName(locale: String?): String?

    /**
     * Fetches given catalog
     */
    abstract suspend fun fetchCatalog(
        catalogName: String?,
        locale: String?
    ): Boolean

    /**
     * Generic method to fetch catalogs
     */
    open suspend operator fun invoke(locale: String? = null): Boolean {
        // The name is resolved first, and the same locale, null included, goes to both steps.
        return fetchCatalog(
            catalogName = getCatalogName(locale = locale),
            locale = locale
        )
    }
}
