/*
 * Row models for an info-module detail list. Each concrete subclass carries the public fields for
 * one kind of row and returns a fixed integer from getType that tells the kinds apart. The six
 * codes shown are 4, 7, 8, 9, 10 and 11, so code that switches on getType needs a case for each of
 * them.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;

import java.util.ArrayList;

public abstract class InfomoduleItem {
    public static final class DetailListItem extends InfomoduleItem {
        InfomoduleCommonDetailDataItemListModel detailList;

        @Override
        public final int getType() {
            return 10;
        }
    }

    public static final class EmptyItem extends InfomoduleItem {
        @Override
        public final int getType() {
            return 4;
        }
    }

    /**
     * All fields are public and start unset; whoever builds the item fills them in before the row
     * is shown.
     */
    public static final class MultiImageItem extends InfomoduleItem {
        public InfomoduleCommonShopSimpleInfoModel shopInfo;
        public InfomoduleDetailFragment2 imageRef;
        public String title;
        public String subtitle;
        public String description;
        public ArrayList<String> tags;
        public int level;

        @Override
        public final int getType() {
            return 8;
        }
    }

    /**
     * Differs from ShareLinkItem by also carrying a url, and reports 9 instead of 7.
     */
    public static final class ShareItem extends InfomoduleItem {
        public InfomoduleCommonShopSimpleInfoModel shopInfo;
        public FragmentActivity activity;
        public String description;
        public String subtitle;
        public String title;
        public String type;
        public String url;

        @Override
        public final int getType() {
            return 9;
        }
    }

    public static final class ShareLinkItem extends InfomoduleItem {
        public FragmentActivity activity;
        public String description;
        public String subtitle;
        public String title;
        public String type;
        public InfomoduleCommonShopSimpleInfoModel shopInfo;

        @Override
        public final int getType() {
            return 7;
        }
    }

    public static final class ShopInfoItem extends InfomoduleItem {
        public int itemCount;
        public InfomoduleCommonShopSimpleInfoModel shopInfo;

        @Override
        public final int getType() {
            return 11;
        }
    }

    /**
     * The six subclasses shown return distinct values. A new subclass needs a code not already in
     * use, or its rows cannot be told apart from an existing kind.
     */
    public abstract int getType();
}
