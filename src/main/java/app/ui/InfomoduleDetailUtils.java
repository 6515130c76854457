/*
 * Reads the title, shop name and id from a detail model by checking which of the three concrete
 * detail types it is. The fallbacks are "", "" and -1.
 */
package app.ui;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailDataModel;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailDataModel;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailDataModel;

public final class InfomoduleDetailUtils
{

	public static String getTitle(InfomoduleCommonDetailDataModel model)
	{
		// A null model fails every instanceof test, so null input returns the fallback value.
		if (model instanceof InfomoduleGetAlbumDetailDataModel)
			return ((InfomoduleGetAlbumDetailDataModel) model).Title;

		if (model instanceof InfomoduleGetArticleDetailDataModel)
			return ((InfomoduleGetArticleDetailDataModel) model).Title;

		if (model instanceof InfomoduleGetVideoDetailDataModel)
			return ((InfomoduleGetVideoDetailDataModel) model).Title;

		return "";
	}

	public static String getShopName(InfomoduleCommonDetailDataModel model)
	{
		if (model instanceof InfomoduleGetAlbumDetailDataModel)
		{
			// The model is known to be non-null after instanceof; only a null Shop leads to the ""
			// fallback. A null ShopName is returned as it is.
			if (model != null && ((InfomoduleGetAlbumDetailDataModel) model).Shop != null)
			{
				return ((InfomoduleGetAlbumDetailDataModel) model).Shop.ShopName;
			}
		}
		else if (model instanceof InfomoduleGetArticleDetailDataModel)
		{
			if (model != null && ((InfomoduleGetArticleDetailDataModel) model).Shop != null)
			{
				return ((InfomoduleGetArticleDetailDataModel) model).Shop.ShopName;
			}
		}
		else if (model instanceof InfomoduleGetVideoDetailDataModel)
		{
			if (model != null && ((InfomoduleGetVideoDetailDataModel) model).Shop != null)
			{
				return ((InfomoduleGetVideoDetailDataModel) model).Shop.ShopName;
			}
		}
		return "";
	}

	public static int getId(InfomoduleCommonDetailDataModel model)
	{
		if (model instanceof InfomoduleGetAlbumDetailDataModel)
			return ((InfomoduleGetAlbumDetailDataModel) model).Id;

		if (model instanceof InfomoduleGetArticleDetailDataModel)
			return ((InfomoduleGetArticleDetailDataModel) model).Id;

		if (model instanceof InfomoduleGetVideoDetailDataModel)
			return ((InfomoduleGetVideoDetailDataModel) model).Id;

		// -1 marks a model that is not one of the three detail types.
		return -1;
	}

}
