/*
 * RecyclerView adapter for a sale page whose rows are ListItem entries, each carrying an int view
 * type and a data object that is passed to the holder's bind together with the position.
 * onCreateViewHolder picks a holder class and layout from the type: 1 is the header, 2 is web
 * content created once and then cached, 3 is info, and 4, 5 and any other value are sale-page
 * cells. Each new holder gets the recycler view and is finished by initView, which also receives
 * the shared AdapterState. AdapterState carries the nested ImagePagerAdapter and the description
 * text. Type-2 items are treated as a group: hasPendingItems reports whether any exist, and
 * removeCompletedItems drops them all.
 */
package app.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlanix.data.model.salepage.SalePageImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SalePageAdapter extends RecyclerView.Adapter {
  ProductRecyclerView recyclerView;
  /**
   * getItems hands out this same list, so changes made through it skip the notify calls in addItem
   * and addItems.
   */
  List<ListItem> items = Collections.synchronizedList(new ArrayList<ListItem>());
  AdapterState holder = new AdapterState();
  View.OnClickListener listener;
  ImagePagerAdapter imageAdapter;
  /**
   * Holders cached by view type; only type 2 is ever put here, so every type-2 request gets the
   * same web holder instance.
   */
  private HashMap<Integer, BaseViewHolder3> holders = new HashMap<>();


  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    ((BaseViewHolder3) holder).bind(this.items.get(position).data, position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // A cached holder is returned as it is, without calling setAdapter or initView again.
    if (this.holders.containsKey(type)) {
      return holders.get(type);
    }

    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final BaseViewHolder3 somethingHolder;
    if (type == 1) {
      somethingHolder = new SalePageHeaderViewHolder(parent.getContext(),
          inflater.inflate(R.layout.cell_sale_page_header, parent, false));
      ((SalePageHeaderViewHolder) somethingHolder).setAdapter(recyclerView);
      SalePageHeaderViewHolder header = (SalePageHeaderViewHolder) somethingHolder;
      // The tabs are wired only if listener was set before this header was created; a listener set
      // later does not reach an existing header.
      if (listener != null) {
        if (header.modeTabs != null) {
          header.modeTabs.setOnClickListener(listener);
        }
      }
    } else if (type == 2) {
      somethingHolder = new ProductPlusWebHolder(parent.getContext(),
          inflater.inflate(R.layout.cell_sale_page_web, parent, false));
      holders.put(type, somethingHolder);
    } else if (type == 3) {
      somethingHolder = new SalePageInfoHolder(parent.getContext(),
          inflater.inflate(R.layout.cell_sale_page_info, parent, false));
    } else if (type == 4) {
      somethingHolder = new SalePageViewHolder2(parent.getContext(),
          inflater.inflate(R.layout.cell_sale_page, parent, false));
    } else if (type == 5) {
      somethingHolder = new ItemViewHolder4(parent.getContext(),
          inflater.inflate(R.layout.cell_sale_page_1, parent, false));
    } else {
      somethingHolder = new ItemViewHolder5(parent.getContext(),
          inflater.inflate(R.layout.cell_sale_page_2, parent, false));
    }
    somethingHolder.setAdapter(recyclerView);
    // Whatever initView returns is what the RecyclerView receives, and the shared AdapterState is
    // passed in here.
    return somethingHolder.initView(parent, type, holder);
  }

  @Override public int getItemViewType(int position) {
    // With no items this returns 0 instead of indexing; 0 matches no named branch in
    // onCreateViewHolder, so it would get the default cell.
    if (this.items == null || this.items.size() == 0) {
      return 0;
    }
    return items.get(position).type;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public long getItemId(int position) {
    // Ids follow position, so an item's id changes when earlier items are removed or inserted.
    return position;
  }

  public SalePageAdapter(final ProductPlusActivity activity, ProductRecyclerView view) {
    this.recyclerView = view;
    // Set in the constructor, before any observer is attached, since RecyclerView refuses to
    // change stable ids while observers are registered.
    setHasStableIds(true);
    imageAdapter = new ImagePagerAdapter(activity);
    // One empty SalePageImage gives the pager a single page until setItems supplies real images.
    imageAdapter.images.add(new SalePageImage());
    imageAdapter.notifyDataSetChanged();
    this.holder.pagerAdapter = imageAdapter;
  }

  public final void removeCompletedItems() {
    // Matches are collected first and removed afterwards, so the list is not changed while the
    // loop is iterating it.
    final List<ListItem> itemsWillRemove =
        Collections.synchronizedList(new ArrayList<ListItem>());
    for (ListItem item : items) {
      if (item.type == 2) {
        itemsWillRemove.add(item);
      }
    }
    this.items.removeAll(itemsWillRemove);
    // A full refresh is used because the removed rows can be spread anywhere in the list.
    notifyDataSetChanged();
  }

  public final List<ListItem> getItemsByType(int type) {
    final List<ListItem> list = Collections.synchronizedList(new ArrayList<ListItem>());
    for (ListItem item : items) {
      if (item.type == type) {
        list.add(item);
      }
    }
    return list;
  }

  public final void addItem(ListItem item) {
    items.add(item);
    // Notifies the index of the appended row; for example, adding to 3 items gives size 4, so
    // position 3 is notified.
    notifyItemInserted(items.size() - 1);
  }

  /**
   * Appends the items in the order given.
   */
  public final void addItems(List<ListItem> newItems) {
    // The old size is the first new position; for example, 3 existing items plus 2 new ones gives
    // notifyItemRangeInserted(3, 2).
    int start = items.size();
    items.addAll(newItems);
    notifyItemRangeInserted(start, newItems.size());
  }

  public final List<ListItem> getItems() {
    return items;
  }

  public static final class ListItem {
    public Object data;
    public int type;
  }

  public static final class ImagePagerAdapter extends PagerAdapter {
    ArrayList<SalePageImage> images = new ArrayList<>();
    ProductPlusActivity activity;

    public ImagePagerAdapter(ProductPlusActivity activity) {
      this.activity = activity;
    }

    @Override public final void destroyItem(ViewGroup container, int position, Object object) {
      // The object is the page view returned by instantiateItem, so it is removed from the pager
      // directly.
      container.removeView((View) object);
    }

    @Override public final int getCount() {
      return this.images.size();
    }



    @Override public final Object instantiateItem(ViewGroup container, int position) {
      View view;
      // A container with a tag reuses the tagged view and returns it without inflating or adding
      // anything.
      if (container.getTag() == null) {
        view = LayoutInflater.from(this.activity)
            .inflate(R.layout.item_coupon_detail_banner, container, false);
        // The listener keeps this page's position, so the full-screen viewer opens at the image
        // that was tapped.
        view.setOnClickListener(new ImageClickListener(this, position));

        ImageView imageView = (ImageView) view.findViewById(R.id.coupon_detial_image);
        CouponImageLoader.getInstance(this.activity)
            .display("http:" + this.images.get(position).PicUrl + ".png", imageView);

        // Added at index 0 of the container.
        container.addView(view, 0);
      } else {
        view = (View) container.getTag();
      }
      return view;
    }

    @Override public final boolean isViewFromObject(View view, Object object) {
      // Pages are the views themselves, so identity comparison is enough.
      return view.equals(object);
    }

    @Override public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override public final Parcelable saveState() {
      // No pager state is saved, and restoreState ignores whatever it is given.
      return null;
    }

    /**
     * Shows the given images instead of the current ones.
     */
    public final void setItems(ArrayList<SalePageImage> items) {
      this.images.clear();
      // A null argument leaves the pager empty instead of throwing.
      if (items != null) {
        this.images.addAll(items);
      }
      notifyDataSetChanged();
    }

    @Override public final int getItemPosition(Object object) {
      // POSITION_NONE makes ViewPager discard and rebuild every page on notifyDataSetChanged, so
      // setItems refreshes all pages.
      return POSITION_NONE;
    }
  }

  public static final class AdapterState {
    public String text;
    public ImagePagerAdapter pagerAdapter;

    /**
     * Keeps the page's description content (HTML) for the web content holder.
     */
    public final void setContext(String text) {
      this.text = text;
    }
  }

  public final boolean hasPendingItems() {
    for (ListItem item : items) {
      // Uses the same type 2 that removeCompletedItems removes, so the two stay consistent.
      if (item.type == 2) return true;
    }
    return false;
  }
}
