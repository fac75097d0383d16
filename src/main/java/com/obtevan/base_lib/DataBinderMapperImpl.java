/*
 * Maps the base_lib module's five layout resource ids to their data binding classes in the same
 * way as the app module's mapper. A resource id is translated through layoutIdsByViewId to a local
 * id from 1 to 5, and getDataBinder checks the root view's tag for that layout and builds the
 * binding; unknown ids yield null. Its only dependency is the androidx base adapters mapper, and
 * it resolves no BR ids.
 */
package com.obtevan.base_lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtevan.base_lib.databinding.A0Binding;
import com.obtevan.base_lib.databinding.A1Binding;
import com.obtevan.base_lib.databinding.ActivityBaseBinding;
import com.obtevan.base_lib.databinding.DialogBlurBaseBinding;
import com.obtevan.base_lib.databinding.ItemBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starting at 1 keeps 0, the SparseIntArray default for a missing key, free to mean not a
   * base_lib layout.
   */
  private static final int LAYOUT_A0 = 1;

  private static final int LAYOUT_A1 = 2;

  private static final int LAYOUT_ACTIVITYBASE = 3;

  private static final int LAYOUT_DIALOGBLURBASE = 4;

  private static final int LAYOUT_ITEMBASE = 5;

  /**
   * Maps resource ids to local ids. The capacity of 5 matches the five entries added in the static
   * block.
   */
  public static final SparseIntArray layoutIdsByViewId = new SparseIntArray(5);

  static {
    layoutIdsByViewId.put(com.obtevan.base_lib.R.layout.a0, LAYOUT_A0);
    layoutIdsByViewId.put(com.obtevan.base_lib.R.layout.a1, LAYOUT_A1);
    layoutIdsByViewId.put(com.obtevan.base_lib.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    layoutIdsByViewId.put(com.obtevan.base_lib.R.layout.dialog_blur_base, LAYOUT_DIALOGBLURBASE);
    layoutIdsByViewId.put(com.obtevan.base_lib.R.layout.item_base, LAYOUT_ITEMBASE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds only the androidx base adapters mapper. The app module's mapper lists this
    // one, but this mapper does not list the app module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdsByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag throws RuntimeException. A tag other than layout/<name>_0 for the resolved
      // layout throws IllegalArgumentException rather than building a mismatched binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_A0: {
          if ("layout/a0_0".equals(tag)) {
            return new A0Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for a0 is invalid. Received: " + tag);
        }
        case  LAYOUT_A1: {
          if ("layout/a1_0".equals(tag)) {
            return new A1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for a1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLURBASE: {
          if ("layout/dialog_blur_base_0".equals(tag)) {
            return new DialogBlurBaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_blur_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASE: {
          if ("layout/item_base_0".equals(tag)) {
            return new ItemBaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_base is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a known layout. The method returns null
    // on every path.
    int localizedLayoutId = layoutIdsByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks a "layout/<name>_0" tag up in base_lib's R.layout; 0 when the layout is not this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    try {
      // The name between layout/ and _0 is read as a field name, so layout/item_base_0 gives
      // item_base. Exceptions from a malformed tag or an unknown name become 0.
      int layoutId = com.obtevan.base_lib.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return layoutIdsByViewId.get(layoutId) > 0 ? layoutId : 0;
    } catch (Exception e) {
      return 0;
    }
  }

  /** base_lib's layouts declare no variables. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
