/*
 * Marks category sidebar items with a promotion badge by looking up each category id in
 * string-keyed maps, then recursing into child categories.
 */
package app.ui;

import com.torlanix.data.model.promotion.Promotion;

import java.util.HashMap;

public final class PromotionBadgeAssigner {

	public PromotionUtils utils;
	public HashMap<String, String> promotionTargetIds = new HashMap<String, String>(),
			promotionIds = new HashMap<String, String>(),
			freeGiftTargetIds = new HashMap<String, String>(),
			freeGiftIds = new HashMap<String, String>();


	/**
	 * Each entry uses the target id text as both key and value, so the map works as a set; ids
	 * already present are left as they are.
	 */
	public static void addPromotionTargets(Promotion promotion, HashMap<String, String> target) {
		for (Long targetId : promotion.PromotionTargetList) {
			if(!target.containsKey(String.valueOf(targetId))) {
				target.put(String.valueOf(targetId), String.valueOf(targetId));
			}
		}
	}

	/**
	 * A category with both a free gift and a promotion (by id or by target id) gets
	 * PromotionAndFreeGift; for example, id 12 found in promotionTargetIds and in freeGiftIds. A
	 * free gift alone gives FreeGift, a promotion alone gives Promotion, and anything else gives
	 * None.
	 */
	public final void assignBadges(CategoryItem i) {

		int cateId = i.category.ShopCategory_Id;
		boolean hasPromotion = promotionIds.containsKey(String.valueOf(cateId)) || promotionTargetIds.containsKey(String.valueOf(cateId));
		boolean hasFreeGift = freeGiftIds.containsKey(String.valueOf(cateId));

		if(hasPromotion && hasFreeGift){
			i.setBadge(PromotionType.PromotionAndFreeGift.name());
		}else if(freeGiftIds.containsKey(String.valueOf(i.category.ShopCategory_Id))){
			i.setBadge(PromotionType.FreeGift.name());
		}else if(hasPromotion){
			i.setBadge(PromotionType.Promotion.name());
		}else {
			i.setBadge(PromotionType.None.name());
		}


		// Only CategoryItem children are visited, so the recursion follows the category tree to
		// its full depth.
		if(i.getNextList() != null && i.getNextList().size() > 0){
			for(SideBarItem item : i.getNextList()){
				if(item instanceof CategoryItem)
					assignBadges((CategoryItem) item);
			}
		}

	}
}
