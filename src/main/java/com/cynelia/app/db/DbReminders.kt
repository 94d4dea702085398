/*
 * Holds one reminder row as a data class, with Int identifiers, timestamps kept as plain strings,
 * and related user, contact, property and request data held as strings. The nested Adapter carries
 * the column adapters that DbRemindersQueries uses to turn each Int identifier into the Long it
 * binds.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbReminders (
    val /**
 * レコードID
 */
    id: Int,
    val /**
 * ユーザーID
 */
    user_id: Int,
    /**
 * リマインダー日時
 */
    val callback_at: String,
    /**
 * 完了フラグ
 */
    val complete: Boolean?,
    /**
 * リマインダー種別ID
 */
    val type_id: Int,
    /**
 * 顧客ID
 */
    val contact_id: Int,
    /**
 * 物件ID
 */
    val property_id: Int,
    /**
 * リクエストID
 */
    val request_id: Int?,
    /**
 * コメント
 */
    val comment: String,
    /**
 * 作成者ユーザーID
 */
    val created_by: Int,
    /**
 * 作成日時
 */
    val created_at: String,
    /**
 * ユーザー情報
 */
    val user: String,
    /**
 * 顧客情報
 */
    val contact: String,
    /**
 * 物件情報
 */
    val property_: String,
    /**
 * リクエスト情報
 */
    val request: String
) {
    /**
     * Supplies one Int-to-Long adapter per integer column. Any of them must handle every Int it is
     * given. request_idAdapter is used only when request_id is non-null.
     */
    public class Adapter(
        public val idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        public val user_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        public val type_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        public val contact_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        public val property_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        public val request_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        public val created_byAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
    )
}
