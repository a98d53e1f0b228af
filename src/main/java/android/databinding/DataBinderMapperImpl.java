package android.databinding;

/**
 * The mapper that DataBindingUtil loads. The data-binding compiler generates it for each app from
 * the app's own mappers, so it stands with the app's sources. It holds the app's mapper, which
 * brings in the base adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only classes in android.databinding can create this mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new com.uh.hospital.DataBinderMapperImpl());
  }
}
