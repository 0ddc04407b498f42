/*
 * Abstract binding for the course header row. It exposes a bindable text that a concrete subclass,
 * such as TitleTextBinding, stores and writes into its view. inflate builds it from
 * recyclerview_course_header through the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

  public TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable java.lang.String text);

  @Bindable public java.lang.String mText;

  @androidx.annotation.NonNull
  public static TextItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
          @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.recyclerview_course_header, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
