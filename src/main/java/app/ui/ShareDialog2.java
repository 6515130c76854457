/*
 * Holds the views and helpers of a share dialog for a FragmentActivity and works out the shop link
 * to share. getShareUrl reads a static map through reflection and builds the link from its
 * OfficialShopUrl entry, or from a fixed default host, each followed by ApiConfig.getRefPath().
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

public final class ShareDialog2 {

	public ListView listView;
	public FragmentActivity activity;
	ShareFactory.DefaultShareFactory shareData;

	public LinearLayout container;
	public Window window;
	public ImageView iconView;
	public TextView titleView;

	/**
	 * Field initialisers run before the constructor body, so this listener receives the dialog
	 * while activity, shareData and windowManager are still null.
	 */
	public ShareMenuItemClickListener shareHelper = new ShareMenuItemClickListener(this);
	WindowManager windowManager;

	public ShareDialog2(FragmentActivity activity) {
		this.activity = activity;
		Context context = this.activity.getApplicationContext();

		this.windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
		this.shareData = new ShareFactory.DefaultShareFactory();
	}

	/**
	 * 取得 商店網址 or 產商入口網址
	 */
	static String getShareUrl() {
		// The map is a static field, read with get(null) and fetched again for each lookup. A key
		// holding null or an empty string counts as absent and gives the default host; a
		// non-String value throws ClassCastException.
		try {
			// 產商入口連結
			if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
				Object officialShopLink = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
						.get("OfficialShopUrl");
				if (!(officialShopLink == null ? "" : (String) officialShopLink).isEmpty()) {
					Object shopLink = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
							.get("OfficialShopUrl");
					return "http://" + (shopLink == null ? "" : (String) shopLink)
							+ ApiConfig.getRefPath();
				}
			}
			return "http://appservice.shop.example" + ApiConfig.getRefPath();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * The cast to the type parameter is erased, so a checked exception leaves without a throws
	 * clause; the RuntimeException return type lets callers write throw sneakyThrow(e).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
