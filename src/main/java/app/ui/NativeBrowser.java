/*
 * Turns home layout template data and other server lists into display items for list adapters, and
 * opens URLs through a VIEW intent. filterLayoutItems walks the layout metadata codes in order.
 * For each template whose Code matches a code, it wraps every data entry in an item type chosen by
 * that code. filterLayoutItems needs an instance made with the byte constructor, because only that
 * constructor sets the metadata and the template id. The static helpers wrap info module, ranking
 * and sale page lists.
 */
package app.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.salepage.SalePageShort;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NativeBrowser {

    private int templateId;

    private Map<String, ArrayList<String>> layoutMetaData;

    /**
     * Output order follows the metadata list, not the input. With codes [SpBanner, SpThemeAAd],
     * every banner item comes before any theme A item, whatever their order in data. A template
     * matching no code is dropped, and a template that appears twice in data is added twice.
     */
    public final ArrayList filterLayoutItems(ArrayList data) {
        ArrayList<String> codeList = this.layoutMetaData.get("LayoutMetaData");
        ArrayList items = new ArrayList();
        int i = 0;

        for(int metaCount = codeList.size(); i < metaCount; ++i) {
            String code = codeList.get(i);
            int j = 0;

            for(int dataCount = data.size(); j < dataCount; ++j) {
                LayoutTemplateCodeAndData dt = (LayoutTemplateCodeAndData)data.get(j);
                if (dt.Code.matches("MobileHome_" + code)) {
                    this.addLayoutItems(items, dt);
                }
            }
        }

        return items;
    }

    private void addLayoutItems(ArrayList items, LayoutTemplateCodeAndData data) {
        // These three codes yield no items, even though SpImage is listed in the metadata.
        if (data.Code.matches("MobileHome_(SpImage|SpCatAd|SpCarousel)")) {
            return;
        }

        if (data.Data != null && data.Data.size() > 0) {
            int i = 0;

            for(int count = data.Data.size(); i < count; ++i) {
                // Each data entry gets its own AdData, carrying the template id (1021 from the
                // byte constructor) and the template code.
                AdData holder = new AdData<>(this.templateId, data.Code, data.Data.get(i));
                if (data.Code.equals("MobileHome_SpBanner")) {
                    items.add(new SpBannerItem(holder));
                } else {
                    // \w matches one word character, so one pattern covers SpThemeAAd through
                    // SpThemeDAd. A code that matches no branch, such as
                    // MobileHome_SaleRankingList, adds nothing.
                    if (data.Code.matches("MobileHome_SpTheme\\wAd")) {
                        items.add(new ShoppingCartProvider(holder));
                    } else if (data.Code.matches("MobileHome_SpTheme\\wPd")) {
                        items.add(new FavoriteCartProvider(holder));
                    } else if (data.Code.matches("MobileHome_SpHotSpot\\wAd")) {
                        items.add(new FixedCodeHandler(holder));
                    } else if (data.Code.matches("MobileHome_SpHotSpot\\wText")) {
                        items.add(new ItemTypeProvider(holder));
                    }
                }
            }
        }

    }

    /**
     * Every wrapper gets the same platform string; each element must be an InfoModuleItemOfficial.
     */
    public static ArrayList wrapInfoModuleItems(ArrayList list, String platform) {
        ArrayList items = new ArrayList();
        int i = 0;

        for(int count = list.size(); i < count; ++i) {
            items.add(new InfoModuleListItem(new InfoModuleItemWrapper((InfoModuleItemOfficial)list.get(i), platform)));
        }

        return items;
    }

    public static ArrayList wrapSaleRankingItems(SaleRanking ranking, TypedArray rankIcon) {
        ArrayList items = new ArrayList();
        // Null or empty ranking data gives an empty list.
        if (ranking.data != null && ranking.data.size() > 0) {
            int i = 0;

            for(int count = ranking.data.size(); i < count; ++i) {
                // Entry i takes icon i, so rankIcon needs at least as many drawables as there are
                // entries.
                items.add(new SaleRankingItem2(new SaleRankingItem(ranking.data.get(i), rankIcon.getDrawable(i))));
            }
        }

        return items;
    }

    public static ArrayList wrapSalePageItems(List list, String title) {
        ArrayList items = new ArrayList();
        int i = 0;

        for(int count = list.size(); i < count; ++i) {
            // Each element must be a SalePageShort, and every item shares the same title.
            items.add(new DefaultItem(new SalePageShortItem((SalePageShort)list.get(i), title)));
        }

        return items;
    }

    public static void openUri(FragmentActivity activity, String url) {
        Uri uri = Uri.parse(url);
        // The system picks the app that opens the URI; nothing happens when the parsed URI has no
        // path.
        if (uri != null && uri.getPath() != null) {
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }

    }

    /**
     * Leaves layoutMetaData null and templateId 0, so instances made this way suit only members
     * that do not use them.
     */
    public NativeBrowser() {
    }

    /**
     * The byte argument is never read; it only selects this constructor.
     */
    public NativeBrowser(byte b) {
        this.templateId = 1021;
        // LayoutMetaDataTypeToken supplies the Type that Gson parses the JSON into.
        Type metaType = (new LayoutMetaDataTypeToken(this)).getType();
        // The fixed JSON gives a map with one LayoutMetaData key. Its list decides which templates
        // filterLayoutItems keeps and in what order.
        this.layoutMetaData =
                (Map) ApiConfig.gson.fromJson("{  \"LayoutMetaData\": [\"SpImage\",\"SpBanner\",\"SpThemeAAd\",\"SpThemeAPd\",\"SpThemeBAd\",\"SpThemeBPd\",\"SpThemeCAd\",\"SpThemeCPd\",\"SpThemeDAd\",\"SpThemeDPd\",\"SpHotSpotAAd\",\"SpHotSpotAText\",\"SpHotSpotBAd\",\"SpHotSpotBText\",\"SpHotSpotEAd\",\"SpHotSpotEText\",\"SpHotSpotFAd\",\"SpHotSpotFText\",\"SaleRankingListTitle\",\"SaleRankingList\"]}",
                        metaType);
    }


}
