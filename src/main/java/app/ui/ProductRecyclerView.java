/*
 * RecyclerView that keeps a reference to the last scroll listener set and to the last
 * HeaderTouchInterceptor added, and still registers both with the base class. It also exposes its
 * vertical scroll offset and holds a URL and a bottom action view set from outside.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ProductRecyclerView extends RecyclerView {
  public OnScrollListener scrollListener;
  private SalePageActionView bottomButton;
  private HeaderTouchInterceptor touchListener;
  private String url;

  public ProductRecyclerView(Context context) {
    super(context);
  }

  public ProductRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProductRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void addOnItemTouchListener(OnItemTouchListener listener) {
    // Other touch listener types are added but not kept, and a later interceptor replaces the
    // earlier reference.
    if (listener instanceof HeaderTouchInterceptor) {
      touchListener = (HeaderTouchInterceptor) listener;
    }
    super.addOnItemTouchListener(listener);
  }

  @Override public void setOnScrollListener(OnScrollListener listener) {
    super.setOnScrollListener(listener);
    scrollListener = listener;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * computeVerticalScrollOffset is protected in View, so this public wrapper lets outside code
   * read the offset.
   */
  public final int getVerticalScrollOffset() {
    return super.computeVerticalScrollOffset();
  }

  public void setBottomButton(SalePageActionView bottomButton) {
    this.bottomButton = bottomButton;
  }
}
