/*
 * Keeps the last saved coupon list in default shared preferences as one Gson JSON string and
 * compares fresh lists against it. save overwrites that snapshot. hasNewCoupon and
 * findNewCouponIndex each reload it and build a map of cached ids, so their answers depend on the
 * last save. findEnumIgnoreCase is a separate static lookup.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

import java.util.HashMap;

public final class ECouponCache {

	public SharedPreferences preferences;
	private ECouponListFilter helper;

	public ECouponCache(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		helper = new ECouponListFilter();
	}

	public final void save(ECouponShopECouponList categoryList) {
		SharedPreferences.Editor e = preferences.edit();
		String cache = ApiConfig.gson.toJson(categoryList);
		e.putString("com.ecouponshare.promotion", cache);
		// commit writes synchronously and returns only after the value is stored.
		e.commit();
	}

	private ECouponShopECouponList load() {
		// An absent key means nothing has been saved yet, which load reports as null.
		if (preferences.contains("com.ecouponshare.promotion")) {
			String json = preferences.getString("com.ecouponshare.promotion", "");
			return ApiConfig.gson.fromJson(json, ECouponShopECouponList.class);
		}
		return null;
	}

	public final boolean hasNewCoupon(ECouponShopECouponList newCategoryList) {
		// 若沒有舊資料，代表是有新資料
		ECouponShopECouponList oldCategoryList = load();
		if (oldCategoryList != null) {
			HashMap<String, Integer> oldECouponIdHashMap = toIdMap(oldCategoryList);
			for (ECouponShopECoupon newCategory : newCategoryList.ShopECouponList) {
				for (ECouponDetail newCoupon : newCategory.ECouponList) {
					// Ids are compared in decimal string form, the same form toIdMap uses as keys.
					// Example: with cached ids 3 and 7, a new list of 3, 7 and 9 returns true at
					// 9, while a new list holding only 3 returns false.
					if (!oldECouponIdHashMap.containsKey(String.valueOf(newCoupon.Id))) {
						return true;
					}
				}
			}

			return false;
		}

		return true;
	}

	/**
	 * Returns the index, within its own category's list, of the first new card-type coupon, or -1
	 * if there is none. With no cache, every coupon counts as new. Example: a category [id 3
	 * cached, id 9 new card type] gives 1.
	 */
	public final int findNewCouponIndex(ECouponShopECouponList newCategoryList) {

		ECouponShopECouponList oldCategoryList = load();
		int couponIndexInCategoryObject = -1;
		if (oldCategoryList != null) {
			HashMap<String, Integer> oldECouponIdHashMap = toIdMap(oldCategoryList);
			for (ECouponShopECoupon newCategory : newCategoryList.ShopECouponList) {
				for (int i = 0; i < newCategory.ECouponList.size(); i++) {
					if (!oldECouponIdHashMap.containsKey(String.valueOf(newCategory.ECouponList.get(i).Id))) {
						if (ECouponListFilter.isCardType(newCategory.ECouponList.get(i).TypeDef)) {
							return i;
						}
					}
				}
			}
		} else {
			for (ECouponShopECoupon category : newCategoryList.ShopECouponList) {
				for (int i = 0; i < category.ECouponList.size(); i++) {
					if (ECouponListFilter.isCardType(category.ECouponList.get(i).TypeDef)) {
						return i;
					}
				}
			}
		}

		return couponIndexInCategoryObject;
	}

	/**
	 * Duplicate ids collapse into one key.
	 */
	private static HashMap<String, Integer> toIdMap(ECouponShopECouponList newCategoryList) {
		HashMap<String, Integer> idMap = new HashMap<>();
		for (ECouponShopECoupon category : newCategoryList.ShopECouponList) {
			for (ECouponDetail coupon : category.ECouponList) {
				idMap.put(String.valueOf(coupon.Id), coupon.Id);
			}
		}
		return idMap;
	}

	/**
	 * This constructor leaves preferences unset, so save and both comparisons need the Context
	 * constructor.
	 */
	public ECouponCache() {
	}

	public static <T extends Enum<T>> T findEnumIgnoreCase(final String testString,
			T[] enumValues) {
		if (testString == null || enumValues == null) {
			return null;
		}

		for (T enumValue : enumValues) {
			// Compares lowercased toString values using the default locale, and the first match
			// wins. Null input or no match returns null. For example, "gold" matches a constant
			// whose toString is "GOLD".
			if (enumValue.toString().toLowerCase().equals(testString.toLowerCase())) {
				return enumValue;
			}
		}

		return null;
	}
}
