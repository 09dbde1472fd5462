/*
 * Data-binding mapper for a module that registers no binding layouts of its own. Lookups here
 * yield null or 0, and collectDependencies passes the real work to the mappers of the
 * base-adapters library and the shared betdroid library.
 */
package com.dalmenia.cas_wrapper_partycasino_nj;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty and filled nowhere in this class, so get() returns the default 0 for every id.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalmenia.betdroid_lib.DataBinderMapperImpl());
    return result;
  }

  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. With an empty map the tag check is skipped
    // and the method falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, so no index error can occur there.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No layout of this module has a binding, so no tag maps to a layout here.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Only id 0, which stands for every property, is named here; the library mapper names the rest.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
