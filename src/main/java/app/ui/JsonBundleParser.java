/*
 * Serves two unrelated jobs. Instances cache measured views, heights and section-start flags for
 * items of a ProductRecyclerView, and the change callbacks shift or reset those caches as the
 * adapter changes. An item starts a section when it is at position 0 or its data-source id differs
 * from the previous position's id. The static methods parse JSON with ApiConfig.gson into a
 * Parcelable or a Parcelable list inside a Bundle. They wrap parse errors and null results in
 * RequestFailureException and rethrow everything unchecked.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewHelper;
import android.view.View;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class JsonBundleParser {
    private ProductRecyclerView recyclerView;
    private StickyTabAdapter dataSource;
    private boolean enabled;
    /**
     * Keyed by the data source's id for a position and emptied by every change callback, because
     * positions and bindings shift.
     */
    private HashMap<Long, View> viewCache;
    /**
     * Keyed by the holder's own getItemId, so entries do not follow position changes.
     */
    private HashMap<Long, Boolean> firstInSectionCache;
    /**
     * Indexed by adapter position; null means the flag still has to be computed.
     */
    private ArrayList<Boolean> sectionStarts;
    /**
     * Keyed by the holder's getItemId; neither the change callbacks nor clear() reset it.
     */
    private HashMap<Long, Integer> heightCache;

    public JsonBundleParser(ProductRecyclerView rv, StickyTabAdapter sta) {
        this.recyclerView = rv;
        this.dataSource = sta;
        this.enabled = true;
        this.viewCache = new HashMap<>();
        this.firstInSectionCache = new HashMap<>();
        this.sectionStarts = new ArrayList<>();
        this.heightCache = new HashMap<>();
    }

    public View measureView(RecyclerView.ViewHolder viewHolder) {
        // A result of -1 returns null and caches nothing.
        int position = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(this.recyclerView, viewHolder.getPosition());
        if (position == -1) {
            return null;
        }
        long itemId = this.dataSource.getItemId(position);
        // Built once per data-source id. A fresh empty holder is bound, measured at the list's
        // exact width with unspecified height, and laid out at its measured size. Positions 3 and
        // 4 with the same id therefore share the view bound for whichever was asked first.
        if (!this.viewCache.containsKey(Long.valueOf(itemId))) {
            RecyclerView.ViewHolder viewHolderCreateEmptyViewHolder = this.dataSource.createEmptyViewHolder();
            this.dataSource.bindViewHolder(viewHolderCreateEmptyViewHolder, position, itemId);
            View view = viewHolderCreateEmptyViewHolder.itemView;
            view.measure(View.MeasureSpec.makeMeasureSpec(this.recyclerView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            this.viewCache.put(Long.valueOf(itemId), viewHolderCreateEmptyViewHolder.itemView);
        }
        return this.viewCache.get(Long.valueOf(itemId));
    }

    public long getItemId(int position) {
        return this.dataSource.getItemId(position);
    }

    public int getItemHeight(RecyclerView.ViewHolder viewHolder) {
        // On a miss a GONE view stores 0, otherwise its measured height. A null view returns 0
        // uncached, so the next call tries again.
        if (!this.heightCache.containsKey(Long.valueOf(viewHolder.getItemId()))) {
            View viewMeasureView = measureView(viewHolder);
            if (viewMeasureView == null) {
                return 0;
            }
            this.heightCache.put(Long.valueOf(viewHolder.getItemId()), Integer.valueOf(viewMeasureView.getVisibility() == View.GONE ? 0 : viewMeasureView.getMeasuredHeight()));
        }
        return this.heightCache.get(Long.valueOf(viewHolder.getItemId())).intValue();
    }

    public boolean isSectionStart(RecyclerView.ViewHolder viewHolder) {
        int position = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(this.recyclerView, viewHolder.getPosition());
        if (this.sectionStarts.size() < position) {
            for (int i = this.sectionStarts.size(); i < position; i++) {
                this.sectionStarts.add(null);
            }
        }
        if (this.sectionStarts.size() <= position) {
            this.sectionStarts.add(position, Boolean.valueOf(position == 0 || this.dataSource.getItemId(position) != this.dataSource.getItemId(position + (-1))));
        } else if (this.sectionStarts.get(position) == null) {
            this.sectionStarts.set(position, Boolean.valueOf(position == 0 || this.dataSource.getItemId(position) != this.dataSource.getItemId(position + (-1))));
        }
        return this.sectionStarts.get(position).booleanValue();
    }

    public boolean isFirstInSection(RecyclerView.ViewHolder viewHolder) {
        // Computed once per holder item id and then served from the cache whatever the holder's
        // later position; a -1 position returns false uncached.
        if (!this.firstInSectionCache.containsKey(Long.valueOf(viewHolder.getItemId()))) {
            int position = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(this.recyclerView, viewHolder.getPosition());
            if (position == -1) {
                return false;
            }
            this.firstInSectionCache.put(Long.valueOf(viewHolder.getItemId()), Boolean.valueOf(position == 0 || this.dataSource.getItemId(position) != this.dataSource.getItemId(position + (-1))));
        }
        return this.firstInSectionCache.get(Long.valueOf(viewHolder.getItemId())).booleanValue();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void onItemsRemoved(int positionStart, int itemCount) {
        this.viewCache.clear();
        // Acts only when flags exist past the removed range. Removing 2 from position 3 out of 8
        // entries copies flags 3 and 4 to any holders still found there. It nulls index 5, whose
        // predecessor changes, then removes index 3 twice, so old index 5 lands at 3.
        if (this.sectionStarts.size() > positionStart + itemCount) {
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder viewHolderFindViewHolderForPosition = this.recyclerView.findViewHolderForPosition(positionStart + i);
                if (viewHolderFindViewHolderForPosition != null) {
                    this.firstInSectionCache.put(Long.valueOf(viewHolderFindViewHolderForPosition.getItemId()), this.sectionStarts.get(positionStart + i));
                }
            }
            this.sectionStarts.set(positionStart + itemCount, null);
            for (int i2 = 0; i2 < itemCount; i2++) {
                this.sectionStarts.remove(positionStart);
            }
        }
    }

    public void onItemsInserted(int positionStart, int itemCount) {
        this.viewCache.clear();
        // Inserting 2 at position 1 into 4 entries shifts later flags right to size 6, then nulls
        // index 3 (old index 1), whose predecessor changed.
        if (this.sectionStarts.size() > positionStart) {
            for (int i = 0; i < itemCount; i++) {
                this.sectionStarts.add(positionStart, null);
            }
        }
        if (this.sectionStarts.size() > positionStart + itemCount) {
            this.sectionStarts.set(positionStart + itemCount, null);
        }
    }

    public void onItemsMoved(int fromPosition, int toPosition) {
        this.viewCache.clear();
        // Appends one null for each index in the range that lies at or past the current size.
        for (int iMin = Math.min(fromPosition, toPosition); iMin <= Math.max(fromPosition, toPosition); iMin++) {
            if (iMin >= this.sectionStarts.size()) {
                this.sectionStarts.add(null);
            }
        }
        // Moving down recomputes the vacated position and the one after it (index 0 is just forced
        // true). It then recomputes toPosition, and the entry after it when toPosition is not
        // last, from the data source's current ids.
        if (fromPosition < toPosition) {
            if (fromPosition == 0) {
                this.sectionStarts.set(0, true);
            } else {
                long itemId = this.dataSource.getItemId(fromPosition);
                long previousItemId = this.dataSource.getItemId(fromPosition - 1);
                long nextItemId = this.dataSource.getItemId(fromPosition + 1);
                this.sectionStarts.set(fromPosition, Boolean.valueOf(itemId != previousItemId));
                this.sectionStarts.set(fromPosition + 1, Boolean.valueOf(itemId != nextItemId));
            }
            long itemId = this.dataSource.getItemId(toPosition);
            long previousItemId = this.dataSource.getItemId(toPosition - 1);
            this.sectionStarts.set(toPosition, Boolean.valueOf(itemId != previousItemId));
            if (toPosition < this.sectionStarts.size() - 1) {
                long nextItemId = this.dataSource.getItemId(toPosition + 1);
                this.sectionStarts.set(toPosition + 1, Boolean.valueOf(itemId != nextItemId));
            }
            return;
        }
        // Mirrors the branch above with the two positions' roles swapped.
        if (fromPosition > toPosition) {
            if (toPosition == 0) {
                this.sectionStarts.set(0, true);
            } else {
                long itemId = this.dataSource.getItemId(toPosition);
                long previousItemId = this.dataSource.getItemId(toPosition - 1);
                long nextItemId = this.dataSource.getItemId(toPosition + 1);
                this.sectionStarts.set(toPosition, Boolean.valueOf(itemId != previousItemId));
                this.sectionStarts.set(toPosition + 1, Boolean.valueOf(itemId != nextItemId));
            }
            long itemId = this.dataSource.getItemId(fromPosition);
            long previousItemId = this.dataSource.getItemId(fromPosition - 1);
            this.sectionStarts.set(fromPosition, Boolean.valueOf(itemId != previousItemId));
            if (fromPosition < this.sectionStarts.size() - 1) {
                long nextItemId = this.dataSource.getItemId(fromPosition + 1);
                this.sectionStarts.set(fromPosition + 1, Boolean.valueOf(itemId != nextItemId));
            }
            return;
        }
        if (fromPosition == 0) {
            this.sectionStarts.set(0, true);
            return;
        }
        long itemId = this.dataSource.getItemId(fromPosition);
        long previousItemId = this.dataSource.getItemId(fromPosition - 1);
        this.sectionStarts.set(fromPosition, Boolean.valueOf(itemId != previousItemId));
        if (fromPosition < this.sectionStarts.size() - 1) {
            long nextItemId = this.dataSource.getItemId(fromPosition + 1);
            this.sectionStarts.set(fromPosition + 1, Boolean.valueOf(itemId != nextItemId));
        }
    }

    public void onItemsChanged(int positionStart, int itemCount) {
        this.viewCache.clear();
        // Appends nulls for changed indices at or past the end, then nulls every changed flag so
        // isSectionStart recomputes it lazily.
        if (positionStart + itemCount >= this.sectionStarts.size()) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                if (i >= this.sectionStarts.size()) {
                    this.sectionStarts.add(null);
                }
            }
        }
        for (int i2 = 0; i2 < itemCount; i2++) {
            this.sectionStarts.set(i2 + positionStart, null);
        }
        // Only the first changed flag is recomputed, and index 0 stays null. The entry after the
        // block is compared with the first changed item's id.
        long itemId = this.dataSource.getItemId(positionStart);
        if (positionStart > 0) {
            this.sectionStarts.set(positionStart, Boolean.valueOf(itemId != this.dataSource.getItemId(positionStart - 1)));
        }
        if (positionStart + itemCount < this.sectionStarts.size()) {
            this.sectionStarts.set(positionStart + itemCount, Boolean.valueOf(itemId != this.dataSource.getItemId(positionStart + itemCount)));
        }
    }

    public void clear() {
        this.viewCache.clear();
        this.sectionStarts.clear();
        this.firstInSectionCache.clear();
    }

    public JsonBundleParser() {
    }

    public static Bundle fetchParcelableBundle(String json, String bundleKey, Class classOfT) {
        try {
            // A cast failure or a null result (JSON null) leaves through sneakyThrow unchanged,
            // the null case as RequestFailureException.
            Parcelable parcelable = (Parcelable) parseJson(json, classOfT);
            if (parcelable == null) {
                throw new RequestFailureException(new OperationException("Web API response: null"));
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(bundleKey, parcelable);
            return bundle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Bundle fetchParcelableListBundle(String json, String bundleKey, Type typeOfT) {
        try {
            // Gson builds an ArrayList for List and ArrayList types, so the cast holds for those.
            ArrayList arrayList = (ArrayList) parseJson(json, typeOfT);
            if (arrayList == null) {
                throw new RequestFailureException(new OperationException("Web API response: null"));
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(bundleKey, arrayList);
            return bundle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses json and stores it under bundleKey: a class as one Parcelable, any other type (a
     * TypeToken's list type) as a Parcelable list.
     */
    public static Bundle parse(String json, String bundleKey, Type typeOfT) {
        if (typeOfT instanceof Class) {
            return fetchParcelableBundle(json, bundleKey, (Class) typeOfT);
        }
        return fetchParcelableListBundle(json, bundleKey, typeOfT);
    }

    public static <T> T parse(String json, Class<T> classOfT) {
        return parseJson(json, classOfT);
    }

    /**
     * Same result as parse(json, bundleKey, typeOfT), as is parseToBundle.
     */
    public static Bundle parseBundle(String json, String bundleKey, Type typeOfT) {
        return parse(json, bundleKey, typeOfT);
    }

    public static Bundle parseToBundle(String json, String bundleKey, Type typeOfT) {
        return parse(json, bundleKey, typeOfT);
    }

    public static <T> T parseJson(String json, Type type) {
        try {
            try {
                // Any Gson exception, e.g. a syntax error or type mismatch, is wrapped together
                // with the raw json, and the outer catch passes it on through sneakyThrow.
                return ApiConfig.gson.fromJson(json, type);
            } catch (Exception e) {
                throw new RequestFailureException(e, json);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable leaves unchanged; the return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
