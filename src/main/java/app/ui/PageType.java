package app.ui;

/**
 * Target pages a notification or deep link can open (NotifyMessage.TargetType holds the name).
 * AppCheckHelper.parseNotifyMessage maps a ContentType code to the constant with the same
 * ordinal, so the constants are listed in ContentType's order: b, a, n, p, q, o, s, m, c, loc,
 * pon, pnl, art, vid, alb, tod, inv, epn, mep, epl, hsr, hsd, srh, atl, vdl, abl, pmd, act, lrp.
 */
public enum PageType {
    /**
     * Order matters: each constant's ordinal is its ContentType code, so adding or moving a
     * constant here changes which page every later code opens unless ContentType changes the same
     * way.
     */
    ShopSalePageCategory,
    MallSalePageCategory,
    NotificationCenter,
    SalePage,
    QuestionList,
    TradesOrderList,
    ShopHome,
    MallHome,
    Custom,
    LocationList,
    Coupon,
    CouponList,
    Article,
    Video,
    Album,
    TradesOrderDetail,
    Invoice,
    ECoupon,
    MyECoupon,
    ECouponList,
    HotSaleWeekly,
    HotSaleDaily,
    Search,
    ArticleList,
    VideoList,
    AlbumList,
    Promotion,
    Activity,
    LocationRewardPoint
}
