package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.FormBloc
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.item.FormItem

/**
 * Builds one bloc from the latest values of its flows. An empty expand label means the bloc has
 * none (it can't collapse); the arrow tells whether it is expanded; the last bloc of the form gets
 * bottomSpace below it.
 */
class FormControllerSubmitBlocsBlocFlowsClosure1x1(
    private val bloc: FormBlocFlow,
    private val index: Int,
    private val blocProviders: List<FormBlocFlow>,
    private val bottomSpace: Int,
) : suspend (String, LabelConfig, String, String, List<FormItem>, Boolean, Boolean, FormBlocDesign) -> FormBloc {

    override suspend fun invoke(
        expandLabel: String,
        expandConfig: LabelConfig,
        title: String,
        counter: String,
        items: List<FormItem>,
        isExpanded: Boolean,
        isVisible: Boolean,
        design: FormBlocDesign,
    ) = FormBloc(
        id = bloc.id,
        isVisible = isVisible,
        expandLabel = expandLabel.ifEmpty { null },
        expandConfig = expandConfig,
        title = title.ifEmpty { null },
        counter = counter.ifEmpty { null },
        labelIcon = bloc.labelIcon,
        imageUrl = bloc.imageUrl,
        icon = if (isExpanded) IconSet.ARROW_UP else IconSet.ARROW_DOWN,
        items = items,
        formBlocDesign = if (index == blocProviders.lastIndex) design.copy(bottom = bottomSpace) else design,
    )
}
