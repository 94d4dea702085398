/*
 * Converts a product between its domain model and its database rows, in both directions.
 * toDbProduct flattens a Product into one DbProduct, storing list and nested fields as JSON text.
 * toProduct does the reverse: it decodes that JSON and calls the use cases held in the companion
 * to fetch the related records, either by the product id or by foreign ids stored in the row. The
 * other pairs of functions map price, construction, auction, land, visit, agreement, comment,
 * residence, area and service records, each taking the owning productId from the caller. Area and
 * service comments are linked through their area or service id.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.datas.model.db.common.Water
import com.cynelia.app.datas.model.db.product.Area
import com.cynelia.app.datas.model.db.product.Auction
import com.cynelia.app.datas.model.db.product.Comment
import com.cynelia.app.datas.model.db.product.Construction
import com.cynelia.app.datas.model.db.product.Contract
import com.cynelia.app.datas.model.db.product.Estimation
import com.cynelia.app.datas.model.db.product.ExtranetLog
import com.cynelia.app.datas.model.db.product.FeatureView
import com.cynelia.app.datas.model.db.product.Floor
import com.cynelia.app.datas.model.db.product.Heating
import com.cynelia.app.datas.model.db.product.Land
import com.cynelia.app.datas.model.db.product.Media
import com.cynelia.app.datas.model.db.product.Picture
import com.cynelia.app.datas.model.db.product.Price
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.ProductResidence
import com.cynelia.app.datas.model.db.product.Provider
import com.cynelia.app.datas.model.db.product.Proximity
import com.cynelia.app.datas.model.db.product.Referral
import com.cynelia.app.datas.model.db.product.Regulation
import com.cynelia.app.datas.model.db.product.Service
import com.cynelia.app.datas.model.db.product.Visit
import com.cynelia.app.db.DbProduct
import com.cynelia.app.db.DbProductAgreement
import com.cynelia.app.db.DbProductAreas
import com.cynelia.app.db.DbProductAuction
import com.cynelia.app.db.DbProductComment
import com.cynelia.app.db.DbProductConstruction
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.db.DbProductLand
import com.cynelia.app.db.DbProductPrice
import com.cynelia.app.db.DbProductResidence
import com.cynelia.app.db.DbProductService
import com.cynelia.app.db.DbProductVisit
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.useCases.agreement.GetAgreementByProductIdUseCase
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.district.GetDistrictByIdUseCase
import com.cynelia.app.useCases.catalog.region.GetRegionByIdUseCase
import com.cynelia.app.useCases.contact.GetCoagencyNullableByIdUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.product.areas.GetListAreasByProductIdUseCase
import com.cynelia.app.useCases.product.auction.GetAuctionByProductIdUseCase
import com.cynelia.app.useCases.product.comment.GetListCommentByProductIdUseCase
import com.cynelia.app.useCases.product.construction.GetConstructionByProductIdUseCase
import com.cynelia.app.useCases.product.filter.GetProductFiltersByTypeUseCase
import com.cynelia.app.useCases.product.land.GetLandByProductIdUseCase
import com.cynelia.app.useCases.product.price.GetPriceNullableByProductIdUseCase
import com.cynelia.app.useCases.product.productResidence.GetProductResidenceNullableByIdUseCase
import com.cynelia.app.useCases.product.service.GetListServiceByProductIdUseCase
import com.cynelia.app.useCases.product.visit.GetVisitNullableByProductIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Has no instance state; every mapper and helper lives in the companion object, so callers use
 * ProductLocal.toX(...) without creating an instance.
 */
class ProductLocal {

    /**
     * Property initializers here run once, top to bottom, when the companion is first used. The
     * use case instances are built then, and filterDefault is computed then from a use case
     * declared above it.
     */
    companion object {

        /**
         * The three INDEX_COMMENT constants are 0, 10000 and 20000, spaced 10000 apart. None of
         * the mappers in this object reads them; comment ids reach toDbProductComment from its
         * caller.
         */
        const val INDEX_COMMENT_AREA = 10000

        const val INDEX_COMMENT_SERVICE = 20000

        const val INDEX_COMMENT = 0

        // UseCase
        private val getContactNullableByIdUserCase = GetContactNullableByIdUseCase()
        /**
         * Each use case is called like a function through its invoke operator. These single
         * instances are shared by every mapping call, so toProduct on many rows reuses the same
         * objects.
         */
        private val getPriceNullableByProductIdUseCase = GetPriceNullableByProductIdUseCase()
        private val getVisitNullableByProductIdUseCase = GetVisitNullableByProductIdUseCase()
        private val getUserNullableByIdUseCase = GetUserNullableByIdUseCase()
        private val getProductResidenceNullableByIdUseCase =
            GetProductResidenceNullableByIdUseCase()
        private val getListAreasByProductIdUseCase = GetListAreasByProductIdUseCase()
        private val getListCommentByProductIdUseCase = GetListCommentByProductIdUseCase()
        private val getDistrictByIdUseCase = GetDistrictByIdUseCase()
        private val getCityByIdUseCase = GetCityByIdUseCase()
        private val getRegionByIdUseCase = GetRegionByIdUseCase()
        private val getAgreementByProductIdUseCase = GetAgreementByProductIdUseCase()
        private val getConstructionByProductIdUseCase = GetConstructionByProductIdUseCase()
        private val getAuctionByProductIdUseCase = GetAuctionByProductIdUseCase()
        private val getLandByProductIdUseCase = GetLandByProductIdUseCase()
        /**
         * toProduct calls this with agency_co_id and ContactOpenType.CO_AGENCY_PRODUCT, so the
         * co-agency contact is opened in the product context.
         */
        private val getCoagencyNullableByIdUseCase = GetCoagencyNullableByIdUseCase()
        private val getListServiceByProductIdUseCase = GetListServiceByProductIdUseCase()
        /**
         * Used only to compute filterDefault below. It must stay declared above that property, or
         * the initializer would run before this field is set.
         */
        private val getProductFiltersByTypeUseCase = GetProductFiltersByTypeUseCase()

        /**
         * This flattens a Product into one DbProduct row. List fields are stored as JSON text and
         * nullable objects as nullable JSON text. Only the ids of owner, visit contact and
         * residence are kept. Comments, areas, services, price and the other sub-records are not
         * written here, so they have to be saved through their own mappers. The product also
         * carries price_under_request, which is true only when price.hide equals "1". A null price or any
         * other hide value gives false.
         */
        fun toDbProduct(product: Product): DbProduct = with(product) {
            // areas_value is the sum of area over the entries whose typeId is 49, 50 or 51 and
            // whose area is non-null. Any other entry adds 0.0. Example: (49, 20.0), (50, null),
            // (12, 30.0), (51, 15.5) gives 20.0 + 0 + 0 + 15.5 = 35.5. An empty areas list gives
            // 0.0.
            var areaTotal = 0.0
            for (area in this.areas) {
                // The if expression returns area.area only after it has been checked for null, so
                // the trailing !! does not throw on that branch. The else branch is the non-null
                // literal 0.0.
                areaTotal = areaTotal + (if (area.area != null && area.typeId != null && area.typeId in listOf(49, 50, 51)) area.area else 0.0)!!
            }
            // Named arguments tie each Product field to its column, so reordering the DbProduct
            // constructor does not change the mapping. Nested objects also get plain scalar
            // columns: area_value and floor_value copy value out of area and floor, and are null
            // when those objects are null.
            DbProduct(
                id = this.id,
                public_id = this.publicId,
                agency_id = this.agencyId,
                agency_co_id = this.agencyCoId,
                parent_id = this.parentId,
                company_id = this.companyId,
                user_id = this.userId,
                brand_id = this.brandId,
                step_id = this.stepId,
                status_id = this.statusId,
                group_id = this.groupId,
                ranking = this.ranking,
                category_id = this.categoryId,
                subcategory_id = this.subcategoryId,
                name = this.name,
                type_id = this.typeId,
                subtype_id = this.subtypeId,
                block_name = this.blockName,
                lot_reference = this.lotReference,
                cadastre_reference = this.cadastreReference,
                stairs_reference = this.stairsReference,
                reference = this.reference,
                postalcode = this.postalcode,
                standing_id = this.standingId,
                address = this.address,
                address_more = this.addressMore,
                publish_address = this.publishAddress,
                country = this.country,
                region_id = this.regionId,
                city_id = this.cityId,
                city_web_id = this.cityWebId,
                district_id = this.districtId,
                district_web_id = this.districtWebId,
                latitude = this.latitude,
                longitude = this.longitude,
                public_latitude = this.publicLatitude,
                public_longitude = this.publicLongitude,
                public_radius = this.publicRadius,
                referral_id = this.referralId,
                subreferral_id = this.subReferralId,
                rooms = this.rooms,
                bedrooms = this.bedrooms,
                sleeps = this.sleeps,
                owner_id = this.owner?.id,
                tenant_id = this.tenantId,
                condition_id = this.conditionId,
                style = this.style,
                url = this.url,
                availability_id = this.availabilityId,
                available_at = this.availableAt,
                delivered_at = this.deliveredAt,
                filling_rate = this.fillingRate,
                private_comment = this.privateComment,
                internal_comment = this.internalComment,
                status_comment = this.statusComment,
                adjacency_id = this.adjacencyId,
                annuity_length = this.annuityLength,
                created_at = this.createdAt,
                created_by = this.createdBy,
                updated_at = this.updatedAt,
                updated_by = this.updatedBy,
                contact_id = this.visit?.contactId,
                residence_id = this.residence?.id,
                pictures = Json.encodeToString(
                    ListSerializer(Picture.serializer()),
                    this.pictures
                ),
                medias = Json.encodeToString(
                    ListSerializer(Media.serializer()),
                    this.medias
                ),
                documents = Json.encodeToString(
                    ListSerializer(Document.serializer()),
                    this.documents
                ),
                providers = Json.encodeToString(
                    ListSerializer(Provider.serializer()),
                    this.providers
                ),
                contracts = Json.encodeToString(
                    ListSerializer(Contract.serializer()),
                    this.contracts
                ),
                referrals = Json.encodeToString(
                    ListSerializer(Referral.serializer()),
                    this.referrals
                ),
                price_under_request = this.price?.hide == "1",
            areas_value = areaTotal,
            area = this.area?.let { Json.encodeToString(Area.serializer(), it) },
                area_value = this.area?.value,
                floor = this.floor?.let { Json.encodeToString(Floor.serializer(), it) },
                floor_value = this.floor?.value,
                featureView = this.featureView?.let {
                    // Nullable nested objects (area, floor, featureView, water, heating) are
                    // encoded only when present, so a null leaves the column null. List fields are
                    // always encoded, so an empty list is stored as the JSON text [] and never as
                    // null.
                    Json.encodeToString(
                        FeatureView.serializer(),
                        it
                    )
                },
                orientations = Json.encodeToString(
                    ListSerializer(String.serializer()),
                    this.orientations
                ),
                custom_tags = Json.encodeToString(
                    ListSerializer(CustomTags.serializer()),
                    this.customTags
                ),
                proximities = Json.encodeToString(
                    ListSerializer(Proximity.serializer()),
                    this.proximities
                ),
                regulations = Json.encodeToString(
                    ListSerializer(Regulation.serializer()),
                    this.regulations
                ),
                water = this.water?.let { Json.encodeToString(Water.serializer(), it) },
                heating = this.heating?.let { Json.encodeToString(Heating.serializer(), it) },
                extranet_logs = Json.encodeToString(
                    ListSerializer(ExtranetLog.serializer()),
                    this.extranetLogs
                )
            )
        }

        /**
         * Rebuilds a Product from a row. Columns are copied back directly, and the JSON columns
         * are decoded with the same serializers toDbProduct used. Each nested record comes from a
         * use case. Visit, residence, price, agreement, construction, auction, land, comments,
         * areas and services are looked up with the product id. Owner, user, district, city,
         * region and co-agency are looked up with the foreign ids stored in the row. A null sleeps
         * becomes 0, so null does not survive a write and read. price_under_request and
         * areas_value are not read back; price comes from its own record.
         */
        fun toProduct(db: DbProduct): Product = with(db) {
            // Building one Product makes sixteen use case calls. Every list column must hold valid
            // JSON: Json.decodeFromString throws a SerializationException on malformed text,
            // including an empty string. Rows must therefore be written by toDbProduct or hold
            // equivalent JSON.
            Product(
                id = this.id,
                publicId = this.public_id,
                agencyId = this.agency_id,
                agencyCoId = this.agency_co_id,
                parentId = parent_id,
                companyId = company_id,
                userId = user_id,
                brandId = brand_id,
                stepId = step_id,
                statusId = status_id,
                groupId = group_id,
                ranking = ranking,
                categoryId = category_id,
                subcategoryId = subcategory_id,
                name = name,
                typeId = type_id,
                subtypeId = subtype_id,
                blockName = block_name,
                lotReference = lot_reference,
                cadastreReference = cadastre_reference,
                stairsReference = stairs_reference,
                postalcode = postalcode,
                reference = reference,
                standingId = standing_id,
                address = address,
                addressMore = address_more,
                publishAddress = publish_address,
                country = country,
                regionId = region_id,
                cityId = city_id,
                cityWebId = city_web_id,
                districtId = district_id,
                districtWebId = district_web_id,
                latitude = latitude,
                longitude = longitude,
                publicLatitude = public_latitude,
                publicLongitude = public_longitude,
                publicRadius = public_radius,
                referralId = referral_id,
                subReferralId = subreferral_id,
                rooms = rooms,
                bedrooms = bedrooms,
                sleeps = sleeps?.toInt() ?: 0,
                tenantId = tenant_id,
                conditionId = condition_id,
                style = style,
                url = url,
                availabilityId = availability_id,
                availableAt = available_at,
                deliveredAt = delivered_at,
                fillingRate = filling_rate,
                privateComment = private_comment,
                internalComment = internal_comment,
                statusComment = status_comment,
                adjacencyId = adjacency_id,
                annuityLength = annuity_length,
                createdAt = created_at,
                createdBy = created_by,
                updatedAt = updated_at,
                updatedBy = updated_by,
                owner = getContactNullableByIdUserCase(owner_id),
                visit = getVisitNullableByProductIdUseCase(id),
                user = getUserNullableByIdUseCase(user_id),
                residence = getProductResidenceNullableByIdUseCase( id),
                price = getPriceNullableByProductIdUseCase(id),
                area = area?.let { Json.decodeFromString(Area.serializer(), it) },
                floor = floor?.let { Json.decodeFromString(Floor.serializer(), it) },
                featureView = featureView?.let { Json.decodeFromString(FeatureView.serializer(), it) },
                water = water?.let { Json.decodeFromString(Water.serializer(), it) },
                heating = heating?.let { Json.decodeFromString(Heating.serializer(), it) },
                district = getDistrictByIdUseCase(district_id),
                city = getCityByIdUseCase(city_id),
                region = getRegionByIdUseCase(region_id),
                agreement = getAgreementByProductIdUseCase(id),
                construction = getConstructionByProductIdUseCase(id),
                auction = getAuctionByProductIdUseCase.invoke(id),
                land = getLandByProductIdUseCase(id),
                agencyCo = getCoagencyNullableByIdUseCase(agency_co_id, ContactOpenType.CO_AGENCY_PRODUCT),
                comments = getListCommentByProductIdUseCase(id),
                areas = getListAreasByProductIdUseCase.invoke(id),
                customTags = Json.decodeFromString(
                    ListSerializer(CustomTags.serializer()),
                    custom_tags
                ),
                services = getListServiceByProductIdUseCase(id),
                pictures = Json.decodeFromString(
                    ListSerializer(Picture.serializer()),
                    pictures
                ),
                medias = Json.decodeFromString(
                    ListSerializer(Media.serializer()),
                    medias
                ),
                documents = Json.decodeFromString(
                    ListSerializer(Document.serializer()),
                    documents
                ),

                providers = Json.decodeFromString(
                    ListSerializer(Provider.serializer()),
                    providers
                ),
                contracts = Json.decodeFromString(
                    ListSerializer(Contract.serializer()),
                    contracts
                ),
                referrals = Json.decodeFromString(
                    ListSerializer(Referral.serializer()),
                    referrals
                ),
                orientations = Json.decodeFromString(
                    ListSerializer(String.serializer()),
                    orientations
                ),
                proximities = Json.decodeFromString(
                    ListSerializer(
                        Proximity.serializer()
                    ), proximities
                ),
                regulations = Json.decodeFromString(
                    ListSerializer(Regulation.serializer()),
                    regulations
                ),
                extranetLogs = Json.decodeFromString(
                    ListSerializer(ExtranetLog.serializer()),
                    extranet_logs
                )
            )
        }

        /**
         * Maps a Price to its row for productId. Null defaults are filled in on the way: hide
         * becomes "", currency becomes "EUR", and a null estimation is stored as "". feesDetails
         * is stored as a JSON array of ints, for example [3, 7] becomes the text [3,7].
         */
        fun toDbProductPrice(price: Price, productId: Int): DbProductPrice = with(price) {
            DbProductPrice(
                product_id = productId,
                value_ = value,
                max = max,
                fees = fees,
                fees_detail = Json.encodeToString(
                    ListSerializer(Int.serializer()),
                    feesDetails
                ),
                unit = unit,
                period = period,
                hide = hide ?: "",
                inventory = inventory,
                deposit = deposit,
                currency = currency ?: "EUR",
                commission_buyer = commissionBuyer,
                commission_buyer_rate = commissionBuyerRate,
                commission_owner = commissionOwner,
                commission_owner_rate = commissionOwnerRate,
                sold = sold,
                sold_at = soldAt,
                transfer_tax = transferTax,
                contribution = contribution,
                tenant_amount = tenantAmount,
                vat = vat,
                seller = seller,
                negotiable = negotiable,
                estimation = if (estimation != null) {
                    // estimation is read through the with receiver, so the compiler cannot
                    // smart-cast it after the null check. The !! relies on that check having just
                    // passed.
                    Json.encodeToString(
                        Estimation.serializer(),
                        estimation!!
                    )
                } else ""
            )
        }

        /**
         * Reverses toDbProductPrice. Only estimation is turned back into null, when its column is
         * empty. hide and currency come back as stored, so a Price saved with hide = null and
         * currency = null reads back with hide "" and currency "EUR". fees_detail must be valid
         * JSON or decoding throws.
         */
        fun toPrice(db: DbProductPrice): Price = with(db) {
            Price(
                value = this.value_,
                max = max,
                fees = fees,
                feesDetails = Json.decodeFromString(
                    ListSerializer(Int.serializer()),
                    fees_detail
                ),
                unit = unit,
                period = period,
                hide = hide,
                inventory = inventory,
                deposit = deposit,
                currency = currency,
                commissionBuyer = commission_buyer,
                commissionBuyerRate = commission_buyer_rate,
                commissionOwner = commission_owner,
                commissionOwnerRate = commission_owner_rate,
                sold = sold,
                soldAt = sold_at,
                transferTax = transfer_tax,
                contribution = contribution,
                tenantAmount = tenant_amount,
                vat = vat,
                seller = seller,
                negotiable = negotiable,
                estimation = if (estimation.isEmpty()) null else Json.decodeFromString(
                    Estimation.serializer(),
                    estimation
                )
            )
        }

        /**
         * Copies construction fields one to one and adds productId. methods is passed through
         * unchanged, not JSON-encoded like the list fields of DbProduct.
         */
        fun toDbProductConstruction(construction: Construction, productId: Int): DbProductConstruction = with(construction) {
            DbProductConstruction(
                product_id = productId,
                step_id = stepId,
                delivered_at = deliveredAt,
                construction_year = constructionYear,
                renovation_year = renovationYear,
                renovation_cost = renovationCost,
                methods = methods
            )
        }

        /**
         * A member extension of the companion, so outside ProductLocal it is only callable with
         * the companion in scope, for example inside with(ProductLocal) or through an import of
         * ProductLocal.Companion.toConstruction. product_id is dropped because Construction has no
         * such field.
         */
        fun DbProductConstruction.toConstruction(): Construction {
            return Construction(
                stepId = step_id,
                deliveredAt = delivered_at,
                constructionYear = construction_year,
                renovationYear = renovation_year,
                renovationCost = renovation_cost,
                methods = methods
            )
        }

        /**
         * Builds a construction row for productId with every optional column null and methods set
         * to an empty list, so productId is the only value carried.
         */
        fun createEmpty(productId: Int): DbProductConstruction {
            return DbProductConstruction(
                product_id = productId,
                step_id = null,
                delivered_at = null,
                construction_year = null,
                renovation_year = null,
                renovation_cost = null,
                methods = emptyList(),
            )
        }


        /**
         * Copies the auction's start and end dates and times and its minimum bid unchanged, adding
         * productId.
         */
        fun toDbProductAuction(auction: Auction, productId: Int): DbProductAuction = with(auction) {
            DbProductAuction(
                product_id = productId,
                start_at = startAt,
                start_time = startTime,
                end_at = endAt,
                end_time = endTime,
                bid_min = bidMin
            )
        }

        /**
         * Reverses toDbProductAuction. product_id is dropped because Auction has no field for it.
         */
        fun toAuction(db: DbProductAuction): Auction = with(db) {
            Auction(
                startAt = start_at,
                startTime = start_time,
                endAt = end_at,
                endTime = end_time,
                bidMin = bid_min,
            )
        }

        /**
         * serviced is an Int in Land and a Boolean in the row. Only 1 maps to true; 0, 2 and null
         * all become false, so the row never stores null here. lenght keeps the spelling used by
         * both types.
         */
        fun toDbProductLand(land: Land, productId: Int): DbProductLand = with(land) {
            DbProductLand(
                product_id = productId,
                type_id = typeId,
                net_area = netArea,
                lots = lots,
                width = width,
                lenght = lenght,
                serviced = serviced == 1
            )
        }

        /**
         * Maps true to 1 and false to 0, and keeps null as null. Combined with toDbProductLand, a
         * Land saved with serviced = 2 or null reads back as 0.
         */
        fun toLand(db: DbProductLand): Land = with(db) {
            Land(
                typeId = type_id,
                netArea = net_area,
                lots = lots,
                width = width,
                lenght = lenght,
                serviced = serviced?.let { if (it) 1 else 0 }
            )
        }

        /**
         * Copies visit details and adds productId. contact_id here is the same visit.contactId
         * that toDbProduct also writes into the product row.
         */
        fun toDbProductVisit(visit: Visit, productId: Int): DbProductVisit = with(visit) {
            DbProductVisit(
                product_id = productId,
                comment = comment,
                contact_id = contactId,
                key_reference = keyReference,
                key_place_id = keyPlaceId,
                signage_id = signageId,
                signage_at = signageAt
            )
        }

        /**
         * Reverses toDbProductVisit field for field, dropping product_id.
         */
        fun toVisit(db: DbProductVisit): Visit = with(db) {
            Visit(
                contactId = contact_id,
                comment = comment,
                keyReference = key_reference,
                keyPlaceId = key_place_id,
                signageId = signage_id,
                signageAt = signage_at
            )
        }

        /**
         * Copies reference, type and start and end dates. product_id is dropped because Agreement
         * has no such field.
         */
        fun toAgreement(db: DbProductAgreement): Agreement = with(db) {
            Agreement(
                reference = reference,
                typeId = type_id,
                startAt = start_at,
                endAt = end_at
            )
        }

        /**
         * Inverse of toAgreement, attaching the agreement to productId.
         */
        fun toDbProductAgreement(agreement: Agreement, productId: Int): DbProductAgreement = with(agreement) {
            DbProductAgreement(
                product_id = productId,
                reference = reference,
                type_id = typeId,
                start_at = startAt,
                end_at = endAt,
            )
        }

        /**
         * The caller supplies the comment id and the owner ids. A product-level comment passes
         * neither areaId nor serviceId. An area comment passes areaId, which toAreas later looks
         * up by area id. A service comment passes serviceId, which toService looks up. Passing
         * both ties one comment to an area and a service at once.
         */
        fun toDbProductComment(entity: Comment,
            commentId: Int,
            productId: Int,
            areaId: Int? = null,
            serviceId: Int? = null
        ): DbProductComment = with(entity) {
            DbProductComment(
                id = commentId,
                product_id = productId,
                area_id = areaId,
                service_id = serviceId,
                culture = culture,
                title = title,
                subtitle = subtitle,
                hook = hook,
                comment = comment,
                comment_full = commentFull
            )
        }

        /**
         * Keeps only the text fields and culture. The comment id, product_id, area_id and
         * service_id are dropped, so a Comment read this way cannot be written back under its old
         * id without that id being kept elsewhere.
         */
        fun DbProductComment.toComment(): Comment {
            return Comment(
                culture = culture,
                title = title,
                subtitle = subtitle,
                hook = hook,
                comment = comment,
                commentFull = comment_full
            )
        }

        /**
         * Keeps the residence's own id and sets product_id from the argument, so the same
         * ProductResidence saved for two products gives two rows with the same id.
         */
        fun toDbProductResidence(productResidence: ProductResidence, productId: Int): DbProductResidence = with(productResidence) {
            DbProductResidence(
                id = id,
                product_id = productId,
                type = type,
                name = name,
                fees = fees,
                period = period,
                lots = lots,
                facades = facades,
                length = length,
                height = height
            )
        }

        /**
         * Reverses toDbProductResidence field for field, dropping product_id.
         */
        fun toProductResidence(db: DbProductResidence): ProductResidence = with(db) {
            ProductResidence(
                id = id,
                type = type,
                name = name,
                fees = fees,
                period = period,
                lots = lots,
                facades = facades,
                length = length,
                height = height
            )
        }

        /**
         * Stores orientations as a JSON string array and ceilingHeight in the celing_height
         * column. The area's comments are not part of this row; they are saved through
         * toDbProductComment with areaId set to this area's id.
         */
        fun toDbProductArea(areas: Areas, productId: Int): DbProductAreas = with(areas) {
            DbProductAreas(
                id = id,
                product_id = productId,
                type_id = typeId,
                number = number,
                area = area,
                flooring_id = flooringId,
                celing_height = ceilingHeight,
                floor_id = floorId,
                lot_id = lotId,
                gross_revenue = grossRevenue,
                orientations = Json.encodeToString(
                    ListSerializer(String.serializer()),
                    orientations
                ),
                room_id = roomId,
                area_min = areaMin,
                area_max = areaMax
            )
        }

        /**
         * productId is used only to fetch this area's comments. The area's own id is passed as the
         * second argument, so area 7 of product 12 loads getListCommentByProductIdUseCase(12, 7).
         * A row whose orientations text is not valid JSON makes decoding throw.
         */
        fun toAreas(db: DbProductAreas, productId: Int): Areas = with(db) {
            Areas(
                id = id,
                typeId = type_id,
                number = number,
                area = area,
                flooringId = flooring_id,
                ceilingHeight = celing_height,
                floorId = floor_id,
                lotId = lot_id,
                grossRevenue = gross_revenue,
                orientations = Json.decodeFromString(
                    ListSerializer(String.serializer()),
                    orientations
                ),
                comments = getListCommentByProductIdUseCase(productId, id),
                roomId = room_id,
                areaMin = area_min,
                areaMax = area_max
            )
        }

        /**
         * Stores only id, type and number. Comments for the service are saved separately with
         * toDbProductComment, passing serviceId equal to this id.
         */
        fun toDbProductService(service: Service, productId: Int): DbProductService = with(service) {
            DbProductService(
                id = id,
                product_id = productId,
                type_id = typeId,
                number = number
            )
        }

        /**
         * Like toAreas, productId serves only the comment lookup. The service id is passed through
         * the named serviceId argument rather than positionally, so it fills the service slot of
         * the use case, not the area slot.
         */
        fun toService(db: DbProductService, productId: Int): Service = with(db) {
            Service(
                id = this.id,
                typeId = type_id,
                comments = getListCommentByProductIdUseCase(productId, serviceId = id),
                number = number
            )
        }

        /**
         * Computed once during companion initialization, not on each access, so every reader sees
         * the result of that single call.
         */
        val filterDefault = getProductFiltersByTypeUseCase(ProductOpenType.DEFAULT)

        /**
         * Arguments are positional, so each value's meaning depends on its place in the
         * DbProductFilters constructor. Adding or reordering constructor parameters of the same
         * type would shift values silently. If listDevises is non-empty but has no entry named
         * "EUR", first throws NoSuchElementException.
         */
        fun createNewFilters(): DbProductFilters {
            return DbProductFilters(
                null,
                null,
                null,
                null,
                "",
                null,
                null,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                // EUR currency id, or -1 when no currencies are loaded
                if (SharedCommon.Lists.listDevises.isEmpty()) -1
                else SharedCommon.Lists.listDevises.first { it.name == "EUR" }.id,
                0,
                0,
                false,
                null,
                null,
                false,
                -1,
                -1,
                -1,
                -1,
                -1,
                0.0,
                0.0,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                0,
                -1,
                -1,
                -1,
                "",
                "",
                false
            )
        }
    }
}
