/*
 * Turns Product records into display strings and list or card models for the product screens:
 * titles, references, localized prices with currency placement, fees, coordinates, media HTML and
 * a capped list of feature chips. Most methods are formatters over one Product plus dictionary
 * lookups through use cases held as singleton fields. createProductItem, getProductItem and
 * getProductData compose those formatters into ProductItem or ProductData. Shared state lives for
 * the object's lifetime: a counter that hands out Choice ids across all calls, shared flows that
 * other code emits into and collects, and a mapParams list. Both language fields hold the value
 * read once, when the object is first initialised.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.product.Price
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.Service
import com.cynelia.app.datas.model.db.product.getPictureUrl
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.ActionData
import com.cynelia.app.models.form.data.ProductCrossingButton
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.ProductMap
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.product.detail.edition.ProgramItem
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.platforms.extensions.formatDoubleToString
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agreement.GetAgreementByProductIdUseCase
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetValueUseCase
import com.cynelia.app.useCases.catalog.media.GetAllMediasUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
import com.cynelia.app.useCases.product.price.GetPriceNullableByProductIdUseCase
import com.cynelia.app.useCases.product.tags.GetTagsListByProductIdUseCase

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Suppress("unused")
object ProductInjector {

    const val MAX_STARS = 5

    //region UseCase
    private var choiceId = 0
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val getLabelUseCase = GetLabelUseCase()
    private val getValueUseCase = GetValueUseCase()
    private val getCityByIdUseCase = GetCityByIdUseCase()
    /**
     * Read once at initialisation and kept as returned. The uppercased copy on the next field is
     * what createProductItem uses, while getProductItem and getProductData pass this one.
     */
    private val accountLanguage = (GetCurrentLanguageUseCase())()
    private val isProductBookmarkedUseCase = IsProductBookmarkedUseCase()
    private val isProductCartedUseCase = IsProductCartedUseCase()
    private val language = (GetCurrentLanguageUseCase())().uppercase()
    //endregion

    //region Flow
    val mutableFilterFlow = MutableSharedFlow<ProductOpenType>()
    /**
     * Each public read-only flow wraps the mutable one above it. A MutableSharedFlow built with
     * default arguments has no replay and no buffer, so an emit suspends until current collectors
     * take the value, and a value emitted with no collector is lost.
     */
    val filterFlow = mutableFilterFlow.asSharedFlow()
    val mutableEditionFlow = MutableSharedFlow<Product>()
    val editionFlow = mutableEditionFlow.asSharedFlow()
    val mutableBookmarkOrCartFlow = MutableSharedFlow<Boolean>()
    val bookmarkOrCartFlow = mutableBookmarkOrCartFlow.asSharedFlow()
    /**
     * Lives as long as the object, so entries stay across screens until a caller removes them.
     */
    val mapParams = mutableListOf<Pair<String, String>>()
    //endregion

    private fun nextChoiceId() = (choiceId++).toString()

    /**
     * Casts every entry to Product, so any other ApiEntity subtype throws ClassCastException and
     * no list is returned. Output order follows input order, and an empty input gives an empty
     * list.
     */
    fun buildProductItemList(apiList: List<ApiEntity>): List<ProductItem> {
        val listProductItem = mutableListOf<ProductItem>()
        apiList.forEach { api ->
            val product = api as Product
            listProductItem.add(createProductItem(product))
        }
        return listProductItem
    }

    /**
     * Uses the uppercased language for title and price, prefixes the reference with "#: ", takes
     * saleInProgress from the status dictionary and keeps the default cap of six feature chips.
     */
    private fun createProductItem(product: Product): ProductItem {
        return ProductItem(
            id = product.id,
            pictureUrl = getPictureUrl(product),
            title = getTitle(product, language),
            ref = "#: " + getReference(product),
            features = getFeatures(product),
            saleInProgress = getDictionaryLabelUseCase("property_status", product.statusId),
            price = getPrice(product, language),
            isCarted = isProductCartedUseCase(product.id),
            isBookmarked = isProductBookmarkedUseCase(product.id),
            latitude = getLatitude(product),
            longitude = getLongitude(product),
            isPublic = product.isPublic()
        )
    }

    //region Product
    fun getPictureList(product: Product): List<String> = product.pictures.map { it.urlsNotWatermarked.getPictureUrl() }
    /**
     * Returns the first picture's non-watermarked URL. A null product or a product with no
     * pictures gives an empty string.
     */
    fun getPictureUrl(product: Product?): String =
        if (product == null) ""
        else product.pictures.map { it.urlsNotWatermarked.getPictureUrl() }.getOrElse(0) { "" }

    // Videos List
    private val videoTypes = listOf(4, 9, 31, 32)
    /**
     * Used only by getThetaList, to list every media type id that exists.
     */
    private val getAllMediasUseCase = GetAllMediasUseCase()
    /**
     * Keeps only medias whose typeId is in videoTypes and wraps each value in a full HTML page
     * through toHtml, in the product's order.
     */
    fun getMediaList(product: Product): List<String> =
        product.medias
            .filter { videoTypes.contains(it.typeId) }
            .map { it.value.toHtml() }
    
    /**
     * Takes the complement of getMediaList: every media type known to getAllMediasUseCase except
     * the video types. A media whose typeId is unknown to that use case appears in neither list.
     */
    fun getThetaList(product: Product): List<String> {
        val typeTheta = getAllMediasUseCase().map { it.id }.filterNot { videoTypes.contains(it) }
        return product.medias
            .filter { typeTheta.contains(it.typeId) }
            .map { it.value.toHtml() }
    }

    private fun String.getSrc(): String {
        //Youtube
        val youtubeRegex = "(?:http(?:s)?:\\/\\/)?(?:www\\.)?(?:youtu\\.be\\/|youtube\\.com\\/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)\\/))([^\\?&\\\"'<> #]+)".toRegex()
        return if (youtubeRegex.matches(this)) {
            val yid = youtubeRegex.find(this)?.groups?.get(1)?.value
            "https://www.youtube.com/embed/${yid}"
        } else {
            if (indexOf("src=") != -1) { // src="..."
                // The offset of 5 skips the four characters of src= plus the opening double quote.
                // The value ends at the next double quote, so single-quoted attributes are not
                // handled by this branch.
                val srcIndex = indexOf("src=") + 5
                subSequence(srcIndex, indexOf("\"", srcIndex)).toString()
            } else {
                if (indexOf("http") != -1) {
                    val httpIndex = indexOf("http")

                    if (startsWith("http:")) {
                        //force https.
                        val httpsLink = substring(httpIndex + 5)
                        "https:$httpsLink"
                    } else {
                        // Anything before the first "http" is dropped, and the rest is kept as is.
                        substring(httpIndex)
                    }
                } else this
            }
        }
    }

    /**
     * A value ending in ".mp4" goes unchanged into a video tag. Every other value goes through
     * getSrc into an iframe. Both pages fill the view with zero margin and padding.
     */
    private fun String.toHtml(): String {
        return if (endsWith(".mp4")) "<html><body style=\"margin: 0; padding: 0\"><video width=\"100%\" height=\"100%\" style=\"margin: 0 !important;padding: 0 !important;\" src=\"$this\" controls autobuffer></video></body></html>"
            else "<html><body style=\"margin: 0; padding: 0\"><iframe width=\"100%\" height=\"100%\" style=\"margin: 0 !important;padding: 0 !important;\" src=\"${this.getSrc()}\" frameborder=\"0\" allowfullscreen allowTransparency=\"true\" allow=\"encrypted-media\"></iframe></body></html>"
    }

    /**
     * Picks the first comment whose uppercased culture equals language, falling back to the first
     * "EN" comment, and uses its title. Because culture is uppercased before comparing, language
     * must already be uppercase to match. With no match or a null title, it builds "category
     * subtype city" from dictionary labels, using -1 for a missing subtype and an empty name for
     * an unknown city.
     */
    fun getTitle(product: Product?, language: String): String {
        return if (product == null) ""
        else {
            (if (product.comments.isNotEmpty()) product.comments.firstOrNull { it.culture?.uppercase() == language } ?: product.comments.firstOrNull { it.culture?.uppercase() == "EN" }
            else null)?.title
                ?: getCityByIdUseCase(product.cityId)?.name.orEmpty().let {
                    getDictionaryLabelUseCase("property_category", product.categoryId) +
                            " " +
                            getDictionaryLabelUseCase("property_subtype", product.subtypeId ?: -1) +
                            " " +
                            it
                }
        }
    }

    /**
     * With id 42, a reference of "42" gives "42", a reference of "AB7" gives "AB7 / 42", and an
     * empty reference gives "42".
     */
    fun getReference(product: Product?): String {
        return if (product == null) ""
        else {
            val reference = if (product.id.toString() == product.reference) ""
            else if (product.reference.isNotNullOrEmpty()) " / ${product.id}"
            else product.id.toString()
            product.reference + reference
        }
    }

    /**
     * Joins the address and the postal line with ", " only when both are present. For address A,
     * postal code P and city C the result is "A, P C". Without the address it is "P C". If only
     * one of postal code or city exists, it appears alone.
     */
    fun getAddressCity(product: Product): String {
        val address = if (product.address.isNotNullOrEmpty()) product.address else null
        val postalCodeCity = if (product.postalcode.isNotNullOrEmpty() && product.city?.name.isNotNullOrEmpty()) (product.postalcode + " " + product.city?.name)
        else (product.postalcode ?: "") + (product.city?.name ?: "")
        return if (address.isNotNullOrEmpty() && postalCodeCity.isNotNullOrEmpty()) (address + ", " + postalCodeCity)
        else (address ?: "") + postalCodeCity
    }

    /**
     * Joins the step label and the group label with a spaced bullet.
     */
    fun getStepGroup(product: Product): String {
        val step = getDictionaryLabelUseCase("property_step", product.stepId)
        val dot = " \u2022 "
        val group = getDictionaryLabelUseCase("property_group", product.groupId) //TODO: what if null??
        return step + dot + group
    }

    /**
     * Passes through any id from 0 to 6 as the star count. Null or any value outside that range
     * gives 0.
     */
    fun getNbStars(assessmentId: Int?): Int {
        return if (assessmentId == null || ((assessmentId in 0..6).not())) 0
        else assessmentId
    }

    fun getStatus(statusId: Int?): String {
        return if (statusId == null) ""
        else getDictionaryLabelUseCase("property_status", statusId)
    }

    /**
     * Tells getPrice whether to append the per-area price, and whether to put it on the same line
     * or after a newline.
     */
    enum class ShowPriceMeter {
        DISPLAYED_ON_LINE,
        DISPLAYED_CR,
        NOT_DISPLAYED,
    }

    /**
     * Returns an empty string for a null product, a missing price or categoryId 5. The per-area
     * suffix needs a non-null area value and price value, and it can still be empty when
     * getPriceByMeter finds no positive amounts.
     */
    fun getPrice(product: Product?, language: String, displayPriceMeter: ShowPriceMeter = ShowPriceMeter.NOT_DISPLAYED): String {
        return if (product == null) ""
        else {
            val productPrice = product.price ?: return ""
            if (product.categoryId == 5) return ""
            else (
                getPriceI18n(product, productPrice, language) +
                        if (displayPriceMeter != ShowPriceMeter.NOT_DISPLAYED && product.area?.value != null && productPrice.value != null) {
                            (if (displayPriceMeter == ShowPriceMeter.DISPLAYED_CR) "\n" else "") + getPriceByMeter(product, productPrice, language)
                        } else "")
        }
    }

    private fun getPriceI18n(product: Product, productPrice: Price, language: String): String {
        // A missing amount becomes 0.0, which makes the whole method return an empty string
        // through the final else.
        var priceValue = if (product.categoryId == 5) productPrice.contribution?.toDouble() ?: 0.0 else productPrice.value ?: 0.0
        val priceMax = productPrice.max
        // Fees count only for category 2 with positive fees. When the country is "EN" they are
        // added into the main amount and no separate fee part is shown. With value 1000 and fees
        // 100, "EN" shows 1100, and any other country shows 1000 followed by " + 100".
        val priceFees = if (product.categoryId == 2 && productPrice.fees ?: 0.0 > 0.0) {
            if (product.country == "EN") {
                priceValue += (productPrice.fees ?: 0.0)
                0.0
            } else {
                productPrice.fees ?: 0.0
            }
        } else {
            0.0
        }
        val tenantAmount = if (product.categoryId == 5) productPrice.tenantAmount ?: 0.0 else 0.0
        var priceCurrency = getCurrencyI18n(productPrice.currency)
        // Compared against the output of getCurrencyI18n. Symbols in this list are printed before
        // the amount, and every other currency is printed after it.
        val currenciesBefore = listOf("CHF", "$", "S$", "R$", "HK$", "\u20b9", "\u20a9", "\u00a5", "\u20b1", "\u00a3", "RM")

        if (priceValue > 0.0) {
            if (product.categoryId == 5) {
                //Buy retirement
                val contributionLabel = getDictionaryLabelUseCase.invoke(Dictionary.Labels.contribution) + " : "
                val contributionPrice = priceFormat(priceValue, language)
                // The second amount is appended only when tenantAmount is positive. Subcategories
                // 54, 56, 57 and 58 take the monthly payment label, and all others take the
                // pension label.
                val buyRetirementI18n = if (tenantAmount > 0.0) {
                    val periodLabel = if (listOf(54, 56, 57, 58).contains(product.subcategoryId)) {
                        //Monthly payment
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.monthly_payment)
                    } else {
                        //Pension
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.pension)
                    } + " : "
                    " / $periodLabel${priceFormat(tenantAmount, language)} $priceCurrency"
                } else ""
                // Yields "contribution : amount currency", optionally followed by " / period label
                // : tenant amount currency".
                return contributionLabel + contributionPrice + " " + priceCurrency + buyRetirementI18n
            } else {
                // The price-from prefix appears only for category 3 when no maximum is set.
                val priceFromI18n = if (product.categoryId == 3 && priceMax == null) {
                    //Price from
                    getDictionaryLabelUseCase.invoke(Dictionary.Labels.price_from) + " "
                } else ""
                val priceCurrencyBefore =
                    if (currenciesBefore.contains(priceCurrency)) "$priceCurrency " else ""
                val price = priceFormat(priceValue, language)
                val priceMaxI18n =
                    if (priceMax != null) " ~ ${priceFormat(priceMax, language)}" else ""
                val priceFeesI18n =
                    if (priceFees > 0.0) " + ${priceFormat(priceFees, language)}" else ""
                val priceCurrencyBis =
                    if (currenciesBefore.contains(priceCurrency)) "" else " $priceCurrency"
                val priceVatI18n = getPriceVatI18n(productPrice) ?: ""

                // A price unit adds "/ " and its unit_area label.
                val unit = if (productPrice.unit != null) {
                    "/ " + getDictionaryLabelUseCase("unit_area", productPrice.unit)
                } else ""

                // Categories 2 and 3 with a period add "/" and the lowercased period label. An
                // empty label adds nothing.
                val dailyRent = if (product.categoryId == 2 || product.categoryId == 3) {
                    //Rent category
                    if (productPrice.period != null) {
                        val rentPeriod =getRentPeriod(productPrice.period!!)
                         if (rentPeriod.isNotEmpty()) "/" + rentPeriod
                         else ""
                    } else ""
                }  else ""

                // Pieces join in a fixed order: prefix, leading currency, amount, range, fees,
                // trailing currency, VAT label, unit and period. Each piece carries its own
                // spacing, except the VAT label, which is appended directly.
                return priceFromI18n + priceCurrencyBefore + price + priceMaxI18n + priceFeesI18n + priceCurrencyBis + priceVatI18n + unit + dailyRent
            }
        } else return ""
    }

    private fun getRentPeriod(period: Int): String {
        return getDictionaryLabelUseCase.invoke("property_period", period).lowercase()
    }

    /**
     * Divides the price by the total area when it is positive, otherwise by the area value. For
     * category 2 it then multiplies by a period factor and rounds with Math.rint, which rounds
     * halves to even. With price 2000, total area 0, area value 50, category 2 and period 5, the
     * result is 2000 / 50 × 4 = 160. A non-positive price, or both areas non-positive, gives an
     * empty string.
     */
    fun getPriceByMeter(product: Product, productPrice: Price, language: String): String {
        val priceValue = productPrice.value ?: 0.0
        val areaValue = product.area?.value ?: 0.0
        val areaTotal = product.area?.total ?: 0.0

        var priceI18n = ""
        if (priceValue > 0.0 && (areaValue > 0.0 || areaTotal > 0.0)) {
            val priceFactor = if (product.categoryId == 2) when(productPrice.period) {
                4 -> 12
                5 -> 4
                6 -> 6
                7 -> 2
                else -> 1
            } else 1

            val priceCurrency = getCurrencyI18n(productPrice.currency)
            // Only CHF goes before the number here, unlike the wider currenciesBefore list in
            // getPriceI18n.
            val priceCurrencyI18n = if (priceCurrency == "CHF") "$priceCurrency " else ""
            val value = Math.rint(priceValue / (if(areaTotal > 0.0) areaTotal else areaValue) * priceFactor)
            val price = priceFormat(value, language)
            val priceCurrencyBisI18n = if (priceCurrency != "CHF") " $priceCurrency" else ""
            val area = if (product.area?.unitId != null) {
                "/" + getValueUseCase("unit_area", product.area!!.unitId!!)
            } else ""

            // Category 2 always adds the lowercased period label with id 8, whatever the price's
            // own period is.
            val rentPeriod = if (product.categoryId == 2) "/" + getDictionaryLabelUseCase("property_period", 8).lowercase()
            else ""
                // The result starts with a space and is wrapped in parentheses, so getPrice can
                // append it straight after the main price.
                priceI18n += " (" + priceCurrencyI18n + price + priceCurrencyBisI18n + area + rentPeriod + ")"
        }
        return priceI18n
    }


    /**
     * vat 1 maps to the excluded label and 2 to the included label. Any other value gives null,
     * which getPriceI18n turns into an empty string.
     */
    private fun getPriceVatI18n(productPrice: Price): String? {
        return when (productPrice.vat) {
            //Vat excluded
            1 -> getDictionaryLabelUseCase(Dictionary.Labels.vat_excluded)
            2 -> getDictionaryLabelUseCase(Dictionary.Labels.vat_included)
            else -> null
        }
    }

    /**
     * The Double overload defaults to the account language and two digits, while both Float
     * overloads format with zero digits.
     */
    fun priceFormat(price: Double, language: String = accountLanguage, nbDigits: Int = 2): String {
        return price.formatDoubleToString(language, nbDigits, true)
    }

    fun priceFormat(price: Float): String {
        return price.toDouble().formatDoubleToString(accountLanguage, 0, true)
    }

    fun priceFormat(price: Float, language: String): String {
        return price.toDouble().formatDoubleToString(language, 0, true)
    }

    /**
     * Fetches the price again by product id instead of reading product.price. It returns an empty
     * string when there is no price or negotiable is not positive, and otherwise the amount with
     * zero decimals followed by the currency.
     */
    fun getNegociablePrice(product: Product, language: String): String {
        return GetPriceNullableByProductIdUseCase().invoke(product.id)?.let {
            if ((it.negotiable ?: 0) > 0) priceFormat(it.negotiable!!.toFloat(), language) + " " + getCurrencyI18n(
                it.currency
            ) else ""
        } ?: ""
    }

    /**
     * The positive check reads seller from product.price, while the printed amount and currency
     * come from the price fetched by id.
     */
    fun getOwnerPrice(product: Product, language: String): String {
        return GetPriceNullableByProductIdUseCase().invoke(product.id)?.let {
            //seller price
            if ((product.price?.seller ?: 0) > 0) priceFormat(it.seller!!.toFloat(), language) + " " + getCurrencyI18n(
                it.currency
            ) else ""
        } ?: ""
    }

    /**
     * Categories 1, 4 and 5 show a percentage from getPriceCommissionSellerRate. Other categories
     * show the commissionOwner amount with its currency. Either way the result is empty unless
     * commissionOwner is positive.
     */
    fun getOwnerFees(product: Product, language: String): String {
        return GetPriceNullableByProductIdUseCase().invoke(product.id)?.let {
            val unit: String
            val feesValue: String?
            if (listOf(1, 4, 5).contains(product.categoryId)) {
                feesValue = getPriceCommissionSellerRate(it).toString()
                unit = "%"
            } else {
                unit = getCurrencyI18n(it.currency)
                feesValue = if (it.commissionOwner != null) priceFormat(it.commissionOwner!!, language) else ""
            }
            if ((it.commissionOwner ?: 0.0) > 0.0) "$feesValue $unit" else ""
        } ?: ""
    }

    /**
     * Mirrors getOwnerFees for the buyer. Categories 1, 4 and 5 show commissionBuyerRate through
     * formatToString(3) with "%". Others show commissionBuyer with its currency, gated on
     * commissionBuyer being positive.
     */
    fun getBuyerFees(product: Product, language: String): String {
        return GetPriceNullableByProductIdUseCase().invoke(product.id)?.let {
            val unit: String
            val feesValue: String?
            if (listOf(1, 4, 5).contains(product.categoryId)) {
                feesValue = it.commissionBuyerRate.formatToString(3)
                unit = "%"
            } else {
                unit = getCurrencyI18n(it.currency)
                feesValue = if (it.commissionBuyer != null) priceFormat(it.commissionBuyer!!, language) else ""
            }
            if ((it.commissionBuyer ?: 0.0) > 0.0) "$feesValue $unit" else ""
        } ?: ""
    }

    /**
     * CHF and PKR stay as their codes. Other codes go through the platform's symbol lookup and are
     * uppercased, and a null currency gives an empty string.
     */
    fun getCurrencyI18n(currency: String?): String {
        return currency?.let {
            when (currency) {
                "CHF", "PKR" -> currency
                else -> Injector.Platform.toolsManager.getCurrencySymbol(currency).uppercase()
            }
        } ?: ""
    }

    /**
     * Gives a percentage rounded to three decimals as rint(x × 100000) / 1000. With
     * commissionOwner 5000 and seller 95000, 5000 / 100000 × 100000 = 5000, which becomes 5.0.
     * Without seller it uses value minus the commission instead: with value 105000 the same 5000
     * also gives 5.0.
     */
    private fun getPriceCommissionSellerRate(price: Price): Double {
        val feesSeller = price.commissionOwner ?: 0.0
        val feesBuyer = price.seller ?: 0
        val amount = price.value ?: 0.0
        val rate = if (feesSeller > 0.0 && feesBuyer > 0) {
            Math.rint(feesSeller / (feesBuyer + feesSeller) * 100000)
        } else {
            if (feesSeller > 0.0 && amount > 0.0) {
                Math.rint(feesSeller / (amount - feesSeller) * 100000)
            } else 0.0
        }
        return rate / 1000
    }
    //endregion

    //region Product_location
    fun getLatitude(product: Product): Double = product.latitude ?:
        (product.publicLatitude ?:
            (getCityByIdUseCase(product.cityId)?.latitude ?: 0.0))

    /**
     * Same fallback chain as getLatitude: precise, then public, then the city's coordinate, then
     * 0.0. Each axis is resolved separately.
     */
    fun getLongitude(product: Product): Double = product.longitude ?:
        (product.publicLongitude ?:
            (getCityByIdUseCase(product.cityId)?.longitude ?: 0.0))
    //endregion

    //region Features
    fun getFeatures(product: Product, nbFeatureItems: Int = 6): List<Choice> {
        // Chips are added in a fixed order: agreement, rooms, bedrooms, surface, outdoor, parking,
        // floor, view, tag, furnished, pool, then services. Every chip takes a fresh id from the
        // shared counter, so ids keep growing across calls.
        val features = buildList {
            val services = product.services

            // Agreement types:
            GetAgreementByProductIdUseCase().invoke(product.id)?.let {
                // Only agreement types 2 and 3 produce a chip, and any other type adds nothing.
                when (it.typeId) {
                    2 -> add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.CO_EXCLUSIVE), name = getDictionaryLabelUseCase("property_agreement", it.typeId)))
                    3 -> add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.EXCLUSIVE), name = getDictionaryLabelUseCase("property_agreement", it.typeId)))
                }
            }


            // Rooms are rounded for display, so 1.5 shows as "2". Label 20 is used only when rooms
            // equal exactly 1.0, and label 21 otherwise.
            if (product.rooms > 0.0) add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.ROOM), name = product.rooms.roundToInt().toString() + " " + getLabelUseCase("general", if (product.rooms == 1.0) 20 else 21)))

            // The third argument is true when there is more than one bedroom.
            if (product.bedrooms > 0) add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.BEDROOM), name = product.bedrooms.toString() + " " + getLabelUseCase("property_areas", 1, product.bedrooms > 1)))
            if (product.area?.value != null) add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.SURFACE), name = product.area!!.value!!.roundToInt().toString() + " " + getDictionaryLabelUseCase(Dictionary.Labels.sq_m)))

            // At most one outdoor chip and one parking chip are added, however many areas match.
            if (product.areas.isNotEmpty()) {
                val outdoorIds = listOf(43, 18, 49, 50, 51)
                val parkingIds = listOf(4, 5, 74, 75)
                if (product.areas.find { outdoorIds.contains(it.typeId) } != null) {
                    add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.OUTDOOR), name = getDictionaryLabelUseCase("property_service_category", 2)))
                }
                if (product.areas.find { parkingIds.contains(it.typeId) } != null) {
                    add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.PARKING), name = getDictionaryLabelUseCase(Dictionary.Labels.parking)))
                }
            }

            val floor = product.floor?.value
            // A floor chip needs a floor type and a non-negative floor value, and its label comes
            // from the type.
            if (product.floor?.typeId != null && floor != null && floor >= 0.0) {
                add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.FLOOR), name = getDictionaryLabelUseCase("property_floor", product.floor!!.typeId)))
            }

            // landscapeIds holds strings, so the id is compared as the text "4".
            if (product.featureView != null && product.featureView!!.landscapeIds.contains("4")) {
                add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.PANORAMIC), name = getDictionaryLabelUseCase("property_view_type", 4)))
            }

            val tags = GetTagsListByProductIdUseCase().invoke(product.id)

            if (tags.isNotEmpty() && tags.contains(1)) {
                add(Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(IconSet.CRUSH), name = getDictionaryLabelUseCase("tags", 1)))
            }

            // Furnished and pool can come from an exact subcategory match or from a service of the
            // same id.
            getFeatureSubCategory(product.subcategoryId, services, IconSet.FURNISHED, 22, 47)?.let { add(it) }
            getFeatureSubCategory(product.subcategoryId, services, IconSet.POOL, 125, 11)?.let { add(it) }

            // Each call adds at most one chip per group. Beach reads its label from the
            // property_activity dictionary instead of property_service.
            if (services.isNotEmpty()) {// Service types:
                getFeatureService(services, IconSet.AIR_CONDITIONING, listOf(4), 4)?.let { add(it) }
                getFeatureService(services, IconSet.SECURITY, listOf(5, 34, 60, 15, 9, 16, 12, 124, 37, 36), 5)?.let { add(it) }
                getFeatureService(services, IconSet.WIFI, listOf(1), 1)?.let { add(it) }
                getFeatureService(services, IconSet.HANDICAPPED, listOf(3), 3)?.let { add(it) }
                getFeatureService(services, IconSet.LIFT, listOf(6), 6)?.let { add(it) }

                getFeatureService(services, IconSet.BEACH, listOf(43), 43, "property_activity")?.let { add(it) }
            }
        }
        features.filter { it.iconConfig != null }.sortedBy { it.name }
        // Only the first nbFeatureItems chips in build order are returned. Chips past the cap
        // still used up ids.
        return features.take(nbFeatureItems)
    }

    /**
     * An exact subcategory match builds the chip directly. Otherwise it looks for a service whose
     * typeId equals subId. Both paths take the label dicoId from property_service.
     */
    private fun getFeatureSubCategory(subcategoryId: Int?, services: List<Service>?, icon: IconSet, subId: Int, dicoId: Int): Choice? {
        return if (subcategoryId != null && subcategoryId == subId) {
            Choice(id = nextChoiceId(), iconConfig = getFeatureIconConfig(icon), name = getDictionaryLabelUseCase("property_service", dicoId))
        } else {
            services?.let {
                getFeatureService(services, icon, listOf(subId), dicoId)
            }
        }
    }

    /**
     * One chip is made from the first service whose typeId is in listIds. Null services or no
     * match give null.
     */
    private fun getFeatureService(services: List<Service>?, icon: IconSet, listIds: List<Int>, dicoId: Int, property: String = "property_service"): Choice? {
        return if (services == null) null
        else {
            val service = services.firstOrNull {
                listIds.contains(it.typeId)
            }
            if (service != null)
                Choice(
                    id = nextChoiceId(),
                    iconConfig = getFeatureIconConfig(icon),
                    name = getDictionaryLabelUseCase(property, dicoId)

                )
            else null
        }
    }

    /**
     * Every feature chip uses the secondary label colour.
     */
    private fun getFeatureIconConfig(icon: IconSet): IconConfig {
        return IconConfig(icon, ColorSet.Label.SECONDARY)
    }
    //endregion

    //region New model
    fun getLabel(product: Product, list: List<GetLabelsByProperty>, id: Int, checkEmpty: Boolean = true): String {
        // With checkEmpty and id -1 it returns the first entry's name, and first() throws on an
        // empty list. Otherwise it returns the name of the first matching id, or an empty string.
        if (checkEmpty && id == -1) {
            return list.first().name
        }
        list.forEach { label ->
            if (label.id == id) {
                return label.name
            }
        }
        return ""
    }
    /**
     * A null id or an unknown city gives an empty string.
     */
    fun getCityName(cityId: Int?): String {
        if (cityId==null) return ""
        return getCityByIdUseCase(cityId)?.name ?: ""
    }
    /**
     * A null id with checkEmpty returns the first entry's name, and throws on an empty list. A
     * null id without checkEmpty matches nothing and returns an empty string.
     */
    fun getLabel(list: List<GetLabelsByProperty>, id: Int?, checkEmpty: Boolean = true): String {
        if (checkEmpty && id == null) {
            return list.first().name
        }
        list.forEach { label ->
            if (id != null && label.id == id) {
                return label.name
            }
        }
        return ""
    }

    /**
     * The reference is prefixed with "#" and no space. The step comes from listProductSteps, so a
     * null stepId shows the first step's name through getLabel's default.
     */
    fun getProgramItem(program: Product, language: String): ProgramItem =
        ProgramItem(
            imgUrl = getPictureList(program).firstOrNull() ?: "",
            title = program.name ?: "",
            ref = getReference(program).let { "#$it" },
            step = getLabel(SharedCommon.Lists.listProductSteps, program.stepId),
            price = getPrice(program, language),
        )

    /**
     * Differs from createProductItem: it caps features at two, shows the step label instead of the
     * status, and passes accountLanguage as stored.
     */
    fun getProductItem(product: Product?): ProductItem? {
        if (product == null) return null
        val pictureList = getPictureList(product)
        return ProductItem(
            id = product.id,
            pictureUrl = pictureList.firstOrNull() ?: "",
            title = getTitle(product, accountLanguage),
            ref = getReference(product),
            features = getFeatures(product, 2),
            saleInProgress = if (product.stepId == null) ""
            else {
                getLabel(SharedCommon.Lists.listProductSteps, product.stepId)
            },
            price = getPrice(product, accountLanguage),
            isBookmarked = isProductBookmarkedUseCase(product.id),
            isCarted = isProductCartedUseCase(product.id),
            latitude = getLatitude(product),
            longitude = getLongitude(product),
            isPublic = product.isPublic(),
        )
    }

    /**
     * Builds the same fields as getProductItem, adds the address, the caller's actions, crossing
     * and size, and groups the coordinates into a ProductMap.
     */
    fun getProductData(product: Product?, size: SizeProductSet, actions: List<ActionData>?, crossing: ProductCrossingButton?): ProductData? {
        if (product == null) return null
        val pictureList = getPictureList(product)
        return ProductData(
            id = product.id,
            title = getTitle(product, accountLanguage),
            ref = getReference(product),
            picture = pictureList.firstOrNull() ?: "",
            features = getFeatures(product, 2),
            address = getAddressCity(product),
            price = getPrice(product, accountLanguage),
            saleInProgress = if (product.stepId == null) ""
            else {
                getLabel(SharedCommon.Lists.listProductSteps, product.stepId)
            },
            actions = actions,
            crossing = crossing,
            map = ProductMap(latitude = getLatitude(product), longitude = getLongitude(product), isPublic = product.isPublic()),
            size = size
        )
    }



    /**
     * Returns null when the residence has no fees. Otherwise it gives "fees currency / period",
     * with fees formatted to two digits and the period label looked up in listProductPeriods.
     */
    fun getFeesPerPeriodValue(product: Product, language: String, price: Price?): String? {
        val fees = product.residence?.fees?.let {
            priceFormat(it, language)
        }
        val currency = getCurrencyI18n(price?.currency)
        val period = product.residence?.period?.let {
            getLabel(SharedCommon.Lists.listProductPeriods, it)
        }
        return if (fees != null) "$fees $currency / $period" else null
    }

    //endregion New model
}
