/*
 * Loads a recommendation page as a chain of requests: a refresh sends the layout request, and each
 * branch of handleRequestResult sends the next request, ending with the recommended sale-page
 * list. Results are kept in fields so the last step can pass all of them together to the subclass
 * through showRecommendData. startIndex and cidList are shared by the first page and later
 * load-more pages, and startIndex grows by 50 after each non-empty page. The error handlers for
 * the middle two steps send the following request anyway, so the chain still reaches the list.
 */
package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.InfoModuleOfficialValues;
import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.ranking.SaleRanking;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * 處理 或 轉換 共同用到的部分功能
 */
public abstract class BaseRecommendSalePageFragment extends BaseFragment2 implements EndlessScrollListener.OnLoadMoreListener
{

	private ArrayList<LayoutTemplateCodeAndData> layoutTemplates;
	private ArrayList infoModuleOfficials;
	private SaleRanking saleRanking;
	private RecommendSalePageListReturnCode returnCode;
	/**
	 * Offset of the next page. It moves in steps of 50 to match maxCount and goes back to 0 on
	 * refresh or when the view is destroyed.
	 */
	protected int startIndex;
	/**
	 * Filled from the recommend-category template and passed by reference into every request value
	 * built afterwards.
	 */
	private ArrayList cidList = new ArrayList();

	@Override
	public void onDestroyView() {
		// Reset so that a recreated view starts paging from the first item again.
		startIndex = 0;
		super.onDestroyView();
	}

	@Override
	protected final void onPendingRequestFinished(Request request, Bundle resultData) {
		requests.remove(request);
		handleRequestResult(request, resultData);
	}

	@Override
	protected final void onOtherRequestFinished(Request request, Bundle resultData) {
		pendingRequests.remove(request);
		if (getActivity() != null) {
			handleRequestResult(request, resultData);
		}
	}

	// 依序串接: 首頁版型 -> 官方資訊模組 -> 銷售排行 -> 推薦商品列表
	private void handleRequestResult(Request request, Bundle resultData) {
		// Type 205 is the layout request sent by onRefresh. If its list is missing, the chain
		// stops here and nothing further is requested.
		if (request.getRequestType() == 205) {
			layoutTemplates = resultData.getParcelableArrayList("com.torlanix.extra.allHomeLayoutList");
			if (layoutTemplates != null) {
				// find returns the first template whose Code matches, or null. A null result
				// leaves cidList empty.
				LayoutTemplateCodeAndData LayoutTemplateCodeAndDataCategory = (LayoutTemplateCodeAndData) CollectionUtils.find(layoutTemplates, new RecommendCategoryPredicate(this));
				collectCidList(LayoutTemplateCodeAndDataCategory);
				LayoutTemplateCodeAndData LayoutTemplateCodeAndDataBlog = (LayoutTemplateCodeAndData) CollectionUtils.find(layoutTemplates, new BlogPredicate(this));
				if (LayoutTemplateCodeAndDataBlog != null && LayoutTemplateCodeAndDataBlog.Data != null && !LayoutTemplateCodeAndDataBlog.Data.isEmpty()) {
					InfoModuleOfficialValues infoModuleValue = toInfoModuleValues(LayoutTemplateCodeAndDataBlog);
					sendRequest(AppCheckHelper.createInfoModuleRequest(infoModuleValue));
				} else {
					// With no usable blog template the info-module step is skipped, and
					// infoModuleOfficials keeps whatever an earlier refresh stored, since refresh
					// never clears it.
					sendRequest(AppCheckHelper.createAppInfoRequest(1021, "Weekly", 4));
				}
			}
		} else if (request.getRequestType() == 206) {
			infoModuleOfficials = resultData.getParcelableArrayList("com.torlanix.extra.infoModuleOfficial");
			sendRequest(AppCheckHelper.createAppInfoRequest(1021, "Weekly", 4));
		} else if (request.getRequestType() == 5000) {
			saleRanking = resultData.getParcelable("com.torlanix.extra.hot.salepage.ranking");
			RecommendSalePageListValue recommendSalePageListValue = buildRecommendRequestValue();
			sendRequest(AppCheckHelper.createRecommendSalePageListRequest(recommendSalePageListValue));
		} else if (request.getRequestType() == 207) {
			returnCode = resultData.getParcelable("com.torlanix.extra.returnCode");
			// Called even when returnCode is null. Any earlier field may also be null if its step
			// was skipped or failed.
			showRecommendData(layoutTemplates, infoModuleOfficials, saleRanking, returnCode);
			// Only a non-empty page advances the offset, for example from 0 to 50, so the next
			// load-more asks for items from 50 on. An empty page leaves the offset as it is, so a
			// later load asks for the same range again.
			if (returnCode != null && (returnCode.Data != null && !returnCode.Data.isEmpty())) {
				startIndex += 50;
			}
		} else if (request.getRequestType() == 208) {
			RecommendSalePageListReturnCode fetchReturnCode = resultData.getParcelable("com.torlanix.extra.returnCode");
			// Load-more pages are shown only when they carry data. An empty page is neither shown
			// nor counted.
			if (fetchReturnCode != null && (fetchReturnCode.Data != null && !fetchReturnCode.Data.isEmpty())) {
				showRecommendSalePages(fetchReturnCode);

				startIndex += 50;
			}
		}
	}

	/**
	 * Requires a non-empty Data list, which the caller checks, and a TargetInfo on each entry.
	 * Copies the id, type and order of every entry, keeping list order.
	 */
	private static InfoModuleOfficialValues toInfoModuleValues(LayoutTemplateCodeAndData LayoutTemplateCodeAndDataBlog) {
		InfoModuleOfficialValues infoModuleValue = new InfoModuleOfficialValues();
		infoModuleValue.shopId = 1021;
		final int infoModuleCount = LayoutTemplateCodeAndDataBlog.Data.size();

		for (int i = 0; i < infoModuleCount; i++) {
			LayoutTemplateData layoutTemplateData = LayoutTemplateCodeAndDataBlog.Data.get(i);
			InfoModuleClientOfficial infoModuleClient = new InfoModuleClientOfficial();
			infoModuleClient.InfoModuleId = layoutTemplateData.TargetInfo.TargetId;
			infoModuleClient.InfoModuleType = layoutTemplateData.TargetInfo.TargetType;
			// 排序要用
			infoModuleClient.Order = layoutTemplateData.Order;
			infoModuleValue.infoModuleClients.add(infoModuleClient);
		}
		return infoModuleValue;
	}

	private void collectCidList(LayoutTemplateCodeAndData layTemCodeData) {
		// Cleared first so that a new layout result replaces the previous ids instead of adding to
		// them. Request values already built hold this same list and see the change.
		cidList.clear();
		if (layTemCodeData != null) {
			CollectionUtils.collect(layTemCodeData.Data, new TargetIdTransformer(this), cidList);
		}
	}

	protected abstract void showRecommendData(ArrayList<LayoutTemplateCodeAndData> allHomeLayoutList, ArrayList infoModuleOfficials, SaleRanking saleRanking, RecommendSalePageListReturnCode returnCode);

	protected abstract void showRecommendSalePages(RecommendSalePageListReturnCode recommendCode);

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		super.onRequestConnectionError(request, statusCode);
		// A failed info-module or ranking step still sends the next request, so the list is
		// fetched without that step's data. Failures of other request types are not continued.
		if (request.getRequestType() == 206) {
			sendRequest(AppCheckHelper.createAppInfoRequest(1021, "Weekly", 4));
		} else if (request.getRequestType() == 5000) {
			RecommendSalePageListValue recommendSalePageListValue = buildRecommendRequestValue();
			sendRequest(AppCheckHelper.createRecommendSalePageListRequest(recommendSalePageListValue));
		}

	}

	@Override
	public void onRequestDataError(Request request) {
		super.onRequestDataError(request);
		if (request.getRequestType() == 206) {
			sendRequest(AppCheckHelper.createAppInfoRequest(1021, "Weekly", 4));
		} else if (request.getRequestType() == 5000) {
			RecommendSalePageListValue recommendSalePageListValue = buildRecommendRequestValue();
			sendRequest(AppCheckHelper.createRecommendSalePageListRequest(recommendSalePageListValue));
		}
	}

	@Override
	public void onRefresh() {
		clearRecommendList();
		startIndex = 0;
		// Starts the chain from the layout step. startIndex is reset first, so the first page is
		// requested from 0.
		Request request = new Request(205);
		request.setMemoryCacheEnabled(true);
		request.put("com.torlanix.extra.shopId", Integer.toString(1021));
		onRequestReady(request);
	}

	protected abstract void clearRecommendList();

	@Override
	public final void onLoadMore() {
		RecommendSalePageListValue recommendSalePageListValue = buildRecommendRequestValue();
		// Uses the V2 request with the current startIndex, so it continues after the last page
		// that was counted.
		sendRequest(AppCheckHelper.createRecommendSalePageListV2Request(recommendSalePageListValue));
	}

	private RecommendSalePageListValue buildRecommendRequestValue() {
		RecommendSalePageListValue recommendSalePageListValue = new RecommendSalePageListValue();
		recommendSalePageListValue.shopId = 1021;
		recommendSalePageListValue.orderby = "Newest";
		recommendSalePageListValue.startIndex = startIndex;
		recommendSalePageListValue.maxCount = 50;
		recommendSalePageListValue.cidList = cidList;
		return recommendSalePageListValue;
	}

}
