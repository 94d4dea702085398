/*
 * Maps historic records between the database row type DbHistoric and the domain type Historic, and
 * product lines between DbHistoricProduct and HistoricProduct, through stateless companion
 * functions. Scalar fields are copied one to one, with snake_case columns renamed to camelCase
 * properties. The documents and properties lists are stored in the historic row as JSON array
 * text: toDbHistoric encodes them and toHistoric decodes them, both with the default Json
 * instance. Products can also become rows of their own through toDbHistoricProduct, which takes
 * the parent id separately. The createEmpty functions build placeholders with id -1, null optional
 * fields and empty lists or strings.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.db.DbHistoric
import com.cynelia.app.db.DbHistoricProduct
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Holds no state; every function sits in the companion object, so callers use
 * HistoricLocal.toHistoric(...) without creating an instance.
 */
internal class HistoricLocal {

    companion object {

        /** DB ↔ DATA **/
        fun toHistoric(db: DbHistoric): Historic = with(db) {
            // Copies each column into the matching property, and transforms only documents and
            // properties, which are parsed from JSON text into lists. Both columns must hold a
            // valid JSON array of the matching serializable type, or decodeFromString throws and
            // no Historic is returned. For example, documents = "[]" yields an empty list.
            Historic(
                id = id,
                userId = user_id,
                agencyId = agency_id,
                agencyCoId = agency_co_id,
                companyId = company_id,
                brandId = brand_id,
                residenceId = residence_id,
                buildingId = building_id,
                contactId = contact_id,
                typeId = type_id,
                originId = origin_id,
                originName = origin_name,
                originSubId = origin_sub_id,
                originSubName = origin_sub_name,
                accessId = access_id,
                calendarIs = calendar_is,
                startAt = start_at,
                startTime = start_time,
                endTime = end_time,
                email = email,
                subject = subject,
                content = content,
                reference = reference,
                auto = auto,
                createdAt = created_at,
                createdBy = created_by,
                updatedAt = updated_at,
                updatedBy = updated_by,
                documents = Json.decodeFromString(ListSerializer(Document.serializer()), documents),
                properties = Json.decodeFromString(ListSerializer(HistoricProduct.serializer()), properties)
            )
        }

        fun toDbHistoric(historic: Historic): DbHistoric = with(historic) {
            // Inverse of toHistoric: the two lists are serialized to JSON array text, so an empty
            // documents list is stored as "[]" and decodes back to an empty list. Every other
            // field passes through unchanged, including id, so a Historic from createEmptyHistoric
            // keeps id -1 here.
            DbHistoric(
                id = id,
                user_id = userId,
                agency_id = agencyId,
                agency_co_id = agencyCoId,
                company_id = companyId,
                brand_id = brandId,
                residence_id = residenceId,
                building_id = buildingId,
                contact_id = contactId,
                type_id = typeId,
                origin_id = originId,
                origin_name = originName,
                origin_sub_id = originSubId,
                origin_sub_name = originSubName,
                access_id = accessId,
                calendar_is = calendarIs,
                start_at = startAt,
                start_time = startTime,
                end_time = endTime,
                email = email,
                subject = subject,
                content = content,
                reference = reference,
                auto = auto,
                created_at = createdAt,
                created_by = createdBy,
                updated_at = updatedAt,
                updated_by = updatedBy,
                documents = Json.encodeToString(ListSerializer(Document.serializer()), documents),
                properties = Json.encodeToString(ListSerializer(HistoricProduct.serializer()), properties)
            )
        }

        fun createEmptyHistoric(): Historic {
            // Starting value for a Historic with no data yet: id -1 and every nullable field null.
            // The non-null text fields startAt, startTime, endTime, createdAt and updatedAt are
            // empty strings, and both lists are empty, so toDbHistoric encodes them as "[]".
            return Historic(
                id = -1,
                userId = null,
                agencyId = null,
                agencyCoId = null,
                companyId = null,
                brandId = null,
                residenceId = null,
                buildingId = null,
                contactId = null,
                typeId = null,
                originId = null,
                originName = null,
                originSubId = null,
                originSubName = null,
                accessId = null,
                calendarIs = null,
                startAt = "",
                startTime = "",
                endTime = "",
                email = null,
                subject = null,
                content = null,
                reference = null,
                auto = null,
                createdAt = "",
                createdBy = null,
                updatedAt = "",
                updatedBy = null,
                documents = listOf(),
                properties = listOf()
            )
        }

        fun createEmptyDbHistoric(): DbHistoric {
            // Same id -1, nulls and empty text as createEmptyHistoric, with documents and
            // properties set to empty strings rather than encoded lists.
            return DbHistoric(
                id = -1,
                user_id = null,
                agency_id = null,
                agency_co_id = null,
                company_id = null,
                brand_id = null,
                residence_id = null,
                building_id = null,
                contact_id = null,
                type_id = null,
                origin_id = null,
                origin_name = null,
                origin_sub_id = null,
                origin_sub_name = null,
                access_id = null,
                calendar_is = null,
                start_at = "",
                start_time = "",
                end_time = "",
                email = null,
                subject = null,
                content = null,
                reference = null,
                auto = null,
                created_at = "",
                created_by = null,
                updated_at = "",
                updated_by = null,
                documents = "",
                properties = ""
            )
        }

        /** DB PRODUCT ↔ DATA PRODUCT **/
        fun toHistoricProduct(db: DbHistoricProduct): HistoricProduct = with(db) {
            // Field-for-field copy from the product row; historic_id becomes historicId, which
            // links the product to its parent historic.
            HistoricProduct(
                id = id,
                historicId = historic_id,
                propertyId = property_id,
                reportId = report_id,
                price = price,
                periodId = period_id,
                currency = currency,
                assessmentId = assessment_id,
                assessment = assessment
            )
        }

        /**
         * The row's historic_id comes from the historicId argument, not from the product's own
         * historicId, so the caller chooses the parent. For example, a product from
         * createEmptyHistoricProduct (historicId -1) passed with historicId = 42 is stored with
         * historic_id 42. All other fields are copied unchanged.
         */
        fun toDbHistoricProduct(historicProduct: HistoricProduct, historicId: Int): DbHistoricProduct = with(historicProduct) {
            DbHistoricProduct(
                id = id,
                historic_id = historicId,
                property_id = propertyId,
                report_id = reportId,
                price = price,
                period_id = periodId,
                currency = currency,
                assessment_id = assessmentId,
                assessment = assessment
            )
        }

        fun createEmptyDbHistoricProduct(): DbHistoricProduct {
            // Placeholder product row: id, historic_id and property_id are -1, and every optional
            // value is null.
            return DbHistoricProduct(
                id = -1,
                historic_id = -1,
                property_id = -1,
                report_id = null,
                price = null,
                period_id = null,
                currency = null,
                assessment_id = null,
                assessment = null
            )
        }

        fun createEmptyHistoricProduct(): HistoricProduct {
            // Domain twin of createEmptyDbHistoricProduct, with the same -1 ids and nulls;
            // toDbHistoricProduct replaces its historicId with the one passed in.
            return HistoricProduct(
                id = -1,
                historicId = -1,
                propertyId = -1,
                reportId = null,
                price = null,
                periodId = null,
                currency = null,
                assessmentId = null,
                assessment = null
            )
        }
    }
}
