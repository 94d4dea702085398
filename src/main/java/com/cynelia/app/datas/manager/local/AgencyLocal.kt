/*
 * Converts agency data in both directions between the domain models and their database rows.
 * Writing flattens an Agency into a DbAgency that keeps only the ids of its subscription, account,
 * brand and company. Child records (subscription, provider, partner, account, network) become
 * separate rows, each tagged with an agency id supplied by the caller. Reading rebuilds an Agency
 * from its row by looking up those related records again through use cases held in the companion
 * object. createNewFilters supplies a filter row with nothing selected.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.db.agency.AgencyAccount
import com.cynelia.app.datas.model.db.agency.AgencyProvider
import com.cynelia.app.datas.model.db.agency.Network
import com.cynelia.app.datas.model.db.agency.Partner
import com.cynelia.app.datas.model.db.agency.Subscription
import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.db.DbAgency
import com.cynelia.app.db.DbAgencyAccount
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.db.DbAgencyNetwork
import com.cynelia.app.db.DbAgencyPartner
import com.cynelia.app.db.DbAgencyProvider
import com.cynelia.app.db.DbAgencySubscription
import com.cynelia.app.db.DbBrand
import com.cynelia.app.db.DbCompany
import com.cynelia.app.useCases.agencies.GetAgencyAccountByIdUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNetworksByAgencyIdUseCase
import com.cynelia.app.useCases.agencies.GetAgencyPartnersByAgencyIdUseCase
import com.cynelia.app.useCases.agencies.GetAgencyProvidersByAgencyIdUseCase
import com.cynelia.app.useCases.agencies.GetAgencySubscriptionByIdUseCase
import com.cynelia.app.useCases.brand.GetBrandByIdUseCase
import com.cynelia.app.useCases.company.GetCompanyByIdUseCase

class AgencyLocal {
    companion object {
        /**
         * Most nullable fields get a default instead of null: text becomes "", city, region, phone
         * and fax codes become -1, and coordinates become 0.0. A stored row therefore cannot tell
         * a missing value from an empty one. active is stored as true only when it equals 1, so
         * null, 0 or any other number all become false. The subscription, account, brand and
         * company ids stay nullable.
         */
        fun Agency.toDbAgency(): DbAgency {
            return DbAgency(
                this.id,
                this.crmReference ?: "",
                this.billReference ?: "",
                this.active == 1,
                this.name ?: "",
                this.subscription?.id,
                this.account?.id,
                this.brand?.id,
                this.company?.id,
                this.address ?: "",
                this.addressMore ?: "",
                this.zipcode ?: "",
                this.country ?: "",
                this.cityId ?: -1,
                this.regionId ?: -1,
                this.latitude ?: 0.0,
                this.longitude ?: 0.0,
                this.email ?: "",
                this.phoneCode ?: -1,
                this.phone ?: "",
                this.faxCode ?: -1,
                this.fax ?: "",
                this.url ?: "",
                this.logo ?: "",
                this.logoSvg ?: "",
                this.picture ?: "",
                this.lastLoginAt ?: "",
                this.currency ?: "",
                this.timetable ?: "",
                this.createdAt ?: "",
                this.updatedAt ?: "",
            )
        }

        /**
         * These use cases are created once with the companion object and are shared by every
         * toAgency call.
         */
        private val getAgencySubscriptionByIdUseCase = GetAgencySubscriptionByIdUseCase()
        private val getAgencyAccountByIdUseCase = GetAgencyAccountByIdUseCase()
        private val getCompanyByIdUseCase = GetCompanyByIdUseCase()
        private val getBrandByIdUseCase = GetBrandByIdUseCase()
        private val getAgencyProvidersByAgencyIdUseCase = GetAgencyProvidersByAgencyIdUseCase()
        private val getAgencyPartnersByAgencyIdUseCase = GetAgencyPartnersByAgencyIdUseCase()
        private val getAgencyNetworksByAgencyIdUseCase = GetAgencyNetworksByAgencyIdUseCase()

        /**
         * Each call runs seven lookups. Providers, networks and partners are fetched by the agency
         * id. Subscription, account, company and brand are fetched by the ids stored on the row.
         * Defaults written by toDbAgency come back as they were stored: an Agency saved with a
         * null email reads back with email "", and a null cityId reads back as -1.
         */
        fun toAgency(db: DbAgency): Agency = with(db) {
            Agency(
                id = this.id,
                name = this.name,
                address = this.address,
                addressMore = this.address_more,
                zipcode = this.zipcode,
                country = this.country,
                cityId = this.city_id,
                regionId = this.region_id,
                latitude = this.latitude,
                longitude = this.longitude,
                crmReference = this.crm_refence,
                billReference = this.bill_reference,
                active = this.active?.let { if (it) 1 else 0 },
                email = this.email,
                phoneCode = this.phone_code,
                phone = this.phone,
                faxCode = this.fax_code,
                fax = this.fax,
                url = this.url,
                logo = this.logo,
                logoSvg = this.logo_svg,
                picture = this.picture,
                lastLoginAt = this.last_login_at,
                currency = this.currency,
                timetable = this.timetable,
                createdAt = this.created_at,
                updatedAt = this.updated_at,
                providers = getAgencyProvidersByAgencyIdUseCase.invoke(this.id),
                networks = getAgencyNetworksByAgencyIdUseCase.invoke(this.id),
                partners = getAgencyPartnersByAgencyIdUseCase.invoke(this.id),
                subscription = getAgencySubscriptionByIdUseCase.invoke(this.subscription_id)?.toSubscription(),
                account = getAgencyAccountByIdUseCase.invoke(this.account_id)?.toAgencyAccount(),
                company = getCompanyByIdUseCase.invoke(this.company_id),
                brand = getBrandByIdUseCase.invoke(this.brand_id),
            )
        }

        private fun DbAgencySubscription.toSubscription(): Subscription{
            return Subscription(id = this.id, name = this.name)
        }

        private fun DbAgencyAccount.toAgencyAccount(): AgencyAccount{
            return AgencyAccount(id = this.id, name = this.name)
        }

        private fun DbCompany.toCompany(): Company{
            return Company(
                id = this.id,
                name = this.name
            )
        }

        private fun DbBrand.toBrand(): Brand{
            return Brand(
                id = this.id,
                name = this.name
            )
        }

        /**
         * The domain Subscription holds no agency id, so the caller passes it in to fill
         * agency_id. The provider, partner, account and network helpers below follow the same
         * pattern.
         */
        fun Subscription.toDbAgencySubscription(agencyId: Int): DbAgencySubscription{
            return DbAgencySubscription(
                agency_id = agencyId,
                id = this.id,
                name = this.name,
            )
        }

        fun AgencyProvider.toDbAgencyProvider(agencyId: Int): DbAgencyProvider{
            return DbAgencyProvider(
                agency_id = agencyId,
                id = this.id,
                exchange_id = this.exchangeId,
                type_id = this.typeId,
                name = this.name,
                picture_url = this.pictureUrl,
                exchange_name = this.exchangeName,
            )
        }

        /**
         * The row's agency_id is dropped because AgencyProvider has no field for it.
         */
        fun toProvider(db: DbAgencyProvider): AgencyProvider= with(db) {
            AgencyProvider(
                id = this.id,
                exchangeId = this.exchange_id,
                typeId = this.type_id,
                name = this.name,
                pictureUrl = this.picture_url,
                exchangeName = this.exchange_name,
            )
        }

        fun Partner.toDbAgencyPartner(agencyId: Int): DbAgencyPartner{
            // No id is passed for a partner row: only agency_id and the partner's own fields are
            // set.
            return DbAgencyPartner(
                agency_id = agencyId,
                type = this.type,
                name = this.name,
                reference = this.reference,
                amount = this.amount,
                currency = this.currency,
            )
        }

        /**
         * As with providers, the row's agency_id is not carried into the domain Partner.
         */
        fun toPartner(db: DbAgencyPartner): Partner= with(db) {
            Partner(
                type = this.type,
                name = this.name,
                reference = this.reference,
                amount = this.amount,
                currency = this.currency,
            )
        }

        fun AgencyAccount.toDbAgencyAccount(agencyId: Int): DbAgencyAccount{
            return DbAgencyAccount(
                agency_id = agencyId,
                id = this.id,
                name = this.name,
            )
        }

        /**
         * The row's agency_id is dropped. id, name and brand_name map directly onto the domain
         * Network.
         */
        fun toNetwork(db: DbAgencyNetwork): Network= with(db) {
            Network(
                id = this.id,
                name = this.name,
                brandName = this.brand_name,
            )
        }

        fun Network.toDbAgencyNetworks(agencyId: Int): DbAgencyNetwork{
            // brandName is stored only as text in brand_name, alongside the agency id the caller
            // supplies.
            return DbAgencyNetwork(
                agency_id = agencyId,
                id = this.id,
                name = this.name,
                brand_name = this.brandName,
            )
        }

        /**
         * Both filters start unset, meaning no company and no network selection.
         */
        fun createNewFilters(): DbAgencyFilters{
            return DbAgencyFilters(
                company = null,
                network = null
            )
        }
    }
}
