package app.ui;

import android.content.res.TypedArray;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shopinfo.ShopIntroduceEntity;
import com.torlanix.data.model.theme.ShopThemeBlock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the rows of a home tab's theme list, block by block in the theme's order. Blocks with
 * nothing to show add no rows; section blocks (blog, ranking, recommendations) start with a
 * header row.
 */
public final class BlockBuilder {

    public ArrayList<ThemeListItem> items = new ArrayList<>();

    /** The recommendation block, which later recommendation pages are appended to. */
    private ShopThemeBlock recommendBlock;

    /**
     * One flipper row of the shop's coupons and promotions, when it has any.
     */
    public void addPromotionBlock(ShopThemeBlock block, ShopIntroduceEntity shopIntroduce) {
        ArrayList<ECouponDetail> coupons = new ArrayList<>();
        ArrayList<Promotion> promotions = new ArrayList<>();
        new CouponPromotionBinder().addCouponsAndPromotions(shopIntroduce, coupons, promotions);
        if (coupons.isEmpty() && promotions.isEmpty()) {
            return;
        }
        items.add(new ThemeComponentItem1002(new ECouponPromotionItem(coupons, promotions),
                new ECouponComponent(block.Component)));
    }

    /**
     * A header and one row per info module article.
     */
    public void addBlogBlock(ShopThemeBlock block, ArrayList infoModuleList) {
        if (infoModuleList == null || infoModuleList.isEmpty()) {
            return;
        }
        items.add(new SectionHeaderItem(newSection(block, "\u4e3b\u984c\u63a8\u85a6", true)));
        InfoComponent component = new InfoComponent(block.Component);
        for (Object item : infoModuleList) {
            items.add(new ThemeComponentItem1009(
                    new InfoModuleItemWrapper((InfoModuleItemOfficial) item, component.getComponentKey()),
                    component));
        }
    }

    /**
     * A header and one row per ranked sale page, each with the badge icon of its rank
     * (home_ranking_badge_icons, one icon per rank).
     */
    public void addSaleRankingBlock(ShopThemeBlock block, SaleRanking saleRanking) {
        if (saleRanking == null || saleRanking.data == null || saleRanking.data.isEmpty()) {
            return;
        }
        items.add(new SectionHeaderItem(newSection(block, "\u71b1\u92b7\u6392\u884c\u699c", true)));
        SaleRankingComponent component = new SaleRankingComponent(block.Component);
        TypedArray rankIcons = TorlanixApplication.getAppResources().obtainTypedArray(0x7f0d0000);
        for (int i = 0, count = saleRanking.data.size(); i < count; i++) {
            items.add(new ThemeComponentItem1010(
                    new SaleRankingItem(saleRanking.data.get(i), rankIcons.getDrawable(i)), component));
        }
        rankIcons.recycle();
    }

    /**
     * A header and the first page of recommended sale pages.
     */
    public void addRecommendBlock(ShopThemeBlock block, RecommendSalePageListReturnCode recommend) {
        recommendBlock = block;
        items.add(new SectionHeaderItem(newSection(block, "\u6700\u65b0\u63a8\u85a6\u5546\u54c1", false)));
        addRecommendPages(recommend);
    }

    /**
     * Appends a further page of recommended sale pages under the recommendation block; nothing
     * when that block was not built.
     */
    public void addRecommendPages(RecommendSalePageListReturnCode recommend) {
        if (recommendBlock == null || recommend == null || recommend.Data == null) {
            return;
        }
        ThemeComponentTypeFour component = new ThemeComponentTypeFour(recommendBlock.Component);
        for (SalePageShort salePage : recommend.Data) {
            items.add(new ThemeComponentItem1011(
                    new SalePageShortItem(salePage, component.getComponentKey()), component));
        }
    }

    /**
     * The carousel's templates, each as an image row (the theme list has no flipper row).
     */
    public void addCarouselBlock(ShopThemeBlock block, HashMap<String, ArrayList<LayoutTemplateData>> layoutMap) {
        addThemeBlock(new ThemeItemFactory.ImageItemFactory(), block, layoutMap);
    }

    /**
     * One row per layout template of the block (layouts are keyed "MobileHome_" + file name), built
     * by the factory for the block's kind.
     */
    public void addThemeBlock(ThemeItemFactory factory, ShopThemeBlock block,
                              HashMap<String, ArrayList<LayoutTemplateData>> layoutMap) {
        ArrayList<LayoutTemplateData> templates = layoutMap.get("MobileHome_" + block.Component.FileName);
        if (templates == null) {
            return;
        }
        for (LayoutTemplateData template : templates) {
            items.add(factory.createItem(block, template));
        }
    }

    /**
     * A section header with the titles the home list uses (HomeFragment's headers): blog and
     * ranking sections offer "more", the recommendations do not.
     */
    private static SectionComponent newSection(ShopThemeBlock block, String title, boolean moreEnabled) {
        SectionComponent section = new SectionComponent(block.Component);
        section.category = title;
        section.moreEnabled = moreEnabled;
        return section;
    }
}
