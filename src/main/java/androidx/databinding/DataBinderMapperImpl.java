package androidx.databinding;

/** The merged mapper that DataBindingUtil loads; normally generated, written by hand here. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Lookups for this app's layouts are delegated to the app mapper added here.
        addMapper(new com.brilalio.qr.sensei.DataBinderMapperImpl());
    }
}
