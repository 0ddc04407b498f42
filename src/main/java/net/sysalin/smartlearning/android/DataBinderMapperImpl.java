/*
 * Maps the app's 70 bound layouts to data-binding objects and back. A static table turns each
 * R.layout id into a dense local id from 1 to 70. getDataBinder switches on that local id, checks
 * the root view's tag against the tag strings that layout's variants may carry, and builds the
 * matching binding class; local ids from 51 on go to a second switch method. InnerLayoutIdLookup
 * runs the other way, from tag string to R.layout id, and InnerBrLookup turns binding-variable ids
 * into names. All the tables are filled in static initializers when the class loads, so no setup
 * call is needed before a lookup.
 */
package net.sysalin.smartlearning.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityChangeDomainBinding;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.CourseItemBindingImpl;
import app.databinding.SortFilterSheetBindingImpl;
import app.databinding.ItemSubtitleBinding;
import app.databinding.RecyclerviewCourseCardItemBinding;
import app.databinding.FragmentMyStudyRoomBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.FilterSheetBinding;
import app.databinding.PassCardBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ClosedCourseBindingImpl;
import app.databinding.NoteListBindingImpl;
import app.databinding.DetailItemBinding;
import app.databinding.CourseFilterSheetBinding;
import app.databinding.DeviceButtonBinding;
import app.databinding.CourseItemBinding;
import app.databinding.CourseDetailBinding;
import app.databinding.NoticeListBindingImpl;
import app.databinding.MyPassFilterBindingImpl;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.DeleteDeviceBindingImpl;
import app.databinding.FilterAreaBindingImpl;
import app.databinding.DomainSelectBinding;
import app.databinding.TeacherNewsBindingImpl;
import app.databinding.TextLabelBinding;
import app.databinding.InputDialogBinding;
import app.databinding.DeviceBinding;
import app.databinding.LoadingBarBinding;
import app.databinding.FragmentOfflineBinding;
import app.databinding.RowHeaderPassContainerBinding;
import app.databinding.ActivityLocalWebBinding;
import app.databinding.DialogDeviceDeleteGuideBindingImpl;
import app.databinding.LayoutHomeCourseBindingImpl;
import app.databinding.EmptyRelativeLayoutBindingImpl;
import app.databinding.IconItemBindingImpl;
import app.databinding.ActivityLoginBindingImpl;
import app.databinding.DeviceDialogBindingImpl;
import app.databinding.BestBookItemBindingImpl;
import app.databinding.EventSectionBinding;
import app.databinding.CourseItemBinding2;
import app.databinding.LoginFragmentBinding;
import app.databinding.RowItemNoticeBinding;
import app.databinding.DialogKakaoLoginTypeBinding;
import app.databinding.ItemCourseLectureBinding;
import app.databinding.LayoutHomeOnlineStoreBinding;
import app.databinding.RecyclerviewHomeCourseItemBinding;
import app.databinding.DeviceStatusBindingImpl;
import app.databinding.ItemBindingImpl;
import app.databinding.RegisterDeviceDialogBindingImpl;
import app.databinding.LinearLayoutBindingImpl;
import app.databinding.HomePagerBindingImpl;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ToolbarTabPagerBinding;
import app.databinding.DownloadDialogBindingImpl;
import app.databinding.ImageTitleBindingImpl;
import app.databinding.CardBindingImpl;
import app.databinding.CourseItemBindingImpl2;
import app.databinding.PassContainerBindingImpl;
import app.databinding.BluetoothGuideBinding;
import app.databinding.FragmentCastBinding;
import app.databinding.ItemPassBinding;
import app.databinding.RelativeLayoutBinding2;
import app.databinding.SettingBindingImpl;
import app.databinding.ChipBinding;
import app.databinding.FreeCourseBinding;
import app.databinding.ItemBannerBinding;
import app.databinding.ItemBookInfoBinding;
import app.databinding.ContentSubtitleBinding;
import app.databinding.ItemBookDetailBinding;
import app.databinding.ItemBookBinding;
import app.databinding.HomeBinding2;
import app.databinding.BookItemBinding;
import app.databinding.CourseItemBinding4;
import app.databinding.WebViewBinding;

/**
 * Registered with the data-binding runtime as this module's mapper. It answers four questions:
 * which binding class fits a given layout id and root view, which layout id a tag string names,
 * which variable name a numeric id stands for, and which other mappers must also be consulted. The
 * layout names, tag strings and binding class names below must stay in step with one another and
 * with the layout resources. If a variant is added to one table but not to the others, that
 * variant either fails to resolve or throws at bind time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 70 in alphabetical order of layout name, and each is the label
   * of one switch case. Zero is never used as a local id, because SparseIntArray.get returns 0 for
   * a key it does not hold, and getDataBinder reads 0 as "not a layout of this module". A new
   * layout needs a new unique positive constant, a lookup entry and a switch case.
   */
  private static final int LAYOUT_ACTIVITYCHANGEDOMAIN = 1;

  private static final int LAYOUT_ACTIVITYCLOSEDCOURSE = 2;

  private static final int LAYOUT_ACTIVITYCOURSEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYDOMAINSELECT = 4;

  private static final int LAYOUT_ACTIVITYLOCALWEB = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMYDEVICE = 7;

  private static final int LAYOUT_ACTIVITYNOTIFY = 8;

  private static final int LAYOUT_ACTIVITYPASSCONTAINER = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYSUBTITLE = 11;

  private static final int LAYOUT_ACTIVITYWEB = 12;

  private static final int LAYOUT_BOTTOMSHEETCLOSEDCOURSEFILTER = 13;

  private static final int LAYOUT_BOTTOMSHEETINCLASSFILTER = 14;

  private static final int LAYOUT_BOTTOMSHEETPASSFILTER = 15;

  private static final int LAYOUT_DIALOGBOTTOM = 16;

  private static final int LAYOUT_DIALOGDEVICECHANGEGUIDE = 17;

  private static final int LAYOUT_DIALOGDEVICEDELETEGUIDE = 18;

  private static final int LAYOUT_DIALOGINVALIDUSERINFO = 19;

  private static final int LAYOUT_DIALOGKAKAOLOGINTYPE = 20;

  private static final int LAYOUT_DIALOGREGISTERDEVICE = 21;

  private static final int LAYOUT_DIALOGSELECTFILE = 22;

  private static final int LAYOUT_FRAGMENTMAINCAST = 23;

  private static final int LAYOUT_FRAGMENTMAINFREE = 24;

  private static final int LAYOUT_FRAGMENTMAINHOME = 25;

  private static final int LAYOUT_FRAGMENTMYSTUDYROOM = 26;

  private static final int LAYOUT_FRAGMENTNOTIFYNOTE = 27;

  private static final int LAYOUT_FRAGMENTNOTIFYNOTICE = 28;

  private static final int LAYOUT_FRAGMENTNOTIFYTEACHERNEWS = 29;

  private static final int LAYOUT_FRAGMENTOFFLINE = 30;

  private static final int LAYOUT_ITEMBESTBOOK = 31;

  private static final int LAYOUT_ITEMCOURSELECTURE = 32;

  private static final int LAYOUT_ITEMHOMEEMPTYPASS = 33;

  private static final int LAYOUT_ITEMHOMEEVENT = 34;

  private static final int LAYOUT_ITEMHOMEPASS = 35;

  private static final int LAYOUT_ITEMMEGAPICKS = 36;

  private static final int LAYOUT_ITEMNEWBOOK = 37;

  private static final int LAYOUT_ITEMSUBTITLE = 38;

  private static final int LAYOUT_LAYOUTADDCOURSE = 39;

  private static final int LAYOUT_LAYOUTDEVICEINVALID = 40;

  private static final int LAYOUT_LAYOUTDEVICEMATCHED = 41;

  private static final int LAYOUT_LAYOUTDEVICEREGISTRABLE = 42;

  private static final int LAYOUT_LAYOUTHOMECOURSE = 43;

  private static final int LAYOUT_LAYOUTHOMEEVENT = 44;

  private static final int LAYOUT_LAYOUTHOMEONLINESTORE = 45;

  private static final int LAYOUT_LAYOUTHOMEPASS = 46;

  private static final int LAYOUT_LAYOUTSAMPLECOURSE = 47;

  private static final int LAYOUT_RECYCLERVIEWCASTHEADER = 48;

  private static final int LAYOUT_RECYCLERVIEWCASTLISTITEM = 49;

  /**
   * Fifty is the highest local id handled by the switch inside getDataBinder. Any id above it
   * passes through that switch without a match and is resolved by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_RECYCLERVIEWCOURSECARDITEM = 50;

  /**
   * Fifty-one is the first id handled only in internalGetViewDataBinding1. Renumbering around this
   * boundary moves a case between the two methods, and the case must then be moved to the matching
   * switch.
   */
  private static final int LAYOUT_RECYCLERVIEWCOURSEHEADER = 51;

  private static final int LAYOUT_RECYCLERVIEWCOURSELISTITEM = 52;

  private static final int LAYOUT_RECYCLERVIEWFILTERAREA = 53;

  private static final int LAYOUT_RECYCLERVIEWFOOTERLOADING = 54;

  private static final int LAYOUT_RECYCLERVIEWFREEHEADER = 55;

  private static final int LAYOUT_RECYCLERVIEWFREELISTITEM = 56;

  private static final int LAYOUT_RECYCLERVIEWHOMECOURSEITEM = 57;

  private static final int LAYOUT_RECYCLERVIEWHOMEEVENTITEM = 58;

  private static final int LAYOUT_RECYCLERVIEWLECTURELISTHEADER = 59;

  private static final int LAYOUT_ROWCHIPVIEW = 60;

  private static final int LAYOUT_ROWCLASSBOOK = 61;

  private static final int LAYOUT_ROWCLOSEDCOURSE = 62;

  private static final int LAYOUT_ROWCOURSEINPASS = 63;

  private static final int LAYOUT_ROWEMPTYVIEW = 64;

  private static final int LAYOUT_ROWFILTERMYSTUDYROOM = 65;

  private static final int LAYOUT_ROWHEADER = 66;

  private static final int LAYOUT_ROWHEADERPASSCONTAINER = 67;

  private static final int LAYOUT_ROWITEMNOTE = 68;

  private static final int LAYOUT_ROWITEMNOTICE = 69;

  /**
   * Seventy is the largest local id, and the lookup below is created with room for 70 entries, one
   * for each constant.
   */
  private static final int LAYOUT_ROWITEMTEACHERNEWS = 70;

  /**
   * Keyed by the R.layout resource id and valued by the local id above. Resource ids are integers
   * fixed at build time, so the switch cannot use them directly as case labels, and this table
   * turns them into the constant local ids. Keys missing from the table read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Each put links one layout resource to its local id. For example, a later call with
    // R.layout.activity_change_domain reads back 1, which selects the first switch case in
    // getDataBinder. A layout left out of this block is treated as foreign, and getDataBinder
    // returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_domain, LAYOUT_ACTIVITYCHANGEDOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_closed_course, LAYOUT_ACTIVITYCLOSEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail, LAYOUT_ACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_domain_select, LAYOUT_ACTIVITYDOMAINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_web, LAYOUT_ACTIVITYLOCALWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_device, LAYOUT_ACTIVITYMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify, LAYOUT_ACTIVITYNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_container, LAYOUT_ACTIVITYPASSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subtitle, LAYOUT_ACTIVITYSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_closed_course_filter, LAYOUT_BOTTOMSHEETCLOSEDCOURSEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_in_class_filter, LAYOUT_BOTTOMSHEETINCLASSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_pass_filter, LAYOUT_BOTTOMSHEETPASSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom, LAYOUT_DIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_device_change_guide, LAYOUT_DIALOGDEVICECHANGEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_device_delete_guide, LAYOUT_DIALOGDEVICEDELETEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invalid_user_info, LAYOUT_DIALOGINVALIDUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kakao_login_type, LAYOUT_DIALOGKAKAOLOGINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_register_device, LAYOUT_DIALOGREGISTERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_file, LAYOUT_DIALOGSELECTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_cast, LAYOUT_FRAGMENTMAINCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_free, LAYOUT_FRAGMENTMAINFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_study_room, LAYOUT_FRAGMENTMYSTUDYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notify_note, LAYOUT_FRAGMENTNOTIFYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notify_notice, LAYOUT_FRAGMENTNOTIFYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notify_teacher_news, LAYOUT_FRAGMENTNOTIFYTEACHERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline, LAYOUT_FRAGMENTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_best_book, LAYOUT_ITEMBESTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_lecture, LAYOUT_ITEMCOURSELECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_empty_pass, LAYOUT_ITEMHOMEEMPTYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_event, LAYOUT_ITEMHOMEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_pass, LAYOUT_ITEMHOMEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mega_picks, LAYOUT_ITEMMEGAPICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_book, LAYOUT_ITEMNEWBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subtitle, LAYOUT_ITEMSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_course, LAYOUT_LAYOUTADDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_invalid, LAYOUT_LAYOUTDEVICEINVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_matched, LAYOUT_LAYOUTDEVICEMATCHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_registrable, LAYOUT_LAYOUTDEVICEREGISTRABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_course, LAYOUT_LAYOUTHOMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_event, LAYOUT_LAYOUTHOMEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_online_store, LAYOUT_LAYOUTHOMEONLINESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_pass, LAYOUT_LAYOUTHOMEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sample_course, LAYOUT_LAYOUTSAMPLECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_cast_header, LAYOUT_RECYCLERVIEWCASTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_cast_list_item, LAYOUT_RECYCLERVIEWCASTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_course_card_item, LAYOUT_RECYCLERVIEWCOURSECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_course_header, LAYOUT_RECYCLERVIEWCOURSEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_course_list_item, LAYOUT_RECYCLERVIEWCOURSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_filter_area, LAYOUT_RECYCLERVIEWFILTERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_footer_loading, LAYOUT_RECYCLERVIEWFOOTERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_free_header, LAYOUT_RECYCLERVIEWFREEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_free_list_item, LAYOUT_RECYCLERVIEWFREELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_home_course_item, LAYOUT_RECYCLERVIEWHOMECOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_home_event_item, LAYOUT_RECYCLERVIEWHOMEEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_lecture_list_header, LAYOUT_RECYCLERVIEWLECTURELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chip_view, LAYOUT_ROWCHIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_class_book, LAYOUT_ROWCLASSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_closed_course, LAYOUT_ROWCLOSEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_course_in_pass, LAYOUT_ROWCOURSEINPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_empty_view, LAYOUT_ROWEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_my_study_room, LAYOUT_ROWFILTERMYSTUDYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_header, LAYOUT_ROWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_header_pass_container, LAYOUT_ROWHEADERPASSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_note, LAYOUT_ROWITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_notice, LAYOUT_ROWITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_teacher_news, LAYOUT_ROWITEMTEACHERNEWS);
  }

  /**
   * Returns the other mappers that the data-binding runtime must also consult. Here that is only
   * the mapper of the base adapters library, so binding ids and layouts defined there resolve
   * alongside this module's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call. Nothing here caches it, and the runtime decides how
    // often this method is called.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The layout id is mapped to a local id, the
   * view's tag is required to be non-null, and the tag is then matched against the known variants
   * of that layout. A match returns a new binding built from the component and view. A known
   * layout with an unmatched tag throws IllegalArgumentException, and an unknown layout id returns
   * null so that another mapper can try it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id to a local id 1 to 70, or 0 when this module has no binding for
    // the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id means the layout belongs to this module. For any other id the view
    // is not inspected at all, and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag on the root view carries the resource folder and layout name of the variant that
      // was inflated. It is the only way to tell apart variants such as landscape and default,
      // which share one R.layout id.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to a variant, so the method
        // fails at once instead of guessing a binding class.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so no case falls through into the next.
      // Local ids above 50 have no case here and leave the switch unmatched.
      switch(localizedLayoutId) {
        // Trace: a view inflated from the default activity_change_domain layout has the tag
        // "layout/activity_change_domain_0". Its resource id reads back local id 1, this case
        // compares the tag, the strings are equal, and an ActivityChangeDomainBinding is returned.
        case  LAYOUT_ACTIVITYCHANGEDOMAIN: {
          if ("layout/activity_change_domain_0".equals(tag)) {
            return new ActivityChangeDomainBinding(component, view);
          }
          // Reached when the tag names some other layout or variant. For example, a view tagged
          // "layout/activity_web_0" passed with activity_change_domain's resource id ends here.
          // The message repeats the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_change_domain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOSEDCOURSE: {
          if ("layout/activity_closed_course_0".equals(tag)) {
            return new ClosedCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_closed_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEDETAIL: {
          if ("layout/activity_course_detail_0".equals(tag)) {
            return new CourseDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOMAINSELECT: {
          // activity_domain_select has a landscape variant and a default variant, bound by the
          // same class. Both tags must stay listed, or inflating the missing variant
          // throws. The tests use exact string equality, so their order does not affect which
          // class is chosen.
          if ("layout-land/activity_domain_select_0".equals(tag)) {
            return new DomainSelectBinding(component, view);
          }
          if ("layout/activity_domain_select_0".equals(tag)) {
            return new DomainSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_domain_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALWEB: {
          if ("layout/activity_local_web_0".equals(tag)) {
            return new ActivityLocalWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_web is invalid. Received: " + tag);
        }
        // The two variants of activity_login are bound by different classes: the landscape tag
        // yields a LoginFragmentBinding and the default tag an ActivityLoginBindingImpl. Both are
        // returned as ViewDataBinding, so a caller that casts the result must allow for whichever
        // variant the device inflated.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout-land/activity_login_0".equals(tag)) {
            return new LoginFragmentBinding(component, view);
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The binding class names here often differ from the layout names; activity_my_device, for
        // instance, is bound by DeviceStatusBindingImpl. This switch is the place that records
        // which class belongs to which layout.
        case  LAYOUT_ACTIVITYMYDEVICE: {
          if ("layout/activity_my_device_0".equals(tag)) {
            return new DeviceStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFY: {
          if ("layout/activity_notify_0".equals(tag)) {
            return new ToolbarTabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSCONTAINER: {
          if ("layout/activity_pass_container_0".equals(tag)) {
            return new PassContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pass_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBTITLE: {
          if ("layout/activity_subtitle_0".equals(tag)) {
            return new ContentSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCLOSEDCOURSEFILTER: {
          if ("layout/bottomsheet_closed_course_filter_0".equals(tag)) {
            return new SortFilterSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_closed_course_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETINCLASSFILTER: {
          if ("layout/bottomsheet_in_class_filter_0".equals(tag)) {
            return new FilterSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_in_class_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPASSFILTER: {
          if ("layout/bottomsheet_pass_filter_0".equals(tag)) {
            return new CourseFilterSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_pass_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOM: {
          if ("layout/dialog_bottom_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICECHANGEGUIDE: {
          if ("layout/dialog_device_change_guide_0".equals(tag)) {
            return new InputDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_change_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEDELETEGUIDE: {
          if ("layout/dialog_device_delete_guide_0".equals(tag)) {
            return new DialogDeviceDeleteGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_delete_guide is invalid. Received: " + tag);
        }
        // dialog_invalid_user_info is bound by DeviceDialogBindingImpl. The pairing is set only by
        // this case, so renaming either side means editing this line.
        case  LAYOUT_DIALOGINVALIDUSERINFO: {
          if ("layout/dialog_invalid_user_info_0".equals(tag)) {
            return new DeviceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invalid_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKAKAOLOGINTYPE: {
          if ("layout/dialog_kakao_login_type_0".equals(tag)) {
            return new DialogKakaoLoginTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_kakao_login_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREGISTERDEVICE: {
          if ("layout/dialog_register_device_0".equals(tag)) {
            return new RegisterDeviceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_register_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTFILE: {
          if ("layout/dialog_select_file_0".equals(tag)) {
            return new DownloadDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCAST: {
          if ("layout/fragment_main_cast_0".equals(tag)) {
            return new FragmentCastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_cast is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFREE: {
          if ("layout/fragment_main_free_0".equals(tag)) {
            return new FreeCourseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_free is invalid. Received: " + tag);
        }
        // fragment_main_home has a landscape variant bound by HomeFragmentBindingImpl and a
        // default variant bound by HomeBinding2. The class a caller receives therefore depends on
        // the orientation resource that was inflated.
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout-land/fragment_main_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSTUDYROOM: {
          if ("layout/fragment_my_study_room_0".equals(tag)) {
            return new FragmentMyStudyRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_study_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFYNOTE: {
          if ("layout/fragment_notify_note_0".equals(tag)) {
            return new NoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notify_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFYNOTICE: {
          if ("layout/fragment_notify_notice_0".equals(tag)) {
            return new NoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notify_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFYTEACHERNEWS: {
          if ("layout/fragment_notify_teacher_news_0".equals(tag)) {
            return new TeacherNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notify_teacher_news is invalid. Received: " + tag);
        }
        // Both fragment_offline variants build the same FragmentOfflineBinding. Here the default
        // tag is tested before the landscape one, and either tag on its own leads to the same
        // result.
        case  LAYOUT_FRAGMENTOFFLINE: {
          if ("layout/fragment_offline_0".equals(tag)) {
            return new FragmentOfflineBinding(component, view);
          }
          if ("layout-land/fragment_offline_0".equals(tag)) {
            return new FragmentOfflineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBESTBOOK: {
          if ("layout/item_best_book_0".equals(tag)) {
            return new BestBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_best_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSELECTURE: {
          if ("layout/item_course_lecture_0".equals(tag)) {
            return new ItemCourseLectureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEEMPTYPASS: {
          if ("layout/item_home_empty_pass_0".equals(tag)) {
            return new LinearLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_empty_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEEVENT: {
          if ("layout/item_home_event_0".equals(tag)) {
            return new ImageTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPASS: {
          if ("layout/item_home_pass_0".equals(tag)) {
            return new ItemPassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEGAPICKS: {
          if ("layout/item_mega_picks_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mega_picks is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWBOOK: {
          if ("layout/item_new_book_0".equals(tag)) {
            return new BookItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBTITLE: {
          if ("layout/item_subtitle_0".equals(tag)) {
            return new ItemSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subtitle is invalid. Received: " + tag);
        }
        // layout_add_course is bound by PassCardBinding. As elsewhere, only this case links the
        // layout to that class.
        case  LAYOUT_LAYOUTADDCOURSE: {
          if ("layout/layout_add_course_0".equals(tag)) {
            return new PassCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_course is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEINVALID: {
          if ("layout/layout_device_invalid_0".equals(tag)) {
            return new DeviceButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_invalid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEMATCHED: {
          if ("layout/layout_device_matched_0".equals(tag)) {
            return new DeleteDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_matched is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEREGISTRABLE: {
          if ("layout/layout_device_registrable_0".equals(tag)) {
            return new DeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_registrable is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMECOURSE: {
          if ("layout/layout_home_course_0".equals(tag)) {
            return new LayoutHomeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_course is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEEVENT: {
          if ("layout/layout_home_event_0".equals(tag)) {
            return new EventSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEONLINESTORE: {
          if ("layout/layout_home_online_store_0".equals(tag)) {
            return new LayoutHomeOnlineStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_online_store is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPASS: {
          if ("layout/layout_home_pass_0".equals(tag)) {
            return new HomePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSAMPLECOURSE: {
          if ("layout/layout_sample_course_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sample_course is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCASTHEADER: {
          if ("layout/recyclerview_cast_header_0".equals(tag)) {
            return new RelativeLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_cast_header is invalid. Received: " + tag);
        }
        // recyclerview_cast_list_item has three variants, each with its own class. The landscape
        // tag yields ItemBookDetailBinding, the sw600dp tag (used on screens whose smallest width
        // is at least 600dp) yields CourseItemBinding4, and the default tag yields
        // ItemBookInfoBinding. A tag names exactly one folder, so at most one test can match.
        case  LAYOUT_RECYCLERVIEWCASTLISTITEM: {
          if ("layout-land/recyclerview_cast_list_item_0".equals(tag)) {
            return new ItemBookDetailBinding(component, view);
          }
          if ("layout-sw600dp/recyclerview_cast_list_item_0".equals(tag)) {
            return new CourseItemBinding4(component, view);
          }
          if ("layout/recyclerview_cast_list_item_0".equals(tag)) {
            return new ItemBookInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_cast_list_item is invalid. Received: " + tag);
        }
        // This is the last layout resolved in this method. Local ids 51 to 70 skip the switch and
        // are passed on, with the tag already checked for null.
        case  LAYOUT_RECYCLERVIEWCOURSECARDITEM: {
          if ("layout/recyclerview_course_card_item_0".equals(tag)) {
            return new RecyclerviewCourseCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_course_card_item is invalid. Received: " + tag);
        }
      }
      // layouts from 51 on are resolved in the second lookup method
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the layout id is not in this module's table. Returning null, rather than
    // throwing, lets the runtime try the mappers from collectDependencies.
    return null;
  }

  /**
   * Second half of the dispatch, called from getDataBinder for local ids the first switch does not
   * cover. It expects a tag that is already known to be non-null and a local id from the lookup
   * table. It follows the same rule as the first half: a matching tag builds a binding, and a
   * mismatched tag throws IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Covers local ids 51 to 70. Each case returns or throws, and an id with no case here falls
    // through to the null return below.
    switch(localizedLayoutId) {
      // Trace: a root view tagged "layout/recyclerview_course_header_0" with that layout's
      // resource id maps to local id 51. It finds no case in the first switch, arrives here, and
      // gets a TitleTextBinding.
      case  LAYOUT_RECYCLERVIEWCOURSEHEADER: {
        if ("layout/recyclerview_course_header_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_course_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWCOURSELISTITEM: {
        if ("layout/recyclerview_course_list_item_0".equals(tag)) {
          return new CourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_course_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWFILTERAREA: {
        if ("layout/recyclerview_filter_area_0".equals(tag)) {
          return new FilterAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_filter_area is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWFOOTERLOADING: {
        if ("layout/recyclerview_footer_loading_0".equals(tag)) {
          return new LoadingBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_footer_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWFREEHEADER: {
        if ("layout/recyclerview_free_header_0".equals(tag)) {
          return new EmptyRelativeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_free_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWFREELISTITEM: {
        if ("layout/recyclerview_free_list_item_0".equals(tag)) {
          return new CourseItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_free_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWHOMECOURSEITEM: {
        if ("layout/recyclerview_home_course_item_0".equals(tag)) {
          return new RecyclerviewHomeCourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_home_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWHOMEEVENTITEM: {
        if ("layout/recyclerview_home_event_item_0".equals(tag)) {
          return new ImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_home_event_item is invalid. Received: " + tag);
      }
      // recyclerview_lecture_list_header has a default variant bound by CourseItemBindingImpl2 and
      // a landscape variant bound by BluetoothGuideBinding. The default tag is tested first, but
      // since the strings differ the order does not change which class results.
      case  LAYOUT_RECYCLERVIEWLECTURELISTHEADER: {
        if ("layout/recyclerview_lecture_list_header_0".equals(tag)) {
          return new CourseItemBindingImpl2(component, view);
        }
        if ("layout-land/recyclerview_lecture_list_header_0".equals(tag)) {
          return new BluetoothGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_lecture_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCHIPVIEW: {
        if ("layout/row_chip_view_0".equals(tag)) {
          return new ChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_chip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCLASSBOOK: {
        if ("layout/row_class_book_0".equals(tag)) {
          return new ItemBookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_class_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCLOSEDCOURSE: {
        if ("layout/row_closed_course_0".equals(tag)) {
          return new CourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_closed_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCOURSEINPASS: {
        if ("layout/row_course_in_pass_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_course_in_pass is invalid. Received: " + tag);
      }
      // row_empty_view is bound by DetailItemBinding. Only this case fixes that pairing.
      case  LAYOUT_ROWEMPTYVIEW: {
        if ("layout/row_empty_view_0".equals(tag)) {
          return new DetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFILTERMYSTUDYROOM: {
        if ("layout/row_filter_my_study_room_0".equals(tag)) {
          return new MyPassFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_filter_my_study_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWHEADER: {
        if ("layout/row_header_0".equals(tag)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWHEADERPASSCONTAINER: {
        if ("layout/row_header_pass_container_0".equals(tag)) {
          return new RowHeaderPassContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_header_pass_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWITEMNOTE: {
        if ("layout/row_item_note_0".equals(tag)) {
          return new IconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_item_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWITEMNOTICE: {
        if ("layout/row_item_notice_0".equals(tag)) {
          return new RowItemNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_item_notice is invalid. Received: " + tag);
      }
      // Highest local id, 70. A layout added after it in alphabetical order would need a new
      // constant, a lookup entry and a case here.
      case  LAYOUT_ROWITEMTEACHERNEWS: {
        if ("layout/row_item_teacher_news_0".equals(tag)) {
          return new ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_item_teacher_news is invalid. Received: " + tag);
      }
    }
    // Returns null when the local id has no case in this switch.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. It returns null for a null or
   * empty array. For a layout of this module it requires the first view to carry a tag, and
   * otherwise it does not look at the views. Whichever branch runs, the method ends by returning
   * null; it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so an empty array cannot raise an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local lookup as the single-view overload, so 0 again means a
    // layout this module does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A null tag on a known layout throws, just as in the
      // single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into its R.layout id. A null tag or a tag missing from
   * InnerLayoutIdLookup gives 0. Since every variant of a layout maps to the same resource id,
   * "layout-land/activity_login_0" and "layout/activity_login_0" both give
   * R.layout.activity_login. getDataBinder then uses the tag again to tell the variants apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the HashMap lookup. The sentinel 0 is the same "unknown" value that the
    // local-id lookup uses.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. That null must be checked before the Integer is
    // unboxed, or an unknown tag would raise a NullPointerException on the next line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding id, for example 14 gives "item" and 29 gives
   * "viewModel". SparseArray.get returns null for an id that is not in the table, and that null is
   * passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Table from binding-variable id to variable name. Ids run densely from 0 to 30 in alphabetical
   * order of name, and the initial capacity of 31 matches that count. The table is public and
   * static, so any code holding the class can read it without an instance of the mapper.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 is paired with "_all", which comes first in this table's alphabetical order ahead of
      // the named variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickEvent");
      sKeys.put(2, "closedCourseClickEvent");
      sKeys.put(3, "content");
      sKeys.put(4, "countOfCourse");
      sKeys.put(5, "deviceFlag");
      sKeys.put(6, "deviceType");
      sKeys.put(7, "domainResId");
      sKeys.put(8, "domainType");
      sKeys.put(9, "emptyViewVisible");
      sKeys.put(10, "fontSize");
      sKeys.put(11, "homeViewModel");
      sKeys.put(12, "id");
      sKeys.put(13, "imgUrl");
      sKeys.put(14, "item");
      sKeys.put(15, "itemSelected");
      sKeys.put(16, "lecture");
      sKeys.put(17, "link");
      sKeys.put(18, "loading");
      sKeys.put(19, "loginType");
      sKeys.put(20, "mainViewModel");
      sKeys.put(21, "message");
      sKeys.put(22, "noBook");
      sKeys.put(23, "pageTitle");
      sKeys.put(24, "passInfo");
      sKeys.put(25, "registerInfo");
      sKeys.put(26, "registeredDevice");
      sKeys.put(27, "selected");
      sKeys.put(28, "title");
      sKeys.put(29, "viewModel");
      sKeys.put(30, "vm");
    }
  }

  /**
   * Reverse table from root-view tag string to R.layout id, with one key per layout variant. There
   * are 70 layouts; seven extra variant keys (two for recyclerview_cast_list_item and one each for
   * five other layouts) bring the total to 77, matching the initial capacity. Each key must equal,
   * character for character, a tag string tested in getDataBinder or internalGetViewDataBinding1.
   * Otherwise getLayoutId and getDataBinder disagree about which tags are valid.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap is used because the keys are strings. The integer-keyed sparse arrays above cannot
     * hold string keys.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Trace: getLayoutId("layout/activity_change_domain_0") finds this entry and returns
      // R.layout.activity_change_domain. Passing that id to getDataBinder then reads back local id
      // 1.
      sKeys.put("layout/activity_change_domain_0", R.layout.activity_change_domain);
      sKeys.put("layout/activity_closed_course_0", R.layout.activity_closed_course);
      sKeys.put("layout/activity_course_detail_0", R.layout.activity_course_detail);
      // The landscape and default keys for activity_domain_select hold the same resource id. A tag
      // from either variant therefore resolves to one layout, and the tag alone decides which
      // variant's binding is built.
      sKeys.put("layout-land/activity_domain_select_0", R.layout.activity_domain_select);
      sKeys.put("layout/activity_domain_select_0", R.layout.activity_domain_select);
      sKeys.put("layout/activity_local_web_0", R.layout.activity_local_web);
      sKeys.put("layout-land/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_my_device_0", R.layout.activity_my_device);
      sKeys.put("layout/activity_notify_0", R.layout.activity_notify);
      sKeys.put("layout/activity_pass_container_0", R.layout.activity_pass_container);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_subtitle_0", R.layout.activity_subtitle);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/bottomsheet_closed_course_filter_0", R.layout.bottomsheet_closed_course_filter);
      sKeys.put("layout/bottomsheet_in_class_filter_0", R.layout.bottomsheet_in_class_filter);
      sKeys.put("layout/bottomsheet_pass_filter_0", R.layout.bottomsheet_pass_filter);
      sKeys.put("layout/dialog_bottom_0", R.layout.dialog_bottom);
      sKeys.put("layout/dialog_device_change_guide_0", R.layout.dialog_device_change_guide);
      sKeys.put("layout/dialog_device_delete_guide_0", R.layout.dialog_device_delete_guide);
      sKeys.put("layout/dialog_invalid_user_info_0", R.layout.dialog_invalid_user_info);
      sKeys.put("layout/dialog_kakao_login_type_0", R.layout.dialog_kakao_login_type);
      sKeys.put("layout/dialog_register_device_0", R.layout.dialog_register_device);
      sKeys.put("layout/dialog_select_file_0", R.layout.dialog_select_file);
      sKeys.put("layout/fragment_main_cast_0", R.layout.fragment_main_cast);
      sKeys.put("layout/fragment_main_free_0", R.layout.fragment_main_free);
      sKeys.put("layout-land/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_my_study_room_0", R.layout.fragment_my_study_room);
      sKeys.put("layout/fragment_notify_note_0", R.layout.fragment_notify_note);
      sKeys.put("layout/fragment_notify_notice_0", R.layout.fragment_notify_notice);
      sKeys.put("layout/fragment_notify_teacher_news_0", R.layout.fragment_notify_teacher_news);
      sKeys.put("layout/fragment_offline_0", R.layout.fragment_offline);
      sKeys.put("layout-land/fragment_offline_0", R.layout.fragment_offline);
      sKeys.put("layout/item_best_book_0", R.layout.item_best_book);
      sKeys.put("layout/item_course_lecture_0", R.layout.item_course_lecture);
      sKeys.put("layout/item_home_empty_pass_0", R.layout.item_home_empty_pass);
      sKeys.put("layout/item_home_event_0", R.layout.item_home_event);
      sKeys.put("layout/item_home_pass_0", R.layout.item_home_pass);
      sKeys.put("layout/item_mega_picks_0", R.layout.item_mega_picks);
      sKeys.put("layout/item_new_book_0", R.layout.item_new_book);
      sKeys.put("layout/item_subtitle_0", R.layout.item_subtitle);
      sKeys.put("layout/layout_add_course_0", R.layout.layout_add_course);
      sKeys.put("layout/layout_device_invalid_0", R.layout.layout_device_invalid);
      sKeys.put("layout/layout_device_matched_0", R.layout.layout_device_matched);
      sKeys.put("layout/layout_device_registrable_0", R.layout.layout_device_registrable);
      sKeys.put("layout/layout_home_course_0", R.layout.layout_home_course);
      sKeys.put("layout/layout_home_event_0", R.layout.layout_home_event);
      sKeys.put("layout/layout_home_online_store_0", R.layout.layout_home_online_store);
      sKeys.put("layout/layout_home_pass_0", R.layout.layout_home_pass);
      sKeys.put("layout/layout_sample_course_0", R.layout.layout_sample_course);
      sKeys.put("layout/recyclerview_cast_header_0", R.layout.recyclerview_cast_header);
      sKeys.put("layout-land/recyclerview_cast_list_item_0", R.layout.recyclerview_cast_list_item);
      // The smallest-width qualified key sits beside the landscape and default keys of
      // recyclerview_cast_list_item. All three resolve to a single resource id, although
      // getDataBinder builds a different class for each.
      sKeys.put("layout-sw600dp/recyclerview_cast_list_item_0", R.layout.recyclerview_cast_list_item);
      sKeys.put("layout/recyclerview_cast_list_item_0", R.layout.recyclerview_cast_list_item);
      sKeys.put("layout/recyclerview_course_card_item_0", R.layout.recyclerview_course_card_item);
      sKeys.put("layout/recyclerview_course_header_0", R.layout.recyclerview_course_header);
      sKeys.put("layout/recyclerview_course_list_item_0", R.layout.recyclerview_course_list_item);
      sKeys.put("layout/recyclerview_filter_area_0", R.layout.recyclerview_filter_area);
      sKeys.put("layout/recyclerview_footer_loading_0", R.layout.recyclerview_footer_loading);
      sKeys.put("layout/recyclerview_free_header_0", R.layout.recyclerview_free_header);
      sKeys.put("layout/recyclerview_free_list_item_0", R.layout.recyclerview_free_list_item);
      sKeys.put("layout/recyclerview_home_course_item_0", R.layout.recyclerview_home_course_item);
      sKeys.put("layout/recyclerview_home_event_item_0", R.layout.recyclerview_home_event_item);
      sKeys.put("layout/recyclerview_lecture_list_header_0", R.layout.recyclerview_lecture_list_header);
      // The landscape key follows the default key here, but insertion order has no effect on
      // HashMap lookups, so the order of these lines is free.
      sKeys.put("layout-land/recyclerview_lecture_list_header_0", R.layout.recyclerview_lecture_list_header);
      sKeys.put("layout/row_chip_view_0", R.layout.row_chip_view);
      sKeys.put("layout/row_class_book_0", R.layout.row_class_book);
      sKeys.put("layout/row_closed_course_0", R.layout.row_closed_course);
      sKeys.put("layout/row_course_in_pass_0", R.layout.row_course_in_pass);
      sKeys.put("layout/row_empty_view_0", R.layout.row_empty_view);
      sKeys.put("layout/row_filter_my_study_room_0", R.layout.row_filter_my_study_room);
      sKeys.put("layout/row_header_0", R.layout.row_header);
      sKeys.put("layout/row_header_pass_container_0", R.layout.row_header_pass_container);
      sKeys.put("layout/row_item_note_0", R.layout.row_item_note);
      sKeys.put("layout/row_item_notice_0", R.layout.row_item_notice);
      // Last entry. The block ends with 77 distinct keys; a repeated key would overwrite the
      // earlier entry rather than add a new one.
      sKeys.put("layout/row_item_teacher_news_0", R.layout.row_item_teacher_news);
    }
  }
}
