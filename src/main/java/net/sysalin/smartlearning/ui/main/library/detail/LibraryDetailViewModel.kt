package net.sysalin.smartlearning.ui.main.library.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.db.DownloadRepositories
import app.course2.CourseEntity

/**
 * 미디어의 상세 과정 정보 뷰모델
 *
 * 현재 상세 화면의 과정 정보와 강의 목록을 가진다.
 */
class LibraryDetailViewModel : ViewModel() {

    /***
     * 강의 조회 리포지토리
     */
    private val repository = DownloadRepositories.lectureRepository

    /**
     * 강의 목록을 조회할 과정의 앱 시퀀스
     */
    val appSequence = MutableLiveData<String>()

    /**
     * 현재 과정 정보
     */
    val course = MutableLiveData<CourseEntity>()

    /**
     * 강의 목록
     */
    val lectures = appSequence.switchMap { repository.getLectures(it) }

    /**
     * 편집 모드 상태
     */
    val editMode = MutableLiveData<Boolean>()

    /**
     * 선택 모드 상태
     */
    val selectMode = MutableLiveData<Boolean>()

    /**
     * 편집 모드 여부 조회
     */
    fun isEditMode() = editMode.value ?: false

    /**
     * 편집 모드 변경
     */
    fun setEditMode(value: Boolean) {
        // The value is written only when it changes. A null initial value counts as different from
        // false, so the first call always sets it.
        if (editMode.value != value) {
            editMode.value = value
        }
    }

    /**
     * 선택 모드 변경
     */
    fun setSelectMode(value: Boolean) {
        // The same guard applies: a repeated value triggers no observer update.
        if (selectMode.value != value) {
            selectMode.value = value
        }
    }
}
