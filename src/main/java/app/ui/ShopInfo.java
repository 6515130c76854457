package app.ui;

/**
 * Read-only view of a shop: its numeric id, name and integer status.
 */
public interface ShopInfo {
  public abstract int getShopId();
  public abstract String getName();
  public abstract int getStatus();
}
