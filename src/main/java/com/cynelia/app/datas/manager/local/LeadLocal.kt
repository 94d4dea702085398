/*
 * Converts lead data both ways between the Lead domain model and database row types, and also
 * builds blank leads and blank filters. The companion holds one shared instance of each use case.
 * toLead uses them to re-attach the contact, customer, provider and search objects, because
 * toDbLeads keeps only scalar columns and the provider id. Customer and search rows go through
 * their own converters, which take the lead id from the caller. Their list fields are stored as
 * JSON strings, and toSearch decodes them back. filterDefault is read once, through the filters
 * use case, when the companion is initialized.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.lead.Customer
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.db.lead.LeadProvider
import com.cynelia.app.datas.model.db.location.Sector
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.db.DbLeadCustomers
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.db.DbLeadProviders
import com.cynelia.app.db.DbLeadSearch
import com.cynelia.app.db.DbLeads
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.leads.GetLeadCustomerByIdUseCase
import com.cynelia.app.useCases.leads.GetLeadProviderByIdUseCase
import com.cynelia.app.useCases.leads.GetLeadSearchByIdUseCase
import com.cynelia.app.useCases.leads.filters.GetLeadFiltersByTypeUseCase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * There are no instance members. Every converter lives in the companion, so callers write
 * LeadLocal.toLead(...) and never create an instance.
 */
class LeadLocal {

    /**
     * Property initializers here run in declaration order when the companion is initialized. Each
     * use case must therefore be declared before any property whose initializer calls it.
     */
    companion object {

        /**
         * Each use case is created once and reused by every conversion, so all calls share these
         * instances rather than building new ones.
         */
        private val getContactNullableByIdUserCase = GetContactNullableByIdUseCase()
        private val getLeadCustomerByIdUseCase = GetLeadCustomerByIdUseCase()
        private val getLeadProviderByIdUseCase = GetLeadProviderByIdUseCase()
        private val getLeadSearchByIdUseCase = GetLeadSearchByIdUseCase()
        private val getLeadFiltersByTypeUseCase = GetLeadFiltersByTypeUseCase()

        /**
         * This is evaluated once, when the companion is initialized, by invoking the filters use
         * case with LeadOpenType.DEFAULT. Later reads return that same object and do not query
         * again. Moving this line above getLeadFiltersByTypeUseCase would make the call run while
         * that field is still null.
         */
        val filterDefault: DbLeadFilters = getLeadFiltersByTypeUseCase(LeadOpenType.DEFAULT)

        /**
         * Only ids and scalar values reach the row. The contact, customer and search objects are
         * dropped, and the provider survives only as provider?.id. A lead with no provider stores
         * null in provider_id.
         */
        fun toDbLeads(lead: Lead) = with(lead) { DbLeads(
            id = id,
            step_id = stepId,
            agency_id = agencyId,
            user_id = userId,
            company_id = companyId,
            type_id = typeId,
            property_id = propertyId,
            reference = reference,
            contact_method_id = contactMethodId,
            contact_id = contactId,
            request_id = requestId,
            parent_id = parentId,
            origin_id = originId,
            suborigin_id = subOriginId,
            provider_id = provider?.id,
            message = message,
            received_at = receivedAt,
            opened_at = openedAt,
            opened_by = openedBy,
            assign_at = assignAt,
            assign_by = assignBy,
            closed_at = closedAt,
            closed_by = closedBy,
            created_at = createdAt,
            created_by = createdBy,
            updated_at = updatedAt,
            updated_by = updatedBy
        ) }

        /**
         * Each call does four extra lookups: contact by contact_id, then customer, provider and
         * search by the lead id. Converting a list of n leads therefore runs 4n lookups.
         * company_id is read from the row and passed back to Lead as companyId.
         */
        fun toLead(db: DbLeads): Lead = with(db) {
            // The contact lookup receives contact_id as it stands, including null. The other three
            // lookups key on this row's id.
            Lead(
                id = id,
                stepId = step_id,
                agencyId = agency_id,
                userId = user_id,
                companyId = company_id,
                typeId = type_id,
                propertyId = property_id,
                reference = reference,
                contactMethodId = contact_method_id,
                contactId = contact_id,
                requestId = request_id,
                parentId = parent_id,
                originId = origin_id,
                subOriginId = suborigin_id,
                message = message,
                receivedAt = received_at,
                openedAt = opened_at,
                openedBy = opened_by,
                assignAt = assign_at,
                assignBy = assign_by,
                closedAt = closed_at,
                closedBy = closed_by,
                createdAt = created_at,
                createdBy = created_by,
                updatedAt = updated_at,
                updatedBy = updated_by,
                contact = getContactNullableByIdUserCase(contact_id),
                customer = getLeadCustomerByIdUseCase(id),
                provider = getLeadProviderByIdUseCase(id),
                search = getLeadSearchByIdUseCase(id)
            )
        }

        /**
         * Copies the contact fields of a customer row. The row's lead_id is not carried into
         * Customer.
         */
        fun toCustomer(db: DbLeadCustomers): Customer = with(db) {
            Customer(
                language = language,
                titleId = title_id,
                lastname = lastname,
                firstname = firstname,
                email = email,
                phone = phone,
                mobile = mobile,
            )
        }

        /**
         * Customer has no field here for its lead, so the caller supplies leadId to link the row.
         * For example, toDbLeadCustomer(c, 42) gives a row with lead_id 42, and toCustomer on that
         * row drops the 42 again.
         */
        fun toDbLeadCustomer(customer: Customer, leadId: Int): DbLeadCustomers = with(customer) {
            DbLeadCustomers(
                lead_id = leadId,
                language = language,
                title_id = titleId,
                lastname = lastname,
                firstname = firstname,
                email = email,
                phone = phone,
                mobile = mobile
            )
        }

        /**
         * Copies id and name one to one. This is the inverse of toLeadProvider, so a provider
         * survives a round trip unchanged.
         */
        fun toDbLeadProvider(customer: LeadProvider): DbLeadProviders = with(customer) {
            DbLeadProviders(
                id = id,
                name = name
            )
        }

        fun toLeadProvider(db: DbLeadProviders): LeadProvider = with(db) {
            LeadProvider(
                id = id,
                name = name
            )
        }

        /**
         * Each Int list is stored as a JSON array string, and the lead id comes from the caller.
         * For example, typeIds [3, 7] becomes "[3,7]", and an empty list becomes "[]" rather than
         * null. sectors is the only field that is encoded just when present, so a null Sector
         * stays a null column instead of the text "null".
         */
        fun toDbLeadSearch(search: Search, leadId: Int): DbLeadSearch = with(search) {
            // customTags and areas use their element serializers, so their stored form depends on
            // how CustomTags and Areas are serialized.
            DbLeadSearch(
                lead_id = leadId,
                category_id = categoryId,
                subcategory_id = subcategoryId,
                type_ids = Json.encodeToString(ListSerializer(Int.serializer()), typeIds),
                subtype_id = subtypeId,
                origin_id = originId,
                suborigin_id = suboriginId,
                country = country,
                coordonates = coordonates,
                room_min = roomMin,
                room_max = roomMax,
                bedroom_min = bedroomMin,
                bedroom_max = bedroomMax,
                margin = margin,
                area_min = areaMin,
                area_max = areaMax,
                area_unit_id = areaUnitId,
                area_floor_min = areaFloorMin,
                lot = lot,
                start_at = startAt,
                end_at = endAt,
                price_min = priceMin,
                price_max = priceMax,
                price_currency = priceCurrency,
                floor_id = floorId,
                floor_equal = floorEqual,
                floor = floor,
                floor_value = floorValue,
                delivery_at_min = deliveryAtMin,
                delivery_at_max = deliveryAtMax,
                view_id = viewId,
                view_type_id = viewTypeId,
                standing_id = standingId,
                availability_id = availabilityId,
                condition_id = conditionId,
                proximity_ids = Json.encodeToString(ListSerializer(Int.serializer()), proximityIds),
                services_ids = Json.encodeToString(ListSerializer(Int.serializer()), servicesIds),
                activity_ids = Json.encodeToString(ListSerializer(Int.serializer()), activityIds),
                tag_ids = Json.encodeToString(ListSerializer(Int.serializer()), tagIds),
                region_ids = Json.encodeToString(ListSerializer(Int.serializer()), regionIds),
                city_ids = Json.encodeToString(ListSerializer(Int.serializer()), cityIds),
                district_ids = Json.encodeToString(ListSerializer(Int.serializer()), districtIds),
                sectors = sectors?.let { Json.encodeToString(Sector.serializer(), it) },
                custom_tags = Json.encodeToString(ListSerializer(CustomTags.serializer()), customTags),
                areas = Json.encodeToString(ListSerializer(Areas.serializer()), areas)
            )
        }

        /**
         * Reverses toDbLeadSearch. A null list column becomes an empty list, so "[3,7]" gives [3,
         * 7] and null gives []. Only null has this fallback: a non-null column must hold valid
         * JSON of the expected shape, or decoding throws. The row's lead_id is not mapped into
         * Search.
         */
        fun toSearch(db: DbLeadSearch): Search = with(db) {
            // sectors stays null when its column is null, unlike the list fields, which never come
            // back null.
            Search(
                categoryId = category_id,
                subcategoryId = subcategory_id,
                typeIds = type_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                subtypeId = subtype_id,
                originId = origin_id,
                suboriginId = suborigin_id,
                country = country,
                coordonates = coordonates,
                roomMin = room_min,
                roomMax = room_max,
                bedroomMin = bedroom_min,
                bedroomMax = bedroom_max,
                margin = margin,
                areaMin = area_min,
                areaMax = area_max,
                areaUnitId = area_unit_id,
                areaFloorMin = area_floor_min,
                lot = lot,
                startAt = start_at,
                endAt = end_at,
                priceMin = price_min,
                priceMax = price_max,
                priceCurrency = price_currency,
                floorId = floor_id,
                floorEqual = floor_equal,
                floor = floor,
                floorValue = floor_value,
                deliveryAtMin = delivery_at_min,
                deliveryAtMax = delivery_at_max,
                viewId = view_id,
                viewTypeId = view_type_id,
                standingId = standing_id,
                availabilityId = availability_id,
                conditionId = condition_id,
                proximityIds = proximity_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                servicesIds = services_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                activityIds = activity_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                tagIds = tag_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                regionIds = region_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                cityIds = city_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                districtIds = district_ids?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                sectors = sectors?.let { Json.decodeFromString(Sector.serializer(), it) },
                customTags = custom_tags?.let { Json.decodeFromString(ListSerializer(CustomTags.serializer()), it) } ?: listOf(),
                areas = areas?.let { Json.decodeFromString(ListSerializer(Areas.serializer()), it) } ?: listOf()
            )
        }

        /**
         * Builds a lead whose id is -1 and whose other passed fields are all null. companyId and
         * search are not passed, so they take whatever defaults Lead declares. No lookups run,
         * unlike toLead.
         */
        fun createNewLead(): Lead {
            return Lead(
                id = -1,
                stepId = null,
                agencyId = null,
                userId = null,
                typeId = null,
                propertyId = null,
                reference = null,
                contactMethodId = null,
                contactId = null,
                requestId = null,
                parentId = null,
                originId = null,
                subOriginId = null,
                customer = null,
                provider = null,
                message = null,
                receivedAt = null,
                openedAt = null,
                openedBy = null,
                assignAt = null,
                assignBy = null,
                closedAt = null,
                closedBy = null,
                createdAt = null,
                createdBy = null,
                updatedAt = null,
                updatedBy = null,
                contact = null
            )
        }

        /**
         * Builds an empty filter set without reading storage, whereas filterDefault is loaded
         * through the use case. steps, dateStart and dateEnd are empty strings rather than null.
         * Code that checks these fields for null will treat them as present.
         */
        fun createNewFilters(): DbLeadFilters {
            // type, agency, user, company, origin, sub_origin and categories are all null here.
            return DbLeadFilters(
                steps = "",
                type = null,
                agency = null,
                user = null,
                company = null,
                origin = null,
                sub_origin = null,
                dateStart = "",
                dateEnd = "",
                categories = null
            )
        }
    }
}
