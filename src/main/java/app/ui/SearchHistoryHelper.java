/*
 * Keeps string lists, such as search history, as JSON under caller-chosen keys in one
 * SharedPreferences file, and also fills barcode slots in a coupon view holder. addSearchItem
 * reads a list through loadSearchList, moves or appends the new entry, trims the list and writes
 * it back through putPreference. onBitmapLoaded runs once per barcode, fills one of three slots
 * and counts its calls so the holder's root view appears once the expected number has arrived. The
 * static helpers need no instance; only the one-argument constructor sets the holder.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Set;

public final class SearchHistoryHelper implements BarcodeTask.OnBarcodeCreatedListener {
  /**
   * Holder whose three serial and barcode slots and whose counter are updated by onBitmapLoaded;
   * it is null when the no-argument constructor is used.
   */
  private CouponStatusViewHolder.BarcodeViewHolder holder;

  SearchHistoryHelper(CouponStatusViewHolder.BarcodeViewHolder paramBarcodeViewHolder) {
    this.holder = paramBarcodeViewHolder;
  }

  public SearchHistoryHelper() {
  }

  /**
   * Writes one value through the editor method that matches its runtime type. Any other type,
   * including null, writes nothing, but the commit still runs. commit is synchronous, and the
   * editor returned has already been committed.
   */
  public static SharedPreferences.Editor putPreference(Context paramContext, String paramString, Object paramObject)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("com.torlanix.searchview.searchResult", 0).edit();
    if ((paramObject instanceof Boolean)) {
      localEditor.putBoolean(paramString, ((Boolean)paramObject).booleanValue());
    } else if ((paramObject instanceof Integer)) {
      localEditor.putInt(paramString, ((Integer)paramObject).intValue());
    } else if ((paramObject instanceof Long)) {
      localEditor.putLong(paramString, ((Long)paramObject).longValue());
    } else if ((paramObject instanceof Float)) {
      localEditor.putFloat(paramString, ((Float)paramObject).floatValue());
    } else if ((paramObject instanceof String)) {
      localEditor.putString(paramString, (String)paramObject);
    } else if ((paramObject instanceof Set)) {
      localEditor.putStringSet(paramString, (Set)paramObject);
    }
    localEditor.commit();
    return localEditor;
  }

  public static ArrayList<String> loadSearchList(Context paramContext, String paramString) {
    // A missing key yields a null string, and Gson returns null for it. addSearchItem avoids this
    // by checking contains before calling here.
    return (ArrayList) ApiConfig.gson.fromJson(paramContext.getSharedPreferences("com.torlanix.searchview.searchResult", 0).getString(paramString, null), new StringListTypeToken().getType());
  }

  public static void addSearchItem(Context paramContext, String paramString1, String paramString2) {
    ArrayList localArrayList = new ArrayList();
    // If the key does not exist yet, the list starts with only the new entry and no stored JSON is
    // read.
    if (paramContext.getSharedPreferences("com.torlanix.searchview.searchResult", 0).contains(paramString2))
    {
      localArrayList.addAll(loadSearchList(paramContext, paramString2));
      // An existing copy is removed so the entry moves to the end instead of appearing twice; for
      // example, [a, b, c] plus b becomes [a, c, b].
      if (localArrayList.indexOf(paramString1) != -1) {
        localArrayList.remove(localArrayList.indexOf(paramString1));
      }

      localArrayList.add(paramString1);
      // the search history keeps at most 15 entries
      if ((paramString2.equals("historyItem")) && (localArrayList.size() > 15)) {
        localArrayList.remove(0);
      }
    } else {
      localArrayList.add(paramString1);
    }

    // The whole list is serialised back to JSON, replacing the earlier string under the same key.
    putPreference(paramContext, paramString2, ApiConfig.gson.toJson(localArrayList));
  }

  @Override
  public final void onBitmapLoaded(Bitmap paramBitmap, String paramString, int paramInt)
  {
    CouponStatusViewHolder.BarcodeViewHolder localHolder = this.holder;
    // A null bitmap skips the slot update but is still counted below.
    if (paramBitmap != null)
    {
      // paramInt selects slot 1, 2 or 3; any other value fills nothing but is still counted.
      switch (paramInt)
      {
      case 1:
        localHolder.serialText1.setVisibility(View.VISIBLE);
        localHolder.barcodeImage1.setVisibility(View.VISIBLE);
        localHolder.serialText1.setText(paramString);
        // setBackground exists from API level 16, and older versions use setBackgroundDrawable to
        // the same effect.
        if (Build.VERSION.SDK_INT >= 16) {
          localHolder.barcodeImage1.setBackground(null);
          localHolder.barcodeImage1.setBackground(new BitmapDrawable(paramBitmap));
        } else {
          localHolder.barcodeImage1.setBackgroundDrawable(null);
          localHolder.barcodeImage1.setBackgroundDrawable(new BitmapDrawable(paramBitmap));
        }
        break;
      case 2:
        localHolder.serialText2.setVisibility(View.VISIBLE);
        localHolder.barcodeImage2.setVisibility(View.VISIBLE);
        localHolder.serialText2.setText(paramString);
        if (Build.VERSION.SDK_INT >= 16) {
          localHolder.barcodeImage2.setBackground(null);
          localHolder.barcodeImage2.setBackground(new BitmapDrawable(paramBitmap));
        } else {
          localHolder.barcodeImage2.setBackgroundDrawable(null);
          localHolder.barcodeImage2.setBackgroundDrawable(new BitmapDrawable(paramBitmap));
        }
        break;
      case 3:
        localHolder.serialText3.setVisibility(View.VISIBLE);
        localHolder.barcodeImage3.setVisibility(View.VISIBLE);
        localHolder.serialText3.setText(paramString);
        if (Build.VERSION.SDK_INT >= 16) {
          localHolder.barcodeImage3.setBackground(null);
          localHolder.barcodeImage3.setBackground(new BitmapDrawable(paramBitmap));
        } else {
          localHolder.barcodeImage3.setBackgroundDrawable(null);
          localHolder.barcodeImage3.setBackgroundDrawable(new BitmapDrawable(paramBitmap));
        }
        break;
      default:
        break;
      }
    }

    // show the view once every barcode has been handled
    localHolder.count++;
    // The check is an equality test after the increment. With serialNumberLimit 3, the root view
    // appears on the third callback, null bitmaps included. count is never reset here.
    if (localHolder.serialNumberLimit == localHolder.count) {
      localHolder.rootView.setVisibility(View.VISIBLE);
    }
  }
}
