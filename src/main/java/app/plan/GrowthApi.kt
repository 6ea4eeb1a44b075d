/*
 * Gives typed access to the growth endpoints of the HTTP API: reading plans, sermons, Bible notes,
 * passages, search and reading progress, plus the member list. Each GrowthApi method builds a
 * path, encodes any request body to JSON with client.json, and sends it through the private
 * executeRaw adapter. The adapter renames bodyString to jsonBody and requiresAuth to
 * authenticated, and passes path, method and headers on to the client. importCalmeVik instead
 * uploads through client.uploadMultipartRaw. Every reply then goes through the same unwrap: a
 * Success string is decoded into the method's response type, a decode failure becomes an Error,
 * and any other result is handed back unchanged.
 */
package app.plan

import com.melvaza.churchos.growth.model.CalmeVikUpsertPayload
import com.melvaza.churchos.growth.model.SermonNoteUpsertPayload
import com.melvaza.churchos.growth.model.SermonUpsertPayload
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

import kotlinx.serialization.builtins.serializer

/** The growth endpoints name executeRaw's body and auth arguments in their own words. */
private suspend fun APIClient.executeRaw(
    path: String,
    method: String,
    bodyString: String?,
    requiresAuth: Boolean,
    onETagFound: ((String) -> Unit)?,
    headers: Map<String, String>,
): APIResult<String> = executeRaw(path, method, jsonBody = bodyString, authenticated = requiresAuth, headers = headers)

/**
 * Holds only the client, and no method reads anything another method sets, so the methods can be
 * called in any order. Every call in this class passes requiresAuth = true and an empty header
 * map, so no endpoint here is reached anonymously or with extra headers.
 */
class GrowthApi(val client: APIClient) {
        // Posts the encoded payload to the plan collection and decodes the reply as
        // CalmeVikCreateResponse. updateCalmeVik sends this same payload type but expects
        // CalmeVikUpdateResponse, so the two reply shapes can change independently.
        suspend fun createCalmeVik(payload: CalmeVikUpsertPayload): APIResult<com.melvaza.churchos.growth.model.CalmeVikCreateResponse> {
            // The payload is encoded while the arguments are evaluated, before the request and
            // outside the try below. An exception from encodeToString therefore reaches the caller
            // as a thrown exception, not as an APIResult.Error.
            val raw = client.executeRaw(
                path = "/api/reading-plans",
                method = "POST",
                bodyString = client.json.encodeToString(CalmeVikUpsertPayload.serializer(), payload),
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            // Used as an expression, this when has to cover every APIResult variant, so adding a
            // variant to APIResult fails compilation here and in each copy of this block until it
            // is handled. Only Success is transformed. Error, NetworkError and Unauthorized carry
            // no decoded payload, so the same object is returned as the typed result.
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        // Decoding uses the client's shared Json instance, so its configuration
                        // decides how strictly the reply is matched against the response class,
                        // for every method in this class.
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikCreateResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        // The decode exception is dropped, so callers get the client's generic
                        // message, not the cause. A 2xx answer whose JSON does not match
                        // CalmeVikCreateResponse looks to the caller like any other Error.
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Same flow as createCalmeVik, aimed at the sermon collection. The reply is decoded as
        // SermonCreateResponse, whereas updateSermon decodes its reply as SermonDetailResponse.
        suspend fun createSermon(payload: SermonUpsertPayload): APIResult<com.melvaza.churchos.growth.model.SermonCreateResponse> {
            val raw = client.executeRaw(
                path = "/api/sermons",
                method = "POST",
                bodyString = client.json.encodeToString(SermonUpsertPayload.serializer(), payload),
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.SermonCreateResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        // A body that does not parse as SermonCreateResponse is turned into a
                        // generic Error here, so a 2xx reply with a mismatched body cannot be told
                        // apart from a server-side failure.
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Sends a DELETE with no body. Success still needs a reply body that decodes into
        // CalmeVikOkResponse, so a 2xx answer with an empty or non-JSON body becomes an Error,
        // even if the server completed the delete.
        suspend fun deleteCalmeVik(id: String): APIResult<com.melvaza.churchos.growth.model.CalmeVikOkResponse> {
            val raw = client.executeRaw(
                path = "/api/reading-plans/$id",
                method = "DELETE",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikOkResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Fetches the notes list with no query string. getBibleNote hits the same path with a
        // sermonId parameter and decodes the single-note type.
        suspend fun getBibleNotes(): APIResult<com.melvaza.churchos.growth.model.BibleNotesResponse> {
            val raw = client.executeRaw(
                path = "/api/bible/notes",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.BibleNotesResponse.serializer(), raw.data)
                        // On a successful decode the result is rewrapped as Success with the typed
                        // value, replacing the raw string the client returned.
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Asks for archived sermons with archived=1 and decodes into SermonsResponse, the same
        // type getSermons returns. Callers can therefore treat archived and active lists alike;
        // only the query differs.
        suspend fun getArchivedSermons(): APIResult<com.melvaza.churchos.growth.model.SermonsResponse> {
            val raw = client.executeRaw(
                path = "/api/sermons?archived=1",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.SermonsResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Plain authenticated GET of the Bible root path, decoded as BibleOverviewResponse. It
        // takes no parameters, so every call requests the same resource.
        suspend fun getBibleOverview(): APIResult<com.melvaza.churchos.growth.model.BibleOverviewResponse> {
            val raw = client.executeRaw(
                path = "/api/bible",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.BibleOverviewResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Requests the latest sermon by a fixed path segment instead of an id. The reply type is
        // LatestSermonResponse, not the SermonDetailResponse that getSermon returns.
        suspend fun getLatestSermon(): APIResult<com.melvaza.churchos.growth.model.LatestSermonResponse> {
            val raw = client.executeRaw(
                path = "/api/sermons/latest",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.LatestSermonResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // The only method here that decodes into a membership model type. It uses the same client,
        // auth flag and unwrap as the growth calls.
        suspend fun getMembers(): APIResult<com.melvaza.churchos.membership.model.MembersResponse> {
            val raw = client.executeRaw(
                path = "/api/members",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.membership.model.MembersResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // chapter is written into the path as its decimal Int text and is not range-checked here,
        // so chapter 0 is sent as "chapter=0" and the server decides what that means.
        suspend fun getBiblePassage(
            chapter: Int,
            book: String,
            translation: String?,
        ): APIResult<com.melvaza.churchos.growth.model.BiblePassageResponse> {
            // book and translation are URL-encoded, with UTF-8 form encoding, where a space becomes
            // '+'. When translation is null the parameter is left out entirely rather than sent
            // empty. For example, book "John", chapter 3 and a null translation give
            // "/api/bible/passage?book=John&chapter=3". Translation "New Living" adds
            // "&translation=New+Living".
            val t = if (translation == null) "" else "&translation=${java.net.URLEncoder.encode(translation, "UTF-8")}"
            // book comes first after '?', so t, which begins with '&', can simply be appended at
            // the end when present.
            val raw = client.executeRaw(
                path = "/api/bible/passage?book=${java.net.URLEncoder.encode(book, "UTF-8")}&chapter=${chapter}${t}",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.BiblePassageResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        // Whatever the reason the passage body fails to decode, the caller gets
                        // client.somethingWentWrong(), the same message every other method here
                        // returns on a decode failure.
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Reads from the Bible reading-plan path, which is separate from the /api/reading-plans
        // paths the other CalmeVik calls use. saveReadingProgress posts to a progress path under
        // this same base.
        suspend fun getBibleCalmeVik(): APIResult<com.melvaza.churchos.growth.model.CalmeVikResponse> {
            val raw = client.executeRaw(
                path = "/api/bible/reading-plan",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        /**
         * This uses the same path as deleteCalmeVik and updateCalmeVik; only the HTTP method
         * differs. The id is again put into the path unencoded.
         */
        suspend fun getCalmeVik(id: String): APIResult<com.melvaza.churchos.growth.model.CalmeVikDetailResponse> {
            // Decoded as CalmeVikDetailResponse, a separate type from the create, update, start
            // and progress replies, even though the URL matches the delete and update calls.
            val raw = client.executeRaw(
                path = "/api/reading-plans/$id",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikDetailResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // When includeAll is false the query is omitted entirely, not sent as false. For example,
        // true gives "/api/reading-plans?includeAll=true" and false gives plain
        // "/api/reading-plans". getSermons handles its flag the other way.
        suspend fun getReadingPlans(includeAll: Boolean): APIResult<com.melvaza.churchos.growth.model.ReadingPlansListResponse> {
            val q = if (includeAll) "?includeAll=true" else ""
            val raw = client.executeRaw(
                path = "/api/reading-plans$q",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.ReadingPlansListResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Fetches one sermon by id, decoded as SermonDetailResponse. updateSermon decodes its
        // PATCH reply into the same type, so a fetched sermon and a just-saved one have the same
        // shape.
        suspend fun getSermon(id: String): APIResult<com.melvaza.churchos.growth.model.SermonDetailResponse> {
            val raw = client.executeRaw(
                path = "/api/sermons/$id",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.SermonDetailResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Looks up a note by sermonId through the query string, not through a note id in the path.
        // The reply type BibleNoteResponse is also what upsertBibleNote returns after a save.
        suspend fun getBibleNote(sermonId: String): APIResult<com.melvaza.churchos.growth.model.BibleNoteResponse> {
            val raw = client.executeRaw(
                path = "/api/bible/notes?sermonId=${sermonId}",
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.BibleNoteResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // The flag is always sent, using Boolean's text form. For example, false gives
        // "/api/sermons?includeDrafts=false", which differs from getReadingPlans, where false
        // drops the parameter.
        suspend fun getSermons(includeDrafts: Boolean): APIResult<com.melvaza.churchos.growth.model.SermonsResponse> {
            val q = "/api/sermons?includeDrafts=${includeDrafts}"
            val raw = client.executeRaw(
                path = q,
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.SermonsResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Creates or edits a note depending on noteId. Either way the payload carries sermonId, so
        // a note edited with PATCH is sent with its sermon link again.
        suspend fun upsertBibleNote(
            sermonId: String,
            title: String,
            content: String,
            noteId: String?,
        ): APIResult<com.melvaza.churchos.growth.model.BibleNoteResponse> {
            // The same payload is used for POST and PATCH. The `content` argument is sent as
            // note and the title as reference.
            val body = SermonNoteUpsertPayload(
                reference = title,
                note = content,
                sermonId = sermonId,
            )
            // With a null noteId the note is POSTed to the collection. Otherwise it is PATCHed at
            // "/api/bible/notes/$noteId". Both branches encode the same body, so only the target
            // and the method change.
            val raw = if (noteId == null) {
                client.executeRaw(
                    path = "/api/bible/notes",
                    method = "POST",
                    bodyString = client.json.encodeToString(SermonNoteUpsertPayload.serializer(), body),
                    requiresAuth = true,
                    onETagFound = null,
                    headers = emptyMap(),
                )
            } else {
                client.executeRaw(
                    path = "/api/bible/notes/$noteId",
                    method = "PATCH",
                    bodyString = client.json.encodeToString(SermonNoteUpsertPayload.serializer(), body),
                    requiresAuth = true,
                    onETagFound = null,
                    headers = emptyMap(),
                )
            }
            // Create and edit replies are decoded into the same BibleNoteResponse type, so callers
            // handle both outcomes alike.
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.BibleNoteResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Both query and translation are required strings here, so the request always has exactly
        // two query parameters.
        suspend fun searchBible(
            query: String,
            translation: String,
        ): APIResult<com.melvaza.churchos.growth.model.BibleSearchResponse> {
            // query is URL-encoded, for example "love one another" becomes "love+one+another".
            // translation is URL-encoded the same way and, unlike getBiblePassage, cannot be null, so it
            // is always sent.
            val q = "/api/bible/search?q=${java.net.URLEncoder.encode(query, "UTF-8")}&translation=${java.net.URLEncoder.encode(translation, "UTF-8")}"
            // Search is sent as a GET, so the encoded query text ends up in the URL, not in a
            // request body.
            val raw = client.executeRaw(
                path = q,
                method = "GET",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.BibleSearchResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // readingId is sent as planEntryId together with an explicit completed value. This is not
        // toggleCalmeVikDay, which posts to a per-plan path under /api/reading-plans.
        suspend fun saveReadingProgress(
            readingId: String,
            completed: Boolean,
        ): APIResult<Unit> {
            val body = com.melvaza.churchos.growth.model.ReadingProgressPayload(
                planEntryId = readingId,
                completed = completed,
            )
            // The progress path sits under the Bible reading-plan path that getBibleCalmeVik
            // reads, not under the /api/reading-plans/{id} family.
            val raw = client.executeRaw(
                path = "/api/bible/reading-plan/progress",
                method = "POST",
                bodyString = client.json.encodeToString(com.melvaza.churchos.growth.model.ReadingProgressPayload.serializer(), body),
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        // Success still requires a reply body that kotlinx's Unit serializer
                        // accepts, such as an empty JSON object "{}". A body it rejects becomes an
                        // Error like any other decode failure, even though the caller only
                        // receives Unit.
                        val result = client.json.decodeFromString(Unit.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Posts with no body to the plan's start sub-path. The id is placed before "/start", so
        // for id "abc" the path is "/api/reading-plans/abc/start".
        suspend fun startCalmeVik(id: String): APIResult<com.melvaza.churchos.growth.model.CalmeVikStartResponse> {
            val raw = client.executeRaw(
                path = "/api/reading-plans/$id/start",
                method = "POST",
                bodyString = null,
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikStartResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Despite the name, the client never flips a stored value. The caller passes the wanted
        // state in done, so sending the same call twice sends the same completed value both times.
        suspend fun toggleCalmeVikDay(
            planId: String,
            day: String,
            done: Boolean,
        ): APIResult<com.melvaza.churchos.growth.model.CalmeVikProgressResponse> {
            // The body holds only dayId and completed. planId travels in the path, so the same toggle
            // payload works for any plan.
            val body = com.melvaza.churchos.growth.model.CalmeVikDayProgressToggle(
                dayId = day,
                completed = done,
            )
            // planId selects the plan in the path, for example "/api/reading-plans/p1/progress".
            // The reply is decoded as CalmeVikProgressResponse.
            val raw = client.executeRaw(
                path = "/api/reading-plans/$planId/progress",
                method = "POST",
                bodyString = client.json.encodeToString(com.melvaza.churchos.growth.model.CalmeVikDayProgressToggle.serializer(), body),
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikProgressResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        /**
         * Sends the full CalmeVikUpsertPayload via PATCH. This is the same payload type that
         * createCalmeVik posts. The reply is decoded into CalmeVikUpdateResponse, not the
         * create or detail type.
         */
        suspend fun updateCalmeVik(
            id: String,
            payload: CalmeVikUpsertPayload,
        ): APIResult<com.melvaza.churchos.growth.model.CalmeVikUpdateResponse> {
            // PATCH to the same per-id path that getCalmeVik and deleteCalmeVik use. The whole
            // payload is encoded, so every field the serializer writes is sent, not just the
            // changed ones.
            val raw = client.executeRaw(
                path = "/api/reading-plans/$id",
                method = "PATCH",
                bodyString = client.json.encodeToString(CalmeVikUpsertPayload.serializer(), payload),
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikUpdateResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Sends the full SermonUpsertPayload to the sermon's own path with PATCH. The reply
        // decodes as SermonDetailResponse, matching getSermon rather than createSermon.
        suspend fun updateSermon(
            id: String,
            payload: SermonUpsertPayload,
        ): APIResult<com.melvaza.churchos.growth.model.SermonDetailResponse> {
            val raw = client.executeRaw(
                path = "/api/sermons/$id",
                method = "PATCH",
                bodyString = client.json.encodeToString(SermonUpsertPayload.serializer(), payload),
                requiresAuth = true,
                onETagFound = null,
                headers = emptyMap(),
            )
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.SermonDetailResponse.serializer(), raw.data)
                        // Successful updates return the decoded detail, so a caller can refresh
                        // its copy from this value without a follow-up getSermon.
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }

        // Uploads the bytes as a multipart file under the form field "file", with no extra form
        // fields. The MIME type is fixed to "application/pdf" whatever fileName says, and fileName
        // is passed through only as the part's file name.
        suspend fun importCalmeVik(
            bytes: ByteArray,
            fileName: String,
        ): APIResult<com.melvaza.churchos.growth.model.CalmeVikUploadResponse> {
            // This call goes straight to uploadMultipartRaw, not the executeRaw adapter, so no
            // requiresAuth flag or header map is passed here. The client decides how this request
            // is authenticated.
            val raw = client.uploadMultipartRaw(
                path = "/api/reading-plans/import-upload",
                fileBytes = bytes,
                fileName = fileName,
                mimeType = "application/pdf",
                formFieldName = "file",
                fields = emptyMap(),
            )
            // The multipart result is unwrapped exactly like the JSON calls: a Success string is
            // decoded into CalmeVikUploadResponse, and any other variant is returned unchanged.
            return when (raw) {
                is APIResult.Success -> {
                    try {
                        val result =
                            client.json.decodeFromString(com.melvaza.churchos.growth.model.CalmeVikUploadResponse.serializer(), raw.data)
                        APIResult.Success(result)
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
        }
    }
