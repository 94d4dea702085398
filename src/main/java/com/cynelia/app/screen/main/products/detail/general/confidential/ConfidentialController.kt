/*
 * Builds a read-only detail form of one product's confidential data: its agency and users,
 * amounts, address, cadastre references, tenant, co-agency, owner, visit and signage. All lookups
 * run once, when the object is constructed. The field initializers load the product, the use
 * cases, the upper-cased language and the currency, and then the init block calls initialize. That
 * method runs each listItems builder in turn. Each builder maps product fields into info or
 * description items through the shared FormController, removes the nulls, adds separators and
 * returns the list, which is wrapped in a bloc and submitted in one call. The listener is only
 * forwarded to the residence item.
 */
package com.cynelia.app.screen.main.products.detail.general.confidential

import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.DescriptionData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.InformationValue
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels as _dc
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The scope is used only to build the form, and productId only to load the product. Everything
 * this class produces is pushed into form, and nothing is returned.
 */
class ConfidentialController(scope: CoroutineScope, productId: Int, val listener: (sheetId: Int) -> Unit) {

    /**
     * Every item, bloc and dictionary lookup below goes through this one FormController, so all
     * blocs end up in the same form instance.
     */
    val form = FormController(scope)

    /**
     * Loaded once, during construction, and never reloaded in this class. Every listItems builder
     * reads this single snapshot, so calling initialize again rebuilds the blocs from the same
     * data.
     */
    private var product = GetProductByIdUseCase().invoke(productId)
    private val getAgencyNullableByIdUseCase = GetAgencyNullableByIdUseCase()
    private val getUserNullableByIdUseCase = GetUserNullableByIdUseCase()
    private val getContactNullableByIdUseCase = GetContactNullableByIdUseCase()
    private val getRealCountryNameByCodeUseCase = GetRealCountryNameByCodeUseCase()
    /**
     * The current language is upper-cased once and passed to the ProductInjector price formatters.
     * It is not used for the dictionary labels, which come from form.getDictionary.
     */
    private val language = GetCurrentLanguageUseCase().invoke().uppercase()
    /**
     * Resolved from the currency of the already loaded product, so this initializer depends on
     * product being declared above it. Only addCurrency uses it, to suffix the amounts that are
     * formatted locally.
     */
    private val currency = ProductInjector.getCurrencyI18n(product.price?.currency)

    /**
     * This block runs after the property initializers above it, so product, the use cases,
     * language and currency are all set before initialize reads them. Moving the block above those
     * declarations would let the builders run against uninitialized fields.
     */
    init {
        initialize()
    }

    /**
     * Public, so it can be called again, but each call rebuilds and resubmits every bloc from the
     * product loaded at construction.
     */
    fun initialize() {
        // Each builder runs eagerly, in the order listed, while the argument list is built, and
        // then one submitBlocs call receives all the blocs. listOfNotNull drops any bloc for which
        // a factory returned null. The first bloc is the only one built with createBlocProvider
        // and the top design, and it has no title. The rest use createSafeBloc with a dictionary
        // title.
        form.submitBlocs(
            listOfNotNull(
                form.createBlocProvider(
                    items = listItemsFirst(),
                    design = FormBlocDesign.top()
                ),
                form.createSafeBloc(
                    title = _dc.amounts,
                    items = listItemsAmount(),
                ),
                form.createSafeBloc(
                    title = _dc.address,
                    items = listItemsAddress(),
                ),
                form.createSafeBloc(
                    title = _dc.cadastre,
                    items = listItemsRegister(),
                ),
                form.createSafeBloc(
                    title = _dc.tenant,
                    items = listItemsTenant(),
                ),
                form.createSafeBloc(
                    title = _dc.co_agency,
                    items = listItemsCoAgency(),
                ),
                form.createSafeBloc(
                    title = _dc.owner,
                    items = listItemsOwner(),
                ),
                form.createSafeBloc(
                    title = _dc.visit,
                    items = listItemsVisit(),
                ),
                form.createSafeBloc(
                    title = _dc.signage,
                    items = listItemsSignage(),
                )
            )
        )
    }

    /**
     * Appends the product currency to an already formatted amount, with a space between them. For
     * example, the label "250000" with the currency "€" becomes "250000 €". A null or empty label
     * returns null, so the currency never appears on its own.
     */
    private fun addCurrency(label: String?): String? {
        return label?.takeIf { it.isNotEmpty() }?.let { "$label $currency" }
    }

    /**
     * Builds the header section: the agency, the assigned user, the agreement, and the creation
     * and update stamps. Each entry that createSafeInfo turns into null is dropped by
     * listOfNotNull before addSeparators runs.
     */
    private fun listItemsFirst(): List<StateFlow<FormItem>> {
        // The agency is looked up by the product's agencyId. A null id or a failed lookup leaves
        // agency null, which then also nulls its click item and its displayed name.
        val agency = getAgencyNullableByIdUseCase.invoke(product.agencyId)
        // createdBy and updatedBy are converted with toInt before the lookup. A null field passes
        // null, giving a null user, and then the matching subValue is left null.
        val creator = getUserNullableByIdUseCase.invoke(product.createdBy?.toInt())
        val modifier = getUserNullableByIdUseCase.invoke(product.updatedBy?.toInt())
        // The agency click item is keyed by the id of the looked-up agency, but the user click
        // item is keyed directly by product.userId. In both cases the item is attached as
        // InformationValue.Sheet only when it is non-null.
        val agencyItem = form.createSafeClickDataAgency(agency?.id, AgencyOpenType.DEFAULT)
        val userItem = form.createSafeClickDataUser(product.userId, UserOpenType.DEFAULT)

        // In the agreement entry, the value joins the catalog label of the agreement type and the
        // formatted reference with " • ", after null parts are dropped. The reference part is only
        // built when the reference is non-empty. The %s in the dictionary format is replaced by
        // the reference, and then every colon in the result becomes a period. For example, "Ref:
        // %s" with the reference "A12" gives "Ref. A12". The start and end dates drop empty
        // strings before being joined with " - ", so a lone start date is shown without a dash.
        return form.addSeparators(
            listOfNotNull(

                // agency
                form.createSafeInfo(
                    InformationData(
                        subValue = form.getDictionary(_dc.agency),
                        value = agency?.name,
                        iconRight = IconConfig(IconSet.DOTS),
                        informationValue = agencyItem?.let { InformationValue.Sheet(it) }
                    )
                ),

                // user
                form.createSafeInfo(
                    InformationData(
                        subValue = form.getDictionary(_dc.user),
                        value = UserInjector.getUserLabelById(product.userId),
                        iconRight = IconConfig(IconSet.DOTS),
                        informationValue = userItem?.let { InformationValue.Sheet(it) }
                    )
                ),

                // agreement
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.agreement),
                        value = listOfNotNull(
                            CatalogList.getLabel(PickerType.AGREEMENT, product.agreement?.typeId),
                            product.agreement?.reference?.takeIf { it.isNotEmpty() }?.let { ref ->
                                form.getDictionary(_dc.ref_format).replace("%s", product.agreement?.reference ?: "").replace(":", ".")
                            }
                        ).joinToString(" • "),
                        subValue = listOf(
                            DateTimeInjector.formatDateTimeApp(product.agreement?.startAt),
                            DateTimeInjector.formatDateTimeApp(product.agreement?.endAt),
                        ).filter { it.isNotEmpty() }.joinToString(" - ")
                    )
                ),

                // created
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.created_at),
                        value = listOf(
                            DateTimeInjector.formatDateTimeApp(product.createdAt),
                            DateTimeInjector.formatDateTimeApp(product.createdAt, "HH:mm")
                        ).joinToString(" - "),
                        subValue = creator?.let { "${creator.firstname} ${creator.lastname}" }
                    )
                ),

                // updated
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.updated_at),
                        value = listOf(
                            DateTimeInjector.formatDateTimeApp(product.updatedAt),
                            DateTimeInjector.formatDateTimeApp(product.updatedAt, "HH:mm")
                        ).joinToString(" - "),
                        subValue = modifier?.let { "${modifier.firstname} ${modifier.lastname}" }
                    )
                )
            )
        )
    }

    /**
     * Builds the amounts section. The price, the owner price and the negotiable price come fully
     * formatted from ProductInjector, using the language. The sold amount, the transfer tax and
     * both commissions are formatted here with formatToString and then suffixed through
     * addCurrency. The sold row takes its label from the STEP_CONTRACT catalog entry with id 2,
     * not from the dictionary.
     */
    private fun listItemsAmount(): List<StateFlow<FormItem>> {
        // For the estimation, min and max are converted to Double, formatted and suffixed with the
        // currency. Null or empty parts are then removed and the rest joined with " - ". Both
        // bounds give "min € - max €", a single bound shows alone, and no bounds gives an empty
        // string as the value.
        return form.addSeparators(
            listOfNotNull(

                // price
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.price_capitalized),
                        value = ProductInjector.getPrice(product, language)
                    )
                ),

                // sold
                form.createSafeInfo(
                    InformationData(
                        label = CatalogList.getLabel(PickerType.STEP_CONTRACT, 2),
                        value = addCurrency(product.price?.sold.formatToString()),
                        subValue = DateTimeInjector.formatWithValueYYYYMMDD(product.price?.soldAt)
                    )
                ),

                // transfer tax
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.transfer_tax),
                        value = addCurrency(product.price?.transferTax.formatToString())
                    )
                ),

                // commission buyers
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.buyers_commission),
                        value = addCurrency(product.price?.commissionBuyer.formatToString()),
                        subValue = ProductInjector.getBuyerFees(product, language)
                    )
                ),

                // commission sellers
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.sellers_commission),
                        value = addCurrency(product.price?.commissionOwner.formatToString()),
                        subValue = ProductInjector.getOwnerFees(product, language)
                    )
                ),

                // price owners
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.owners_price),
                        value = ProductInjector.getOwnerPrice(product, language)
                    )
                ),

                // estimation
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.evaluated_price),
                        value = listOf(
                            addCurrency(product.price?.estimation?.min?.toDouble().formatToString()),
                            addCurrency(product.price?.estimation?.max?.toDouble().formatToString()),
                        ).filter { !it.isNullOrEmpty() }.joinToString(" - "),
                    )
                ),

                // negotiation
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.negotiable_price),
                        value = ProductInjector.getNegociablePrice(product, language)
                    )
                )
            )
        )
    }

    /**
     * Builds the address section from the product's own fields. The city is resolved from cityId
     * through ProductInjector, and the country code is resolved to a name through the country use
     * case. These are the same two lookups used for the owner's address.
     */
    private fun listItemsAddress(): List<StateFlow<FormItem>> {
        // The residence entry is the only item that receives the constructor listener, which is
        // wrapped with the residence id in InformationValue.OpenResidence. When the product has no
        // residence, -1 is passed as the id, and the name shown is null.
        return form.addSeparators(
            listOfNotNull(

                // residence
                form.createSafeInfo(
                    InformationData(
                        subValue = form.getDictionary(_dc.residence),
                        value = product.residence?.name,
                        iconRight = IconConfig(IconSet.PICKER),
                        informationValue = InformationValue.OpenResidence(product.residence?.id ?: -1, listener),
                    )
                ),

                // type
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.type),
                        value = CatalogList.getLabel(PickerType.TYPE, product.typeId),
                    )
                ),

                // address
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.address),
                        value = product.address,
                    )
                ),

                // address more
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.additional_address),
                        value = product.addressMore
                    )
                ),

                // postalcode
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.postal_code),
                        value = product.postalcode,
                    )
                ),

                // city
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.city),
                        value = ProductInjector.getCityName(product.cityId),
                    )
                ),

                // country
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.country),
                        value = getRealCountryNameByCodeUseCase.invoke(product.country),
                    )
                )
            )
        )
    }

    /**
     * Builds the cadastre section from four plain reference fields, with no lookups or formatting.
     * The block row reads blockName, while the other three rows read reference fields.
     */
    private fun listItemsRegister(): List<StateFlow<FormItem>> {
        return form.addSeparators(
            listOfNotNull(

                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.cadastre_reference),
                        value = product.cadastreReference
                    )
                ),

                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.lot_reference),
                        value = product.lotReference,
                    )
                ),

                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.block_reference),
                        value = product.blockName,
                    )
                ),

                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.stairs_reference),
                        value = product.stairsReference,
                    )
                )

            )
        )
    }

    /**
     * Builds the tenant section: the tenant contact, the catalog label for availability, the
     * availability date, and the current rent.
     */
    private fun listItemsTenant(): List<StateFlow<FormItem>> {
        // The tenant contact is fetched only to produce its display label. The click item is built
        // from the raw tenantId, so it does not depend on whether the lookup succeeded.
        val tenant = getContactNullableByIdUseCase.invoke(product.tenantId)
        val item = form.createSafeClickDataContact(product.tenantId, ContactOpenType.DEFAULT)

        // In the current rent row, a rent of exactly 0.0 is turned into null before
        // formatToString, so a zero rent is handled like a missing one. Unlike the amounts
        // section, this value gets no currency suffix.
        return form.addSeparators(
            listOfNotNull(

                // contact
                form.createSafeInfo(
                    InformationData(
                        subValue = form.getDictionary(_dc.contact_capitalized),
                        value = ContactInjector.getContactLabelIfNotPro(tenant),
                        iconRight = IconConfig(IconSet.DOTS),
                        informationValue = item?.let { InformationValue.Sheet(it) }
                    )
                ),

                // availability
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.availability),
                        value = CatalogList.getLabel(PickerType.AVAILABILITY, product.availabilityId)
                    )
                ),

                // available at
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.available_at),
                        value = DateTimeInjector.formatDateTimeApp(product.availableAt)
                    )
                ),

                // current rent
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.current_rent),
                        value = product.price?.tenantAmount.takeIf { it != 0.0 }.formatToString()
                    )
                )

            )
        )
    }

    /**
     * Builds the co-agency section, which has a single contact entry.
     */
    private fun listItemsCoAgency(): List<StateFlow<FormItem>> {
        // The contact found by agencyCoId is preferred. If the id is null or the lookup returns
        // nothing, the contact embedded in the product as agencyCo is used instead.
        val coAgency = getContactNullableByIdUseCase.invoke(product.agencyCoId) ?: product.agencyCo
        // Unlike the tenant section, the click item here is built from a contact object rather
        // than an id, so it follows the same fallback as coAgency.
        val item = form.createSafeClickDataContact(coAgency, ContactOpenType.DEFAULT)

        // The displayed value is built from product.agencyCo through getContactLabelIfPro. The
        // subValue is built from coAgency and joins the dictionary agency label and coAgency's
        // name with a space. A null name is filtered out, leaving just the label.
        return form.addSeparators(
            listOfNotNull(

                // contact
                form.createSafeInfo(
                    InformationData(
                        value = ContactInjector.getContactLabelIfPro(product.agencyCo),
                        subValue = listOf(
                            form.getDictionary(_dc.agency),
                            coAgency?.name,
                        ).filterNotNull().joinToString(" "),
                        iconRight = IconConfig(IconSet.DOTS),
                        informationValue = item?.let { InformationValue.Sheet(it) }
                    )
                ),

                )
        )
    }

    /**
     * Builds the owner section entirely from the contact embedded in product.owner, with no lookup
     * by id. Its address rows mirror the product's address section, and it ends with two
     * description items: the owner's comment and the product's internal comment.
     */
    private fun listItemsOwner(): List<StateFlow<FormItem>> {
        // When product.owner is null, this item is whatever createSafeClickDataContact returns for
        // null. In that case, every row that reads product.owner receives null values.
        val item = form.createSafeClickDataContact(product.owner, ContactOpenType.DEFAULT)

        // The two description items share one style: a secondary regular label over a semi-bold,
        // primary-dark value. The second one reads product.internalComment rather than an owner
        // field.
        return form.addSeparators(
            listOfNotNull(

                // contact
                form.createSafeInfo(
                    InformationData(
                        value = ContactInjector.getContactLabelIfNotPro(product.owner),
                        subValue = listOf(
                            form.getDictionary(_dc.agency),
                            product.owner?.name,
                        ).filterNotNull().joinToString(" "),
                        iconRight = IconConfig(IconSet.DOTS),
                        informationValue = item?.let { InformationValue.Sheet(it) }
                    )
                ),

                // address
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.address),
                        value = product.owner?.address,
                    )
                ),

                // addressmore
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.additional_address),
                        value = product.owner?.addressMore
                    )
                ),

                // postal code
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.postal_code),
                        value = product.owner?.postalCode
                    )
                ),

                // city
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.city),
                        value = ProductInjector.getCityName(product.owner?.cityId)
                    )
                ),

                // country
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.country),
                        value = getRealCountryNameByCodeUseCase.invoke(product.owner?.country)
                    )
                ),

                // comment
                form.createSafeDescription(
                    DescriptionData(
                        label = form.getDictionary(_dc.comment),
                        labelConfig = LabelConfig(
                            FontSet.BODY_L_REGULAR,
                            ColorSet.Label.SECONDARY
                        ),
                        value = product.owner?.comment,
                        valueConfig = LabelConfig(
                            FontSet.BODY_L_SEMI_BOLD,
                            ColorSet.Label.PRIMARY_DARK
                        )
                    )
                ),

                // comment internal
                form.createSafeDescription(
                    DescriptionData(
                        label = form.getDictionary(_dc.interagencies),
                        labelConfig = LabelConfig(
                            FontSet.BODY_L_REGULAR,
                            ColorSet.Label.SECONDARY
                        ),
                        value = product.internalComment,
                        valueConfig = LabelConfig(
                            FontSet.BODY_L_SEMI_BOLD,
                            ColorSet.Label.PRIMARY_DARK
                        )
                    )
                )

            )
        )
    }

    /**
     * Builds the visit section: the visit contact, the catalog label for the key place, the key
     * reference, and the visit comment.
     */
    private fun listItemsVisit(): List<StateFlow<FormItem>> {
        // The contact id comes from the nested visit object. A null visit gives a null id, which
        // gives a null contact, and then the click item below is created from null.
        val contact = getContactNullableByIdUseCase.invoke(product.visit?.contactId)
        val item = form.createSafeClickDataContact(contact, ContactOpenType.DEFAULT)

        // The comment description uses the same label and value styles as the owner comments, so
        // all three description items in this form look the same.
        return form.addSeparators(
            listOfNotNull(

                // contact
                form.createSafeInfo(
                    InformationData(
                        subValue = form.getDictionary(_dc.contact),
                        value = ContactInjector.getContactLabelIfNotPro(contact),
                        iconRight = IconConfig(IconSet.DOTS),
                        informationValue = item?.let { InformationValue.Sheet(it) }
                    )
                ),

                // key place
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.keys_place),
                        value = CatalogList.getLabel(PickerType.KEY, product.visit?.keyPlaceId)
                    )
                ),

                // key number
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.key_number),
                        value = product.visit?.keyReference
                    )
                ),

                // comment
                form.createSafeDescription(
                    DescriptionData(
                        label = form.getDictionary(_dc.comment),
                        labelConfig = LabelConfig(
                            FontSet.BODY_L_REGULAR,
                            ColorSet.Label.SECONDARY
                        ),
                        value = product.visit?.comment,
                        valueConfig = LabelConfig(
                            FontSet.BODY_L_SEMI_BOLD,
                            ColorSet.Label.PRIMARY_DARK
                        )
                    )
                )

            )
        )
    }

    /**
     * Builds the signage section from two fields of the visit object: the catalog label of the
     * signage step and the formatted signage date. A null visit passes null to both lookups.
     */
    private fun listItemsSignage(): List<StateFlow<FormItem>> {
        // This is the last bloc in initialize, so its items follow the visit section within the
        // single submitBlocs call.
        return form.addSeparators(
            listOfNotNull(

                // step
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.step),
                        value = CatalogList.getLabel(PickerType.SIGNAGE, product.visit?.signageId)
                    )
                ),

                // date
                form.createSafeInfo(
                    InformationData(
                        label = form.getDictionary(_dc.date),
                        value = DateTimeInjector.formatDateTimeApp(product.visit?.signageAt)
                    )
                )

            )
        )
    }

}
