/*
 * Immutable screen data: a title, optional button text defaulting to null, category strings and
 * CriteriaBloc entries.
 */
package com.cynelia.app.screen.main.home.product

import com.cynelia.app.models.product.search.CriteriaBloc

data class ProductAllState(
    val title: String,
    val button: String? = null,
    val listCategories: List<String>,
    val listBlocs: List<CriteriaBloc>)
