/*
 * On tap, opens LargePicturePagerActivity with every image of the pager adapter, starting at the
 * page that was tapped.
 */
package app.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {
  private SalePageAdapter.ImagePagerAdapter adapter;
  private int position;

  ImageClickListener(SalePageAdapter.ImagePagerAdapter adapter, int position) {
    super();
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view) {
    ArrayList<String> images = new ArrayList<>();
    int size = this.adapter.images.size();
    for (int i = 0; i < size; i++) {
      images.add("http:" + this.adapter.images.get(i).PicUrl + ".png");
    }
    Intent intent =
        new Intent(this.adapter.activity, LargePicturePagerActivity.class);
    intent.putExtra("com.torlanix.product.extra.imageUrls", images);
    intent.putExtra("com.torlanix.product.extra.imageIndex", this.position);
    // The cast picks the Parcelable overload of putExtra, so the description extra is stored as
    // null.
    intent.putExtra("com.torlanix.product.extra.pictureDescription", (Parcelable) null);
    // Started with request code 1, so the result comes back to the adapter's activity.
    this.adapter.activity.startActivityForResult(intent, 1);
  }
}
