/*
 * Maps a layout resource id to the data binding class for that layout and builds it from an
 * inflated view, for the four layouts in layoutIds. The layout id is first turned into a local id
 * from 1 to 4, then the view's tag must equal the matching "layout/<name>_0" string before the
 * binding is built. Layouts not in the table give null. The two nested tables map the other way,
 * from a tag to a layout id and from a variable id to its name. Every table is filled once in a
 * static block and only read afterwards.
 */
package com.telnotro.downloader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AppDetailBinding;
import app.binding.ItemOpenBtBinding;
import app.binding.SearchHistoryItemBinding;
import app.binding.ItemVerticalGameBinding;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYAPPDETAIL = 1;

  private static final int LAYOUT_ITEMOPENBT = 2;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 3;

  private static final int LAYOUT_ITEMVERTICALGAME = 4;

  /**
   * Keys are R.layout ids and values are the local ids 1 to 4. SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_app_detail, LAYOUT_ACTIVITYAPPDETAIL);
    layoutIds.put(R.layout.item_open_bt, LAYOUT_ITEMOPENBT);
    layoutIds.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    layoutIds.put(R.layout.item_vertical_game, LAYOUT_ITEMVERTICALGAME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is returned as a dependency, so the data binding runtime can also
    // look up bindings that it provides.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout id not in layoutIds this is 0, the check below fails, and the method returns
    // null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPDETAIL: {
          // The tag must match exactly, with the "_0" suffix. Any other tag, such as one for a
          // different layout, throws with the received tag in the message.
          if ("layout/activity_app_detail_0".equals(tag)) {
            return new AppDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_app_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMOPENBT: {
          if ("layout/item_open_bt_0".equals(tag)) {
            return new ItemOpenBtBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_open_bt is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new SearchHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_search_history is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMVERTICALGAME: {
          if ("layout/item_vertical_game_0".equals(tag)) {
            return new ItemVerticalGameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_vertical_game is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // For the four known layouts this only checks that the first view has a tag. It then returns
    // null, since none of them is built from several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag checks in getDataBinder. A null or unknown tag gives 0, the
    // same "not found" value that layoutIds uses.
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table, for example 2, 3 or 4.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The variable ids the bindings' setVariable methods take.
   */
  private static class InnerBrLookup {
    /**
     * The ids are not contiguous (0, 1, 5, 6), so a lookup must go by key and not by position.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "app");
      sKeys.put(5, "info");
      sKeys.put(6, "keyword");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must stay equal to the tag strings compared in getDataBinder; otherwise getLayoutId
     * and getDataBinder disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_app_detail_0", R.layout.activity_app_detail);
      sKeys.put("layout/item_open_bt_0", R.layout.item_open_bt);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_vertical_game_0", R.layout.item_vertical_game);
    }
  }
}
