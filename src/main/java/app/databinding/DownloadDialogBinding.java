/*
 * Abstract binding for the file-download dialog layout. It exposes the radio group and the cancel
 * and download text views, and has no bindable variables. inflate builds it from the
 * dialog_select_file layout with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadDialogBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDownload;

    /**
     * Argument order follows the subclass constructor, which casts each slot of its bindings array
     * to these types.
     */
    public DownloadDialogBinding(Object root, View rootView1, int localFieldCount
            , LinearLayout layoutButton
            , View lineDivider
            , RadioGroup radioGroup
            , TextView tvCancel
            , TextView tvDownload
    ) {
        super(root, rootView1, localFieldCount);
        this.radioGroup = radioGroup;
        this.tvCancel = tvCancel;
        this.tvDownload = tvDownload;
    }

    public static final int defaultVariableId = 0x0;

    /**
     * root supplies layout params and becomes the parent only when attachToRoot is true.
     */
    @androidx.annotation.NonNull
    public static DownloadDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.dialog_select_file, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
