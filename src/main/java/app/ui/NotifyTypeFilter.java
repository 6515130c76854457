package app.ui;

import com.torlanix.data.model.notify.NotifyProfile;

import org.apache.commons.collections.Predicate;

/**
 * Commons Collections predicate that accepts a NotifyProfile only when its type equals the name of
 * TradesOrder. Any other object causes a ClassCastException.
 */
final class NotifyTypeFilter implements Predicate {
  private LowMemoryActivity owner;

  NotifyTypeFilter(LowMemoryActivity owner) {
    super();
    this.owner = owner;
  }

  @Override public final boolean evaluate(Object object) {
    return ((NotifyProfile) object).type.equals(OrderStatusType.TradesOrder.name());
  }
}
