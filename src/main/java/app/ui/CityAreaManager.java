/*
 * Builds the flat group list for the store tree from a country root. Each city is tagged with type
 * 1 and each of its areas with type 2. A synthetic type-0 entry goes first, and a type-3 entry
 * goes last when overseas locations exist. StoreTreeAdapter creates the one shared instance and
 * reads lists after each load.
 */
package app.ui;

import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListData;
import com.torlanix.data.model.newo2o.CityAreaListDataList;

import java.util.ArrayList;
import java.util.Iterator;

public final class CityAreaManager
{
    public static CityAreaManager instance = null;
    ArrayList<CityAreaListDataList> lists = new ArrayList<CityAreaListDataList>();

    public final void loadLists(CityAreaListData countryRoot)
    {
        // This empties the old list object, which any earlier holder still references, before
        // lists is pointed at the new result.
        lists.clear();
        ArrayList<CityAreaListDataList> source = countryRoot.getLists();
        ArrayList<CityAreaListDataList> result = new ArrayList<CityAreaListDataList>();
        Iterator<CityAreaListDataList> iterator = source.iterator();
        while (iterator.hasNext())
        {
            CityAreaListDataList city = iterator.next();
            city.setType(1);
            if (city.getCityAreaDataAreaLists() != null)
                for (CityAreaDataAreaList area : city.getCityAreaDataAreaLists())
                    area.setType(2);
            result.add(city);
        }
        // Both synthetic entries use id 0, so only type separates them. Example: two source cities
        // give three entries, or four with overseas locations.
        CityAreaListDataList aroundArea = new CityAreaListDataList();
        aroundArea.setId(0);
        aroundArea.setTitle("鄰近門市");
        aroundArea.setType(0);
        result.add(0, aroundArea);
        if (countryRoot.isOverseaLocationExist())
        {
            CityAreaListDataList overseaArea = new CityAreaListDataList();
            overseaArea.setId(0);
            overseaArea.setTitle("海外門市");
            overseaArea.setType(3);
            result.add(result.size(), overseaArea);
        }
        lists = result;
    }
}
