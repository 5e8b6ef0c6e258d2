/*
 * Registers the application module's mapper with the merged data-binding mapper, so lookups by
 * DataBindingUtil reach that module's generated layout bindings.
 */
package androidx.databinding;

/** Looked up by DataBindingUtil (static initializer). Normally generated into the application module. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telnotro.downloader.DataBinderMapperImpl());
    }
}
