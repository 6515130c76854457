/*
 * Predicate that the fragment passes to CollectionUtils.find to pick the template whose Code is
 * exactly MobileHome_SpRcmdCatOfficial, the source of cidList. The pattern has no regex
 * metacharacters, so matches works as a whole-string comparison.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

final class RecommendCategoryPredicate implements Predicate
{
	private BaseRecommendSalePageFragment fragment;

	RecommendCategoryPredicate(BaseRecommendSalePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean evaluate(Object obj) {
		LayoutTemplateCodeAndData LayoutTemplateCodeAndData = (LayoutTemplateCodeAndData) obj;
		return LayoutTemplateCodeAndData.Code.matches("MobileHome_SpRcmdCatOfficial");
	}
}
