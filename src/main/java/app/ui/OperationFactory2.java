/*
 * Maps an integer operation id, as carried by a datadroid request, to the RequestService.Operation
 * that executes it. Ids are grouped by hundreds or thousands, and neighbouring ids cover one area
 * such as cart, coupons or location. Each call builds a new operation instance, so no state passes
 * between requests through this factory. Ids with no mapping yield null, whether they are listed
 * with an explicit null or not listed at all, and the caller must check for null before executing.
 */
package app.ui;

import com.foxykeep.datadroid.service.RequestService;

public class OperationFactory2
{
	public OperationFactory2()
	{
	}

	/**
	 * Resolves the id with a single switch and returns null on a miss instead of throwing, so an
	 * unknown id such as 999 reaches the default branch.
	 */
	public RequestService.Operation createOperation(int operationId)
	{
		switch (operationId)
		{
			// Ids 100 and 101 select the shop and mall category operations.
			case 100:
				return new ShopCategoryOperation();
			case 101:
				return new MallCategoryOperation();
			// The 200 range covers home layout requests; 202 and 203 are not mapped and return
			// null through the default branch.
			case 201:
				return new HomeLayoutOperation();
			case 204:
				return new HomeLayoutListOperation();
			case 205:
				return new GetHomeLayoutListOperation();
			// Both 206 and 1602 build an InfoModuleOperation, so either id sends the same info
			// module request.
			case 206:
				return new InfoModuleOperation();
			// 207 and 208 share one case, so both ids produce a RecommendSalePageListOperation.
			case 207:
			case 208:
				return new RecommendSalePageListOperation();
			// 300, 301 and 302 map to three distinct sale page list classes, which are not
			// interchangeable.
			case 300:
				return new SalePageListOperation2();
			case 301:
				return new SalePageListOperation();
			case 302:
				return new SalePageListByIdsOperation();
			case 400:
				// No operation for this id exists in the project and nothing sends it.
				return null;
			case 401:
				return new SearchSalePageOperation();
			// The 500 range holds single sale page requests; 506 and 507 select two different
			// prev/next classes, and 504 and 508 are unmapped.
			case 500:
				return new SalePageOperation();
			case 501:
				return new SalePageStatusOperation();
			case 502:
				return new SalePageMoreInfoOperation();
			case 503:
				return new SalePagePriceOperation();
			case 505:
				return new SellingQtyOperation();
			case 506:
				return new SalePagePrevNextOperation();
			case 507:
				return new SalePagePrevNextOperation2();
			case 509:
				return new SalePageHotListOperation();
			case 510:
				return new SalePageRealTimeOperation();
			case 605:
				return new MergeMemberFavoritesOperation();
			// Ids 621 to 642 map to classes named for registration, login, verification codes and
			// passwords; 626 and 633 are skipped and return null.
			case 621:
				return new RegisterStatusRequest();
			case 622:
				return new RegisterRequest2();
			case 623:
				return new GetPhoneDialVerifyStatusRequest();
			case 624:
				return new ResendVerifyCodeRequest();
			case 625:
				return new ConfirmVerifyCodeRequest();
			case 627:
				return new ConfirmPhoneDialVerifyOperation();
			case 628:
				return new NewLoginRegisterRequest();
			case 629:
				return new LoginRequestOperation();
			case 630:
				return new FbRegisterStatusRequest();
			case 631:
				return new RegisterRequest();
			case 632:
				return new ConfirmVerifyCodeOperation();
			case 634:
				return new ConfirmPhoneDialVerifyOperation2();
			case 635:
				return new FbLoginRequest();
			case 636:
				return new ResetPasswordRequest();
			case 637:
				return new FinishResetPasswordRequest();
			case 638:
				return new ChangePasswordRequest();
			case 639:
				return new ThirdPartyLoginOperation();
			case 640:
				return new ThirdPartyRegisterOperation();
			case 641:
				return new ThirdPartyConfirmOperation();
			case 642:
				return new ShopTelephoneVerifyOperation();
			// The 700 range covers notification and app profile requests; 701 and 702 return null.
			case 700:
				return new NotifyRegisterOperation();
			case 703:
				return new PostTextOperation();
			case 704:
				return new UpdateGcmTokenOperation();
			case 705:
				return new NotifyProfileGetOperation();
			case 706:
				return new NotifyMessageListOperation();
			case 707:
				return new NotifyMessageCountOperation();
			case 708:
				return new TrackingInfoOperation();
			case 709:
				return new AppNotificationOperation();
			case 710:
				return new AppProfileOperation();
			// Ids 800 to 807 map to the trace operations for sale pages and shops.
			case 800:
				return new TraceSalePageOperation();
			case 801:
				return new SalePageCountOperation();
			case 802:
				return new TraceSalePageListOperation();
			case 803:
				return new SalePageDeleteOperation();
			case 804:
				return new TraceShopAddOperation();
			case 805:
				return new TraceShopCountOperation();
			case 806:
				return new TraceShopGetOperation();
			case 807:
				return new TraceShopDelOperation();
			// Cart requests occupy 900 to 911; 902 and 905 are unmapped.
			case 900:
				return new AddToCartOperation();
			case 901:
				return new ShoppingCartCountOperation();
			case 903:
				return new UpdateQtyOperation();
			case 904:
				return new SyncShoppingCartOperation();
			case 906:
				return new SalePageCartCheckOperation();
			case 907:
				return new ShoppingCartCheckOperation();
			case 908:
				return new ShoppingCartPreviewOperation();
			case 909:
				return new ShoppingCartOperation();
			case 910:
				return new MoveSoldOutToFavOperation();
			// 911 builds the same SyncShoppingCartOperation as 904, so the two ids behave the same
			// here.
			case 911:
				return new SyncShoppingCartOperation();
			case 1000:
				return new PromoteAppListOperation();
			case 1001:
				return new PromotionAllListOperation();
			case 1002:
				return new PromotionDetailOperation();
			case 1003:
				return new FreeGiftSalePageOperation();
			case 1100:
				return new ShopStatusOperation();
			// 1101 and 1102 share one case, and both return a ShopIntroductionOperation.
			case 1101:
			case 1102:
				return new ShopIntroductionOperation();
			case 1300:
				return new LbsListOperation2();
			// Both 1301 and 11000 return a LocationListOperation.
			case 1301:
				return new LocationListOperation();
			case 1400:
				return new SendO2oLogOperation();
			// Coupon requests run from 1501 to 1508, skipping 1506.
			case 1501:
				return new CouponListOperation();
			case 1502:
				return new CouponListOperation2();
			case 1503:
				return new PhpCouponDetailOperation();
			case 1504:
				return new CouponUseByLocationOperation();
			case 1505:
				return new CouponTakeOperation();
			case 1507:
				return new MallCouponListOperation();
			case 1508:
				return new CouponUseOperation();
			// The 1600 range covers info modules, recommendations, albums, articles and videos.
			case 1601:
				return new PhpInfomoduleListOperation();
			case 1602:
				return new InfoModuleOperation();
			case 1603:
				return new InfoModuleRecommandationOperation();
			case 1604:
				return new AlbumListRequest();
			case 1605:
				return new AlbumDetailRequest();
			case 1606:
				return new ArticleListRequest();
			case 1607:
				return new ArticleDetailRequest();
			case 1608:
				return new VideoListRequest();
			case 1609:
				return new VideoDetailRequest();
			case 1700:
				// No operation for this id exists in the project and nothing sends it.
				return null;
			// 1701 to 1703 map to the Facebook post, attachment and photo operations.
			case 1701:
				return new FbPostsOperation();
			case 1702:
				return new FacebookAttachmentsOperation();
			case 1703:
				return new FbPhotosOperation();
			case 1802:
				return new NonVipOpenCardPresentOperation();
			case 1803:
				return new LoyaltyCardOnlyOperation();
			case 1804:
				return new BirthdayPresentOperation();
			// 1805's only sender (MemberInfoFragment) reads the shop VIP info this operation returns.
			case 1805:
				return new VipShopInfoOperation();
			case 1806:
				return new ThirdPartyTradeOrderOperation();
			case 1900:
				return new InstallmentInfoOperation();
			case 2000:
				// No operation for this id exists in the project and nothing sends it.
				return null;
			case 2100:
				return new GetActivityListOperation();
			case 2101:
				return new GetActivityDetailOperation();
			// The 3000 range holds e-coupon requests, but only the listed ids are mapped, so 3005,
			// for example, returns null.
			case 3000:
				return new ECouponMemberListOperation();
			case 3001:
				return new ECouponDetailOperation();
			case 3002:
				return new PickByEcouponIdOperation();
			case 3003:
				return new GetShopECouponListOperation();
			case 3004:
				return new PickByCodeOperation();
			case 3008:
				return new MemberECouponStatusListOperation();
			case 3010:
				return new ECouponGiftReceiveOperation();
			case 3011:
				return new MemberCouponListOperation();
			case 3013:
				return new ECouponMixMemberOperation();
			case 3014:
				return new ECouponIdQueryOperation();
			case 4000:
				// No operation for this id exists in the project and nothing sends it.
				return null;
			case 5000:
				return new SaleRankingOperation();
			case 6000:
				// No operation for this id exists in the project and nothing sends it.
				return null;
			// 7000 and 7002 to 7005 map to VIP member operations, while 7001 is listed only to
			// return null.
			case 7000:
				return new VipMemberInfoOperation();
			case 7001:
				// No operation for this id exists in the project and nothing sends it.
				return null;
			case 7002:
				return new VipMemberOperation();
			case 7003:
				return new VipMemberPostOperation2();
			case 7004:
				return new VipMemberRequestOperation();
			case 7005:
				return new VipMemberPostOperation();
			case 8000:
				return new CrmMemberInfoOperation();
			case 8001:
				return new LocationWizardBeaconOperation();
			// 9000 to 9003 map to the referee operations.
			case 9000:
				return new RefereeSettingOperation();
			case 9001:
				return new RefereeLocationOperation();
			case 9002:
				return new RefereeEmployeeListOperation();
			case 9003:
				return new RefereeInsertOperation();
			// 10000 to 10002 map to reward point requests.
			case 10000:
				return new RewardPointListOperation();
			case 10001:
				return new RewardPointDetailOperation();
			case 10002:
				return new MemberRewardPointOperation();
			// The 11000 range holds the location lists by city and area, the location detail and
			// the city area list.
			case 11000:
				return new LocationListOperation();
			case 11001:
				return new LocationListByCityOperation();
			case 11002:
				return new LocationListByAreaOperation();
			case 11003:
				return new LocationDetailOperation();
			case 11004:
				return new CityAreaListOperation();
			// 12000 to 12002 cover third party auth info, token registration and a second login
			// class, which differs from the ThirdPartyLoginOperation built for 639.
			case 12000:
				return new ThirdPartyAuthInfoOperation();
			case 12001:
				return new ThirdPartyTokenRegisterOperation();
			case 12002:
				return new ThirdPartyLoginOperation2();
			case 13000:
				return new ShopThemeOperation();
			case 14000:
				return new VipBenefitsOperation();
			case 15000:
				// The home's announcements (LowMemoryActivity).
				return new AnnouncementOperation();
			case 9000000:
				// No operation for this id exists in the project and nothing sends it.
				return null;
			// Every id not listed above, including zero and negative ids, ends here and yields
			// null.
			default:
				return null;
		}
	}
}
