package net.sysalin.smartlearning.ui.main.library.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.course2.CourseEntity
import app.library.view.LibraryListFragment
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.display.statusBarHeight

/**
 * 미디어의 상세 과정 뷰를 책임지는 액티비티
 *
 * 뷰구성은 버튼매핑과 기본 프래그먼트를 구성하는 것만 한다.
 */
class LibraryDetailActivity : AppCompatActivity() {

    /**
     * 인텐트로 전달된 현재 상세 과정 정보
     */
    private val course: CourseEntity by lazy {
        // If no course is passed, an empty CourseEntity is used instead of crashing.
        intent.getParcelableExtra(COURSE_BUNDLE_KEY) ?: CourseEntity()
    }

    /**
     * 이 액티비티 스코프 뷰모델
     */
    private val viewModel: LibraryDetailViewModel by viewModel()

    /**
     * 액티비티 생성
     *
     * @param savedInstanceState 레이아웃 구성을 이전 상태로 복원 가능한 번들
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_detail)

        findViewById<Toolbar>(R.id.tool_bar).also { toolbar ->
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
            // This calls the superclass back handling directly, so any onBackPressed override in
            // this class is skipped.
            toolbar.setNavigationOnClickListener { super.onBackPressed() }
        }

        // On recreation the fragment manager restores the existing fragment. Adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, LibraryListFragment())
                .commitNow()
        }

        // The course is set after commitNow, so the fragment is already attached when the value
        // arrives.
        viewModel.course.value = course

        // 상태바 높이만큼 툴바 상단 패딩 적용
        findViewById<CoordinatorLayout>(R.id.root_container).apply {
            setOnApplyWindowInsetsListener { _, insets ->
                this@LibraryDetailActivity.findViewById<Toolbar>(R.id.tool_bar).setPadding(0, statusBarHeight(this@LibraryDetailActivity), 0, 0)
                // The insets are consumed so that child views do not apply the status bar inset a
                // second time.
                insets.consumeSystemWindowInsets()
            }
        }
    }

    /** 과정 정보를 전달할 번들 키 */
    companion object {
        private const val COURSE_BUNDLE_KEY = "course"
    }
}
