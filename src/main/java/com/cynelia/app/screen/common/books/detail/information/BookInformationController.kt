/*
 * Builds the read-only detail form for one book, laid out as titled blocks for general
 * information, dates, customer, linked property card and property details. The parent detail
 * screen calls onBookUpdated with a new book. That call stores the book and starts initialize on
 * the background dispatcher. initialize first loads the related agency, user and contact through
 * initBook, then builds every block from the stored book and those lookups, and submits them to
 * the inherited form in one call. Rows and blocks that the form returns as null are dropped before
 * submission.
 */
package com.cynelia.app.screen.common.books.detail.information

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.DescriptionData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormProduct
import com.cynelia.app.models.form.item.InformationValue
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.books.detail.BookDetailController
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

/**
 * Implements BookDetailInterface so the parent detail controller can push book changes in; the
 * three Unit type arguments leave the base form's generic slots unused.
 */
class BookInformationController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseFormController<Unit, Unit, Unit>(scope), BookDetailController.BookDetailInterface {

    /**
     * Set only by onBookUpdated and read by every list builder; initialize must not run before the
     * first update, or reading this lateinit property throws.
     */
    private lateinit var book: Book
    /**
     * Filled by initBook and read by listItemsInformation, so initBook has to finish before the
     * information rows are built.
     */
    private var agency: Agency? = null
    /**
     * Assigned only inside listItemsOwner, and only when a contact fetch succeeds; every other
     * path leaves its current value in place.
     */
    private var owner: Contact? = null
    private var user: User? = null
    private var contact: Contact? = null
    private val language = getCurrentLanguageUseCase.invoke().uppercase()

    /**
     * Convenience constructor that creates fresh instances of each use case, so callers only
     * supply the coroutine scope.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetAgencyNullableByIdUseCase(),
        GetUserNullableByIdUseCase(),
        GetCurrentLanguageUseCase(),
    )

    /**
     * Stores the new book before launching, so the coroutine reads this book and not the previous
     * one; initialize starts its own coroutine as well, so this call returns at once.
     */
    override fun onBookUpdated(bookUpdated: Book) {
        this.book = bookUpdated
        scope.launch(backgroundDispatcher) {
            initialize()
        }
        println(
            "robinBook $bookUpdated"
        )
    }

    /**
     * Runs the lookups in order and overwrites the cached fields each time; user stays null when
     * the book has no userId, and contact stays null when there is no ownerId or the fetch reports
     * an error.
     */
    private suspend fun initBook() {
        agency = getAgencyByIdUseCase.invoke(book.agencyId)
        user = book.userId?.let { getUserNullableByIdUseCase.invoke(it) }
        contact = book.ownerId?.let {
            val entity = DataInjector.Manager.contactManager.getContact(it)
            // The entity is cast to DataOneEntity and its payload to Contact only when error is
            // null; a successful result of another shape would throw a ClassCastException here.
            if (entity.error == null) (entity as DataOneEntity).entity as Contact else null
        }
    }

    /**
     * initBook runs inside the same coroutine, ahead of the block list, so agency is loaded before
     * listItemsInformation reads it.
     */
    fun initialize() {
        scope.launch(backgroundDispatcher) {
            initBook()

            // The order of this list is the order of the blocks on screen. The last block has no
            // title and shows the property details under the product card of the block above it.
            val listOfBlocs = listOf(
                form.createSafeBloc(
                    title = Dictionary.Labels.details,
                    items = listItemsInformation(),
                    isTitle = true
                ),
                form.createSafeBloc(
                    title = Dictionary.Labels.date,
                    items = listItemsDate(),
                    isTitle = true
                ),
                form.createSafeBloc(
                    title = Dictionary.Labels.customer,
                    items = listItemsOwner(),
                    isTitle = true
                ),
                form.createSafeBloc(
                    title = Dictionary.Labels.property,
                    items = listOf(
                        itemProduct()
                    ).filterNotNull(),
                    isTitle = true
                ),
                form.createSafeBloc(
                    title = null,
                    items = listItemsProperty(),
                    isTitle = true
                ),
            )
            // Null blocks are filtered out so that a bloc the form declines to create does not
            // reach submitBlocs; bottomSpace adds padding after the last block.
            form.submitBlocs(
                listOfBlocs.filterNotNull(),
                bottomSpace = 80
            )
        }
    }

    /**
     * Treats whitespace-only text as missing: "   " gives null, while " a " is returned untrimmed
     * because only the check uses trim.
     */
    private fun getNotNullOrEmpty(value: String?) = if (value == null || value.trim().isEmpty()) null else value

    /**
     * Returns an empty string for null or empty input, so date rows are still shown with a blank
     * value.
     */
    private fun formatDate(dat: String?): String {
        return if (dat == null || dat.isEmpty()) {
            ""
        } else if (dat.length == 10) {
            // Plain date of the form year-month-day
            val parts = dat.split("-")
            // The three dash-separated parts become year, month and day, with the time set to
            // midnight, so a date-only string formats the same way as a full timestamp.
            val ldt = LocalDateTime(
                parts[0].toInt(),
                parts[1].toInt(),
                parts[2].toInt(),
                0,
                0,
                0,
                0,
            )
            ldt.format("dd MMM yyyy")
        } else {
            // Any other length, such as a string carrying a time as well, is parsed by toLDT and
            // then shown with the same day, short month and year pattern.
            val ldt = dat.toLDT()
            ldt.format("dd MMM yyyy")
        }
    }

    /**
     * Builds rows in a fixed order: agency, type, agreement and private comment. The first three
     * appear only when their data is present, while the comment description is always requested
     * even when book.comment is null.
     */
    private fun listItemsInformation(): List<StateFlow<FormItem>> {
        val tmpList = mutableListOf<StateFlow<FormItem>?>()
        // getNotNullOrEmpty is checked first, so a blank agency name hides the whole row instead
        // of showing an empty value.
        if (getNotNullOrEmpty(agency?.name) != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.agency
                        ),
                        value = getNotNullOrEmpty(agency?.name)
                    )
                )
            )

        // The type value is the dictionary label found under the "register_type" category for the
        // id; the agreement row below does the same with "property_agreement".
        if (book.typeId != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.type
                        ),
                        value = getDictionaryLabelUseCase.invoke(
                            "register_type", book.typeId!!
                        )
                    )
                )
            )

        if (book.subtypeId != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.agreement
                        ),
                        value = getDictionaryLabelUseCase.invoke(
                            "property_agreement", book.subtypeId!!
                        )
                    )
                )
            )

        tmpList.add(
            form.createSafeDescription(
                data = DescriptionData(
                    label = getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.private_comment
                    ),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_REGULAR,
                        color = ColorSet.Label.SECONDARY
                    ),
                    value = book.comment,
                    valueConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_SEMI_BOLD,
                        color = ColorSet.Label.PRIMARY_DARK
                    ),
                )
            )
        )
        // Nulls from the createSafe calls are removed before addSeparators, so separators go only
        // between rows that exist.
        return form.addSeparators(tmpList.filterNotNull())
    }

    /**
     * All four date rows are always requested, and formatDate turns a missing date into an empty
     * value instead of dropping the row.
     */
    private fun listItemsDate(): List<StateFlow<FormItem>> {
        val tmpList = mutableListOf<StateFlow<FormItem>?>()

        tmpList.add(
            form.createSafeInfo(
                infoData = InformationData(
                    label = getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.created_at
                    ),
                    value = formatDate(book.createdAt)
                )
            )
        )

        tmpList.add(
            form.createSafeInfo(
                infoData = InformationData(
                    label = getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.contracted_at
                    ),
                    value = formatDate(book.contractedAt)
                )
            )
        )

        tmpList.add(
            form.createSafeInfo(
                infoData = InformationData(
                    label = getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.start_at
                    ),
                    value = formatDate(book.startAt)
                )
            )
        )

        tmpList.add(
            form.createSafeInfo(
                infoData = InformationData(
                    label = getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.end_at
                    ),
                    value = formatDate(book.endAt)
                )
            )
        )

        return form.addSeparators(tmpList.filterNotNull())
    }

    /**
     * Fetches the owner again on every build instead of reusing contact from initBook. When the
     * book has no ownerId, no request is made and owner keeps its current value.
     */
    private suspend fun listItemsOwner(): List<StateFlow<FormItem>> {
        // The previously loaded owner is kept when the request fails
        book.ownerId?.let {
            val entity = DataInjector.Manager.contactManager.getContact(it)
            if (entity.error == null) {
                owner = (entity as DataOneEntity).entity as Contact
            }
        }
        // The click data is built from whatever owner holds after the fetch, and it may be null; a
        // null result leaves the info row with no sheet to open.
        val clickLinkedOwner = form.createSafeClickDataContact(owner, type = ContactOpenType.DEFAULT)

        // Looks up the owner's agency only when the owner has an agencyId; on an error it yields
        // null, and the row then has no sub-value.
        val agencyOwner = owner?.agencyId?.let {
            val entity = DataInjector.Manager.agencyManager.getAgency(it)
            if (entity.error == null) (entity as DataOneEntity).entity as Agency else null
        }

        // The first row shows the label ContactInjector gives for the owner, the agency name
        // beneath it and a dots icon, and it opens a sheet when click data exists. The second row
        // shows the owner's name under the customer label.
        return form.addSeparators(
            listOf(
                form.createSafeInfo(
                    infoData = InformationData(
                        value = ContactInjector.getContactLabelIfPro(owner),
                        subValue = agencyOwner?.name,
                        iconRight = IconConfig(icon = IconSet.DOTS),
                        informationValue = clickLinkedOwner?.let { InformationValue.Sheet(it) },
                    )
                ),

                form.createSafeDescription(
                    data = DescriptionData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.customer
                        ),
                        labelConfig = LabelConfig(
                            fontSet = FontSet.BODY_L_REGULAR,
                            color = ColorSet.Label.SECONDARY
                        ),
                        value = owner?.name,
                        valueConfig = LabelConfig(
                            fontSet = FontSet.BODY_L_SEMI_BOLD,
                            color = ColorSet.Label.PRIMARY_DARK
                        ),
                    )
                ),
            ).filterNotNull()
        )
    }

    /**
     * Each property row is added only when its field is non-null, in the order type, address,
     * additional address, zipcode and country. The city row always comes last and may carry a null
     * value.
     */
    private fun listItemsProperty(): List<StateFlow<FormItem>> {
        val tmpList = mutableListOf<StateFlow<FormItem>?>()
        // The property type value is the dictionary label under "property_type" for the property's
        // typeId.
        if (book.property?.typeId != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.type
                        ),
                        value = getDictionaryLabelUseCase.invoke(
                            "property_type",
                            book.property?.typeId!!
                        )
                    )
                )
            )

        // The city is read once up front; unlike the other fields, it has no null check before its
        // row is added.
        val city = book.property?.city

        if (book.property?.address1 != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.address
                        ),
                        value = book.property?.address1!!
                    )
                )
            )

        if (book.property?.address2 != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.additional_address
                        ),
                        value = book.property?.address2!!
                    )
                )
            )

        if (book.property?.zipcode != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.zipcode
                        ),
                        value = book.property?.zipcode!!
                    )
                )
            )

        if (book.property?.country != null)
            tmpList.add(
                form.createSafeInfo(
                    infoData = InformationData(
                        label = getDictionaryLabelUseCase.invoke(
                            Dictionary.Labels.country
                        ),
                        value = book.property?.country!!
                    )
                )
            )

        tmpList.add(
            form.createSafeInfo(
                infoData = InformationData(
                    label = getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.city
                    ),
                    value = city?.name
                )
            )
        )

        return form.addSeparators(tmpList.filterNotNull())
    }

    /**
     * Returns null when the book has no property id, when the product fetch fails, or when
     * getProduct returns nothing. In those cases the property block gets an empty item list after
     * filterNotNull.
     */
    private suspend fun itemProduct(): StateFlow<FormProduct>? {
        val product = book.property?.id?.let {
            getProduct(productId = it)
        }
        var productData: ProductData? = null
        product?.let {
            // Builds the card at medium size with no actions and no crossing data, so the card
            // only displays the product.
            productData = ProductInjector.getProductData(
                product = it,
                size = SizeProductSet.MEDIUM,
                actions = null,
                crossing = null,
            )
        }
        // productData is a captured var assigned inside a lambda, so smart casting does not apply
        // and the non-null assertion is needed after the explicit check.
        return if (productData == null) null else form.createProduct(data = productData!!)
    }

    /**
     * A null id returns null without making a request; otherwise a single product fetch is made by
     * id.
     */
    private suspend fun getProduct(productId: Int?): Product? {
        if (productId == null) return null
        val entity = DataInjector.Manager.productManager.getProduct(
            productId = productId,
        )
        // As with the contact and agency lookups, only an error-free result is cast, first to
        // DataOneEntity and then to Product.
        return if (entity.error == null) (entity as DataOneEntity).entity as Product else null
    }
}
