// Stand-in for the app's backend (not the real server): write bodies turned into stored read shapes, and computed counters.
package com.cynelia.app.stub.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Turns a create (old == null) or update body into the stored object: the entity's write-body keys
 * are mapped to its read keys, the server fields (id, created_at, updated_at, owner scope) are set.
 */
fun applyWrite(store: Store, ent: Ent, body: JsonObject, old: JsonObject?, user: JsonObject?): JsonObject {
    val b = dropNulls(body) as JsonObject
    val m = (old ?: JsonObject(emptyMap())).toMutableMap()
    val id = old?.i("id") ?: store.nextId(ent.name)
    when (ent.name) {
        "contacts" -> contactWrite(store, b, m)
        "requests" -> requestWrite(store, b, m)
        // A lead's key sent as null is cleared (its contact or request unlinked); keys not sent stay.
        "leads" -> { m.putAll(b - "property_reference"); m -= body.filterValues { it is JsonNull }.keys; b["property_reference"]?.let { m["reference"] = it } }
        "calendars" -> {
            m.putAll(b - "guests_id")
            b.a("guests_id")?.let { ids -> m["guests"] = JsonArray(ids.mapNotNull { store.get("users", it.int()) }.map { u ->
                obj("id" to u["id"], "firstname" to u["firstname"], "lastname" to u["lastname"], "email" to u["email"],
                    "phone" to u["phone"], "mobile" to u["mobile"]) }) }
        }
        "books" -> {
            m.putAll(b)
            b.o("property")?.let { JsonObject((old?.o("property") ?: obj()) + it) }?.let { p -> m["property"] = store.get("cities", p.i("city_id"))?.let { p.with("city" to it) } ?: p }
        }
        "properties" -> propertyWrite(store, b, m)
        "histories" -> {
            m.putAll(b - "properties")
            b.a("properties")?.let { list ->
                var n = store.table("histories").values.flatMap { walk(it, "properties[].id") }.maxOfOrNull { it.int() ?: 0 } ?: 0
                m["properties"] = JsonArray(list.map { p ->
                    val po = p as? JsonObject ?: obj("property_id" to p)
                    po.with("id" to (po.i("id") ?: ++n), "historic_id" to id, "property_id" to (po["property_id"] ?: po["id"]))
                })
            }
        }
        else -> m.putAll(b)
    }
    m["id"] = JsonPrimitive(id)
    m["updated_at"] = JsonPrimitive(now())
    if (old == null) {
        m["created_at"] = JsonPrimitive(now())
        user?.let { u ->
            val agency = store.get("agencies", u.i("agency_id"))
            if (m["user_id"] == null) m["user_id"] = u["id"]!!
            if (m["agency_id"] == null) u["agency_id"]?.let { m["agency_id"] = it }
            if (m["company_id"] == null) u["company_id"]?.let { m["company_id"] = it }
            if (m["brand_id"] == null) agency?.get("brand_id")?.let { m["brand_id"] = it }
        }
        when (ent.name) {
            "contacts" -> m.putIfAbsent("reference", JsonPrimitive("C%05d".format(id)))
            "requests" -> { m.putIfAbsent("reference", JsonPrimitive("R%05d".format(id))); m.putIfAbsent("active", JsonPrimitive(1)); m.putIfAbsent("validated", JsonPrimitive(0)) }
            "leads" -> {
                m.putIfAbsent("step_id", JsonPrimitive(1)); m.putIfAbsent("received_at", JsonPrimitive(now()))
                // A lead's reference is its property's; one without a property gets its own.
                m.putIfAbsent("reference", store.get("properties", m["property_id"].int())?.get("reference") ?: JsonPrimitive("L%05d".format(id)))
            }
            "books" -> m["reference"] = JsonPrimitive((store.table("books").values.maxOfOrNull { it.i("reference") ?: 0 } ?: 0) + 1)
            "calendars" -> { m.putIfAbsent("start_tz", JsonPrimitive("Europe/Paris")); m.putIfAbsent("end_tz", m["start_tz"]!!) }
            "properties" -> {
                m.putIfAbsent("public_id", JsonPrimitive("P%06d".format(id)))
                m.putIfAbsent("reference", JsonPrimitive("REF-%04d".format(id)))
                m.putIfAbsent("name", m["reference"]!!)
                m.putIfAbsent("step_id", JsonPrimitive(1)); m.putIfAbsent("group_id", JsonPrimitive(1)); m.putIfAbsent("status_id", JsonPrimitive(1))
                for (k in listOf("pictures", "medias", "documents")) m.putIfAbsent(k, JsonArray(emptyList()))
            }
        }
    }
    if (ent.name == "requests") m["last_action_at"] = JsonPrimitive(now())
    return JsonObject(m)
}

private fun contactWrite(store: Store, b: JsonObject, m: MutableMap<String, JsonElement>) {
    fun personName() = listOfNotNull(m["firstname"].str(), m["lastname"].str()).joinToString(" ")
    val computedBefore = personName()
    m.putAll(b - listOf("contact_1", "contact_2", "custom_tags", "zipcode", "city", "mailing_subscription_id",
        "emailing_subscription_id", "magazine_subscription_id", "extranet"))
    fun civility(c: JsonObject) = JsonObject((c - listOf("civility_id", "mail")) + listOfNotNull(
        c["civility_id"]?.let { "title_id" to it }, c["mail"]?.let { "email" to it }))
    b.o("contact_1")?.let { m.putAll(civility(it)) }
    b.o("contact_2")?.let { if (it.isEmpty()) m.remove("spouse") else m["spouse"] = civility(it) }
    b.o("custom_tags")?.let { tags -> m["custom_tags"] = JsonArray(tags.keys.mapNotNull { it.toIntOrNull() }.map { tid ->
        obj("id" to tid, "name" to store.get("custom_tags", tid)?.get("name")) }) }
    b["zipcode"]?.let { m["postalcode"] = it; m["zipcode"] = it }
    b.s("city")?.let { name ->
        m["city_value"] = JsonPrimitive(name)
        store.table("cities").values.firstOrNull { it.s("name").equals(name, true) }?.let { m["city_id"] = it["id"]!! }
    }
    for (k in listOf("mailing", "emailing", "magazine"))
        b["${k}_subscription_id"]?.let { m[k] = ((m[k] as? JsonObject) ?: obj()).with("subscription" to it, "subscribe_at" to now()) }
    b.o("extranet")?.let { m["extranet"] = JsonObject(((m["extranet"] as? JsonObject) ?: obj("logs" to emptyList<Any>())) + it) }
    // A person's name follows the civility block unless the body names the contact otherwise.
    if (b.o("contact_1") != null && (b.s("name").isNullOrBlank() || b.s("name") == computedBefore)) m["name"] = JsonPrimitive(personName())
}

private fun requestWrite(store: Store, b: JsonObject, m: MutableMap<String, JsonElement>) {
    m.putAll(b - listOf("crossing_automatic", "emailing_id", "search"))
    b["crossing_automatic"]?.let { m["crossing"] = ((m["crossing"] as? JsonObject) ?: obj("to_do" to 0, "counters" to emptyList<Any>())).with("automatic" to it) }
    b["emailing_id"]?.let { m["emailing"] = ((m["emailing"] as? JsonObject) ?: obj()).with("id" to it) }
    b.o("search")?.let { s ->
        var n = 0
        m["search"] = JsonObject((s - listOf("custom_tag_ids", "areas")) + mapOf(
            "custom_tags" to JsonArray((s.a("custom_tag_ids") ?: JsonArray(emptyList())).mapNotNull { store.get("custom_tags", it.int()) }),
            "areas" to JsonArray((s.a("areas") ?: JsonArray(emptyList())).map { a ->
                val ao = a as JsonObject
                (ao - "area_id").let { JsonObject(it) }.with("id" to ++n, "room_id" to ao["area_id"])
            })))
    }
}

private fun propertyWrite(store: Store, b: JsonObject, m: MutableMap<String, JsonElement>) {
    m.putAll(b - listOf("view", "custom_tags", "owner", "residence", "exchange_ids"))
    b.o("view")?.let { m["feature_view"] = it }
    b.o("owner")?.let { o -> o["id"]?.let { m["owner_id"] = it } }
    b.o("custom_tags")?.let { tags -> m["custom_tags"] = JsonArray(tags.entries.mapNotNull { (k, v) ->
        store.get("custom_tags", k.toIntOrNull())?.with("value" to v.str()) }) }
    b.o("residence")?.let { r ->
        val known = store.get("residences", r.i("id"))
        m["residence"] = if (known != null) JsonObject(mapOf("id" to known["id"]!!, "name" to (known["name"] ?: JsonPrimitive(""))) + r) else r
    }
    b.a("exchange_ids")?.let { ids ->
        m["exchange_ids"] = ids
        val offered = store.get("agencies", m["agency_id"].int())?.a("providers").orEmpty().map { it as JsonObject }
        m["providers"] = JsonArray(ids.map { x -> obj("id" to x, "exchange_id" to x, "transfer_at" to now()).let { p ->
            offered.firstOrNull { it["exchange_id"].int() == x.int() }?.let { p.with("provider_id" to it["id"]) } ?: p } })
    }
}

// Counters ------------------------------------------------------------------------------------

private fun JsonObject.step() = i("step_id")

/** The counters of a /count call over the filtered objects, for the calling user. */
fun counters(store: Store, ent: Ent, list: List<JsonObject>, user: JsonObject?, fields: List<String>): JsonObject {
    val me = user?.i("id")
    val mine = list.filter { it.i("user_id") == me }
    val base = mutableMapOf<String, Any?>("processing_time_sec" to 0.0, "total_items" to list.size)
    when (ent.name) {
        "leads" -> {
            fun toAffect(l: List<JsonObject>) = l.count { it["user_id"] == null || it.i("user_id") == 0 }
            fun pending(l: List<JsonObject>) = l.count { it.step() == 1 }
            base += mapOf("total_lead_to_affect" to toAffect(list), "total_lead_pending" to pending(list),
                "total_user_items" to mine.size, "total_user_lead_to_affect" to toAffect(mine),
                "total_user_lead_pending" to pending(mine), "total_user_pending_opinion" to mine.count { it.step() == 4 })
        }
        "requests" -> {
            fun toDo(l: List<JsonObject>) = l.count { (walk(it, "crossing.to_do").firstOrNull().int() ?: 0) > 0 }
            fun incomplete(l: List<JsonObject>) = l.count { it.i("validated") == 0 }
            base += mapOf("total_crossing_to_do" to toDo(list), "total_incomplete_request" to incomplete(list),
                "total_user_items" to mine.size, "total_user_crossing_to_do" to toDo(mine),
                "total_user_incomplete_request" to incomplete(mine))
        }
        "properties" -> {
            val today = now(); val soon = inDays(14)
            val agreed = list.filter { walk(it, "agreement.type_id").isNotEmpty() }
            val ends = agreed.mapNotNull { walk(it, "agreement.end_at").firstOrNull().str() }
            base += mapOf("total_pending" to list.count { it.step() == 2 },
                "total_general_in_progress" to list.count { it.step() == 1 },
                "total_pending_approval" to list.count { it.i("status_id") == 2 },
                "total_agreement" to list.count { matches(ent, it, "has_agreement", listOf("1")) },
                "total_agreement_expired" to ends.count { it < today },
                "total_agreement_expired_soon" to ends.count { it in today..soon })
            if (fields.isNotEmpty()) base["matches"] = fields.associateWith { f ->
                list.mapNotNull { it[f].str() }.groupingBy { it }.eachCount() }
        }
    }
    return el(base) as JsonObject
}

// Crossings -----------------------------------------------------------------------------------

/** Score (0..100) of how well a property meets a request's search; null when the category differs. */
fun score(search: JsonObject?, p: JsonObject): Int? {
    search ?: return 50
    search.i("category_id")?.let { if (it != p.i("category_id")) return null }
    var asked = 0; var met = 0
    fun check(ok: Boolean?) { if (ok != null) { asked++; if (ok) met++ } }
    fun within(v: Double?, min: String, max: String): Boolean? {
        val lo = search[min].num(); val hi = search[max].num()
        if (lo == null && hi == null) return null
        return v != null && (lo == null || v >= lo) && (hi == null || v <= hi)
    }
    fun inList(k: String, v: Int?) = search.a(k)?.takeIf { it.isNotEmpty() }?.let { l -> l.any { it.int() == v } }
    check(inList("type_ids", p.i("type_id")))
    check(inList("city_ids", p.i("city_id")))
    check(inList("region_ids", p.i("region_id")))
    check(within(walk(p, "price.value").firstOrNull().num(), "price_min", "price_max"))
    check(within(p["rooms"].num(), "rooms_min", "rooms_max"))
    check(within(p["bedrooms"].num(), "bedrooms_min", "bedrooms_max"))
    check(within(walk(p, "area.value").firstOrNull().num(), "area_min", "area_max"))
    return if (asked == 0) 50 else 100 * met / asked
}

/** The crossings of a request, computed from the properties on the first read and kept afterwards. */
fun crossingsOf(store: Store, request: JsonObject): List<JsonObject> {
    val rid = request.i("id")!!
    val t = store.table("crossings")
    if (store.crossed.add(rid) && t.values.none { it.i("request_id") == rid }) {
        store.table("properties").values.filter { it.i("step_id") == 1 }.forEach { p ->
            val sc = score(request.o("search"), p) ?: return@forEach
            if (sc >= 50) store.put("crossings", obj("id" to store.nextId("crossings"), "request_id" to rid,
                "property_id" to p["id"], "step_id" to 1, "score" to sc, "created_at" to now(), "updated_at" to now()))
        }
        refreshCrossing(store, request)
    }
    return t.values.filter { it.i("request_id") == rid }.sortedByDescending { it.i("score") ?: 0 }
}

/** Updates the request's crossing summary (to_do, counters per step) from its stored crossings. */
fun refreshCrossing(store: Store, request: JsonObject) {
    val list = store.table("crossings").values.filter { it.i("request_id") == request.i("id") }
    val counters = list.groupingBy { it.i("step_id") ?: 0 }.eachCount().map { (step, n) -> obj("type" to "step_$step", "num" to n) }
    val crossing = (request.o("crossing") ?: obj()).with("at" to now(), "to_do" to list.count { it.step() == 1 },
        "counters" to counters)
    store.put("requests", request.with("crossing" to crossing))
}
