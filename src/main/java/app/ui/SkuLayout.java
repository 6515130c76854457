/*
 * One row of SKU options, linked to the next row through setNextNotifier. notifyNext clears this
 * row's selection, picks an item, calls the callback's onSelected, then passes the call on, so
 * rows update in chain order. After a user click, the picked item is the one matching propName, or
 * in the last row the callback label. Otherwise the last row disables out-of-stock items and picks
 * the first in stock, and other rows pick their first enabled item.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SkuLayout extends LinearLayout implements SkuSelectionStore.ChainNotifier
{
  /**
   * int screenWidth
   * 可用寬度（螢幕寬度扣除20dp）
   */
  public int             screenWidth;
  public LinearLayout    container;

  public SkuAdapter adapter;
  public Context context;

  /**
   * One-shot flag: notifyNext resets it, so the next call without setClicked(true) takes the
   * default-selection path.
   */
  private boolean        clicked;
  public  String         propName;
  private SkuSelectionStore.ChainNotifier nextChain;
  private SkuSelectionStore.SelectableItem callback;
  private SkuSelectionStore            salePageSKUHelper;
 //新增col的wiedth

  public int itemWidth;

  public SkuLayout(Context context , AttributeSet attrs)
  {
    super(context, attrs);
    // Computed once at construction; itemWidth starts equal to it.
    screenWidth = new ScreenWidthHelper(context).getAvailableWidth();
    itemWidth = screenWidth;
    this.context =context;

  }
  public SkuLayout(Context context)
  {
    super(context);
    screenWidth = new ScreenWidthHelper(context).getAvailableWidth();
    itemWidth = screenWidth;
  }

  public void setPropName(String propName)
  {
      this.propName = propName;
  }

  public void setAdapter(SkuAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void setSalePageSKUHelper(SkuSelectionStore helper)
  {
    this.salePageSKUHelper = helper;
  }

  /**
   * 清除childlayout的按鈕選取
   *
   */
  private void clearSelection()
  {
    // Clears only views nested one level inside child ViewGroups; direct children that are not
    // groups are left alone.
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child instanceof ViewGroup)
      {
        for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++)
        {
          ((ViewGroup) child).getChildAt(j).setSelected(false);
        }
      }
    }
  }

  @Override
  public void setNextNotifier(SkuSelectionStore.ChainNotifier chain)
  {
    this.nextChain = chain;
  }

  public void setClicked(boolean clicked)
  {
    this.clicked = clicked;
  }


  @Override
  public final void notifyNext()
  {

    clearSelection();

    boolean itemSelected = false;
    // user action selection
    if (clicked)
    {
      clicked = false;
      for(  View item : (ArrayList<View>) adapter.getItems())
      {
        String propertyName = propName;
        if (this.nextChain == null)
        {
          // In the last row, the item whose tag ends the callback's label is selected.
          String currentkey = this.callback.getLabel();


          if (currentkey.endsWith(item.getTag().toString()))
          {

            item.setSelected(true);

            break;
          }
        }else{

          // Earlier rows select the item whose tag equals propName.
          if (item.getTag().toString().equals(propertyName) )
          {

              item.setSelected(true);

              break;
          }
        }
      }
    }
    // programmer action show selection
    else
    {
      String preferentItem = null;

      for(View item: (ArrayList<View>) adapter.getItems())
      {
        if (this.nextChain == null)
        {
            // propName is set to each item's tag before the label is read for that item.
            setPropName(item.getTag().toString());
            String currentskuId = this.callback.getLabel();

          // A label with no SKU id gives -1, which is passed to getAvailableQty as is.
          int skuId = (this.salePageSKUHelper.skuKeyToId.get(currentskuId) != null) ? this.salePageSKUHelper.skuKeyToId.get(currentskuId)
                : -1;
            boolean isAvailabie = this.salePageSKUHelper.getAvailableQty(skuId) > 0;

            if (!isAvailabie)
            {
                item.setSelected(false);
                item.setEnabled(false);
            }
            else
            {
              item.setEnabled(true);

              // Only the first available item is selected and remembered; later available items
              // stay enabled but unselected.
              if(!itemSelected){
                //最優先的element設為選取的，後面的就不要
                itemSelected = true;
                item.setSelected(true);
                preferentItem = item.getTag().toString();
              }

            }
        }
        else
        {

          // The rest of properties need to initialize the sku menu and save the default item
          if (!itemSelected && (item.isEnabled()) )
          {
              itemSelected = true;
              item.setSelected(true);
              item.setEnabled(true);
            setPropName(item.getTag().toString());
            // Stops at the first enabled item, so its tag becomes propName and later items keep
            // their state.
            break;
          }
        }
      }


      // In the last row with an available item, propName goes back to the first available tag;
      // with none, it keeps the last item's tag.
      if(nextChain == null ){
        if(itemSelected){
        this.propName = preferentItem;

        }
      }

    }

    // onSelected runs before the next row is notified, so each row sees the choices made by the
    // rows before it.
    this.callback.onSelected();

    if (this.nextChain != null)
    {
      nextChain.notifyNext();
    }


  }


  public void setCallback(SkuSelectionStore.SelectableItem callback)
  {
    this.callback = callback;
  }


}
