/*
 * Lists three search categories, matching SearchItem's contact, request and product cases.
 */
package com.cynelia.app.models.home.search

enum class SearchType{
    CONTACT,
    REQUEST,
    PRODUCT
}
