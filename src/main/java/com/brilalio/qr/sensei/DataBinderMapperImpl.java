/*
 * Maps this app module's layout resource ids to data binding classes for the androidx data binding
 * library. A resource id is first translated through layoutIdsByViewId into a small local id, and
 * getDataBinder then switches on that id, checks the root view's tag and builds the matching
 * binding. Layouts this mapper does not know yield null or 0, and collectDependencies names the
 * other mappers the library also consults for them. getLayoutId and convertBrIdToString work in
 * the other direction, by reflection, from a tag or BR id back to a resource id or field name.
 */
package com.brilalio.qr.sensei;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutActivityBinding;
import app.ui.binding.AppItemBinding;
import app.ui.binding.ContentItemBinding;
import app.ui.binding.EditBindingImpl;
import app.ui.binding.EmptyViewBinding;
import app.ui.binding.FrameContainerBinding;
import app.ui.binding.HistoryItemBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ListFragmentBinding;
import app.ui.binding.PopupWindowLayoutBinding;
import app.ui.binding.ProfileCardBinding;
import app.ui.binding.RefreshContentBinding;
import app.ui.binding.ResultBindingImpl;
import app.ui.binding.ScanBindingImpl;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.TimePickerBindingImpl;
import app.ui.binding.TimerBindingImpl;
import app.ui.binding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 upward because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean not this module's layout in every lookup below. Adding a layout needs a new constant, a
   * map entry and a switch case.
   */
  private static final int LAYOUT_ABOUTACITY = 1;

  private static final int LAYOUT_APPLISTACTIVITY = 2;

  private static final int LAYOUT_APPLISTITEM = 3;

  private static final int LAYOUT_CREATECORRESPONDINGTYPEACTIVITY = 4;

  private static final int LAYOUT_CREATEQRCODEACTIVITY = 5;

  private static final int LAYOUT_CREATEQRTYPEACTIVITY = 6;

  private static final int LAYOUT_EMPTYITEM = 7;

  private static final int LAYOUT_GOGOOGLESTOREEVALUATIONDIALOG = 8;

  private static final int LAYOUT_H5ACTIVITY = 9;

  private static final int LAYOUT_HISTORYACTIVITY = 10;

  private static final int LAYOUT_HISTORYITEM = 11;

  private static final int LAYOUT_HOMEACTIVITY = 12;

  private static final int LAYOUT_NATIVEADACTIVIY = 13;

  private static final int LAYOUT_POPUPWINDOSLAYOUT = 14;

  private static final int LAYOUT_SCANNINGRESULTSACTIVITY = 15;

  private static final int LAYOUT_SETTINGACTIVITY = 16;

  private static final int LAYOUT_SPLASHACTIVITY = 17;

  private static final int LAYOUT_TIMEPICKERDIALOG = 18;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The initial capacity of 18
   * matches the 18 entries put in the static block.
   */
  public static final SparseIntArray layoutIdsByViewId = new SparseIntArray(18);

  static {
    // Filled once when the class loads, so the map is complete before any getDataBinder or
    // getLayoutId call reads it.
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.about_acitity, LAYOUT_ABOUTACITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.app_list_activity, LAYOUT_APPLISTACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.app_list_item, LAYOUT_APPLISTITEM);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.create_corresponding_type_activity, LAYOUT_CREATECORRESPONDINGTYPEACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.create_qr_code_activity, LAYOUT_CREATEQRCODEACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.create_qr_type_activity, LAYOUT_CREATEQRTYPEACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.empty_item, LAYOUT_EMPTYITEM);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.go_google_store_evaluation_dialog, LAYOUT_GOGOOGLESTOREEVALUATIONDIALOG);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.h5_activity, LAYOUT_H5ACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.history_activity, LAYOUT_HISTORYACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.history_item, LAYOUT_HISTORYITEM);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.native_ad_activiy, LAYOUT_NATIVEADACTIVIY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.popup_windos_layout, LAYOUT_POPUPWINDOSLAYOUT);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.scanning_results_activity, LAYOUT_SCANNINGRESULTSACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.setting_activity, LAYOUT_SETTINGACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    layoutIdsByViewId.put(com.brilalio.qr.sensei.R.layout.time_picker_dialog, LAYOUT_TIMEPICKERDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the androidx base adapters mapper and the base_lib module's mapper as dependencies,
    // which the data binding library asks about layouts this mapper answers with null or 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obtevan.base_lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId gives 0 here and falls through to the null return, so the lookup can
    // move on to another mapper.
    int localizedLayoutId = layoutIdsByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be the exact string layout/<name>_0 for the resolved layout. A null tag
      // throws RuntimeException and any other string throws IllegalArgumentException, so a view
      // inflated from a different layout is never given the wrong binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 18 local ids has a case that either returns or throws, so control reaches the
      // final null only for unmapped ids. For example, the history_item resource id maps to 11,
      // and a view tagged layout/history_item_0 yields a HistoryItemBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTACITY: {
          if ("layout/about_acitity_0".equals(tag)) {
            return new AboutActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for about_acitity is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTACTIVITY: {
          if ("layout/app_list_activity_0".equals(tag)) {
            // Binding class names do not follow the layout names (app_list_activity builds
            // ListFragmentBinding), so look each pairing up in this switch rather than deriving it
            // from the layout name.
            return new ListFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEM: {
          if ("layout/app_list_item_0".equals(tag)) {
            return new AppItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATECORRESPONDINGTYPEACTIVITY: {
          if ("layout/create_corresponding_type_activity_0".equals(tag)) {
            return new EditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_corresponding_type_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEQRCODEACTIVITY: {
          if ("layout/create_qr_code_activity_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_qr_code_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEQRTYPEACTIVITY: {
          if ("layout/create_qr_type_activity_0".equals(tag)) {
            return new ContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_qr_type_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYITEM: {
          if ("layout/empty_item_0".equals(tag)) {
            return new EmptyViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GOGOOGLESTOREEVALUATIONDIALOG: {
          if ("layout/go_google_store_evaluation_dialog_0".equals(tag)) {
            return new ProfileCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for go_google_store_evaluation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_H5ACTIVITY: {
          if ("layout/h5_activity_0".equals(tag)) {
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for h5_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYACTIVITY: {
          if ("layout/history_activity_0".equals(tag)) {
            return new RefreshContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEM: {
          if ("layout/history_item_0".equals(tag)) {
            return new HistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout/home_activity_0".equals(tag)) {
            return new ScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADACTIVIY: {
          if ("layout/native_ad_activiy_0".equals(tag)) {
            return new ResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_activiy is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOSLAYOUT: {
          if ("layout/popup_windos_layout_0".equals(tag)) {
            return new PopupWindowLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_windos_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANNINGRESULTSACTIVITY: {
          if ("layout/scanning_results_activity_0".equals(tag)) {
            return new ItemDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scanning_results_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGACTIVITY: {
          if ("layout/setting_activity_0".equals(tag)) {
            return new SettingsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new TimerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEPICKERDIALOG: {
          if ("layout/time_picker_dialog_0".equals(tag)) {
            return new TimePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for time_picker_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The multi-root variant returns null for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a null tag throws. Every path
    // then returns null, so no layout of this module is bound through this overload.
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
   * Looks a "layout/<name>_0" tag up in R.layout; 0 when the layout is not this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    try {
      // substring(7, length - 2) strips the 7-character prefix layout/ and the 2-character suffix
      // _0. For layout/home_activity_0 (length 22) it takes indices 7 to 20, giving home_activity,
      // and reads that static field of this package's R.layout by reflection.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A resource id found in R.layout is returned only when layoutIdsByViewId also maps it, so
      // tags for layouts without bindings here give 0.
      return layoutIdsByViewId.get(layoutId) > 0 ? layoutId : 0;
    } catch (Exception e) {
      return 0;
    }
  }

  /** The name of a BR id, or null when BR has none. */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans the public fields of BR in order and returns the name of the first whose int value
    // equals localId, so the cost grows with the number of BR ids.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    return null;
  }
}
