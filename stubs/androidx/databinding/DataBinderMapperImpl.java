// Generated piece, written by hand: the androidx.databinding.DataBinderMapperImpl that a data-binding build writes
// for the app (no data-binding compiler runs here). It adds the app's mapper, which names its dependency mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zoho.backstage.DataBinderMapperImpl());
    }
}
