// Stand-in for the learning server and the Kakao/Naver user-info APIs, which cannot be reached here.
// It listens on 127.0.0.1 (JDK HttpServer) and routes by path: the app's form POSTs under
// /app/smartlearning/ (init, user, home, free, study, cast, device, bratetix), Kakao's /v2/user/me and
// Naver's /v1/nid/me, plus small images, pages and files under /img/, /web/ and /files/ for the links
// it hands out, and the lectures' media: the player SDK's media info under /media/ (the paths
// bratetix/player.asp hands out) and the video files it names under /video/. It works on its own seed data (Seed.kt): sign-in checks the member id and password
// the app encrypts with app.preferences.AesCipher, hands out acc_key/enc_info, and every other
// endpoint checks acc_key; lists filter and page as asked; devices and the study room change state.
// Text values are URL-encoded (UTF-8, URLEncoder) as the app's getters decode them.
package learningserver

import app.preferences.decryptString
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves the app's form API, the two SNS profile lookups and lecture media from mutable seed data,
 * all through one HttpServer context. handle merges the body and query string into one form map
 * and runs route under a single lock, so members, reqKeys, sessions, forms and nextSeq are changed
 * by only one request at a time; /video/ streams outside that lock. For API paths, api serves
 * init, login and auto_login first, then resolves acc_key to a Session and passes its Member to
 * the endpoint builders, which build Gson maps with URL-encoded text. A client calls init for a
 * req_key, spends it on login to get acc_key and enc_info, and then sends acc_key with every later
 * call. Between requests, the public properties and reset, expireSessions and lastForm steer or
 * read this state.
 */
class LearningServer(private val port: Int = 0) {
    /**
     * Ties an acc_key, which is the key in sessions, to its member and to the enc_info issued with
     * it; autoLogin needs both to match.
     */
    private class Session(val member: Member, val encInfo: String)
    /**
     * One HTTP answer; an empty body is sent with length -1, which means no body at all.
     */
    private class Reply(val status: Int, val body: ByteArray, val type: String)
    /**
     * Thrown by endpoint code to end a request with a result code; route turns it into a 200 JSON
     * reply with result and msg, never an HTTP error status.
     */
    private class Failure(val code: String, val msg: String) : Exception(msg)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Shared by token and signIn for req_key, acc_key and enc_info values.
     */
    private val random = SecureRandom()
    /**
     * Guards the seed and session state below; handle holds it for the whole of route, and reset,
     * expireSessions and lastForm take it too.
     */
    private val lock = Any()
    /**
     * Set by start and cleared by stop; baseUrl reads it, so links and media URLs can only be
     * built while the server runs.
     */
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /**
     * Replaced as a whole by reset; endpoints change Member objects in place (failures, locked,
     * device, courses).
     */
    private var members = seedMembers()
    /**
     * One-time keys from init; login removes the key it is sent before any other check, so each
     * key serves one login attempt, successful or not.
     */
    private val reqKeys = mutableSetOf<String>()
    /**
     * acc_key to session; signIn adds a new entry on every sign-in, and only logout,
     * expireSessions and reset remove entries, so one member can hold several keys at once.
     */
    private val sessions = mutableMapOf<String, Session>()
    /**
     * Last decoded form for each API endpoint (the path after API), kept for lastForm.
     */
    private val forms = mutableMapOf<String, Map<String, String>>()
    /**
     * Source of app_seq values for enrollments that contain adds; reset sets it back to 100.
     */
    private var nextSeq = 100

    /** The version numbers init and sign-in hand out; an update version above 14 makes the app ask to update. */
    @Volatile var updateVersion = "12"
    @Volatile var recommendedVersion = "14"

    /**
     * Uses the bound port, so with the default port 0 the URL names the port the OS picked;
     * server!! throws before start or after stop.
     */
    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    fun start(): LearningServer {
        // Port 0 lets the OS choose a free port; backlog 0 uses the system default.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        // Daemon threads, so a server that is never stopped does not keep the JVM alive.
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "learning-server").apply { isDaemon = true } }
        http.executor = pool
        // One context for every path; route does all of the dispatching.
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        executor = pool
        return this
    }

    fun stop() {
        // stop(0) does not wait for exchanges in flight, and shutdownNow then interrupts the
        // worker threads, including one sleeping in sendVideo.
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Bytes per second the lecture videos under /video/ are sent at; 0 sends them at full speed. */
    @Volatile var videoBytesPerSecond = 0

    /** Bytes of a lecture video after which its connection ends, the video sent without a length; 0 sends it whole. */
    @Volatile var videoBreaksAfter = 0

    /** Where each lecture was left (seconds, by lecture code): the media info reports it as play_at. */
    val resumePoints: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    /** Lectures (by code) whose media info bars showing them on an external display. */
    val tvOutBarred: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Ends every sign-in: later requests with the old acc_key or enc_info get the expired-session code 1006. */
    fun expireSessions() = synchronized(lock) { sessions.clear() }

    /** Back to the seed: members, devices, study rooms, sessions and the recorded forms. */
    fun reset() = synchronized(lock) {
        // A fresh member list, so sessions still pointing at the old Member objects are cleared on
        // the next line.
        members = seedMembers()
        reqKeys.clear(); sessions.clear(); forms.clear(); nextSeq = 100
    }

    /** The form fields last sent to [path] (e.g. "study/list.asp"), decoded, or null if none came. */
    fun lastForm(path: String): Map<String, String>? = synchronized(lock) { forms[path] }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            // Video is answered before the body is read and outside the lock, so a throttled
            // stream does not hold up other requests.
            if (path.startsWith("/video/")) return sendVideo(exchange, path)
            val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Map plus keeps the right-hand value on a duplicate name, so a field in the query
            // string overrides the same field in the body.
            val form = parseForm(raw) + parseForm(exchange.requestURI.rawQuery.orEmpty())
            // Only the SNS user-info routes read this header.
            val auth = exchange.requestHeaders.getFirst("Authorization").orEmpty()
            val reply = synchronized(lock) { route(path, form, auth) }
            exchange.responseHeaders.add("Content-Type", reply.type)
            // Length -1 tells HttpServer that no body follows; otherwise the exact length is sent.
            exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        } catch (e: Exception) {
            // runCatching because the headers may already have been sent, and a second
            // sendResponseHeaders call would throw.
            runCatching { exchange.sendResponseHeaders(500, -1) }
        } finally {
            // In finally so the exchange is closed on every path, including the early return for
            // video.
            exchange.close()
        }
    }

    /**
     * A pair with no = gets an empty value, and associate keeps the last of duplicate keys:
     * "a=1&b&a=x%20y" gives a = "x y" and b = "".
     */
    private fun parseForm(raw: String): Map<String, String> = raw.split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /**
     * The two exact SNS paths are checked first, then the prefixes; any other path gets an empty
     * 404.
     */
    private fun route(path: String, form: Map<String, String>, auth: String): Reply = when {
        path == "/v2/user/me" -> kakaoMe(auth)
        path == "/v1/nid/me" -> naverMe(auth)
        // The same image is sent for every name under /img/.
        path.startsWith("/img/") -> Reply(200, Base64.getDecoder().decode(PNG), "image/png")
        path.startsWith("/web/") ->
            Reply(200, "<html><body><h1>${path.removePrefix("/web/")}</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
        // Only the part before the first & names the lecture, so anything appended after an & is
        // ignored.
        path.startsWith("/media/") -> mediaInfo(path.removePrefix("/media/").substringBefore('&'))
        path.startsWith("/files/") -> Reply(200, "stand-in file ${path.substringAfterLast('/')}\n".toByteArray(), "application/octet-stream")
        path.startsWith(API) -> {
            val endpoint = path.removePrefix(API)
            // Recorded before api runs, so unknown endpoints and failed calls also show up in
            // lastForm.
            forms[endpoint] = form
            val body = try {
                api(endpoint, form)
            } catch (f: Failure) {
                // The player endpoint's reply is read as is; every other one decodes msg.
                mapOf("result" to f.code, "msg" to if (endpoint == "bratetix/player.asp") f.msg else enc(f.msg))
            }
            // A null from api (an unknown endpoint) becomes an empty 404; every other result,
            // failures included, goes out as 200.
            if (body == null) Reply(404, ByteArray(0), "text/plain") else json(200, body)
        }
        else -> Reply(404, ByteArray(0), "text/plain")
    }

    private fun json(status: Int, body: Any) = Reply(status, gson.toJson(body).toByteArray(), "application/json; charset=utf-8")

    /**
     * init and the two sign-in endpoints return before acc_key is looked at; any endpoint in
     * ENDPOINTS without a live session fails with EXPIRED rather than a 404.
     */
    private fun api(endpoint: String, f: Map<String, String>): Map<String, Any?>? {
        when (endpoint) {
            "init.asp" -> return init()
            "user/login.asp" -> return login(f)
            "user/auto_login.asp" -> return autoLogin(f)
        }
        val accKey = f["acc_key"].orEmpty()
        val session = sessions[accKey]
        if (session == null && endpoint in ENDPOINTS) throw Failure(EXPIRED, "로그인 정보가 만료되었습니다. 다시 로그인해 주세요.")
        // A null session gets this far only for a name outside ENDPOINTS, which then gives a 404.
        val m = session?.member ?: return null
        return when (endpoint) {
            "user/logout.asp" -> { sessions.remove(accKey); ok() }
            "home/main.asp" -> home(f.str("dom_cd"))
            "home/noti.asp" -> ok("notices" to posts(NOTICES, f) { mapOf("title" to enc(it.title), "date" to it.date, "views" to it.views, "link" to enc(web("notice/${it.id}"))) })
            "home/notes.asp" -> ok("notes" to posts(NOTES, f) { mapOf("title" to enc(it.title), "date" to it.date, "content" to enc(it.content)) })
            "home/tec_news.asp" -> ok("tec_news" to posts(TEACHER_NEWS, f) {
                mapOf("image" to enc(img("news-${it.id}")), "title" to enc(it.title), "date" to it.date, "views" to it.views, "link" to enc(web("news/${it.id}")))
            })
            "free/list.asp" -> freeList(f)
            "cast/list.asp" -> castList(f)
            "study/list.asp" -> studyList(m, f)
            "study/lecture.asp" -> lectures(m, f)
            "study/pass.asp" -> passCourses(m, f)
            "study/contain.asp" -> contain(m, f)
            "device/my.asp" -> myDevice(m, f)
            "device/regist.asp" -> {
                // An empty playerid fails; any other value replaces whatever device was
                // registered, with no check on an existing one.
                val player = f.str("playerid").ifEmpty { throw Failure("1001", "기기 정보가 없습니다.") }
                m.device = Device(f.str("model_nm"), player, "스마트러닝", today())
                ok()
            }
            "device/remove.asp" -> {
                // Also fails when no device is registered, because null never equals the given id.
                if (m.device?.playerId != f.str("playerid")) throw Failure("1001", "등록된 기기가 아닙니다.")
                m.device = null
                ok()
            }
            "device/check.asp" -> if (f.str("mem_pwd") == m.password) ok() else throw Failure(PASSWORD_MISMATCH, "비밀번호가 일치하지 않습니다.")
            "bratetix/player.asp" -> playerUrl(m, f)
            else -> null
        }
    }

    // --- sign-in ---------------------------------------------------------------------------------

    private fun init(): Map<String, Any?> {
        // 16 random bytes give 32 hex characters.
        val reqKey = token(16)
        reqKeys += reqKey
        return ok("req_key" to reqKey, "ver_update" to updateVersion, "ver_recmd" to recommendedVersion)
    }

    private fun login(f: Map<String, String>): Map<String, Any?> {
        // remove returns false for a key init never issued or one already spent, so a replayed
        // req_key gets CSRF.
        if (!reqKeys.remove(f.str("req_key"))) throw Failure(CSRF, "잘못된 요청입니다.")
        // An empty mem_gbn counts as a site sign-in.
        val gbn = f.str("mem_gbn").ifEmpty { "sysalin" }
        // Both fields arrive encrypted; a null from decryptString becomes empty and fails the
        // check below.
        val id = decryptString(f.str("mem_id")).orEmpty()
        val password = decryptString(f.str("mem_pwd")).orEmpty()
        if (id.isEmpty() || password.isEmpty()) throw Failure("1001", "아이디와 비밀번호를 입력해 주세요.")
        if (gbn != "sysalin") {
            val token = f.str("access_token")
            // For an SNS sign-in, an access_token that is given must resolve through snsAccount to
            // the same id as mem_id; an empty token skips this check.
            if (token.isNotEmpty() && snsAccount(gbn, token)?.id != id) throw Failure("1001", "SNS 인증 정보가 올바르지 않습니다.")
        }
        // An SNS id that has no member yet is sent to the join page, the same way as a locked member.
        val m = members.firstOrNull { it.gbn == gbn && it.id == id }
            ?: throw if (gbn == "sysalin") Failure("1001", "등록되지 않은 아이디입니다.") else Failure(LOCKED, "회원 가입이 필요합니다.")
        // Checked before the password, so a locked member gets LOCKED even when the password is
        // right.
        if (m.locked) throw Failure(LOCKED, "잠긴 계정입니다.")
        if (m.password != password) {
            // The fifth wrong password in a row (MAX_FAILURES) locks the member; that attempt
            // still gets PASSWORD_MISMATCH and later ones get LOCKED.
            if (++m.failures >= MAX_FAILURES) m.locked = true
            throw Failure(PASSWORD_MISMATCH, "비밀번호가 일치하지 않습니다.")
        }
        // A success resets the count, so only consecutive failures lead to the lock.
        m.failures = 0
        return signIn(m)
    }

    private fun autoLogin(f: Map<String, String>): Map<String, Any?> {
        val accKey = f.str("acc_key")
        // acc_key and enc_info must be the pair that one signIn call issued together.
        val session = sessions[accKey]?.takeIf { it.encInfo == f.str("enc_info") }
            ?: throw Failure(EXPIRED, "로그인 정보가 만료되었습니다. 다시 로그인해 주세요.")
        val m = session.member
        val gbn = f.str("mem_gbn")
        val token = f.str("access_token")
        // An empty mem_gbn or access_token is accepted; a value that is given must match the
        // session's member.
        if ((gbn.isNotEmpty() && gbn != m.gbn) || (m.gbn != "sysalin" && token.isNotEmpty() && snsAccount(m.gbn, token)?.id != m.id))
            throw Failure(EXPIRED, "로그인 정보가 만료되었습니다. 다시 로그인해 주세요.")
        if (m.locked) throw Failure(LOCKED, "잠긴 계정입니다.")
        // The old acc_key stays valid too: the main screen loads with it while auto sign-in runs.
        return signIn(m)
    }

    private fun signIn(m: Member): Map<String, Any?> {
        val accKey = token(16)
        // 24 random bytes give a 32-character Base64 string with no padding.
        val encInfo = Base64.getEncoder().encodeToString(ByteArray(24).also { random.nextBytes(it) })
        sessions[accKey] = Session(m, encInfo)
        // The map key stays raw while the reply is URL-encoded: the hex acc_key comes out
        // unchanged, but an enc_info containing +, / or = only matches autoLogin if the client
        // decodes it before sending it back.
        return ok("acc_key" to enc(accKey), "enc_info" to enc(encInfo), "ver_update" to updateVersion, "ver_recmd" to recommendedVersion)
    }

    private fun snsAccount(provider: String, token: String): SnsAccount? {
        // Accepts a bare token or a header value such as "Bearer kakao-xyz"; the rest must equal
        // the provider, a dash and the account, so "naver-abc" matches the naver account "abc".
        val bare = token.trim().replace(Regex("^bearer\\s+", RegexOption.IGNORE_CASE), "")
        return SNS_ACCOUNTS.firstOrNull { it.provider == provider && bare == "$provider-${it.account}" }
    }

    private fun kakaoMe(auth: String): Reply {
        // An unknown token gets HTTP 401 with an error body in the provider's shape; the id is
        // sent here as a number, while naverMe sends it as a string.
        val a = snsAccount("kakao", auth) ?: return json(401, mapOf("msg" to "this access token does not exist", "code" to -401))
        return json(200, mapOf("id" to a.id.toLong(), "kakao_account" to mapOf("profile" to mapOf("nickname" to a.name), "email" to a.email)))
    }

    private fun naverMe(auth: String): Reply {
        val a = snsAccount("naver", auth) ?: return json(401, mapOf("resultcode" to "024", "message" to "Authentication failed"))
        return json(200, mapOf("resultcode" to "00", "message" to "success", "response" to mapOf("id" to a.id, "email" to a.email, "name" to a.name)))
    }

    // --- home and boards -------------------------------------------------------------------------

    private fun home(dom: String): Map<String, Any?> {
        fun book(n: Int, title: String, sub: String) =
            mapOf("image" to enc(img("book-$n")), "title" to enc(title), "sub_nm" to enc(SUBJECTS[sub]!!), "link" to enc(web("book/$n")))
        // Newest date among the posts shown for this domain (a post with an empty dom belongs to
        // every domain), or 0 when none exist; these values fill noti_time.
        val last = { list: List<Post> -> list.filter { it.dom.isEmpty() || it.dom == dom }.maxOfOrNull { it.date } ?: 0L }
        return ok(
            "events" to listOf(1, 2).map { mapOf("image" to enc(img("event-$it")), "title" to enc("합격 이벤트 $it"), "link" to enc(web("event/$it"))) },
            "bestbooks" to listOf(book(1, "국어 기본서", "101"), book(2, "한국사 요약집", "103")),
            "newbooks" to listOf(book(3, "영어 독해 100제", "102"), book(4, "소방학개론 문제집", "201")),
            "banners" to listOf(1, 2).map { mapOf("image" to enc(img("banner-$it")), "link" to enc(web("banner/$it"))) },
            "popups" to listOf(mapOf("image" to enc(img("popup-1")), "code" to "P1", "start_date" to enc("2025-05-01"),
                "end_date" to enc("2025-12-31"), "link" to enc(web("popup/1")))),
            "noti_time" to listOf(mapOf("last_noti" to last(NOTICES), "last_new" to last(TEACHER_NEWS), "last_note" to last(NOTES)))
        )
    }

    /**
     * Same domain rule as in home: a post with an empty dom matches any dom_cd; newest first, with
     * no paging.
     */
    private fun posts(list: List<Post>, f: Map<String, String>, shape: (Post) -> Map<String, Any>) =
        list.filter { it.dom.isEmpty() || it.dom == f.str("dom_cd") }.sortedByDescending { it.date }.map(shape)

    // --- lists -----------------------------------------------------------------------------------

    private fun freeList(f: Map<String, String>): Map<String, Any?> {
        // Only an exact domain match counts; the filter lists below come from the whole domain,
        // not from the filtered hits, so other choices stay selectable.
        val inDomain = FREE_COURSES.filter { it.dom == f.str("dom_cd") }
        // An empty code set means no filter on that field.
        val subs = f.codes("sub_cds")
        val tecs = f.codes("tec_cds")
        val hits = inDomain.filter { (subs.isEmpty() || it.sub in subs) && (tecs.isEmpty() || it.tec in tecs) }
        return ok(
            "item_total" to hits.size,
            "frees" to page(hits, f).map {
                // sub_cd is sent as a number here, while the other lists send codes as encoded
                // strings.
                mapOf("chr_cd" to it.code, "chr_nm" to enc(it.name), "hot_key" to enc(it.hot), "sub_cd" to it.sub.toInt(),
                    "sub_nm" to enc(SUBJECTS[it.sub]!!), "tec_cd" to enc(it.tec), "tec_nm" to enc(TEACHERS[it.tec]!!),
                    "tec_img" to enc(img("teacher-${it.tec}")), "link" to enc(web("free/${it.code}")))
            },
            "filter_subs" to inDomain.map { it.sub }.distinct().map(::subject),
            "filter_tecs" to inDomain.map { it.tec }.distinct().map(::teacher)
        )
    }

    /** Cast sort "2" = most viewed, otherwise newest first. */
    private fun castList(f: Map<String, String>): Map<String, Any?> {
        val inDomain = CASTS.filter { it.dom == f.str("dom_cd") }
        val thms = f.codes("thm_cds")
        val subs = f.codes("sub_cds")
        val tecs = f.codes("tec_cds")
        // Sort "2" is descending by views, anything else descending by date; sortedWith is stable,
        // so ties keep seed order.
        val hits = inDomain.filter { (thms.isEmpty() || it.thm in thms) && (subs.isEmpty() || it.sub in subs) && (tecs.isEmpty() || it.tec in tecs) }
            .sortedWith(if (f.str("sort") == "2") compareByDescending<Cast> { it.views } else compareByDescending<Cast> { it.date })
        return ok(
            "item_total" to hits.size,
            "casts" to page(hits, f).map {
                mapOf("cast_cd" to enc(it.code), "title" to enc(it.title), "thm_cd" to enc(it.thm), "thm_nm" to enc(THEMES[it.thm]!!),
                    "sub_cd" to enc(it.sub), "sub_nm" to enc(SUBJECTS[it.sub]!!), "tec_cd" to enc(it.tec), "tec_nm" to enc(TEACHERS[it.tec]!!),
                    "tec_img" to enc(img("teacher-${it.tec}")), "image" to enc(img("cast-${it.code}")), "url" to enc(web("cast/${it.code}")),
                    "views" to it.views, "reg_date" to enc(it.date),
                    "lesson_cnt" to it.lessons, "tutor_cnt" to it.tutors, "page_cnt" to it.pages, "version" to 1)
            },
            "filter_thms" to inDomain.map { it.thm }.distinct().map { mapOf("thm_cd" to enc(it), "thm_nm" to enc(THEMES[it]!!)) },
            "filter_subs" to inDomain.map { it.sub }.distinct().map(::subject),
            "filter_tecs" to inDomain.map { it.tec }.distinct().map(::teacher)
        )
    }

    /** Study room: kbn_cds "2" studying / "3" ended; sort "2" = enrolment, "3" = nearest end, else last studied. */
    private fun studyList(m: Member, f: Map<String, String>): Map<String, Any?> {
        // With no kbn_cds given, only courses being studied (kbn 2) are listed.
        val kbns = f.codes("kbn_cds").ifEmpty { setOf("2") }
        val subs = f.codes("sub_cds")
        val tecs = f.codes("tec_cds")
        val hits = m.courses.filter { it.kbn in kbns }.filter {
            // The !! means every enrollment must name a course that course() knows.
            val c = course(it.chrCd)!!
            (subs.isEmpty() || c.sub in subs) && (tecs.isEmpty() || c.tec in tecs)
        }.sortedWith(when (f.str("sort")) {
            "2" -> compareByDescending<Enrollment> { it.start }
            "3" -> compareBy { it.end }
            else -> compareByDescending { it.studyDate }
        })
        // Filters are grouped by kbn over all of the member's courses, not over the filtered hits.
        val filters = m.courses.groupBy { it.kbn }.map { (kbn, list) ->
            val cs = list.map { course(it.chrCd)!! }
            mapOf("kbn_cd" to kbn,
                "filter_doms" to cs.map { it.dom }.distinct().map(::domain),
                "filter_subjects" to cs.map { it.sub }.distinct().map(::subject),
                "filter_teachers" to cs.map { it.tec }.distinct().map(::teacher))
        }
        // item_total counts the hits before paging, so the app can page with item_pos; passes are
        // not paged.
        return ok("item_total" to hits.size, "passes" to m.passes.map { pass(m, it) }, "courses" to page(hits, f).map(::myCourse), "filters" to filters)
    }

    /**
     * inbox_count counts this pass's enrollments of any kbn, the same count contain checks against
     * the cap.
     */
    private fun pass(m: Member, p: PassRight) = mapOf(
        "type" to enc(p.type), "dday" to p.dday, "pay_no" to p.payNo, "sal_no" to p.salNo, "pass_cd" to enc(p.code),
        "pass_nm" to enc(p.name), "end_date" to enc(p.end), "inbox_count" to m.courses.count { it.passCd == p.code }, "inbox_max" to p.max
    )

    private fun myCourse(e: Enrollment): Map<String, Any?> {
        val c = course(e.chrCd)!!
        // pay_flg is Y for courses bought outright (no pass) and P for pass courses; only pass
        // courses get del_btn Y, matching contain's del rule. progress is rounded down: 3 of 7
        // lectures gives 300 / 7 = 42.
        return mapOf(
            "chr_cd" to enc(c.code), "chr_nm" to enc(c.name), "pay_flg" to enc(if (e.passCd.isEmpty()) "Y" else "P"), "pay_no" to e.payNo,
            "app_no" to enc(e.appNo), "app_seq" to enc(e.appSeq), "dom_cd" to enc(c.dom), "dom_nm" to enc(DOMAINS[c.dom]!!),
            "sub_cd" to enc(c.sub), "sub_nm" to enc(SUBJECTS[c.sub]!!), "step_cd" to enc(c.step), "step_nm" to enc(STEPS[c.step]!!),
            "tec_cd" to enc(c.tec), "tec_nm" to enc(TEACHERS[c.tec]!!), "tec_img" to enc(img("teacher-${c.tec}")),
            "tec_max_img" to enc(img("teacher-${c.tec}-large")), "start_date" to enc(e.start), "end_date" to enc(e.end),
            "study_date" to enc(e.studyDate), "progress" to e.watched * 100 / c.lectureCount, "dday" to e.dday,
            "lec_hit" to e.watched, "lec_total" to c.lectureCount, "del_btn" to if (e.passCd.isEmpty()) "N" else "Y"
        )
    }

    /**
     * app_no, app_seq and chr_cd must all match one enrollment.
     */
    private fun enrollment(m: Member, f: Map<String, String>) =
        m.courses.firstOrNull { it.appNo == f.str("app_no") && it.appSeq == f.str("app_seq") && it.chrCd == f.str("chr_cd") }

    private fun lectures(m: Member, f: Map<String, String>): Map<String, Any?> {
        val e = enrollment(m, f) ?: throw Failure("1001", "수강 정보가 없습니다.")
        val c = course(e.chrCd)!!
        return ok(
            "apps" to emptyList<Any>(),
            "books" to listOf(mapOf("book_cd" to enc("B${c.code}"), "title" to enc("${c.name} 교재"), "sub_title" to enc(STEPS[c.step]!!),
                "image" to enc(img("book-${c.code}")), "author" to enc(TEACHERS[c.tec]!!), "publisher" to enc("스터디허브"),
                "status" to "1", "status_nm" to enc("판매중"), "url" to enc(web("book/${c.code}")))),
            "lectures" to (1..c.lectureCount).map { n ->
                val lec = c.lectureCode(n)
                // lec_idx joins the course and lecture numbers: C1001 lecture 3 gives 1001 * 100 +
                // 3 = 100103. Lectures numbered up to e.watched are marked as studied on the last
                // study date.
                mapOf("lec_idx" to c.code.drop(1).toInt() * 100 + n, "lec_cd" to enc(lec), "lec_nm" to enc("${n}강 ${c.name}"),
                    "lec_seq" to n, "duration" to 30 + n * 5, "study_date" to enc(if (n <= e.watched) e.studyDate else ""),
                    "status" to enc(if (n <= e.watched) "수강" else "미수강"), "player_kbn" to "A", "relay_yn" to true,
                    "files" to listOf(mapOf("name" to enc("${n}강_자료.pdf"), "path" to enc("$baseUrl/files/${c.code}/${n}강_자료.pdf"))))
            }
        )
    }

    private fun playerUrl(m: Member, f: Map<String, String>): Map<String, Any?> {
        val e = enrollment(m, f) ?: throw Failure("1001", "수강 정보가 없습니다.")
        val c = course(e.chrCd)!!
        val lec = f.str("lec_cd")
        // lec_cd must be one of this course's own lecture codes, so a code from another course
        // fails.
        if ((1..c.lectureCount).none { c.lectureCode(it) == lec }) throw Failure("1001", "강의 정보가 없습니다.")
        // The path points into /media/, which mediaInfo answers with the video's real location
        // under /video/.
        return mapOf("result" to OK, "msg" to "", "path" to "$baseUrl/media/${c.code}/$lec.mp4")
    }

    /** A lecture of a course path "C1001/C1001-01.mp4", with its number, or null. */
    private fun lectureOf(path: String): Pair<Course, Int>? {
        // The first path segment names the course; the rest, minus .mp4, must equal one of its
        // lecture codes, whose number is returned with it.
        val c = course(path.substringBefore('/')) ?: return null
        val lec = path.substringAfter('/').removeSuffix(".mp4")
        return (1..c.lectureCount).firstOrNull { c.lectureCode(it) == lec }?.let { c to it }
    }

    /** The player SDK's media info of a lecture: a watermarked MP4 under /video/, with a subtitle track. */
    private fun mediaInfo(path: String): Reply {
        // An unknown course or lecture code gets an empty 404.
        val (c, n) = lectureOf(path) ?: return Reply(404, ByteArray(0), "text/plain")
        val lec = c.lectureCode(n)
        // duration is the same 30 + n * 5 that study/lecture.asp lists, times 60,000: lecture 2
        // gives 40 * 60,000 = 2,400,000. play_at is 0 until a resume point is set.
        val item = mapOf(
            "file" to mapOf("media_url" to "$baseUrl/video/${c.code}/$lec.mp4", "poster_url" to "", "thumbnail_url" to mapOf("big" to "")),
            "attr" to mapOf(
                "title" to "${n}강 ${c.name}", "media_content_key" to lec, "upload_file_key" to "up-$lec", "detail_information_url" to "",
                "play_at" to (resumePoints[lec] ?: 0), "duration" to (30 + n * 5) * 60_000, "file_size" to VIDEO_SIZE, "play_section" to emptyMap<String, Any>(),
                "disable_playrate" to false, "seekable_end" to 0, "video_info" to mapOf("width" to 1280, "height" to 720, "bitrate" to 800_000),
                "is_intro" to false, "is_live" to false, "is_vr" to false, "is_seekable" to true, "is_skipable" to 0,
                "thumbnail" to mapOf("enable" to false, "thread" to false), "video_watermarking_code_policy" to emptyMap<String, Any>()
            ),
            "xhttp" to mapOf("wm" to "wm-$lec"),
            "drm" to emptyMap<String, Any>(),
            "subtitles" to listOf(mapOf("subtitle_name" to "한국어", "subtitle_url" to "$baseUrl/files/sub/$lec.srt", "subtitle_language_code" to "ko"))
        )
        // disable_tvout is 1 only for lecture codes in tvOutBarred.
        val common = mapOf(
            "env" to mapOf("content_provider_key" to "studyhub", "client_user_id" to "", "started_at" to 0),
            "controls" to mapOf("disable_tvout" to if (lec in tvOutBarred) 1 else 0, "enable_nscreen_confirm_popup" to true, "mute" to false),
            "custom_skin" to emptyMap<String, Any>()
        )
        return json(200, mapOf("error" to false, "result" to mapOf("common" to common, "items" to listOf(item))))
    }

    /** A lecture's video file: VIDEO_SIZE bytes of its own, sent at [videoBytesPerSecond]. */
    private fun sendVideo(exchange: HttpExchange, path: String) {
        val lecture = lectureOf(path.removePrefix("/video/"))
        if (lecture == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        // The bytes follow from the lecture code's hash, so each lecture gets different content
        // that repeats on every request.
        val seed = lecture.first.lectureCode(lecture.second).hashCode()
        val body = ByteArray(VIDEO_SIZE) { (it * 31 + seed).toByte() }
        exchange.responseHeaders.add("Content-Type", "video/mp4")
        // Read once, so a change during the stream does not affect this response; length 0 makes
        // HttpServer send the body chunked, with no stated length.
        val cut = videoBreaksAfter
        exchange.sendResponseHeaders(200, if (cut > 0) 0 else body.size.toLong())
        exchange.responseBody.use { out ->
            for (start in body.indices step CHUNK) {
                // Stops before the first chunk that starts at or past cut: a cut of 20000 sends
                // two chunks (32768 bytes) and then closes the body.
                if (cut in 1..start) break
                out.write(body, start, minOf(CHUNK, body.size - start))
                out.flush()
                val rate = videoBytesPerSecond
                // Sleeps after each chunk to approach the rate: at 32768 bytes/s, each 16384-byte
                // chunk is followed by 500 ms.
                if (rate > 0) Thread.sleep(CHUNK * 1000L / rate)
            }
        }
    }

    /** Courses of a pass (pass_cd, else the member's first pass), filtered by years, dom_cds, sub_cds, tec_cds and keyword. */
    private fun passCourses(m: Member, f: Map<String, String>): Map<String, Any?> {
        // An unknown or empty pass_cd falls back to the member's first pass.
        val p = m.passes.firstOrNull { it.code == f.str("pass_cd") } ?: m.passes.firstOrNull()
            ?: throw Failure("1001", "이용 중인 패스가 없습니다.")
        // mapNotNull drops pass course codes that course() does not know.
        val all = p.courses.mapNotNull(::course)
        // codes merges the plural and singular fields, so years=a,b with year=c filters on all
        // three values.
        val years = f.codes("years", "year")
        val doms = f.codes("dom_cds", "dom_cd")
        val subs = f.codes("sub_cds")
        val tecs = f.codes("tec_cds")
        val keyword = f.str("keyword")
        // An empty keyword matches every name, because contains("") is true.
        val hits = all.filter {
            (years.isEmpty() || it.year in years) && (doms.isEmpty() || it.dom in doms) && (subs.isEmpty() || it.sub in subs) &&
                (tecs.isEmpty() || it.tec in tecs) && it.name.contains(keyword)
        }
        return ok(
            "item_total" to hits.size,
            "courses" to page(hits, f).map { c ->
                mapOf("chr_cd" to enc(c.code), "chr_nm" to enc(c.name), "dom_cd" to enc(c.dom), "dom_nm" to enc(DOMAINS[c.dom]!!),
                    "sub_cd" to enc(c.sub), "sub_nm" to enc(SUBJECTS[c.sub]!!), "step_cd" to enc(c.step), "step_nm" to enc(STEPS[c.step]!!),
                    "tec_cd" to enc(c.tec), "tec_nm" to enc(TEACHERS[c.tec]!!), "tec_img" to enc(img("teacher-${c.tec}")),
                    "tec_max_img" to enc(img("teacher-${c.tec}-large")),
                    "inbox_flg" to if (m.courses.any { it.chrCd == c.code && it.kbn == "2" }) "1" else "0",
                    "preview" to "1", "grade" to enc(STEPS[c.step]!!))
            },
            "filter_years" to all.map { it.year }.distinct().sortedDescending().map { mapOf("year" to it) },
            "filter_doms" to all.map { it.dom }.distinct().map(::domain),
            "filter_subjects" to all.map { it.sub }.distinct().map(::subject),
            "filter_teachers" to all.map { it.tec }.distinct().map(::teacher)
        )
    }

    /** mode "ins" puts a pass's courses into the study room, mode "del" takes pass courses out again. */
    private fun contain(m: Member, f: Map<String, String>): Map<String, Any?> {
        val codes = f.codes("chr_cds")
        if (codes.isEmpty()) throw Failure("1001", "강좌를 선택해 주세요.")
        when (f.str("mode")) {
            "ins" -> {
                // pay_no is compared as text against the pass's number.
                val p = m.passes.firstOrNull { it.code == f.str("pass_cd") && it.payNo.toString() == f.str("pay_no") }
                    ?: throw Failure("1001", "패스 정보가 없습니다.")
                // Every selected code must belong to the pass, or nothing is added.
                if (!p.courses.containsAll(codes)) throw Failure("1001", "패스에 없는 강좌입니다.")
                // Courses already being studied are skipped without failing the call.
                val added = codes.filter { c -> m.courses.none { it.chrCd == c && it.kbn == "2" } }
                // Only BIG passes have a cap, counted over this pass's enrollments of any kbn:
                // with max 10, 8 held and 3 new gives 11 and fails.
                if (p.type == "BIG" && m.courses.count { it.passCd == p.code } + added.size > p.max)
                    throw Failure("1001", "담을 수 있는 강좌 수를 넘었습니다.")
                // Each new enrollment gets app_no "P" plus the pay number and a fresh app_seq from
                // nextSeq.
                added.forEach { m.courses += Enrollment("P${p.payNo}", (nextSeq++).toString(), it, "2", today(), p.end, "", p.dday, p.payNo, p.code) }
            }
            "del" -> {
                // app_no and app_seq must match, and chr_cd may be any of the selected codes.
                val gone = m.courses.filter { it.appNo == f.str("app_no") && it.appSeq == f.str("app_seq") && it.chrCd in codes }
                if (gone.isEmpty()) throw Failure("1001", "수강 정보가 없습니다.")
                // A single purchased course among the matches fails the whole call, so nothing is
                // removed.
                if (gone.any { it.passCd.isEmpty() }) throw Failure("1001", "삭제할 수 없는 강좌입니다.")
                m.courses -= gone.toSet()
            }
            else -> throw Failure("1001", "잘못된 요청입니다.")
        }
        return ok()
    }

    /** d_flg: 0 nothing registered, 1 this device (same player id), 2 another device is registered. */
    private fun myDevice(m: Member, f: Map<String, String>): Map<String, Any?> {
        // With no device registered, d_flg is 0 and every other field is empty.
        val d = m.device ?: return ok("d_flg" to 0, "d_id" to "", "d_nm" to "", "d_app_nm" to "", "d_reg_dt" to "")
        val flag = if (d.playerId == f.str("playerid")) 1 else 2
        return ok("d_flg" to flag, "d_id" to d.playerId, "d_nm" to enc(d.model), "d_app_nm" to enc(d.app), "d_reg_dt" to d.date)
    }

    // --- helpers ---------------------------------------------------------------------------------

    private fun ok(vararg fields: Pair<String, Any?>): Map<String, Any?> = linkedMapOf<String, Any?>("result" to OK, "msg" to "").apply { putAll(fields) }

    /** item_pos is the offset of the first item, item_per_page the page size (20 when not given). */
    private fun <T> page(list: List<T>, f: Map<String, String>): List<T> {
        // Negative offsets become 0, and offsets past the end become the size, which gives an
        // empty page: 45 items with item_pos 40 and the default size give items 40 to 44.
        val from = f.str("item_pos").toIntOrNull()?.coerceIn(0, list.size) ?: 0
        // A missing, unparsable, zero or negative size falls back to 20.
        val size = f.str("item_per_page").toIntOrNull()?.takeIf { it > 0 } ?: 20
        return list.subList(from, minOf(list.size, from + size))
    }

    /**
     * A missing key reads as an empty string; values are trimmed.
     */
    private fun Map<String, String>.str(key: String) = this[key].orEmpty().trim()
    /**
     * Splits each named field on commas, then trims and drops empty parts: " 101, ,102" gives
     * {101, 102}.
     */
    private fun Map<String, String>.codes(vararg keys: String) =
        keys.flatMap { str(it).split(',') }.map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    /**
     * The !! throws for a code missing from the table, and handle then answers 500.
     */
    private fun domain(code: String) = mapOf("dom_cd" to enc(code), "dom_nm" to enc(DOMAINS[code]!!))
    private fun subject(code: String) = mapOf("sub_cd" to enc(code), "sub_nm" to enc(SUBJECTS[code]!!))
    private fun teacher(code: String) = mapOf("tec_cd" to enc(code), "tec_nm" to enc(TEACHERS[code]!!))
    private fun img(name: String) = "$baseUrl/img/$name.png"
    private fun web(name: String) = "$baseUrl/web/$name"
    /**
     * Form encoding, so spaces become + and non-ASCII text becomes %-escaped UTF-8 bytes.
     */
    private fun enc(text: String): String = URLEncoder.encode(text, "UTF-8")
    /**
     * Today's date in the JVM's default time zone, as yyyy-MM-dd.
     */
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    /**
     * Lowercase hex with two characters per byte, so token(16) is 32 characters long.
     */
    private fun token(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private companion object {
        const val API = "/app/smartlearning/"
        /**
         * Values of the result field the app reads; Failure also uses the literal code 1001 for
         * invalid input.
         */
        const val OK = "0000"
        const val PASSWORD_MISMATCH = "2001"
        const val LOCKED = "2138"
        const val CSRF = "2003"
        const val EXPIRED = "1006"
        const val MAX_FAILURES = 5
        /**
         * 192 KiB per video, which is 12 chunks of CHUNK bytes.
         */
        const val VIDEO_SIZE = 192 * 1024
        const val CHUNK = 16 * 1024
        /**
         * Endpoints that need a session: without a valid acc_key they fail with EXPIRED instead of
         * a 404.
         */
        val ENDPOINTS = setOf(
            "user/logout.asp", "home/main.asp", "home/noti.asp", "home/notes.asp", "home/tec_news.asp", "free/list.asp",
            "cast/list.asp", "study/list.asp", "study/lecture.asp", "study/pass.asp", "study/contain.asp", "device/my.asp",
            "device/regist.asp", "device/remove.asp", "device/check.asp", "bratetix/player.asp"
        )
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
    }
}
