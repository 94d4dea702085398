/*
 * Decodes one sample histories response with the same lenient Json the client uses, maps its entry
 * to a DbHistoric row with HistoricLocal, checks the row's columns, then maps the row back. The
 * body includes nested documents and properties, so the test also covers how nested data is stored
 * in a row.
 */
package com.cynelia.app.datas.model

import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.dto.historic.DtoHistorics
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * GET /api/histories: the response decodes into DtoHistorics with the client's Json settings and
 * each entry goes through the db mapper into a DbHistoric row and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoricListMappingTest {

    // As RemoteClient.json: responses carry keys the models do not declare.
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun historiesResponseDecodesAndMapsToRows() {
        val body = """
            {"total_items":1,"histories":[{"id":7,"user_id":3,"contact_id":12,"type_id":2,
             "origin_sub_name":"Portail","start_at":"2024-05-16 10:00:00","start_time":"10:00",
             "end_time":"11:00","subject":"Visite","created_at":"2024-05-10 09:00:00",
             "updated_at":"2024-05-11 09:00:00","updated_by":3,"calendar":{"id":1},
             "documents":[{"id":4,"name":"plan.pdf","url":"http://localhost/plan.pdf"}],
             "properties":[{"id":1,"historic_id":7,"property_id":55,"assessment":"good",
               "price":"250000","currency":"EUR"}]}]}
        """.trimIndent()

        // total_items in the body arrives as totalItems on the DTO.
        val dto = json.decodeFromString(DtoHistorics.serializer(), body)
        assertEquals(1L, dto.totalItems)
        val historic = dto.histories.single()

        // The single decoded entry is what both directions of the mapper are checked against.
        val row = HistoricLocal.toDbHistoric(historic)
        assertEquals(7, row.id)
        assertEquals(12, row.contact_id)
        assertEquals("Portail", row.origin_sub_name)
        assertEquals("2024-05-16 10:00:00", row.start_at)
        assertEquals("Visite", row.subject)
        assertEquals(3, row.updated_by)
        // Nested lists land in text columns. The documents column holds the file name, and the
        // properties column holds JSON containing property_id 55.
        assertTrue(row.documents.contains("plan.pdf"))
        assertTrue(row.properties.contains("\"property_id\":55"))

        // Mapping back must yield an equal Historic, so nothing the model keeps is lost through
        // the row.
        assertEquals(historic, HistoricLocal.toHistoric(row))
    }
}
