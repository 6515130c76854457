/*
 * Builds theme list items from shop theme blocks. Each concrete factory wraps the template data in
 * an AdData tagged with themeType, wraps the block's Component in one ThemeComponentType class,
 * and pairs the two in a ThemeComponentItem. A caller picks a factory for each block and calls
 * createItem. The factories keep no per-call state, so one instance can build any number of items.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.theme.ShopThemeBlock;

public abstract class ThemeItemFactory
{
    /**
     * Every subclass inherits this same value and none overrides it, so all items built here share
     * one view type in their AdData.
     */
    protected int themeType = 1021;

    /**
     * The block supplies the Component that becomes the item's content; the template data goes
     * into the item's AdData.
     */
    public abstract ThemeListItem createItem(ShopThemeBlock themeBlock, LayoutTemplateData templateData);

    /**
     * Pairs ThemeComponentTypeOne with ThemeComponentItem1007. Component class numbers and item
     * numbers do not line up, so each pairing has to be checked on its own.
     */
    public static final class SalePageItemFactory extends ThemeItemFactory
    {
        @Override
        public final ThemeListItem createItem(ShopThemeBlock themeBlock, LayoutTemplateData templateData)
        {
            // Passes an empty string as the second AdData argument (the url), the same in every
            // factory here.
            AdData<LayoutTemplateData> configHolder = new AdData<>(this.themeType, "", templateData);
            // Each call builds new wrappers, so no component is shared between items.
            ThemeComponentTypeOne component = new ThemeComponentTypeOne(themeBlock.Component);
            return new ThemeComponentItem1007(configHolder, component);
        }
    }

    /**
     * Pairs ThemeComponentTypeSix with ThemeComponentItem1006.
     */
    public static final class ShopInfoItemFactory extends ThemeItemFactory
    {
        @Override
        public final ThemeListItem createItem(ShopThemeBlock themeBlock, LayoutTemplateData templateData)
        {
            AdData<LayoutTemplateData> configHolder = new AdData<>(this.themeType, "", templateData);
            ThemeComponentTypeSix component = new ThemeComponentTypeSix(themeBlock.Component);
            return new ThemeComponentItem1006(configHolder, component);
        }
    }

    /**
     * Pairs ThemeComponentTypeTwo with ThemeComponentItem1008.
     */
    public static final class TextItemFactory extends ThemeItemFactory
    {
        @Override
        public final ThemeListItem createItem(ShopThemeBlock themeBlock, LayoutTemplateData templateData)
        {
            AdData<LayoutTemplateData> configHolder = new AdData<>(this.themeType, "", templateData);
            ThemeComponentTypeTwo component = new ThemeComponentTypeTwo(themeBlock.Component);
            return new ThemeComponentItem1008(configHolder, component);
        }
    }

    /**
     * Pairs ThemeComponentTypeFive with ThemeComponentItem1005.
     */
    public static final class ButtonItemFactory extends ThemeItemFactory
    {
        @Override
        public final ThemeListItem createItem(ShopThemeBlock themeBlock, LayoutTemplateData templateData)
        {
            AdData<LayoutTemplateData> configHolder = new AdData<>(this.themeType, "", templateData);
            ThemeComponentTypeFive component = new ThemeComponentTypeFive(themeBlock.Component);
            return new ThemeComponentItem1005(configHolder, component);
        }
    }

    /**
     * Pairs ThemeComponentTypeFour with ThemeComponentItem1004.
     */
    public static final class ImageItemFactory extends ThemeItemFactory
    {
        @Override
        public final ThemeListItem createItem(ShopThemeBlock themeBlock, LayoutTemplateData templateData)
        {
            AdData<LayoutTemplateData> configHolder = new AdData<>(this.themeType, "", templateData);
            ThemeComponentTypeFour component = new ThemeComponentTypeFour(themeBlock.Component);
            return new ThemeComponentItem1004(configHolder, component);
        }
    }

    /**
     * Pairs ThemeComponentTypeThree with ThemeComponentItem1003.
     */
    public static final class CollectionItemFactory extends ThemeItemFactory
    {
        @Override
        public final ThemeListItem createItem(ShopThemeBlock themeBlock, LayoutTemplateData templateData)
        {
            AdData<LayoutTemplateData> configHolder = new AdData<>(this.themeType, "", templateData);
            ThemeComponentTypeThree component = new ThemeComponentTypeThree(themeBlock.Component);
            return new ThemeComponentItem1003(configHolder, component);
        }
    }
}
