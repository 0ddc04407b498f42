package androidx.databinding;

/**
 * What the Android build generates as the root mapper: DataBindingUtil instantiates this class and
 * it hands every layout on to the app's own mapper (which brings in the library mappers it names).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Every layout lookup goes through this single app mapper, added once here.
    addMapper(new net.sysalin.smartlearning.android.DataBinderMapperImpl());
  }
}
