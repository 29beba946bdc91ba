/*
 * Constructing the mapper registers one child mapper; every later lookup goes through the merged
 * mapper's list of registered children.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name at run time; it merges the app's own mapper, which
 * brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welvator.androidbetfredcore.DataBinderMapperImpl());
  }
}
