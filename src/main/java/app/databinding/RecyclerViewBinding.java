/*
 * Abstract base binding that exposes the layout's OrientationAwareRecyclerView to callers as
 * lessonList.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.custom.OrientationAwareRecyclerView;

abstract public class RecyclerViewBinding extends ViewDataBinding {

    @NonNull
    public final OrientationAwareRecyclerView lessonList;

    public RecyclerViewBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout layoutRoot, OrientationAwareRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        // The recyclerView argument is kept under the name lessonList.
        this.lessonList = recyclerView;
    }
}
