package net.sysalin.smartlearning.ui.main.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import library.filter.SubjectChip
import library.filter.SubjectChipComparator
import library.filter.TeacherChip
import library.filter.TeacherChipComparator
import app.db.DownloadRepositories
import kotlinx.coroutines.launch
import app.preferences.AppPreferences

/**
 * 내 서재 뷰모델
 */
class LibraryViewModel : ViewModel() {

    /**
     * 미디어 다운로드/조회에 필요한 리포지토리
     */
    private val courseRepository = DownloadRepositories.courseRepository

    /**
     * 미디어 목록을 reload 하기 위한 트리거
     */
    val reloadTrigger = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 미디어 목록
     */
    val courses = reloadTrigger.switchMap {
        // The query is rebuilt from the current filter state each time reloadTrigger emits, so
        // filter changes only reach the list after the trigger is set again.
        courseRepository.getCourses(filter.query)
    }

    /**
     * 편집 모드
     */
    val editMode = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 선택 모드
     */
    val selectMode = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 필터 화면 visibility
     */
    val dialogVisible = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 필터 관리 객체
     */
    var filter = LibraryFilter()

    /**
     * 편집 모드 여부 조회
     */
    fun isEditMode() = editMode.value ?: false

    /**
     * 편집 모드 변경
     */
    fun setEditMode(value: Boolean) {
        // The value is written only when it changes, so observers are not notified again for the
        // same state.
        if (editMode.value != value) {
            editMode.value = value
        }
    }

    /**
     * 선택 모드 변경
     */
    fun setSelectMode(value: Boolean) {
        if (selectMode.value != value) {
            selectMode.value = value
        }
    }

    /**
     * 서재 목록 필터링을 담당
     */
    inner class LibraryFilter {
        /**
         * 과목 필터 옵션
         */
        val subjectOptions = MutableLiveData<List<SubjectChip>>()

        /**
         * 기술 필터 옵션
         */
        val technologyOptions = MutableLiveData<List<TeacherChip>>()

        /**
         * 쿼리 정렬 기준 (1 이면 학습 시간, 아니면 저장 시간), 필터 데이터 구성 시 chosenSortOrder 으로 복사
         */
        var sortOrder = 1

        /**
         * 필터 화면에서 고른 정렬 기준 (적용 시 sortOrder 으로 복사)
         */
        var chosenSortOrder = 1

        /**
         * 선택돤 과목 필터
         */
        var selectedSubject: SubjectChip? = null

        /**
         * 필터 데이터 구성 시점의 선택 과목
         */
        var previousSubject: SubjectChip? = null

        /**
         * 선택된 분야 필터
         */
        var selectedTechnology: TeacherChip? = null

        /**
         * 필터 데이터 구성 시점의 선택 분야
         */
        var previousTechnology: TeacherChip? = null

        /**
         * 과목 목록 캐시
         */
        val subjectsByName: MutableMap<String, SubjectChip> = mutableMapOf()

        /**
         * 기술 목록 캐시
         */
        val technologiesByName: MutableMap<String, TeacherChip> = mutableMapOf()

        /**
         * 필터링 결과와 매핑 되는 SQL 쿼리문
         */
        val query: SupportSQLiteQuery
            get() {
                // Bind arguments must be added in the same order as the "?" placeholders appear in
                // the SQL text.
                val bindArgs = mutableListOf<Any?>()

                // 마지막으로 학습한 시간을 계산하기 위해 학습 테이블을 조인
                var sql = "SELECT * FROM courses t1 " +
                    (if (sortOrder == 1) "INNER JOIN (SELECT app_seq_owner, MAX(study_time) AS maxTime FROM lectures "
                    else "INNER JOIN (SELECT app_seq_owner, MAX(save_time) AS maxTime FROM lectures ") +
                    "WHERE user_id = ? "
                // The first userId binds the user_id inside the lectures subquery, so the maximum
                // time is taken only over this user's lectures.
                bindArgs.add(AppPreferences.instance.userId)
                sql += "GROUP BY app_seq_owner) t2 " +
                    "ON (t1.app_seq = t2.app_seq_owner) " +
                    "WHERE t1.user_id = ? "
                // The second userId binds t1.user_id. Both are needed because the courses table
                // and the subquery are filtered separately.
                bindArgs.add(AppPreferences.instance.userId)
                // A null selection adds no condition, so every subject matches.
                selectedSubject?.let { subject ->
                    sql += "AND t1.sub_nm = ? "
                    bindArgs.add(subject.name)
                }
                selectedTechnology?.let { technology ->
                    sql += "AND t1.tec_cd = ? "
                    bindArgs.add(technology.code)
                }
                // Courses with no lecture row for this user drop out of the INNER JOIN and never
                // appear in the list.
                return SimpleSQLiteQuery(sql + "ORDER BY maxTime DESC;", bindArgs.toTypedArray())
            }

        /**
         * DB 에 저장된 과정으로부터 과목/분야 필터 옵션을 구성
         */
        fun makeFilterData() {
            // The maps are cleared and refilled inside the coroutine, so the options are rebuilt
            // from scratch on every call.
            viewModelScope.launch {
                subjectsByName.clear()
                technologiesByName.clear()

                courseRepository.getFilterCourses().forEach { course ->
                    // 과목
                    SubjectChip(course.subCd, course.subNm).also { chip ->
                        val old = this@LibraryViewModel.filter.subjectsByName[chip.name]
                        // The lookup key is chip.name, so a stored entry's name always equals the
                        // key. The second condition is therefore never true, and only the first
                        // chip seen for a name is kept.
                        if (old == null || old.name != chip.name) {
                            subjectsByName[chip.name] = chip
                        }
                    }

                    // 기술 (분야)
                    TeacherChip(course.tecCd, course.tecNm).also { chip ->
                        val old = this@LibraryViewModel.filter.technologiesByName[chip.code]
                        // The same pattern applies here, keyed by code. The first chip for each
                        // code wins.
                        if (old == null || old.code != chip.code) {
                            technologiesByName[chip.code] = chip
                        }
                    }
                }

                // 현재 선택값 보관
                chosenSortOrder = sortOrder
                // The selections in effect when the options were built are saved, and
                // chosenSortOrder takes the sort order in effect here, not when it is set.
                previousSubject = selectedSubject
                previousTechnology = selectedTechnology

                // 옵션 LiveData 갱신
                subjectOptions.value = subjectsByName.values
                    .map { it }
                    .sortedWith(SubjectChipComparator())

                // The values are copied into a list and sorted, so the display order does not
                // depend on map insertion order.
                technologyOptions.value = technologiesByName.values
                    .map { it }
                    .sortedWith(TeacherChipComparator())
            }
        }
    }
}
