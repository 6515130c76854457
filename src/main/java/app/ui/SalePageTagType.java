package app.ui;

/**
 * The TypeDef values of a sale page's tags (SalePageTag.TypeDef), compared by name.
 */
public enum SalePageTagType {
    /**
     * Constants are compared by name, so renaming one stops it from matching the TypeDef string.
     */
    Promotion,
    FreeFee,
    StoreDelivery,
    LowTemperature,
    ZeroInstallmentRate,
    Freezer,
    Refrigerator,
    SalePageGift
}
