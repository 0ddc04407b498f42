/*
 * Declares the loading indicator, recycler view and refresh layout of the fragment_notify_notice
 * layout, together with one bindable NoticeItemViewModel. The setter is abstract, so a concrete
 * binding decides how the model drives these views. getViewModel returns the last stored model, or
 * null before one is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.notify.notice.NoticeItemViewModel;

public abstract class NoticeListBinding extends ViewDataBinding {

    @Bindable
    protected NoticeItemViewModel mViewModel;

    @NonNull
    public final net.sysalin.smartlearning.custom.MySpinKitView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public NoticeListBinding(Object bindingComponent, View root, int localFieldCount
        , net.sysalin.smartlearning.custom.MySpinKitView loadingView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        ) {
        // localFieldCount goes to ViewDataBinding as the number of fields the concrete binding
        // observes.
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable NoticeItemViewModel viewModel);

    public static final int defaultId = 0;

    @androidx.annotation.Nullable
    public NoticeItemViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static NoticeListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Builds the layout through the framework's default component and returns the binding
        // created for it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.fragment_notify_notice, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
