/*
 * Checks each resource-folder variant of the app's binding layouts in batches: default, then
 * landscape, then sw600dp. Before each batch, Robolectric's qualifiers are changed. Each layout is
 * inflated through DataBindingUtil, its generated class is compared by name, and its pending
 * bindings are run. Reflection then walks the class and its bases down to ViewDataBinding and
 * asserts that every view and included-binding field is set. Included bindings are checked the
 * same way, recursively. The order of steps in the test method matters: each setQualifiers call
 * must come before the batch it selects, because the inflater reads whatever configuration is
 * current.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.SysaLinApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Inflates every layout the app's binding mapper knows, in each resource folder it comes in,
 * through DataBindingUtil under the app's own Application, and checks that the mapper hands back
 * the binding class of that folder with each of its views and included bindings in place.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /** Binding class of each layout in res/layout; the folder variants are listed below it. */
    private val defaults = listOf(
        R.layout.activity_change_domain to "ActivityChangeDomainBinding",
        R.layout.activity_closed_course to "ClosedCourseBindingImpl",
        R.layout.activity_course_detail to "CourseDetailBinding",
        R.layout.activity_domain_select to "DomainSelectBinding",
        R.layout.activity_local_web to "ActivityLocalWebBinding",
        R.layout.activity_login to "ActivityLoginBindingImpl",
        R.layout.activity_my_device to "DeviceStatusBindingImpl",
        R.layout.activity_notify to "ToolbarTabPagerBinding",
        R.layout.activity_pass_container to "PassContainerBindingImpl",
        R.layout.activity_settings to "SettingBindingImpl",
        R.layout.activity_subtitle to "ContentSubtitleBinding",
        R.layout.activity_web to "WebViewBinding",
        R.layout.bottomsheet_closed_course_filter to "SortFilterSheetBindingImpl",
        R.layout.bottomsheet_in_class_filter to "FilterSheetBinding",
        R.layout.bottomsheet_pass_filter to "CourseFilterSheetBinding",
        R.layout.dialog_bottom to "ConfirmDialogBindingImpl",
        R.layout.dialog_device_change_guide to "InputDialogBinding",
        R.layout.dialog_device_delete_guide to "DialogDeviceDeleteGuideBindingImpl",
        R.layout.dialog_invalid_user_info to "DeviceDialogBindingImpl",
        R.layout.dialog_kakao_login_type to "DialogKakaoLoginTypeBinding",
        R.layout.dialog_register_device to "RegisterDeviceDialogBindingImpl",
        R.layout.dialog_select_file to "DownloadDialogBindingImpl",
        R.layout.fragment_main_cast to "FragmentCastBinding",
        R.layout.fragment_main_free to "FreeCourseBinding",
        R.layout.fragment_main_home to "HomeBinding2",
        R.layout.fragment_my_study_room to "FragmentMyStudyRoomBinding",
        R.layout.fragment_notify_note to "NoteListBindingImpl",
        R.layout.fragment_notify_notice to "NoticeListBindingImpl",
        R.layout.fragment_notify_teacher_news to "TeacherNewsBindingImpl",
        R.layout.fragment_offline to "FragmentOfflineBinding",
        R.layout.item_best_book to "BestBookItemBindingImpl",
        R.layout.item_course_lecture to "ItemCourseLectureBinding",
        R.layout.item_home_empty_pass to "LinearLayoutBindingImpl",
        R.layout.item_home_event to "ImageTitleBindingImpl",
        R.layout.item_home_pass to "ItemPassBinding",
        R.layout.item_mega_picks to "ItemBannerBinding",
        R.layout.item_new_book to "BookItemBinding",
        R.layout.item_subtitle to "ItemSubtitleBinding",
        R.layout.layout_add_course to "PassCardBinding",
        R.layout.layout_device_invalid to "DeviceButtonBinding",
        R.layout.layout_device_matched to "DeleteDeviceBindingImpl",
        R.layout.layout_device_registrable to "DeviceBinding",
        R.layout.layout_home_course to "LayoutHomeCourseBindingImpl",
        R.layout.layout_home_event to "EventSectionBinding",
        R.layout.layout_home_online_store to "LayoutHomeOnlineStoreBinding",
        R.layout.layout_home_pass to "HomePagerBindingImpl",
        R.layout.layout_sample_course to "CardBindingImpl",
        R.layout.recyclerview_cast_header to "RelativeLayoutBinding2",
        R.layout.recyclerview_cast_list_item to "ItemBookInfoBinding",
        R.layout.recyclerview_course_card_item to "RecyclerviewCourseCardItemBinding",
        R.layout.recyclerview_course_header to "TitleTextBinding",
        R.layout.recyclerview_course_list_item to "CourseItemBinding",
        R.layout.recyclerview_filter_area to "FilterAreaBindingImpl",
        R.layout.recyclerview_footer_loading to "LoadingBarBinding",
        R.layout.recyclerview_free_header to "EmptyRelativeLayoutBindingImpl",
        R.layout.recyclerview_free_list_item to "CourseItemBinding2",
        R.layout.recyclerview_home_course_item to "RecyclerviewHomeCourseItemBinding",
        R.layout.recyclerview_home_event_item to "ImageItemBindingImpl",
        R.layout.recyclerview_lecture_list_header to "CourseItemBindingImpl2",
        R.layout.row_chip_view to "ChipBinding",
        R.layout.row_class_book to "ItemBookBinding",
        R.layout.row_closed_course to "CourseItemBindingImpl",
        R.layout.row_course_in_pass to "CheckableItemBinding",
        R.layout.row_empty_view to "DetailItemBinding",
        R.layout.row_filter_my_study_room to "MyPassFilterBindingImpl",
        R.layout.row_header to "TextLabelBinding",
        R.layout.row_header_pass_container to "RowHeaderPassContainerBinding",
        R.layout.row_item_note to "IconItemBindingImpl",
        R.layout.row_item_notice to "RowItemNoticeBinding",
        R.layout.row_item_teacher_news to "ItemBindingImpl"
    )

    /**
     * Layouts that have a layout-land variant. A variant can map to the same class as the default
     * (DomainSelectBinding, FragmentOfflineBinding) or to a different one (activity_login becomes
     * LoginFragmentBinding).
     */
    private val landscape = listOf(
        R.layout.activity_domain_select to "DomainSelectBinding",
        R.layout.activity_login to "LoginFragmentBinding",
        R.layout.fragment_main_home to "HomeFragmentBindingImpl",
        R.layout.fragment_offline to "FragmentOfflineBinding",
        R.layout.recyclerview_cast_list_item to "ItemBookDetailBinding",
        R.layout.recyclerview_lecture_list_header to "BluetoothGuideBinding"
    )

    /**
     * The one layout with a sw600dp variant. It is checked in portrait, so only the width
     * qualifier picks it.
     */
    private val sw600dp = listOf(R.layout.recyclerview_cast_list_item to "CourseItemBinding4")

    /** View fields a folder variant leaves empty: no title image, no logo, no subject line. */
    private val absentInSomeFolders = setOf("imageTitle", "domainIcon", "subjectText")

    /**
     * The batches share one Robolectric environment. Moving an inflateAll call before or after a
     * setQualifiers call would check a layout against the wrong folder's expected class.
     */
    @Test
    fun everyLayoutInflatesToItsBinding() {
        // The mapper is built once the view models of all its bindings are (see not-built.txt).
        assertTrue(RuntimeEnvironment.getApplication() is SysaLinApp)
        // Pins the default list at 70 entries, so an entry deleted from defaults fails here
        // instead of going unchecked.
        assertEquals(70, defaults.size)
        inflateAll("layout", defaults)
        // The '+' adds landscape to the current qualifiers. The next call has no '+', so it
        // replaces them: landscape is dropped and sw600dp-port is set.
        RuntimeEnvironment.setQualifiers("+land")
        inflateAll("layout-land", landscape)
        RuntimeEnvironment.setQualifiers("sw600dp-port")
        inflateAll("layout-sw600dp", sw600dp)
    }

    /**
     * The folder argument only labels failure messages. The variant actually inflated is chosen by
     * the qualifiers already in force. The themed context is built on each call, after that
     * batch's qualifiers are set.
     */
    private fun inflateAll(folder: String, layouts: List<Pair<Int, String>>) {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for ((layout, bindingName) in layouts) {
            // Gives readable labels such as "layout-land/activity_login" instead of raw resource
            // ids.
            val name = context.resources.getResourceEntryName(layout)
            // A throwaway FrameLayout is passed as parent, with attachToParent false. This lets
            // layout params resolve without adding the view anywhere. DataBindingUtil returns null
            // for a layout it has no binding for, which the next assertion reports.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, FrameLayout(context), false)
            assertNotNull("$folder/$name gives no binding", binding)
            // Compares the full class name as a string. For example, layout-land/activity_login
            // must yield app.databinding.LoginFragmentBinding, so a variant mapped to another
            // generated class fails with its folder label.
            assertEquals("$folder/$name", "app.databinding.$bindingName", binding.javaClass.name)
            // Evaluates the binding expressions now rather than on a later frame, so an expression
            // that throws fails on this layout.
            binding.executePendingBindings()
            checkViews("$folder/$name", binding)
        }
    }

    /** Every view and included binding the binding class and its bases declare must be set. */
    private fun checkViews(where: String, binding: ViewDataBinding) {
        // Starts at the concrete class, often a ...BindingImpl, and climbs superclasses so fields
        // declared on a base binding class are checked too. It stops at ViewDataBinding, so the
        // library's own fields are left out.
        var type: Class<*>? = binding.javaClass
        while (type != null && type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                // Only fields typed as a View or a ViewDataBinding are parts of the layout.
                // Variables, flags and other fields are skipped.
                val isPart = View::class.java.isAssignableFrom(field.type) ||
                    ViewDataBinding::class.java.isAssignableFrom(field.type)
                // Static fields belong to the class, not to this inflated instance, so they say
                // nothing about whether the views are in place.
                if (!isPart || java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                // Generated fields may be non-public, so access is opened before reading.
                field.isAccessible = true
                val value = field.get(binding)
                // A null is forgiven only for names in absentInSomeFolders. The set is not tied to
                // a folder or class, so such a name is unchecked wherever it is null.
                if (value == null && field.name in absentInSomeFolders) continue
                assertNotNull("$where: ${type.simpleName}.${field.name} is not in place", value)
                // Included bindings are checked recursively. The label grows as "layout/x >
                // fieldName" so a failure shows the path to the missing view.
                if (value is ViewDataBinding) checkViews("$where > ${field.name}", value)
            }
            // Moves one level up the hierarchy. The loop ends at ViewDataBinding, or at null if
            // the class does not derive from it.
            type = type.superclass
        }
    }
}
