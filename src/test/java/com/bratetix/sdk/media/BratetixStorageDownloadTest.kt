/*
 * Runs BratetixStorage through load, download, listing and removal, using media served by an
 * in-process HttpServer. Setup starts the server, then initializes the storage and registers a
 * device, both of which must return 0. A listener records progress, completions and errors into
 * lists. waitForEvents polls those lists while idling the main looper. A last test seeds the
 * licence database and checks that deleting a protected download through WelmelixDownloader
 * removes its licence.
 */
package com.bratetix.sdk.media

import android.os.Handler
import android.os.Looper
import com.bratetix.sdk.media.content.BratetixContent
import com.bratetix.sdk.media.content.WelmelixDownloader
import com.bratetix.sdk.media.util.Utils
import com.sun.net.httpserver.HttpServer
import com.welmelix.widevinelibrary.LicenseDatabase
import com.welmelix.widevinelibrary.LicenseRecord
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/**
 * A lecture goes through BratetixStorage as the app's download service drives it (load, download,
 * list, remove), on the stand-ins of the SDK's native storage; the media comes from a local server.
 */
@RunWith(RobolectricTestRunner::class)
class BratetixStorageDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * 300 KiB following a repeating byte pattern, so a truncated or reordered file fails the
     * byte-for-byte comparison.
     */
    private val media = ByteArray(300 * 1024) { it.toByte() }
    private lateinit var server: HttpServer
    private lateinit var root: File
    private lateinit var storage: BratetixStorage
    /**
     * Filled by the listener registered in setUp and read by the conditions given to
     * waitForEvents.
     */
    private val progress = mutableListOf<Long>()
    private val completed = mutableListOf<BratetixContent>()
    private val errors = mutableListOf<Int>()

    /**
     * Read on demand because the port is only known after the server binds.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"

    /**
     * Builds the info JSON for a key. media_url points at /files/<key>.mp4 on this server, and
     * file_size equals media.size, which the tests compare with content.fileSize.
     */
    private fun mediaInfo(key: String) = """
        {"error":false,"result":{"common":{"env":{"content_provider_key":"cp","client_user_id":"u1","started_at":0},
         "controls":{"disable_tvout":0,"enable_nscreen_confirm_popup":true,"mute":false},"custom_skin":{}},
         "items":[{"file":{"media_url":"$base/files/$key.mp4","poster_url":"","thumbnail_url":{"big":""}},
          "attr":{"title":"Lecture $key","media_content_key":"$key","upload_file_key":"up-$key","detail_information_url":"",
           "play_at":0,"duration":60000,"file_size":${media.size},"play_section":{},"disable_playrate":false,"seekable_end":0,
           "video_info":{"width":1280,"height":720,"bitrate":800000},"is_intro":false,"is_live":false,"is_vr":false,
           "is_seekable":true,"is_skipable":0,"thumbnail":{"enable":false,"thread":false},"video_watermarking_code_policy":{}},
          "xhttp":{"wm":null},"drm":{}}]}}
    """.trimIndent()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, so parallel runs do not collide.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The key is the last path segment: /info/L1 answers with the info for "L1", and
        // /info/L404 works the same way.
        server.createContext("/info/") { exchange ->
            val body = mediaInfo(exchange.requestURI.path.substringAfterLast('/')).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Only L1.mp4 is served. Any other media path, such as /files/L404.mp4, matches no
        // context, and the server answers it with 404.
        server.createContext("/files/L1.mp4") { exchange ->
            exchange.sendResponseHeaders(200, media.size.toLong())
            exchange.responseBody.use { it.write(media) }
        }
        server.start()
        root = File(app.filesDir, "bratetix")
        storage = BratetixStorage.getInstance(app)
        // Both calls must return 0. The device ids are hashed from a fixed string, so every run
        // registers the same device.
        assertEquals(0, storage.initialize("key", app.packageName, root.path))
        assertEquals(0, storage.setDevice(root.path, Utils.makeSHA1("device"), Utils.makeMD5("device"), false))
        storage.registerBratetixStorageListener(object : BratetixStorage.OnBratetixStorageListener {
            override fun onProgress(content: BratetixContent) {
                progress += content.receivingSize
            }

            override fun onComplete(content: BratetixContent) {
                completed += content
            }

            override fun onError(content: BratetixContent, error: Int) {
                errors += error
            }
        })
    }

    @After
    fun tearDown() {
        // Releases the storage before the server stops, so no transfer is left talking to a closed
        // port.
        storage.finish()
        server.stop(0)
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so posted callbacks run. The
     * final idle drains anything posted after the condition turned true. A timeout does not fail
     * here; the assertions that follow report it.
     */
    private fun waitForEvents(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun lectureIsLoadedDownloadedListedAndRemoved() {
        val content = BratetixContent()
        // load fetches the info page into content. The key "L1" comes from the URL's last segment.
        assertEquals(0, storage.load("$base/info/L1", null, content))
        assertEquals("L1", content.mediaContentKey)
        assertEquals(media.size.toLong(), content.fileSize)

        assertEquals(0, storage.download("L1"))
        // Waits for either outcome, so an error ends the wait early.
        waitForEvents { completed.isNotEmpty() || errors.isNotEmpty() }

        assertEquals(emptyList<Int>(), errors)
        assertTrue(progress.isNotEmpty())
        // Equal to its sorted copy means receivingSize never went backwards between callbacks.
        assertEquals(progress.sorted(), progress)
        assertEquals(media.size.toLong(), progress.last())
        assertTrue(completed.single().isCompleted)
        // The test expects the file under root, in a folder named by the MD5 of the key, for
        // example root/<md5 of L1>/L1.mp4.
        val file = File(root, Utils.makeMD5("L1") + "/L1.mp4")
        assertTrue(file.readBytes().contentEquals(media))

        val listed = storage.downloadContentList.single()
        assertEquals("L1", listed.mediaContentKey)
        assertTrue(listed.isCompleted)
        // Used size must equal exactly one file's bytes.
        assertEquals(media.size.toLong(), storage.getUsedSize(BratetixStorage.TYPE_DOWNLOAD))

        // remove reports success with a non-negative value.
        assertTrue(storage.remove("L1") >= 0)
        assertTrue(storage.downloadContentList.isEmpty())
        assertFalse(file.exists())
    }

    @Test
    fun missingMediaFileIsReportedAsItsErrorCode() {
        val content = BratetixContent()
        // Loading still succeeds because /info/ answers for any key. Only the media request fails.
        assertEquals(0, storage.load("$base/info/L404", null, content))

        // download returns 0 here; the failure is reported later through onError.
        assertEquals(0, storage.download("L404"))
        waitForEvents { completed.isNotEmpty() || errors.isNotEmpty() }

        // Exactly one error, carrying this code.
        assertEquals(listOf(-8404), errors)
        assertTrue(completed.isEmpty())
        // The failed entry stays listed, marked by downloadError.
        assertTrue(storage.downloadContentList.single().downloadError)
    }

    @Test
    fun deletingAProtectedDownloadRemovesItsLicence() {
        // Seeds a licence whose cid matches the content's uploadFileKey, which is what delete is
        // expected to remove.
        LicenseDatabase(app).run {
            insertLicense(LicenseRecord().apply {
                siteId = "FIXD"
                cid = "up-L2"
                setKeySetId(byteArrayOf(1, 2, 3))
            })
            close()
        }
        val content = BratetixContent().apply {
            mediaContentKey = "L2"
            mediaUrl = "$base/files/L2.mpd"
            uploadFileKey = "up-L2"
            licenseUrl = "$base/licence"
        }
        // The downloader is built directly on the storage and a main-looper handler.
        val downloader = WelmelixDownloader(app, storage, Handler(Looper.getMainLooper()), content, null, "no_bratetix")

        downloader.delete()

        // The licence lookup uses the same uploadFileKey that was seeded.
        assertFalse(WelmelixWVMSDKFactory.getInstance(app).existDownloadedLicense("up-L2"))
    }
}
