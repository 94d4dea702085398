package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

class RequestEditionController : EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction>() {

    /**
     * Next id to hand out; each createBloc* call uses the current value, then increments it, so
     * ids follow the order the builders are called.
     */
    private var currentBlocId: Int = 0
    private lateinit var getDictionaryLabelUseCase: GetDictionaryLabelUseCase
    private lateinit var request: Request
    private lateinit var search: Search

    /**
     * Empty string when both bounds are null; a single bound is shown alone without a range sign,
     * e.g. min 40, max null gives "40 m²", both give "40 m² ~ 80 m²".
     */
    private fun getSurfacesLabel(area: Areas): String =
        if ((area.areaMin == null) && (area.areaMax == null)) {
            ""
        } else if (area.areaMin == null) {
            "${area.areaMax} m²"
        } else if (area.areaMax == null) {
            "${area.areaMin} m²"
        } else {
            "${area.areaMin} m² ~ ${area.areaMax} m²"
        }

    /**
     * Needs search and getDictionaryLabelUseCase initialised first; reading a lateinit property
     * before assignment throws.
     */
    private fun createBlocInvestment(): CriteriaBloc =
        CriteriaBloc(currentBlocId, items = listOf(
            CriteriaItem.CriteriaSpace(24),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.investment), true),
            CriteriaItem.CriteriaSpace(24),
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.units)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(search.lot?.toString() ?: "", "", CriteriaEditType.UNIT, ">=", editParams = EditParams(
                keyboardType = KeyboardType.NUMBER, digits = 3, maximum = 999)),
            CriteriaItem.CriteriaSpace(16)
        )).also { currentBlocId++ }

    /**
     * Reads request, so it must be assigned before this runs; null comment or note shows an empty
     * field with its placeholder.
     */
    private fun createBlocComment(): CriteriaBloc =
        CriteriaBloc(currentBlocId, items = listOf(
            CriteriaItem.CriteriaSpace(24),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.comments_capitalized), true),
            CriteriaItem.CriteriaSpace(24),
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.comment_capitalized)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(request.comment ?: "", getDictionaryLabelUseCase(Dictionary.Labels.add_your_comment), CriteriaEditType.COMMENT, editParams = EditParams(
                keyboardType = KeyboardType.MULTILINE), maxLine = 100),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.mark)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(request.note ?: "", getDictionaryLabelUseCase(Dictionary.Labels.add_a_note), CriteriaEditType.NOTE, editParams = EditParams(
                keyboardType = KeyboardType.MULTILINE), maxLine = 100),
            CriteriaItem.CriteriaSpace(16)
        )).also { currentBlocId++ }

    /**
     * Consumes the next bloc id like the other builders; its item list is empty, so the bloc
     * carries only its "* "-prefixed title and the boolean flag.
     */
    private fun createBlocRequired(): CriteriaBloc =
        CriteriaBloc(currentBlocId, "* ${getDictionaryLabelUseCase(Dictionary.Labels.mandatory_fields)}", true, emptyList())
            .also { currentBlocId++ }
}
