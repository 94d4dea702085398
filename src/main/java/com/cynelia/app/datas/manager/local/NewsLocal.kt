package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.news.Comment
import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.db.DbNews
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Mapping helpers between News and its local database row, exposed as companion extensions.
 */
class NewsLocal {

    companion object {

        /**
         * The search_file column is filled from searchFile, not from the News object. Comments are
         * stored as a JSON array string, so an empty list becomes "[]".
         */
        fun toDbNews(news: News, searchFile: String) = with(news) { DbNews(
            id = id,
            search_file = searchFile,
            property_id = propertyId,
            request_id = requestId,
            user_id = userId,
            message = message,
            group_id = groupId,
            file_id = fileId,
            end_at = endAt,
            created_at = createdAt,
            updated_at = updatedAt,
            comments = Json.encodeToString(ListSerializer(Comment.serializer()), comments)
        ) }

        /**
         * Both null and empty-string comments give an empty list, guarding against the empty
         * string that decodeFromString would reject. The stored search_file is not mapped back
         * into News.
         */
        fun toNews(item: DbNews): News = with(item) {
            News(
                id =  id,
                propertyId = property_id,
                requestId = request_id,
                userId = user_id,
                message = message,
                groupId = group_id,
                fileId = file_id,
                endAt = end_at,
                createdAt = created_at,
                updatedAt = updated_at,
                comments = if (comments.isNullOrEmpty()) listOf() else Json.decodeFromString(ListSerializer(Comment.serializer()), comments),
            )
        }

        /**
         * The date fields start as empty strings instead of null, while the id fields start as
         * null.
         */
        fun newNews(id: Int): News {
            return News(
                id = id,
                propertyId = null,
                requestId = null,
                userId = null,
                message = null,
                groupId = null,
                fileId = null,
                endAt = "",
                createdAt = "",
                updatedAt = "",
                comments = listOf(),
            )
        }
    }
}
