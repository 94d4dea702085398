/*
 * Checks every label of Dictionary.Labels against the general catalog served to the account
 * signInAsAlice signs in, in both English and French. For each label it finds the English entry
 * whose name equals the label's default text. It then expects GetLabelUseCase to return that
 * entry's name in the current locale, collecting every mismatch before asserting.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.screen.KCT
import com.cynelia.app.signInAsAlice
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The UI's labels read through GetLabelUseCase from the backend stand-in's "general" catalog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetLabelUseCaseTest {

    @Test
    fun eachLabelReadsItsOwnEntryInEnglishAndFrench() {
        val stub = signInAsAlice()
        runBlocking { FetchCatalogUseCase()("en_GB") }
        val general = { lang: String -> stub.store.catalog("catalogs")[lang]!!.jsonObject["general"]!!.jsonObject }
        fun name(lang: String, id: String?) = general(lang)[id]?.jsonObject?.get("name")?.jsonPrimitive?.content
        // Labels are gathered by reflection: every static field of Dictionary.Labels whose type is
        // LabelEntry, read with a null receiver.
        val labels = Dictionary.Labels::class.java.declaredFields.filter { it.type == Dictionary.LabelEntry::class.java }
            .map { it.isAccessible = true; it.get(null) as Dictionary.LabelEntry }

        // A label's own entry is the one whose English name is its text.
        val wrong = listOf("en_GB" to "en", "fr_FR" to "fr").flatMap { (locale, lang) ->
            SetAppLocaleUseCase()(locale)
            labels.mapNotNull { label ->
                val own = name(lang, general("en").entries.singleOrNull { name("en", it.key) == label.default }?.key)
                GetLabelUseCase()(label).takeIf { it != own }?.let { "$locale \"${label.default}\" reads \"$it\"" }
            }
        }
        // Comparing the whole list against an empty one makes a failure print every wrong label at
        // once.
        assertEquals(emptyList<String>(), wrong)
        // ProductInjector reads the rooms label by its number.
        assertEquals("pièces", GetLabelUseCase()(KCT.LabelEntry.general, 21))
        stub.stop()
    }
}
