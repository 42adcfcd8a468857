// Stands in for the data-binding compiler's generated android.databinding.DataBinderMapperImpl,
// which DataBindingUtil instantiates: it merges the app's own mapper (com.neusoft.niox.DataBinderMapperImpl,
// which adds the base adapters' mapper as its dependency).
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
	DataBinderMapperImpl() {
		addMapper(new com.neusoft.niox.DataBinderMapperImpl());
	}
}
