package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the radio group and the two buttons; the layout and divider are accepted for the
 * constructor shape but not kept.
 */
public abstract class DownloadDialogBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDownload;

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

    /**
     * Zero is the id used when no variable is named.
     */
    public static final int defaultVariableId = 0x0;
}
