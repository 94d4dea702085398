/*
 * Converts contracts between the stored row type and the app model in both directions. Scalar
 * columns are copied one to one with no defaults or null handling, so a row and its model carry
 * the same values. The contacts, customers and owners lists are each stored as a JSON array of
 * full Contact objects. toDbContract writes those arrays, and toContract reads them back with the
 * default Json settings.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.product.Contract
import com.cynelia.app.db.DbContract
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Stateless; both conversions live in the companion object and are called as
 * ContractLocal.toContract and ContractLocal.toDbContract.
 */
class ContractLocal {

    companion object {

        /**
         * Builds a Contract from a stored row. The contacts, customers and owners columns are
         * decoded with no null or empty check, so each must hold a JSON array, such as "[]" when
         * there are none, as toDbContract writes it. Malformed text, or a key that Contact does
         * not declare, makes the call throw.
         */
        fun toContract(db: DbContract) = with(db) { Contract(
            id = id,
            agencyId = agency_id,
            companyId = company_id,
            brandId = brand_id,
            propertyId = property_id,
            requestId = request_id,
            stepId = step_id,
            lock = lock,
            price = price,
            priceSeller = price_seller,
            depositId = deposit_id,
            deposit = deposit,
            commission = commission,
            commissionCustomer = commission_customer,
            commissionOwner = commission_owner,
            feesCharged = fees_charged,
            currency = currency,
            projectAt = project_at,
            offerAt = offer_at,
            commitmentAt = commitment_at,
            coolingoffAt = coolingoff_at,
            conditionPrecedentAt = condition_precedent_at,
            contractScheduledAt = contract_scheduled_at,
            contractAt = contract_at,
            collectedAt = collected_at,
            taxNoticeAt = tax_notice_at,
            canceledAt = canceled_at,
            vatRate = vat_rate,
            vat = vat,
            personalContribution = personal_contribution,
            visaStep = visa_step,
            createdAt = created_at,
            createdBy = created_by,
            updatedAt = updated_at,
            updatedBy = updated_by,
            comment = comment,
            contacts = Json.decodeFromString<List<Contact>>(contacts),
            customers = Json.decodeFromString<List<Contact>>(customers),
            owners = Json.decodeFromString<List<Contact>>(owners)
        ) }


        /**
         * Builds the row to store for a Contract. Each Contact in the three lists is serialized
         * whole into its column, so the row holds its own copy of those contacts' serialized
         * fields, and an empty list is written as "[]".
         */
        fun toDbContract(contract: Contract) = with(contract) { DbContract(
            id = id,
            agency_id = agencyId,
            company_id = companyId,
            brand_id = brandId,
            property_id = propertyId,
            request_id = requestId,
            step_id = stepId,
            lock = lock,
            price = price,
            price_seller = priceSeller,
            deposit_id = depositId,
            deposit = deposit,
            commission = commission,
            commission_customer = commissionCustomer,
            commission_owner = commissionOwner,
            fees_charged = feesCharged,
            currency = currency,
            project_at = projectAt,
            offer_at = offerAt,
            commitment_at = commitmentAt,
            coolingoff_at = coolingoffAt,
            condition_precedent_at = conditionPrecedentAt,
            contract_scheduled_at = contractScheduledAt,
            contract_at = contractAt,
            collected_at = collectedAt,
            tax_notice_at = taxNoticeAt,
            canceled_at = canceledAt,
            vat_rate = vatRate,
            vat = vat,
            personal_contribution = personalContribution,
            visa_step = visaStep,
            created_at = createdAt,
            created_by = createdBy,
            updated_at = updatedAt,
            updated_by = updatedBy,
            comment = comment,
            contacts = Json.encodeToString(ListSerializer(Contact.serializer()), contacts),
            customers = Json.encodeToString(ListSerializer(Contact.serializer()), customers),
            owners = Json.encodeToString(ListSerializer(Contact.serializer()), owners)
        ) }

    }

}
