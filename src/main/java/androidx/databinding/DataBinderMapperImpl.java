// Stands in for the mapper that the data binding compiler generates for the app; DataBindingUtil creates it to find the bindings of the app's layouts.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalmenia.cas_wrapper_partycasino_nj.DataBinderMapperImpl());
    }
}
