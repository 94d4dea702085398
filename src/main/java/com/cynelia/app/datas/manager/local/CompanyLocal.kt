/*
 * Converts between the company row and the Company model, keeping the optional Market in the row
 * as JSON text and decoding it on read.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.db.company.Market
import com.cynelia.app.db.DbCompany

import kotlinx.serialization.json.Json

class CompanyLocal {
    companion object {

        fun toCompany(db: DbCompany): Company = with(db) {
            Company(
                id,
                account_id,
                name,
                market?.let { Json.decodeFromString(Market.serializer(), it) }
            )
        }

        /**
         * Extension called on a Company; it encodes market with the same serializer that toCompany
         * decodes with.
         */
        fun Company.toDbCompanies(): DbCompany {
            return DbCompany(
                id,
                accountId,
                name,
                market?.let { Json.encodeToString(Market.serializer(), it) })
        }
    }
}
