/*
 * Drives a dialog that builds and sends product content to contacts, either as an HTML email or as
 * a WhatsApp text. The draft lives in private fields (receivers, language, currency, subject,
 * message, copy switch), and every change rebuilds the whole form as one MailBloc through
 * createListBlocs, which is then published with updateState. Receiver changes and editor edits
 * arrive through two flows started eagerly in init, and a shared success signal triggers a content
 * reload. getMailContent needs a language, a currency and at least one receiver before it fetches
 * anything. Opening the contact picker or a list goes through checkMailUpdated, which holds the
 * target state in saveState and asks for confirmation when an edited body exists.
 */
package com.cynelia.app.screen.common.dialogs.mail

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.share.Mail
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.mail.MailBloc
import com.cynelia.app.models.mail.MailEditType
import com.cynelia.app.models.mail.MailItem
import com.cynelia.app.models.mail.MailMessageType
import com.cynelia.app.models.mail.MailOpenType
import com.cynelia.app.models.mail.MailSwitchType
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.account.GetCurrentCurrencyUseCase
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetContactByIdUseCase
import com.cynelia.app.useCases.mail.GetFlowMailReceiversUseCase
import com.cynelia.app.useCases.mail.GetFlowUpdatedMailUseCase
import com.cynelia.app.useCases.mail.GetMailUpdatedUseCase
import com.cynelia.app.useCases.mail.HasMailUpdatedUseCase
import com.cynelia.app.useCases.mail.RemoveAllMailReceiverUseCase
import com.cynelia.app.useCases.mail.RemoveMailReceiverUseCase
import com.cynelia.app.useCases.mail.RemoveMailUpdatedUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The primary constructor takes every use case that is called through a field; a few others are
 * created inline in init and onInteraction. The controller reports state, events and interactions
 * through the Controller base class.
 */
class DialogMailController(
    scope: CoroutineScope,
    private val listProductId: List<Int>?,
    private val contactIds: List<Int>?,
    private val contactEnable: Boolean,
    private val loadMailOnOpen: Boolean,
    private val closeOnSuccess: Boolean,
    private val mailType: MailOpenType,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getContactByIdUseCase: GetContactByIdUseCase,
    private val removeMailReceiverUseCase: RemoveMailReceiverUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getCurrentCurrencyUseCase: GetCurrentCurrencyUseCase,
    private val removeMailUpdatedUseCase: RemoveMailUpdatedUseCase,
    private val hasMailUpdatedUseCase: HasMailUpdatedUseCase,
    private val getMailUpdatedUseCase: GetMailUpdatedUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val displayAlertUseCase: DisplayAlertUseCase
)  : Controller<DialogMailState, DialogMailEvent, DialogMailInteraction>(scope = scope) {

    /**
     * Convenience constructor with defaults: contacts editable, no fetch on open, and the dialog
     * closes after a successful send. Each use case is created fresh here.
     */
    constructor(
        scope: CoroutineScope,
        listProductId: List<Int>?,
        contactIds: List<Int>?,
        contactEnable: Boolean = true,
        loadMailOnOpen: Boolean = false,
        closeOnSuccess: Boolean = true,
        mailType: MailOpenType
    ) : this(
        scope,
        listProductId,
        contactIds,
        contactEnable,
        loadMailOnOpen,
        closeOnSuccess,
        mailType,
        GetDictionaryLabelUseCase(),
        GetContactByIdUseCase(),
        RemoveMailReceiverUseCase(),
        GetCurrentLanguageUseCase(),
        GetCurrentCurrencyUseCase(),
        RemoveMailUpdatedUseCase(),
        HasMailUpdatedUseCase(),
        GetMailUpdatedUseCase(),
        DisplayToastUseCase(),
        DisplayAlertUseCase()
    )

    // models
    private var currentBlocId = 0
    /**
     * Target state captured by checkMailUpdated just before the confirmation alert. The alert's
     * valid callback reads it with non-null assertions, so it has to be set before that listener
     * can fire.
     */
    internal var saveState: DialogMailState? = null
    /**
     * Mirrors the copy switch. It feeds both the rendered MailSwitch and the copy flag of the
     * email post; the switch is not shown for WhatsApp.
     */
    private var switchEnabled = false

    // utils
    private var currentUser = ""
    /**
     * Current recipients, resolved to Contact objects. Send, getMailContent and the enable flags
     * all require it to be non-empty, and WhatsApp sending reads only its first entry.
     */
    private var listReceivers: List<Contact>
    /**
     * Catalog used in getItems to turn the language culture code into a display name.
     */
    private val listLanguages = CatalogList.getLanguagesWithoutCountry()
    /**
     * Language and currency start at the account's current values, and OnDialogListClear resets
     * them to those values. Both are passed to every fetch and send.
     */
    private var language: String = getCurrentLanguageUseCase.invoke()
    private var currency: String = getCurrentCurrencyUseCase.invoke()
    /**
     * Each successful getMailContent overwrites subject and message, so a typed subject is
     * replaced whenever the content is fetched again.
     */
    private var subject = ""
    private var message = ""

    // init flow
    init {

        // Initial receivers come from the constructor ids. A null list gives an empty draft, which
        // keeps fetching and sending inactive until a receiver is added.
        listReceivers = contactIds?.map { getContactByIdUseCase.invoke(it) } ?: emptyList()

        // Clears the shared receiver store before its flow is subscribed to below.
        RemoveAllMailReceiverUseCase().invoke()
        
        // The sender name shown in the form comes from the signed-in account's user. If either
        // lookup returns null, it stays empty.
        GetCurrentAccountUseCase().invoke()?.let { account ->
            GetUserNullableByIdUseCase().invoke(account.id)?.let { user ->
                currentUser = "${user.firstname} ${user.lastname}"
            }
        }

        // shareIn with SharingStarted.Eagerly starts collecting at once in scope, so onEach runs
        // for every emission even though the returned SharedFlow is not kept. With replay 0,
        // nothing is buffered for later subscribers. The upstream runs on Dispatchers.Default.
        GetFlowMailReceiversUseCase()
            .invoke()
            .onEach { onMailReceiverUpdate(it) }
            .flowOn(Dispatchers.Default)
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                replay = 0
            )

        // Same eager pattern for the body edited in the editor: each non-null emission is spliced
        // into message by onUpdatedMailUpdate.
        GetFlowUpdatedMailUseCase()
            .invoke()
            .onEach { onUpdatedMailUpdate(it) }
            .flowOn(Dispatchers.Default)
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                replay = 0
            )

        scope.launch {
            // When the shared crossingsUpdatedSuccess signal emits true, the content is fetched
            // again and the form is rebuilt with sending enabled; false is ignored. This collect
            // does not end by itself, so it lasts as long as scope.
            RequestInjector.crossingsUpdatedSuccess.collect { data ->
                if (data) {
                    getMailContent()
                    updateState { currentState -> currentState.copy(listItems = createListBlocs(), loading = false, enableSend = true) }
                }
            }
        }

        // With loadMailOnOpen, three steps run in order. First every control is disabled and
        // loading is shown on the UI dispatcher. Then content is fetched on the background
        // dispatcher. Finally the form is rebuilt and re-enabled. The order matters because
        // createListBlocs in the last step reads the message and subject that getMailContent has
        // just set.
        if (loadMailOnOpen) {

            scope.launch(backgroundDispatcher) {

                withContext(uiDispatcher) {
                    updateState { currentState ->
                        currentState.copy(
                            dialogSendEnableManager = DialogSendEnableManager(
                                sendEnable = false,
                                switchEnable = false,
                                receiverEnable = false,
                                languageEnable = false,
                                currencyEnable = false,
                                subjectEnable = false,
                                messageEnable = false,
                            ),
                            loading = true
                        )
                    }
                }

                // Returns without fetching when language, currency or receivers are missing. The
                // next update still re-enables every control in that case.
                getMailContent()

                withContext(uiDispatcher) {
                    updateState { currentState ->
                        currentState.copy(
                            listItems = createListBlocs(),
                            dialogSendEnableManager = DialogSendEnableManager(
                                sendEnable = true,
                                switchEnable = true,
                                receiverEnable = true,
                                languageEnable = true,
                                currencyEnable = true,
                                subjectEnable = true,
                                messageEnable = true,
                            ),
                            loading = false
                        )
                    }
                }
            }
        }
    }

    // compute initial state
    override suspend fun computeInitialState(): DialogMailState {
        // The title depends on the channel: WhatsApp gets its own label and every other type gets
        // the email label. listItems uses the fields already set in init, so receivers passed to
        // the constructor appear immediately.
        return DialogMailState(
            screenLabel = getDictionaryLabelUseCase.invoke(
                labelKey = if (mailType == MailOpenType.WHATSAPP) Dictionary.Labels.send_by_whatsapp else Dictionary.Labels.send_an_email
            ),
            actionLabel = getDictionaryLabelUseCase.invoke(Dictionary.Labels.send),
            listItems = createListBlocs()
        )
    }

    // share flow mail receiver
    internal suspend fun onMailReceiverUpdate(listString: String?) {

        // Each emission is a JSON array of contact ids. For example, "[3,7]" decodes to listOf(3,
        // 7). A null emission means there is nothing to do.
        listString ?: return

        // decodeFromString throws on text that is not a JSON array of integers, and nothing here
        // catches that exception.
        val list: List<Int> = Json.decodeFromString(ListSerializer(Int.serializer()), listString)
        if (listReceivers == list) {
            return
        }

        // Ids are resolved one by one through getContactByIdUseCase, keeping the order of the
        // emitted array.
        listReceivers = list.map { getContactByIdUseCase.invoke(it) }

        // With no receivers left, the previous message is dropped, and getMailContent below
        // returns early. The message section therefore renders empty.
        if (listReceivers.isEmpty()) {
            message = ""
        }

        // The fetch runs on the background dispatcher and the rebuilt form is published on the UI
        // dispatcher. Turning loading off here ends the loading set by RemoveReceiver.
        scope.launch {

            withContext(backgroundDispatcher) {
                getMailContent()
            }

            withContext(uiDispatcher) {
                updateState { currentState ->
                    currentState.copy(
                        listItems = createListBlocs(),
                        loading = false
                    )
                }
            }
        }
    }

    // shared flow updated mail
    internal suspend fun onUpdatedMailUpdate(content: String?) {

        content ?: return

        // Replaces whatever lies between the first <body> and the next </body>, matching
        // case-insensitively. For example, message "<html><body>old</body></html>" with content
        // "new" becomes "<html><body>new</body></html>". If either tag is absent, both message and
        // state stay untouched.
        val startOffset = message.indexOf ("<body>", ignoreCase = true)
        // The closing tag is searched from the opening tag's index. When <body> is missing, the
        // check below rejects the -1 start.
        val endOffset = message.indexOf ("</body>", startOffset, ignoreCase = true)

        // Vérifiez les positions pour extraire correctement le contenu
        if (startOffset != -1 && endOffset != -1) {
            message = message.substring(0, startOffset + "<body>".length) + content + message.substring(endOffset)
            updateState { currentState -> currentState.copy(listItems = createListBlocs()) }
        }
    }


    // interaction
    override fun onInteraction(interaction: DialogMailInteraction) {

        // Dispatches each interaction. State updates are launched on the UI dispatcher; sends and
        // most fetches run on the background dispatcher.
        when {

            // interaction close
            interaction == DialogMailInteraction.Close -> {
                // Close discards the edited body held by the mail-updated store, then emits the
                // Close event on the UI dispatcher.
                RemoveMailUpdatedUseCase().invoke()
                scope.launch(uiDispatcher){
                    sendEvent { DialogMailEvent.Close }
                }
            }

            // interaction send
            interaction is DialogMailInteraction.Send -> {

                // Send is ignored silently when language, currency or receivers are missing. The
                // subject is not checked here, unlike in the enable flags elsewhere.
                if (language.isEmpty() || currency.isEmpty() || listReceivers.isEmpty()) {
                    return
                }

                // This update and the send job are separate coroutines, so they run in no set
                // order relative to each other.
                scope.launch(uiDispatcher) {
                    updateState { currentState -> currentState.copy(enableSend = false, loading = true) }
                }

                scope.launch(backgroundDispatcher) {

                    // The editor's version of the body takes priority. An empty string means
                    // nothing was edited, and the fetched message is sent instead.
                    var content = getMailUpdatedUseCase.invoke()

                    if (content.isEmpty()) {
                        content = message
                    }

                    // Any type other than WHATSAPP goes through the email path.
                    if (mailType == MailOpenType.WHATSAPP) {
                        sendWhatsAppContent(content = content)
                    } else {
                        sendMailContent(content = content)
                    }
                }
            }

            // interaction subject change
            interaction is DialogMailInteraction.OnTextChange -> {
                // Only stores the subject and does not rebuild the form. OnEditTextValidated is
                // what recomputes whether sending is allowed.
                subject = interaction.text
            }

            // interaction edit text validated
            interaction is DialogMailInteraction.OnEditTextValidated -> {
                // Send is enabled only when language, currency, at least one receiver and a
                // non-empty subject are all present. Every other control is turned on.
                scope.launch(uiDispatcher) {
                    updateState { currentState ->
                        currentState.copy(
                            dialogSendEnableManager = DialogSendEnableManager(
                                sendEnable = language.isNotEmpty() && currency.isNotEmpty() && listReceivers.isNotEmpty() && subject.isNotEmpty(),
                                switchEnable = true,
                                receiverEnable = true,
                                languageEnable = true,
                                currencyEnable = true,
                                subjectEnable = true,
                                messageEnable = true,
                            )
                        )
                    }
                }
            }

            // interaction on switch change
            interaction is DialogMailInteraction.OnSwitchChange -> {
                // Stores the switch value and rebuilds the form so the MailSwitch shows the new
                // buttonState. The value is later sent as the email's copy flag.
                switchEnabled = interaction.enable
                scope.launch(uiDispatcher) {
                    updateState { currentState ->
                        currentState.copy(
                            enableSend = language.isNotEmpty() && currency.isNotEmpty() && listReceivers.isNotEmpty() && subject.isNotEmpty(),
                            listItems = createListBlocs()
                        )
                    }
                }
            }

            // interaction on message clicked
            interaction == DialogMailInteraction.OnMessageClicked -> {

                // Hands the editor only the inner body. For example,
                // "<html><body>hi</body></html>" gives "hi". Without both tags, editorHtmlContent
                // stays unset and the editor does not open.
                val startOffset = message.indexOf ("<body>", ignoreCase = true)
                val endOffset = message.indexOf ("</body>", startOffset, ignoreCase = true)

                // Vérifiez les positions pour extraire correctement le contenu
                if (startOffset != -1 && endOffset != -1) {
                    val content = message.substring(startOffset + "<body>".length, endOffset)
                    scope.launch(uiDispatcher){
                        updateState { currentState -> currentState.copy(editorHtmlContent = content) }
                    }
                }
            }

            // interaction add receivers
            interaction == DialogMailInteraction.AddReceiver -> {

                // The picker mode follows the channel: MOBILE for WhatsApp, MAIL otherwise. When
                // an edited body exists, checkMailUpdated shows the alert instead, and the picker
                // opens only through the alert's valid callback.
                scope.launch(uiDispatcher) {

                    val nextState = state.value.copy(
                        displayContact = if (mailType == MailOpenType.WHATSAPP) ContactOpenType.MOBILE else ContactOpenType.MAIL
                    )

                    if (!checkMailUpdated(nextState)) {
                        updateState { currentState ->
                            currentState.copy(
                                displayContact = nextState.displayContact
                            )
                        }
                    }
                }
            }

            // interaction remove receivers
            interaction is DialogMailInteraction.RemoveReceiver -> {

                // Removal goes through the shared receiver store. The new list returns through the
                // receiver flow, whose handler rebuilds the form and clears the loading set here.
                // The form built here still reflects the old listReceivers.
                removeMailReceiverUseCase.invoke(contactId = interaction.contactId)

                scope.launch(uiDispatcher) {
                    updateState { currentState ->
                        currentState.copy(
                            enableSend = language.isNotEmpty() && currency.isNotEmpty() && listReceivers.isNotEmpty() && subject.isNotEmpty(),
                            loading = true,
                            listItems = createListBlocs()
                        )
                    }
                }
            }

            // interaction dialog receiver dismissed
            interaction == DialogMailInteraction.DialogReceiverDismissed -> {
                scope.launch(uiDispatcher) {
                    // Clearing displayContact closes the contact picker.
                    updateState { currentState -> currentState.copy(displayContact = null) }
                }
            }

            // interaction editor dismissed
            interaction == DialogMailInteraction.EditorDismissed -> {
                scope.launch(uiDispatcher){
                    // A null editorHtmlContent closes the editor.
                    updateState { currentState -> currentState.copy(editorHtmlContent = null) }
                }
            }

            // interaction dialog list clicked
            interaction is DialogMailInteraction.OnDialogListClicked -> {
                // The preselected value is the language code for the language list. For the
                // currency list, it is the id (as text) of the listDevises entry whose name equals
                // currency. first throws NoSuchElementException if no entry matches, so currency
                // must be one of those names.
                scope.launch(uiDispatcher) {

                    val nextState = state.value.copy(
                        dialogList = interaction.type,
                        dialogListSelected = when (interaction.type) {
                            DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY -> language
                            DialogListSingleType.DEVISE -> SharedCommon.Lists.listDevises.first { devise -> devise.name == currency }.id.toString()
                            else -> null
                        }
                    )

                    // Same confirmation gate as AddReceiver. When an edited body exists, the list
                    // opens from saveState in the alert's valid callback instead.
                    if (!checkMailUpdated(nextState)) {
                        updateState { currentState ->
                            currentState.copy(
                                dialogList = nextState.dialogList,
                                dialogListSelected = nextState.dialogListSelected
                            )
                        }
                    }
                }
            }

            // interaction dialog list dismissed
            interaction == DialogMailInteraction.OnDialogListDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState { currentState -> currentState.copy(dialogList = null) }
                }
            }

            // interaction dialog list selected
            interaction is DialogMailInteraction.OnDialogListSelected -> {

                // For language, the selected id is stored directly. For currency, the id is parsed
                // with toInt (which throws on non-numeric text) and mapped back to an entry name,
                // falling back to the account currency when nothing matches.
                when (interaction.type) {
                    DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY -> {
                        language = interaction.id
                    }
                    DialogListSingleType.DEVISE -> {
                        currency = SharedCommon.Lists.listDevises.firstOrNull { it.id == interaction.id.toInt() }?.name
                            ?: getCurrentCurrencyUseCase.invoke()
                    }
                    else -> {}
                }

                // First closes the list and shows loading with the form rebuilt for the new
                // choice. Then the content is fetched again and the final form is published with
                // loading off. The second block runs getMailContent inside
                // withContext(uiDispatcher).
                scope.launch {

                    withContext(backgroundDispatcher) {
                        updateState {
                            it.copy(
                                loading = true,
                                listItems = createListBlocs(),
                                dialogList = null
                            )
                        }
                    }

                    withContext(uiDispatcher) {
                        getMailContent()
                        updateState {
                            it.copy(
                                loading = false,
                                listItems = createListBlocs()
                            )
                        }
                    }
                }
            }

            // interaction dialog list clear
            interaction is DialogMailInteraction.OnDialogListClear -> {
                
                // Clearing restores the account default for that list, then reloads in the same
                // two steps as a selection.
                when (interaction.type) {
                    DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY -> {
                        language = getCurrentLanguageUseCase.invoke()
                    }
                    DialogListSingleType.DEVISE -> {
                        currency = getCurrentCurrencyUseCase.invoke()
                    }
                    else -> {}
                }

                scope.launch {

                    withContext(backgroundDispatcher) {
                        updateState { it.copy(loading = true, listItems = createListBlocs(), dialogList = null) }
                    }

                    withContext(uiDispatcher) {
                        getMailContent()
                        updateState { it.copy(loading = false, listItems = createListBlocs()) }
                    }
                }
            }
        }
    }

    /**
     * Listener passed to the confirmation alert. valid discards the edited body, then applies the
     * picker, list, loading and editor fields kept in saveState and rebuilds the form. cancel does
     * nothing, so the pending target state is never applied.
     */
    private fun interactionDialog(): DialogGeneric.DialogGenericListener {
        return object : DialogGeneric.DialogGenericListener {
            override fun valid() {
                removeMailUpdatedUseCase.invoke()
                scope.launch(uiDispatcher) {
                    if (saveState!!.editorHtmlContent != null) {
                        if (saveState!!.dialogList != null) {
                            updateState { currentState -> currentState.copy(
                                editorHtmlContent = saveState!!.editorHtmlContent,
                                dialogList = saveState!!.dialogList,
                                dialogListSelected = saveState!!.dialogListSelected,
                                loading = saveState!!.loading,
                                displayContact = saveState!!.displayContact,
                                listItems = createListBlocs()
                            ) }
                        }
                        else {
                            updateState { currentState -> currentState.copy(
                                editorHtmlContent = saveState!!.editorHtmlContent,
                                dialogList = saveState!!.dialogList,
                                dialogListSelected = saveState!!.dialogListSelected,
                                loading = saveState!!.loading,
                                displayContact = saveState!!.displayContact,
                                listItems = createListBlocs()
                            ) }
                        }
                    } else {
                        if (saveState!!.dialogList != null) {
                            updateState { currentState -> currentState.copy(
                                editorHtmlContent = saveState!!.editorHtmlContent,
                                dialogList = saveState!!.dialogList,
                                dialogListSelected = saveState!!.dialogListSelected,
                                loading = saveState!!.loading,
                                displayContact = saveState!!.displayContact,
                                listItems = createListBlocs()
                            ) }
                        }
                        else {
                            updateState { currentState -> currentState.copy(
                                editorHtmlContent = saveState!!.editorHtmlContent,
                                dialogList = saveState!!.dialogList,
                                dialogListSelected = saveState!!.dialogListSelected,
                                loading = saveState!!.loading,
                                displayContact = saveState!!.displayContact,
                                listItems = createListBlocs()
                            ) }
                        }
                    }
                }
            }
            override fun cancel() {
            }
        }
    }


    // mail content
    internal fun createListBlocs(): List<MailBloc> {
        // Block ids restart at zero on every rebuild, so the single bloc always gets id 0.
        currentBlocId = 0
        val listBlocs = listOf(
            createBloc()
        )
        return listBlocs
    }

    /**
     * currentBlocId++ passes the current value as the id and then increments it. After a rebuild,
     * the id is 0 and the counter is 1.
     */
    private fun createBloc(): MailBloc {
        return MailBloc(
            id = currentBlocId++,
            list = getItems()
        )
    }

    private fun getItems(): List<MailItem>{
        // Builds the form top to bottom from the current fields: sender, copy switch (email only),
        // one contact row per receiver, the add button, the language and currency pickers, the
        // subject (email only) and the message. The language label is the catalog entry whose
        // culture equals language, with a fallback to the "en_gb" entry. The currency label is the
        // code followed by the platform symbol in parentheses.
        val listItem = listOf(

            // Block sender
            MailItem.MailSpace(size = 16),
            MailItem.MailLabel(label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.sender)),
            MailItem.MailSpace(16),
            MailItem.MailNotEdit(label = currentUser),

            // Switch block
            MailItem.MailSpace(32)

        ).asSequence() + (

            if(mailType == MailOpenType.WHATSAPP) listOf()

            else listOf(
                MailItem.MailSwitch(
                    type = MailSwitchType.COPY,
                    label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.put_me_in_copy),
                    buttonState = switchEnabled
                ),
                MailItem.MailSpace(32)
            )

        ).asSequence() + listOf(

            // Block recipient
            MailItem.MailLabel(label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.recipient)),
            MailItem.MailSpace(16)

        ).asSequence() + listReceivers.map {
            // Each receiver adds a contact row and a 16-unit space. contactEnable decides whether
            // the row is enabled. The sub-label comes from getSubLabel.
            listOf(
                MailItem.MailContact(
                    contactId = it.id,
                    label = ContactInjector.getContactLabelIfPro(it),
                    subLabel = getSubLabel(contact = it),
                    enabled = contactEnable
                ),
                MailItem.MailSpace(16)
            )
        }.flatMap { it } + (

            if (contactEnable) {

                // For WhatsApp, the add button is replaced by a zero-size space once any receiver
                // is present. When contactEnable is false, there is never an add button.
                if(listReceivers.isNotEmpty() && mailType == MailOpenType.WHATSAPP) {
                    listOf(MailItem.MailSpace(0))
                }
                else {
                    listOf(
                        MailItem.MailAddContact(
                            label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.add_a_recipient)
                        )
                    )
                }
            }

            else listOf(MailItem.MailSpace(0))

        ).asSequence() + listOf(

            // Preference
            MailItem.MailSpace(32),
            MailItem.MailLabel(label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.language)),
            MailItem.MailSpace(16),
            MailItem.MailList(
                label = listLanguages.firstOrNull { language == it.culture }?.name
                    ?: listLanguages.firstOrNull {
                        "en_GB".lowercase() == it.culture
                    }?.name,
                type = DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY
            ),
            MailItem.MailSpace(32),
            MailItem.MailListDevise(
                label = "$currency(${Injector.Platform.toolsManager.getCurrencySymbol(currency)})",
                type = DialogListSingleType.DEVISE,
                labelDevise = getDictionaryLabelUseCase.invoke(Dictionary.Labels.currency),
            ),
            MailItem.MailSpace(32)

        ).asSequence() + (

            // Block object
            if(mailType == MailOpenType.WHATSAPP) listOf()

            else listOf(
                MailItem.MailLabel(label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.subject)),
                MailItem.MailSpace(size = 16),
                MailItem.MailEdit(
                    type = MailEditType.OBJECT,
                    value = subject,
                    placeholder = getDictionaryLabelUseCase.invoke(Dictionary.Labels.add_the_message_subject_matter),
                ),
                MailItem.MailSpace(size = 32)
            )

        ) + listOf(

            // Message
            MailItem.MailLabel(label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.message_capitalized)),
            MailItem.MailSpace(size = 16),
            MailItem.MailMessage(
                value = message,
                placeholder = getDictionaryLabelUseCase.invoke(Dictionary.Labels.add_your_message),
                type = MailMessageType.MESSAGE
            ),

            // Space
            MailItem.MailSpace(size = 16)

        )

        // toList walks the concatenated sequence once, producing a new list on every rebuild.
        return listItem.toList()
    }

    private fun getSubLabel(contact: Contact): String? {
        // Sub-label by channel: the email address for DEFAULT and the mobile number for WHATSAPP.
        // It is null when the contact lacks that field. The when covers both MailOpenType values.
        return when (mailType) {
            MailOpenType.DEFAULT -> contact.email
            MailOpenType.WHATSAPP -> contact.mobile
        }
    }


    // api
    internal suspend fun getMailContent() {

        // Same preconditions as Send. If any is missing, message and subject keep their previous
        // values.
        if (language.isEmpty() || currency.isEmpty() || listReceivers.isEmpty()) {
            return
        }

        println("getMailContent")

        // Requests content for the chosen receivers and products: "html" for email and "text" for
        // WhatsApp. A null product list is sent as empty.
        val entity = DataInjector.Manager.shareManager.getMailContent(
            type = when (mailType) {
                MailOpenType.DEFAULT -> "html"
                MailOpenType.WHATSAPP -> "text"
            },
            language = language,
            currency = currency,
            contacts = listReceivers.map { it.id },
            properties = listProductId ?: emptyList()
        )

        println("getMailContent result: ${entity.error}")

        // Only a result without an error is read. It is cast to a DataOneEntity holding a Mail,
        // and a null body or subject becomes an empty string. On error, the old message and
        // subject stay.
        if(entity.error == null) {
            ((entity as DataOneEntity).entity as Mail).let {
                message = it.body ?: ""
                subject = it.subject ?: ""
            }
        }
    }

    private suspend fun sendMailContent(content: String?) {

        // The send is refused only when no receiver has an email address. For example, with two
        // receivers of which one has an address, the check passes and both ids are still posted.
        if (listReceivers.none { !it.email.isNullOrEmpty() }) {
            displayToast(
                message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.no_contact_with_email),
                type = ToastGenericType.DEFAULT
            )
            updateState { it.copy(loading = false, enableSend = true) }
            return
        }

        updateState { it.copy(loading = true) }

        // copy carries the switch state and html carries the edited or fetched body. A null body
        // is sent as empty.
        val entity = DataInjector.Manager.shareManager.postMailContent(
            language = language,
            currency = currency,
            contacts = listReceivers.map { it.id },
            properties = listProductId ?: emptyList(),
            copy = switchEnabled,
            subject = subject,
            html = content ?: ""
        )

        // Loading and the send button are restored before the result is checked, so both the error
        // path and the success path leave the form usable again.
        updateState { it.copy(loading = false, enableSend = true) }

        if (entity.error != null) {
            displayToast(
                message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.an_error_occurred_while_sending),
                type = ToastGenericType.ERROR
            )
            return
        }

        displayToast(
            message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.emails_successfully_sent),
            type = ToastGenericType.SUCCESS
        )

        // After a successful send, the edited body is discarded and crossingsSentSuccess emits
        // true. The dialog then closes on the UI dispatcher only when closeOnSuccess is set.
        removeMailUpdatedUseCase.invoke()
        RequestInjector.crossingsSentSuccess.emit(true)

        if (closeOnSuccess) {
            withContext(uiDispatcher) {
                sendEvent { DialogMailEvent.Close }
            }
        }
    }

    private suspend fun sendWhatsAppContent(content: String?){

        // Only the first receiver is checked and dialed. Send has already returned early for an
        // empty list, so index 0 exists here.
        val contact = listReceivers[0]

        if (contact.mobile.isNullOrEmpty()) {
            displayToast(
                message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.contact_with_no_mobile),
                type = ToastGenericType.DEFAULT
            )
            updateState { it.copy(loading = false, enableSend = true) }
            return
        }

        updateState { it.copy(loading = true) }

        // All receiver ids are still posted, although only the first receiver's number is used to
        // open the app.
        val entity = DataInjector.Manager.shareManager.postWhatsAppContent(
            language = language,
            currency = currency,
            contacts = listReceivers.map { it.id },
            properties = listProductId ?: emptyList(),
            body = content ?: ""
        )

        updateState { it.copy(loading = false, enableSend = true) }

        if (entity.error != null) {
            displayToast(
                message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.an_error_occurred_while_sending),
                type = ToastGenericType.ERROR
            )
        }

        else {
            ((entity as DataOneEntity).entity as Mail).let {
                // The number is formatted to E.164 using the contact's country. The shared text is
                // the body returned by the server, not the local content. A null formatted number
                // opens the app with an empty phone string.
                val url = Injector.Platform.toolsManager.formatPhoneNumberE164(contact.mobile, contact.country)
                val shareText = it.body

                removeMailUpdatedUseCase.invoke()

                // The Close event is sent before the app is opened, and the success signal is
                // emitted last.
                if (closeOnSuccess) {
                    withContext(uiDispatcher) {
                        sendEvent { DialogMailEvent.Close }
                    }
                }

                Injector.Platform.openManager
                    .openWhatsApp(
                        phoneNumber = url ?: "",
                        message = shareText
                    )
                RequestInjector.crossingsSentSuccess.emit(true)
            }
        }
    }


    // toast
    private fun displayToast(message: String, type: ToastGenericType) {
        // Thin wrapper that passes the message and type straight to the toast use case.
        displayToastUseCase.invoke(
            message = message,
            type = type
        )
    }

    // alert
    private fun checkMailUpdated(nextState: DialogMailState): Boolean {
        // Always stores nextState, even when no alert is shown, and callers then apply it
        // themselves when this returns false. Returns true when an edited body exists and the
        // alert was shown, which tells the caller to skip its own update.
        saveState = nextState
        return if (hasMailUpdatedUseCase.invoke()) {
            displayAlertUseCase.invoke(
                title = getDictionaryLabelUseCase.invoke(Dictionary.Labels.cynelia),
                message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.please_note_that_by_using),
                action = getDictionaryLabelUseCase.invoke(Dictionary.Labels.ok),
                cancel = getDictionaryLabelUseCase.invoke(Dictionary.Labels.cancel),
                interaction = interactionDialog()
            )
            true
        } else {
            false
        }
    }
}
