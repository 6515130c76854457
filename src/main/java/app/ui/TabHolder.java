/*
 * Pairs a tab pager adapter with the enum of home tab kinds.
 */
package app.ui;

public final class TabHolder
{
    public enum HomeTab
    {
        Home
        , SalePageList
        , HotSaleRanking
        , InfoModule
        , FacebookPage
        , Location
    }

    TabPagerAdapter pagerAdapter;
}
