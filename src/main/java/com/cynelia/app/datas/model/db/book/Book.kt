/*
 * Book is a serializable API record whose snake_case JSON keys map onto camelCase fields, with
 * nested property, user, agency and history data. It leaves in two ways: buildJson writes a chosen
 * subset of its fields as a JSON string, and toBookItem turns it into a BookItem display model.
 * For that model, labels come from dictionary use cases, and icons and colors are chosen by
 * comparing stepId with the BookStep ids. The enums give names to the integer ids that the record
 * stores in its id fields.
 */
package com.cynelia.app.datas.model.db.book

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.models.book.BookItem
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.TagData
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Every field has a default, so a JSON object that lacks any key still decodes: id falls back to
 * -1 and every other field to null.
 */
@Serializable
data class Book(
    override val id: Int = -1,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("step_id")
    val stepId: Int? = null,
    @SerialName("type_id")
    val typeId: Int? = null,
    @SerialName("subtype_id")
    val subtypeId: Int? = null,
    @SerialName("contracted_at")
    val contractedAt: String? = null,
    @SerialName("start_at")
    val startAt: String? = null,
    @SerialName("end_at")
    val endAt: String? = null,
    val reference: Int? = null,
    val subreference: String? = null,
    @SerialName("owner_id")
    val ownerId: Int? = null,
    @SerialName("owner_name")
    val ownerName: String? = null,
    val comment: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    val property: BookProperty? = null,
    val user: User? = null,
    val agency: Agency? = null,
    val histories: List<BookHistory>? = null,
): ApiEntity {
    companion object{
    }

    /**
     * Only the fields written below go into the output. id, company, agency, reference,
     * subreference and the created/updated audit fields are left out. Null values are written as
     * JSON null rather than being skipped.
     */
    fun buildJson(): String {
        val bookJson = buildJsonObject {
            put("step_id", stepId)
            put("type_id", typeId)
            put("subtype_id", subtypeId)
            put("user_id", userId)
            put("contracted_at", contractedAt)
            put("start_at", startAt)
            put("end_at", endAt)
            put("owner_id", ownerId)
            put("owner_name", ownerName)
            put("comment", comment)
            // The property object is always present: when property is null, all six of its keys
            // are written as null.
            put("property", buildJsonObject {
                put("id", property?.id)
                put("type_id", property?.typeId)
                put("address1", property?.address1)
                put("address2", property?.address2)
                put("zipcode", property?.zipcode)
                put("city_id", property?.cityId)
            })
        }
        // Prints the full JSON to standard output on every call before returning it.
        println("bookJson: $bookJson")
        return bookJson.toString()
    }
    /**
     * These ids are the values stepId holds; toBookItem matches against them to pick the tag
     * label, icon and color.
     */
    enum class BookStep(val id: Int) {
        RESERVATION(1),
        SIGNED(2),
        CANCELLED(3),
        CLOSED(4)
    }

    /**
     * These ids are the values typeId is expected to hold; toBookItem resolves the banner label
     * from typeId through the register_type dictionary.
     */
    enum class BookType(val id: Int) {
        TRANSACTION(1),
        MANAGEMENT(2),
        SEARCH(3),
        CAUTION(4),
        DELEGATION(5)
    }

    /**
     * Named agreement kinds with their integer ids.
     */
    enum class RegisterAgreement(val id: Int) {
        STANDARD(1),
        COEXCLUSIVE(2),
        EXCLUSIVE(3),
        DELEGATION(4),
        EXCLUSIVE_AGENT(5),
        COLLEAGUE(6),
        VERBAL(7)
    }

    /**
     * Creates new label use cases on each call. The user and agency parameters shadow the
     * properties with the same names, so the contact block uses the arguments; a null user gives
     * an empty label and a null agency an empty sub-label. clientValue keeps only the first line
     * of ownerName, so "A\nB" shows "A". A null or empty ownerName shows the not_documented label
     * in the error color instead. contractedValue formats createdAt as day, full month name and
     * year.
     */
    fun toBookItem(productItem: ProductItem?,user: User?,agency: Agency?): BookItem{
        val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
        val getLabelUseCase = GetLabelUseCase()
        return BookItem(
            id = id,
            bannerLeftLabel = getDictionaryLabelUseCase("register_type", typeId),
            bannerRightLabel = "#$reference",
            productItem = productItem,
            clientLabel = getDictionaryLabelUseCase(Dictionary.Labels.customer),
            clientValue = if(!ownerName.isNullOrEmpty()) ownerName.split("\n")[0] else getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            clientValueColor = if(!ownerName.isNullOrEmpty()) ColorSet.Label.PRIMARY_DARK else ColorSet.Functional.ERROR,
            contractedLabel = getLabelUseCase("register_step", BookStep.RESERVATION.id),
            contractedValue = DateTimeInjector.formatDateTimeApp(createdAt,"dd MMMM yyyy"),
            stepLabel = getDictionaryLabelUseCase(Dictionary.Labels.step),
            stepValue = TagData(
                label = getLabelUseCase("register_step", stepId),
                labelConfig = LabelConfig(
                    fontSet = FontSet.BODY_M_SEMI_BOLD,
                    color = ColorSet.Label.PRIMARY_DARK
                ),
                iconConfig = when(stepId){
                    // A null or unknown stepId falls through to a TIMER icon built with
                    // IconConfig's default color.
                    BookStep.RESERVATION.id -> IconConfig(IconSet.TIMER, ColorSet.Label.SECONDARY)
                    BookStep.SIGNED.id -> IconConfig(IconSet.CHECK, ColorSet.Brand.PRIMARY)
                    BookStep.CLOSED.id -> IconConfig(IconSet.DONE_ALL, ColorSet.Brand.PRIMARY)
                    BookStep.CANCELLED.id -> IconConfig(IconSet.CLOSE, ColorSet.Functional.ERROR)
                    else -> IconConfig(IconSet.TIMER)
                },
                tagColorSet = when(stepId){
                    // SIGNED and CLOSED share the brand tag. An unknown step gets the same
                    // disabled background as RESERVATION.
                    BookStep.RESERVATION.id -> ColorSet.Background.DISABLED
                    BookStep.SIGNED.id -> ColorSet.Tags.BRAND
                    BookStep.CLOSED.id -> ColorSet.Tags.BRAND
                    BookStep.CANCELLED.id -> ColorSet.Tags.RED
                    else -> ColorSet.Background.DISABLED
                }
            ),
            user = ContactData(
                label = user?.run{ UserInjector.getUserLabel(user) } ?: "",
                subLabel = agency?.name ?: "",
                pictureUrl = user?.picture
            )
        )
    }
}
