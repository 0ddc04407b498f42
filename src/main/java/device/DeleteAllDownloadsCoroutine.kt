/*
 * Removes downloaded lecture files and then all download records: type 0 files go through the
 * first storage and type 1 files through the second, each keyed by dlMkey. The repository then
 * deletes the records and refreshes.
 */
package device

import com.bratetix.sdk.media.BratetixStorage
import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel

/**
 * deleteAllDownloadFile 내부 코루틴 로직.
 * 저장소 유형(0, 1)별로 Bratetix 파일을 지운 뒤 저장소 작업을 차례로 호출한다.
 */
suspend fun deleteAllDownloadsCoroutine(
    viewModel: MyDeviceViewModel,
    bratetixStorage: BratetixStorage?,
    bratetixStorage2: BratetixStorage?
) {
    val lectureRepository = viewModel.lectureRepository
    val allLectures = lectureRepository.getAllDownloads()

    // A null list or a null storage only skips file removal, and the records below are still
    // deleted.
    val linkedDownloads = allLectures?.filter { it.storageType == 0 }

    val cdnDownloads = allLectures?.filter { it.storageType == 1 }

    bratetixStorage?.let { storage ->
        linkedDownloads?.takeIf { it.isNotEmpty() }?.forEach { lecture ->
            storage.remove(lecture.dlMkey)
        }
    }
    bratetixStorage2?.let { storage ->
        cdnDownloads?.takeIf { it.isNotEmpty() }?.forEach { lecture ->
            storage.remove(lecture.dlMkey)
        }
    }

    lectureRepository.deleteAllDownloads()
    lectureRepository.refreshDownloads()
}
