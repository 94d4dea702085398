/*
 * Response shapes a request can declare: a single item, a list or a count.
 */
package com.cynelia.app.datas.model.entity

enum class DtoType {
    DTO_ONE, DTO_LIST, DTO_COUNT
}
