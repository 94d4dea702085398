package com.cynelia.app.screen.common.form.edition

import com.cynelia.app.datas.model.db.product.Comment
import com.cynelia.app.db.GetAllLanguages
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.item.AddLanguageListener
import com.cynelia.app.models.form.item.ButtonValue
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.screen.common.form.FormEditionHelper
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.cultures.GetLanguageNameByCultureUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LanguageController(
    private val scope: CoroutineScope,
    private val formHelper: FormEditionHelper,
    private val fullItems: Boolean = false,
    private val listener: AddLanguageListener
) {
    private val getLanguageNameByCultureUseCase: GetLanguageNameByCultureUseCase = GetLanguageNameByCultureUseCase()

    private val form = formHelper.form

    private val listLanguages: List<GetAllLanguages> = CatalogList.getLanguagesWithoutCountry()

    private val listComments: MutableList<Comment> = mutableListOf()

    /** List of language blocs in the form. */
    private val listBlocs: MutableList<FormBlocFlow> = mutableListOf()

    private val hashTitle: MutableMap<Comment, String> = mutableMapOf()
    private val hashSubtitle: MutableMap<Comment, String> = mutableMapOf()
    private val hashHook: MutableMap<Comment, String> = mutableMapOf()
    private val hashComment: MutableMap<Comment, String> = mutableMapOf()
    private val hashCommentFull: MutableMap<Comment, String> = mutableMapOf()
    private val hashCulture: MutableMap<Comment, String> = mutableMapOf()

    /** Returns the list of filled language blocs, for the current product. */
    fun initialize(productComments: List<Comment>): List<FormBlocFlow> {

        // Every comment is kept, even one with no culture that gets no bloc. So this list can be
        // longer than listBlocs.
        this.listComments.clear()
        this.listComments.addAll(productComments)

        this.listBlocs.clear()

        // A comment with a null culture yields no bloc and is dropped from the returned list.
        return productComments.mapNotNull { c ->

            val blocLanguage: FormBlocFlow? = c.culture?.let {

                // The bloc label is the language name resolved from the culture. addLanguage later
                // matches blocs by this label.
                val name = getLanguageNameByCultureUseCase.invoke(getLanguageFromCulture(it))

                val nextBlocId = form.nextBlocId()

                val bloc = form.createBlocProvider(
                    forceId = nextBlocId,
                    label = name,
                    isExpanded = false,
                    items = createItemsComment(
                        blocId = nextBlocId,
                        language = name,
                        comment = c
                    )
                )

                this.listBlocs.add(bloc)

                return@let bloc
            }

            return@mapNotNull blocLanguage
        }
    }

    /** Returns the list of language comments, for the current product. */
    fun getComments(): List<Comment> {
        // Each field is read from the map entry keyed by this comment, not from the comment
        // itself. The culture, title, subtitle, hook and full description keep the comment's own
        // value when no entry has been written.
        return this.listComments.map {

            it.copy(
                culture = hashCulture[it] ?: it.culture,
                title = hashTitle[it] ?: it.title,
                subtitle = hashSubtitle[it] ?: it.subtitle,
                hook = hashHook[it] ?: it.hook,
                comment = hashComment[it],
                commentFull = hashCommentFull[it] ?: it.commentFull,
            )
        }
    }

    /** Adds a bloc for the first unused language, and returns the list of blocs. */
    fun addLanguage(): List<FormBlocFlow> {

        val blocId = form.nextBlocId()

        // These are the labels of the blocs already shown, lowercased so they compare
        // case-insensitively with catalog names.
        val listNameLanguageExpand = this.listBlocs.mapNotNull {
            (it.expandLabelFlow.value as String?)?.lowercase()
        }

        // This picks the first unused language in alphabetical order. first() throws
        // NoSuchElementException when every catalog language already has a bloc.
        val newLanguage = listLanguages.sortedBy { it.name }.filter {
            (!listNameLanguageExpand.contains(it.name.lowercase()))
        }.first()

        val language = Comment(
            culture = newLanguage.culture
        )

        // The comment and its bloc are appended together, so both lists keep the same order for
        // removeLanguage.
        this.listComments.add(language)

        this.listBlocs.add(
            form.createBlocProvider(
                forceId = blocId,
                label = newLanguage.name.capitalizeFirstLetter(),
                items = createItemsComment(
                    blocId = blocId,
                    language = newLanguage.name.capitalizeFirstLetter(),
                    comment = language
                )
            )
        )

        return this.listBlocs
    }

    /** Removes the bloc whose id the delete button carries, and returns the remaining blocs. */
    fun removeLanguage(language: String): List<FormBlocFlow> {

        // The match is on the bloc id, which a change of language leaves as it is. The found
        // position is then mapped to its comment, skipping comments with no culture, which have
        // no bloc.
        val index = this.listBlocs.indexOfFirst { (it.id.toString() == language) }

        // An unknown id leaves both lists unchanged.
        if (index != -1) {
            val commentIndex = this.listComments.indices.filter { this.listComments[it].culture != null }[index]
            this.listComments.removeAt(commentIndex)
            this.listBlocs.removeAt(index)
        }

        return this.listBlocs
    }

    /** Returns the list of form items, needed to fill in the title, hook, subtitle, description, etc.  */
    private fun createItemsComment(
        blocId: Int,
        language: String,
        comment: Comment,
    ): List<StateFlow<FormItem>> {

        // This is the catalog spelling of the language, matched case-insensitively. It is empty
        // when no catalog entry matches.
        val nameLanguage = this.listLanguages.filter {
            it.name.lowercase() == language.lowercase()
        }.firstOrNull()?.name ?: ""

        val itemLanguage = form.createPicker(
            data = PickerData.single(
                label = nameLanguage,
                enabled = true,
                config = PickerValue.Single(
                    value = comment.culture.toString(),
                    type = PickerType.SPOKEN_LANGUAGES
                )
            )
        ).mapState(scope) {

            // Picking another language updates the comment culture and the bloc label
            val value: String =
                (it.data.pickerValue as PickerValue.Single).value.orEmpty()

            // The new culture is turned back into a display name so the bloc header follows the
            // picker.
            val labelBloc = getLanguageNameByCultureUseCase.invoke(
                getLanguageFromCulture(value)
            )

            // The new culture is recorded against the comment and applied by getComments, so the
            // comment keeps its place in the list.
            hashCulture[comment] = value

            // When no label flow exists for this bloc, the header is not updated. tryEmit may also
            // drop the value without suspending.
            form.getFlowBlocLabel(id = blocId)?.tryEmit(labelBloc)

            it
        }

        val itemComment = form.createInput(
            data = InputData.defaultMultiline(
                text = comment.comment,
            )
        ).mapState(scope) {

            // Each input writes into a map keyed by the comment passed in here. getComments reads
            // the text back from that map.
            hashComment[comment] = it.data.text.orEmpty()

            it
        }

        // Item order in the bloc: language picker, then title, subtitle and hook when fullItems is
        // set, then the brief comment, then the full description when fullItems is set, then the
        // delete button.
        var items: List<StateFlow<FormItem>> = listOf(
            form.createSpace(16),

            formHelper.createLabel(
                label = Dictionary.Labels.language,
            ),

            form.createSpace(16),

            itemLanguage
        )

        // Title, subtitle and hook are shown only in full mode. In short mode their maps stay
        // empty for this comment.
        if (fullItems) {
            items = items + getFullItems(comment = comment)
        }

        items = items.plus(
            listOf(
                form.createSpace(32),

                formHelper.createLabel(
                    label = Dictionary.Labels.brief_comment,
                ),

                form.createSpace(16),

                itemComment,
            )
        )

        if (fullItems) {
            items = items.plus(
                getLongDescriptionItem(
                    comment = comment
                )
            )
        }

        // The delete button carries the bloc id so the listener can pass it back to
        // removeLanguage, which matches blocs by that id, whatever language the picker set since.
        items = items.plus(
            listOf(
                form.createSpace(16),

                form.createButton(
                    data = ButtonData(
                        label = formHelper.getDictionaryLabelUseCase.invoke(Dictionary.Labels.delete),
                        labelConfig = LabelConfig(FontSet.TITLE_M, ColorSet.Functional.ERROR),
                        display = DisplayButtonSet.BORDER,
                        colorSet = ColorSet.Functional.ERROR,
                    ),
                    buttonValue = ButtonValue.Language(
                        value = blocId.toString(),
                        listener = listener
                    )
                )
            )
        )

        return items
    }

    /**
     * This builds the title, subtitle and hook inputs, each preceded by a spacer and a label. Each
     * input records its text under the given comment.
     */
    private fun getFullItems(comment: Comment): List<StateFlow<FormItem>> {

        val itemTitle = form.createInput(
            data = InputData.default(
                text = comment.title
            )
        ).mapState(scope) {

            hashTitle[comment] = it.data.text.orEmpty()

            it
        }

        val itemSubTitle = form.createInput(
            data = InputData.default(
                text = comment.subtitle
            )
        ).mapState(scope) {

            hashSubtitle[comment] = it.data.text.orEmpty()

            it
        }

        val itemHook = form.createInput(
            data = InputData.default(
                text = comment.hook
            )
        ).mapState(scope) {

            hashHook[comment] = it.data.text.orEmpty()

            it
        }

        return listOf(
            form.createSpace(32),

            formHelper.createLabel(
                label = Dictionary.Labels.title,
            ),

            form.createSpace(16),

            itemTitle,

            form.createSpace(32),

            formHelper.createLabel(
                label = Dictionary.Labels.subtitle,
            ),

            form.createSpace(16),

            itemSubTitle,

            form.createSpace(32),

            formHelper.createLabel(
                label = Dictionary.Labels.hook,
            ),

            form.createSpace(16),

            itemHook,
        )
    }

    /**
     * This builds the long description input. Its text goes to hashCommentFull under the given
     * comment.
     */
    private fun getLongDescriptionItem(
        comment: Comment,
    ): List<StateFlow<FormItem>> {

        val itemCommentFull = form.createInput(
            data = InputData.default(
                text = comment.commentFull
            )
        ).mapState(scope) {

            hashCommentFull[comment] = it.data.text.orEmpty()

            it
        }

        return listOf(
            form.createSpace(32),

            formHelper.createLabel(
                label = Dictionary.Labels.description,
            ),

            form.createSpace(16),

            itemCommentFull,
        )
    }
}
