/*
 * Expandable list adapter for a store picker. The groups are the cities plus the synthetic entries
 * built by CityAreaManager, and each city's areas are its children. Rows are highlighted when both
 * id and type equal selectedId and selectedType. Clicks on a group's all-stores label go through
 * GroupSelectListener, which updates the selection and posts it on EventBus via
 * postSelectionEvent. notifyDataSetChanged records whether the selection exists anywhere in the
 * tree, which decides whether group 0 gets the fallback highlight.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListDataList;
import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.event.NewStoreTreeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public final class StoreTreeAdapter extends BaseExpandableListAdapter
{

    public StoreTreeAdapter(Activity activity, CityAreaListRoot cityAreaListRoot, int i, int j)
    {
        context = activity;
        // The manager is created on first use and reused, and each new adapter reloads it, which
        // replaces its list.
        if (CityAreaManager.instance == null)
            CityAreaManager.instance = new CityAreaManager();
        cityAreaManager = CityAreaManager.instance;
        cityAreaManager.loadLists(cityAreaListRoot.getCityAreaListData());
        groups = cityAreaManager.lists;
        selectedId = i;
        selectedType = j;
    }

    /**
     * This stays false until notifyDataSetChanged finds the selection. While it is false, group 0
     * is highlighted as a fallback.
     */
    private boolean selectionFound;
    private CityAreaManager cityAreaManager;
    /**
     * Id alone cannot be the selection key, because the two synthetic groups both use id 0.
     */
    int selectedType;
    int selectedId;
    /**
     * The owner must assign inflater and listView before any view is requested, since the view
     * methods use them without null checks.
     */
    public LayoutInflater inflater;
    /**
     * -1 means unset. Any other value takes priority over id and type matching in getGroupView.
     */
    int selectedGroup = -1;
    public ExpandableListView listView;
    ArrayList<CityAreaListDataList> groups;
    private Context context;

     /**
      * Stored as the child view's tag, so recycled rows skip findViewById.
      */
     final class ChildViewHolder
    {

        TextView title;
        private StoreTreeAdapter outer;

        private ChildViewHolder()
        {
            this.outer = StoreTreeAdapter.this;
        }

        ChildViewHolder(byte b)
        {
            this();
        }
    }


     final class GroupViewHolder
    {

        TextView title;

        TextView allLabel;

        ImageView arrow;

        private StoreTreeAdapter outer;

        private GroupViewHolder()
        {
            this.outer = StoreTreeAdapter.this;
        }

        GroupViewHolder(byte b)
        {
            this();
        }
    }

    /**
     * This counts the manager's current list, while the other methods index into groups.
     */
    public int getGroupCount()
    {
        return cityAreaManager.lists.size();
    }

    /**
     * A null area list counts as zero children.
     */
    public int getChildrenCount(int i)
    {
        if (groups.get(i).getCityAreaDataAreaLists() != null)
            return groups.get(i).getCityAreaDataAreaLists().size();
        else
            return 0;
    }

    public Object getGroup(int i)
    {
        return groups.get(i);
    }

    /**
     * There is no null check, so callers must keep j below getChildrenCount(i).
     */
    public Object getChild(int i, int j)
    {
        return groups.get(i).getCityAreaDataAreaLists().get(j);
    }

    public long getGroupId(int i)
    {
        return i;
    }

    public long getChildId(int i, int j)
    {
        return j;
    }

    public boolean hasStableIds()
    {
        return true;
    }

    /**
     * Inflates and tags a holder on first use, otherwise reuses it. It then rebinds every field,
     * because recycled rows keep their old state.
     */
    public View getGroupView(int i, boolean flag, View v, ViewGroup viewgroup)
    {
        GroupViewHolder groupviewholder;
        if (v == null)
        {
            groupviewholder = new GroupViewHolder((byte) 0);
            v = inflater.inflate(0x7f030023, null);
            groupviewholder.title = (TextView)v.findViewById(R.id.City_text);
            groupviewholder.allLabel = (TextView)v.findViewById(R.id.Label);
            groupviewholder.arrow = (ImageView)v.findViewById(R.id.City_Arrow);
            v.setTag(groupviewholder);
        } else
        {
            groupviewholder = (GroupViewHolder)v.getTag();
        }
        groupviewholder.title.setText(groups.get(i).getTitle());

        TintUtils.setTextColorTint(groupviewholder.title, -44032, -16777216);
        GradientDrawable gradientdrawable = (GradientDrawable)context.getResources().getDrawable(2130837782);
        context.getResources();
        gradientdrawable.setColor(-5658199);
        groupviewholder.allLabel.setText("全部門市");
        groupviewholder.allLabel.setBackgroundDrawable(gradientdrawable);
        // The all-stores label shows only on expanded groups.
        if (listView.isGroupExpanded(i))
            groupviewholder.allLabel.setVisibility(View.VISIBLE);
        else
            groupviewholder.allLabel.setVisibility(View.GONE);
        // A new listener on each bind captures the current position, because a recycled row may
        // now show a different group.
        groupviewholder.allLabel.setOnClickListener(new GroupSelectListener( this, i));
        // INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
        if (getChildrenCount(i) > 0)
            groupviewholder.arrow.setVisibility(View.VISIBLE);
        else
            groupviewholder.arrow.setVisibility(View.INVISIBLE);
        // Highlight order: an explicit selectedGroup first, then a group whose id and type equal
        // the selection, then group 0 when the selection was not found, else none. Example: with
        // selectedGroup -1 and selection id 0 type 3, only the type-3 group added last matches.
        if (selectedGroup != -1)
        {
            if (i == selectedGroup)
            {
                groupviewholder.title.setSelected(true);
                groupviewholder.arrow.setSelected(true);
                groupviewholder.title.getPaint().setFakeBoldText(true);
            } else
            {
                groupviewholder.title.setSelected(false);
                groupviewholder.arrow.setSelected(false);
                groupviewholder.title.getPaint().setFakeBoldText(false);
            }
        } else
        if (selectedId == groups.get(i).getId() && selectedType == groups.get(i).getType())
        {
            groupviewholder.title.setSelected(true);
            groupviewholder.title.getPaint().setFakeBoldText(true);
        } else
        if (!selectionFound && i == 0)
        {
            groupviewholder.title.setSelected(true);
            groupviewholder.title.getPaint().setFakeBoldText(true);
        } else
        {
            groupviewholder.title.setSelected(false);
            groupviewholder.arrow.setSelected(false);
            groupviewholder.title.getPaint().setFakeBoldText(false);
        }
        v.setOnClickListener(new CityAreaGroupClickListener( this, i, groupviewholder));
        return v;
    }

    /**
     * Binds an area row, which is highlighted only when both its id and type (2 for areas) equal
     * the selection.
     */
    public View getChildView(int i, int j, boolean flag, View v, ViewGroup viewgroup)
    {
        List list = groups.get(i).getCityAreaDataAreaLists();
        ChildViewHolder childviewholder;
        if (v == null)
        {
            childviewholder = new ChildViewHolder((byte) 0);
            v = inflater.inflate(0x7f030024, null);
            childviewholder.title = (TextView)v.findViewById(R.id.Store_text);
            v.setTag(childviewholder);
        } else
        {
            childviewholder = (ChildViewHolder)v.getTag();
        }
        childviewholder.title.setText(((CityAreaDataAreaList)list.get(j)).getTitle());

        TintUtils.setTextColorTint(childviewholder.title, -26317, -16777216);
        if (selectedId == groups.get(i).getCityAreaDataAreaLists().get(j).getId() && selectedType == groups.get(i).getCityAreaDataAreaLists().get(j).getType())
            childviewholder.title.setSelected(true);
        else
            childviewholder.title.setSelected(false);
        // As with groups, a fresh listener binds the current group and child positions.
        v.setOnClickListener(new CityAreaItemClickListener( this, i, j));
        return v;
    }

    public boolean isChildSelectable(int i, int j)
    {
        return true;
    }

    /**
     * Static and stateless: it packs id and type under two string keys and posts a
     * NewStoreTreeEvent on the default EventBus.
     */
    public static void postSelectionEvent(int id, int type)
    {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("com.torlanix.storetree.store_id", id);
        map.put("com.torlanix.storetree.store_type", type);
        NewStoreTreeEvent event = new NewStoreTreeEvent(map);
        EventBus.getDefault().post(event);
    }

    /**
     * Scans the manager's groups, then their areas, for an entry matching both selectedId and
     * selectedType. Example: selection id 7 type 2 that is an area of the second city sets
     * selectionFound to true. Id 99 matches nothing, so it becomes false and group 0 takes the
     * fallback highlight.
     */
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        CityAreaManager cityAreaManager = this.cityAreaManager;
        int id = selectedId;
        int type = selectedType;
        boolean flag = false;
        for (CityAreaListDataList city : cityAreaManager.lists)
        {
            if (city.getId() == id && city.getType() == type)
            {
                flag = true;
                break;
            }
            if (city.getCityAreaDataAreaLists() != null)
                for (CityAreaDataAreaList area : city.getCityAreaDataAreaLists())
                {
                    if (area.getId() == id && area.getType() == type)
                    {
                        flag = true;
                        // This break leaves only the area loop, and the city loop goes on, but
                        // flag can only stay true.
                        break;
                    }
                }
        }
        selectionFound = flag;
    }
}
