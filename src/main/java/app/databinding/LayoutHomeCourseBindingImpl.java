/*
 * Binds the home course section to two view models. HomeViewModel's course and pass LiveData
 * decide which of the course list, the sample-course card and the add-course card are visible.
 * MainViewModel is handed to the sample card, and the action button requests logout on it. Dirty
 * bits are 0x1 when courses change, 0x2 when passes change, 0x4 when MainViewModel is set, 0x8
 * when HomeViewModel is set and 0x10 for a full refresh from invalidateAll. executeBindings copies
 * and clears them under the lock, updates this layout and then runs both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.MyCourse;
import net.sysalin.smartlearning.data.model.Pass;
import net.sysalin.smartlearning.ui.main.MainViewModel;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

public class LayoutHomeCourseBindingImpl extends LayoutHomeCourseBinding
    implements ClickListener.ClickHandler {

  /**
   * Tells mapBindings that the container view in slot 2 holds the included layout_sample_course
   * and layout_add_course layouts, whose bindings go into slots 4 and 5.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    INCLUDES.setIncludes(2,
        new String[]{"layout_sample_course","layout_add_course"},
        new int[]{4,5},
        new int[]{R.layout.layout_sample_course,
            R.layout.layout_add_course});
    // Slot 6, the course section, is the only view found by id; the root, action button, container
    // and course list in slots 0 to 3 are not listed.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.rlCourseSection, 6);
  }

  // views
  @NonNull
  public final ImageButton actionButton;
  @Nullable
  public final CardBinding sampleCourseBinding;
  @Nullable
  public final HomeCardBinding addCourseBinding;

  public long dirtyFlags = -1;

  public LayoutHomeCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private LayoutHomeCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // A local field count of 2 reserves observer slots 0 and 1 for the course and pass LiveData.
    super(bindingComponent, root, 2, (FrameLayout) bindings[2], (RelativeLayout) bindings[6], (RecyclerView) bindings[3]);

    this.container.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.actionButton = ((ImageButton) bindings[1]);
    this.actionButton.setTag(null);
    this.sampleCourseBinding = (CardBinding) bindings[4];
    setContainedBinding(sampleCourseBinding);
    this.addCourseBinding = (HomeCardBinding) bindings[5];
    setContainedBinding(addCourseBinding);
    this.rvCourse.setTag(null);

    setRootTag(root);
    mClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding also counts, since executeBindings runs both.
    if (sampleCourseBinding.hasPendingBindings()) {
        return true;
      }
    if (addCourseBinding.hasPendingBindings()) {
        return true;
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 alone reaches every group of views below, because each mask checked there includes
      // it.
      dirtyFlags = 0x10L;
    }
    sampleCourseBinding.invalidateAll();
    addCourseBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 20 sets the MainViewModel and id 30 the HomeViewModel; other ids return false.
    if (20 == variableId) {
      setMainViewModel((MainViewModel) variable);
    }
    else if (30 == variableId) {
      setHomeViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
    this.mMainViewModel = mainViewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public void setHomeViewModel(@Nullable HomeViewModel homeViewModel) {
    this.mHomeViewModel = homeViewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the course LiveData and 1 the pass LiveData, as registered in
    // executeBindings. A change with field id 0 sets 0x1 or 0x2 and returns true, so a rebind
    // follows.
    switch (localFieldId) {
      case 0 :
        return onChangeHomeViewModelMyCourses((LiveData) object, fieldId);
      case 1 :
        return onChangeHomeViewModelPasses((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHomeViewModelMyCourses(LiveData homeViewModelMyCourses, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeViewModelPasses(LiveData homeViewModelPasses, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    sampleCourseBinding.setLifecycleOwner(lifecycleOwner);
    addCourseBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MainViewModel mainViewModel = this.mMainViewModel;
    HomeViewModel homeViewModel = this.mHomeViewModel;
    List<Pass> homeViewModelPassesGetValue = null;
    LiveData<List<MyCourse>> homeViewModelMyCourses = null;
    int sampleCourseVisibility = 0;
    List<MyCourse> homeViewModelMyCoursesGetValue;
    boolean myCoursesEmpty;
    boolean passesEmpty;
    boolean hasPasses;
    int courseListVisibility;

    // 0x1b covers every change except a MainViewModel-only update; 0x19 narrows that to the
    // changes that can affect the course list.
    if ((dirtyFlags & 0x1bL) != 0) {
      long coursesDirty = dirtyFlags & 0x19L;
      if (coursesDirty != 0) {
        if (homeViewModel != null) {
          homeViewModelMyCourses = homeViewModel.getMyCourses();
        } else {
          homeViewModelMyCourses = null;
        }
        updateLiveDataRegistration(0, homeViewModelMyCourses);
        if (homeViewModelMyCourses != null) {
          homeViewModelMyCoursesGetValue = homeViewModelMyCourses.getValue();
        } else {
          homeViewModelMyCoursesGetValue = null;
        }
        // A null course list is treated as not empty, so the list and action button stay visible.
        // A list of zero items gives View.GONE, and one or more items gives View.VISIBLE.
        if (homeViewModelMyCoursesGetValue != null) {
          myCoursesEmpty = homeViewModelMyCoursesGetValue.isEmpty();
        } else {
          myCoursesEmpty = false;
        }
        if (coursesDirty != 0) {
          dirtyFlags |= myCoursesEmpty ? 0x40L : 0x20L;
        }
        courseListVisibility = myCoursesEmpty ? View.GONE : View.VISIBLE;
      } else {
        homeViewModelMyCourses = null;
        homeViewModelMyCoursesGetValue = null;
        courseListVisibility = 0;
        myCoursesEmpty = false;
      }
      LiveData<List<Pass>> homeViewModelPasses;
      if (homeViewModel != null) {
        homeViewModelPasses = homeViewModel.getPasses();
      } else {
        homeViewModelPasses = null;
      }
      // Registering on each pass makes observer slot 1 follow the pass LiveData of whichever
      // HomeViewModel is current.
      updateLiveDataRegistration(1, homeViewModelPasses);
      if (homeViewModelPasses != null) {
        homeViewModelPassesGetValue = homeViewModelPasses.getValue();
      }
      // As with courses, a null pass list counts as not empty, so hasPasses is true for null.
      if (homeViewModelPassesGetValue != null) {
        passesEmpty = homeViewModelPassesGetValue.isEmpty();
      } else {
        passesEmpty = false;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= passesEmpty ? 0x4000L : 0x2000L;
      }
      hasPasses = !passesEmpty;
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= hasPasses ? 0x400L : 0x200L;
      }
    } else {
      homeViewModelMyCoursesGetValue = null;
      courseListVisibility = 0;
      passesEmpty = false;
      hasPasses = false;
      myCoursesEmpty = false;
    }

    // One of 0x4000 and 0x400 is set whenever the block above ran, so the courses are read again
    // in that case. This matters when only passes changed (flags 0x2): the course branch was
    // skipped and left myCoursesEmpty false, and this read restores its real value for the card
    // decisions.
    if ((dirtyFlags & 0x4400L) != 0) {
      if (homeViewModel != null) {
        homeViewModelMyCourses = homeViewModel.getMyCourses();
      }
      updateLiveDataRegistration(0, homeViewModelMyCourses);
      if (homeViewModelMyCourses != null) {
        homeViewModelMyCoursesGetValue = homeViewModelMyCourses.getValue();
      }
      if (homeViewModelMyCoursesGetValue != null) {
        myCoursesEmpty = homeViewModelMyCoursesGetValue.isEmpty();
      }
      if ((dirtyFlags & 0x19L) != 0) {
        dirtyFlags |= myCoursesEmpty ? 0x40L : 0x20L;
      }
    }

    long visibilityDirty = dirtyFlags & 0x1bL;
    int addCourseVisibility;
    if (visibilityDirty != 0) {
      // add-course card: passes exist but no courses yet
      boolean showAddCourse;
      // Example: passes [p] and courses [] give hasPasses true and showAddCourse true, so the add
      // card shows and the sample card is hidden.
      if (hasPasses) {
        showAddCourse = myCoursesEmpty;
      } else {
        showAddCourse = false;
      }
      // sample card: no passes and no courses
      if (!passesEmpty) {
        myCoursesEmpty = false;
      }
      if (visibilityDirty != 0) {
        dirtyFlags |= showAddCourse ? 0x100L : 0x80L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= myCoursesEmpty ? 0x1000L : 0x800L;
      }
      addCourseVisibility = showAddCourse ? View.VISIBLE : View.GONE;
      if (!myCoursesEmpty) {
        sampleCourseVisibility = View.GONE;
      }
    } else {
      addCourseVisibility = 0;
    }

    // The listener is attached only on a full refresh; setting a view model does not touch it.
    if ((dirtyFlags & 0x10L) != 0) {
      this.actionButton.setOnClickListener(mClickListener);
    }
    // Skipped on a passes-only change, where courseListVisibility was left at 0 rather than
    // computed from the courses.
    if ((dirtyFlags & 0x19L) != 0) {
      this.actionButton.setVisibility(courseListVisibility);
      this.rvCourse.setVisibility(courseListVisibility);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      this.sampleCourseBinding.getRoot().setVisibility(sampleCourseVisibility);
      this.addCourseBinding.getRoot().setVisibility(addCourseVisibility);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.sampleCourseBinding.setViewModel(mainViewModel);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.addCourseBinding.setViewModel(homeViewModel);
    }
    // The included bindings run after their view models are set above, so they bind the new values
    // in the same pass.
    executeBindingsOn(sampleCourseBinding);
    executeBindingsOn(addCourseBinding);
  }

  @Nullable
  public final View.OnClickListener mClickListener;

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    MainViewModel mainViewModel = this.mMainViewModel;
    // A click with no MainViewModel is ignored.
    boolean mainViewModelIsNull = (mainViewModel) == (null);
    if (mainViewModelIsNull) {
      return;
    }
    mainViewModel.requestLogout();
  }
}
