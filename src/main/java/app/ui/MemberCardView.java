/*
 * Shows a VIP member card: name, username, combined trade total, last update time, an optional
 * consumption-detail button and an optional barcode. onMemberDataLoaded fills the views from a
 * VipMemberDataRoot. The name and barcode need the LocationVip status, while the detail lists are
 * built for locationvip or vip. Every such branch also needs a reflectively read map to contain
 * LocationMember. setBarCode starts barcode generation, and the image appears only when a
 * GenBarCodeEvent carrying a bitmap arrives over EventBus; an ErrorHandle event hides the barcode
 * instead.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.zxing.BarcodeFormat;
import com.torlanix.data.model.memberzone.VipMemberData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;
import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class MemberCardView extends RelativeLayout implements VipMemberView, RequestManager.RequestListener
{
    private ImageView barcodeImage;
    private ImageView detailIcon;
    private View dividerView;
    private View barcodeContainer;
    private TextView amountText;
    private TextView updateTimeText;
    private TextView nameText;
    private View detailButton;
    private TextView barcodeText;
    private TextView userNameText;
    private InfoModuleRequestManager requestManager;
    /**
     * The request callbacks remove a request from this list only when it is already present.
     */
    private ArrayList<Request> pendingRequests;

    public MemberCardView(Context context)
    {
        super(context);

        initViews();
    }

    public MemberCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public MemberCardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        // Every constructor runs this, so each instance registers on EventBus and inflates its
        // layout exactly once.
        pendingRequests = new ArrayList<>();
        requestManager = InfoModuleRequestManager.getInstance(getContext());
        // Registered on the event bus here and again on reattach, and unregistered on detach, so
        // the barcode events are not received while the view is detached.
        EventBus.getDefault().register(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The card layout is inflated into this RelativeLayout itself, so the lookups below search
        // the card's own children.
        View settingView = inflater.inflate(R.layout.layout_vip_member_card, this, true);
        View bgView = settingView.findViewById(R.id.view_bg);
        TintUtils.setSolidBackground(bgView, -16777216);
        nameText = (TextView) settingView.findViewById(R.id.tv_name);
        userNameText = (TextView) settingView.findViewById(R.id.tv_username);
        TintUtils.tintTextDrawables(userNameText, -16777216, -16777216);
        amountText = (TextView) settingView.findViewById(R.id.tv_amount);
        TintUtils.setTextColorValue(amountText, -16777216);
        updateTimeText = (TextView) settingView.findViewById(R.id.tv_update);
        barcodeContainer = settingView.findViewById(R.id.layout_barcode_container);
        barcodeImage = (ImageView) settingView.findViewById(R.id.img_barcode);
        barcodeText = (TextView) settingView.findViewById(R.id.tv_barcode_number);
        detailIcon = (ImageView) settingView.findViewById(R.id.img_preview_arrow);
        detailButton = settingView.findViewById(R.id.layout_member_card);
        dividerView = settingView.findViewById(R.id.view_seperator);
        TintUtils.applyBackgroundTint(dividerView, -16777216, -16777216);

        ArrowDrawable arrowDrawable = new ArrowDrawable(Color.parseColor("#7f7f7f"));
        detailIcon.setImageDrawable(arrowDrawable);
        // 35 mm is converted to pixels for the current display. setMaxWidth only limits the image
        // when adjustViewBounds is true, which also keeps the barcode's aspect ratio.
        int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35f, getResources().getDisplayMetrics());
        barcodeImage.setAdjustViewBounds(true);
        barcodeImage.setMaxWidth(maxWidth);
    }

    @Override
    public final void onMemberDataLoaded(VipMemberDataRoot memberData)
    {
        try
        {
            VipMemberData vipData = memberData.getDatum();
            String statusTypeDef = vipData.getVipMember().getStatusTypeDef();
            // The member type map is read by reflection from a class looked up by name
            if (statusTypeDef != null
                && ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                && statusTypeDef.toLowerCase().equalsIgnoreCase(MemberType.LocationVip.value))
            {
                // The shop card name replaces the layout text only for LocationVip; other statuses
                // leave nameText unchanged.
                nameText.setText(vipData.getVipShopMemberCard().getName());
            }

            // The total is the location sum plus the mobile sum. For example, 1200 and 300 are
            // passed to StringUtils.formatNumber as 1500, and the result is then wrapped with size
            // 30 and a fixed suffix.
            String amount = StringUtils.formatNumber(
                    memberData.getDatum().getTradesInfo().getLocationTradesSum() +
                    memberData.getDatum().getTradesInfo().getMobileTradesSum());
            CharSequence amountFormat = new SuffixText("\u5143", new SizedText(new PlainText(amount), 30)).getText();
            amountText.setText(amountFormat);

            updateTimeText.setText("\u66f4\u65b0:" + memberData.getDatum().getTradesInfo().getLastTradesDataUpdatedDateTime());

            ArrayList<MemberConsumeInfo> aMemberConsumeInfo = new ArrayList<>();
            ArrayList<MemberConsumeInfo> aMemberConsumeChannel = new ArrayList<>();

            // Both lists stay empty unless the status is locationvip or vip. In that case
            // ConsumeDetailClickListener receives them; for other statuses the arrow is hidden and
            // no click listener is set.
            if (isLocationMemberType(memberData.getDatum().getVipMember().getStatusTypeDef()))
            {
                aMemberConsumeInfo = buildConsumeInfoList(memberData.getDatum());
                aMemberConsumeChannel = buildChannelInfoList(memberData.getDatum());
            }

            if (isLocationMemberType(memberData.getDatum().getVipMember().getStatusTypeDef()))
            {
                detailIcon.setVisibility(View.VISIBLE);
                detailButton.setOnClickListener(new ConsumeDetailClickListener(this, aMemberConsumeInfo, aMemberConsumeChannel));
            }
            else
            {
                detailIcon.setVisibility(View.GONE);
            }

            VipMemberData vipMemberData = memberData.getDatum();
            String memberStatusTypeDef = vipMemberData.getVipMember().getStatusTypeDef();
            // The barcode needs LocationVip, the map entry and a non-null, non-empty barcode
            // value; otherwise the container is hidden. Success does not make the container
            // visible here; onEventMainThread does that once a bitmap exists.
            if (memberStatusTypeDef != null
                && ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                && memberStatusTypeDef.toLowerCase().equalsIgnoreCase(MemberType.LocationVip.value)
                && (vipMemberData.getVipShopMemberCard().getBarcodeValue() != null
                    && !vipMemberData.getVipShopMemberCard().getBarcodeValue().isEmpty()))
            {
                setBarCode(vipMemberData.getVipShopMemberCard().getBarcodeValue(), vipMemberData.getVipShopMemberCard().getBarcodeTypeDef());
                barcodeContainer.setOnClickListener(new BarcodeClickListener(this));
            }
            else
            {
                barcodeContainer.setVisibility(View.GONE);
            }
        }
        catch (Throwable throwable)
        {
            // Checked reflection exceptions and anything else thrown above reach the caller
            // unchanged, without being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the detail rows in a fixed order: index 0 is the combined total, 1 the mobile sum, 2
     * the location sum, then one row per custom rule. The date field holds the row kind (FIR_TYPE,
     * SEC_TYPE, THI_TYPE), and storeName tells the two SEC_TYPE rows apart.
     */
    private ArrayList<MemberConsumeInfo> buildConsumeInfoList(VipMemberData vipMemberData){
        ArrayList<MemberConsumeInfo> aMemberConsumeInfo = new ArrayList<>();
        MemberConsumeInfo memberConsumeInfo = new MemberConsumeInfo();
        memberConsumeInfo.orderId = "\u7d2f\u7a4d\u6d88\u8cbb\u91d1\u984d:";
        // Unlike rows 1 and 2, this combined amount gets no suffix appended.
        memberConsumeInfo.amount = StringUtils.formatNumber(
                vipMemberData.getTradesInfo().getLocationTradesSum() +
                vipMemberData.getTradesInfo().getMobileTradesSum());
        memberConsumeInfo.status = "\u6700\u5f8c\u66f4\u65b0\u65e5\u671f\uff1a" + vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
        memberConsumeInfo.date = "FIR_TYPE";
        aMemberConsumeInfo.add(0, memberConsumeInfo);
        memberConsumeInfo = new MemberConsumeInfo();
        memberConsumeInfo.orderId = "\u7dda\u4e0a\u6d88\u8cbb\uff1a";
        memberConsumeInfo.amount = StringUtils.formatNumber(vipMemberData.getTradesInfo().getMobileTradesSum()) + "\u5143";
        memberConsumeInfo.date = "SEC_TYPE";
        memberConsumeInfo.storeName = "online_TYPE";
        aMemberConsumeInfo.add(1, memberConsumeInfo);
        memberConsumeInfo = new MemberConsumeInfo();
        // This is only reached after isLocationMemberType, so the status is non-null here.
        // locationvip gets one label and isCancelled true; vip gets another label and isCancelled
        // false.
        if ("locationvip".equals(vipMemberData.getVipMember().getStatusTypeDef().toLowerCase()))
        {
            memberConsumeInfo.orderId = "\u5176\u4ed6\u7e3d\u6d88\u8cbb\uff1a";
            memberConsumeInfo.isCancelled = true;
        }
        else
        {
            memberConsumeInfo.orderId = "\u9580\u5e02\u6d88\u8cbb\uff1a";
            memberConsumeInfo.isCancelled = false;
        }
        memberConsumeInfo.amount = StringUtils.formatNumber(vipMemberData.getTradesInfo().getLocationTradesSum()) + "\u5143";
        memberConsumeInfo.date = "SEC_TYPE";
        memberConsumeInfo.storeName = "store_TYPE";
        aMemberConsumeInfo.add(2, memberConsumeInfo);

        // Custom rules are appended in list order after the three fixed rows; a null or empty list
        // adds nothing.
        if (vipMemberData.mVipMemberCustomRuleList != null && vipMemberData.mVipMemberCustomRuleList.size() > 0)
        {
            for (int i = 0; i < vipMemberData.mVipMemberCustomRuleList.size(); i++)
            {
                memberConsumeInfo = new MemberConsumeInfo();
                memberConsumeInfo.orderId = vipMemberData.mVipMemberCustomRuleList.get(i).getRuleTitle();
                memberConsumeInfo.amount = vipMemberData.mVipMemberCustomRuleList.get(i).getRuleValue();
                memberConsumeInfo.date = "THI_TYPE";
                aMemberConsumeInfo.add(memberConsumeInfo);
            }
        }
        return aMemberConsumeInfo;
    }

    /**
     * Makes one row per channel, in list order. Each row's date is location when the lowercased
     * channel type equals location, and other otherwise. A null or empty channel list yields an
     * empty list.
     */
    private static ArrayList<MemberConsumeInfo> buildChannelInfoList(VipMemberData vipMemberData)
    {
        ArrayList<MemberConsumeInfo> aMemberConsumeChannel = new ArrayList<>();
        if (vipMemberData.mVipMemberChannelList != null && vipMemberData.mVipMemberChannelList.size() > 0)
        {
            for (int i = 0; i < vipMemberData.mVipMemberChannelList.size(); i++)
            {
                MemberConsumeInfo tmpMemberChannelInfo = new MemberConsumeInfo();
                tmpMemberChannelInfo.orderId = vipMemberData.mVipMemberChannelList.get(i).getChannelName();
                tmpMemberChannelInfo.amount = vipMemberData.mVipMemberChannelList.get(i).getChannelValue();
                if (vipMemberData.mVipMemberChannelList.get(i).getChannelType().toLowerCase().equals("location"))
                {
                    tmpMemberChannelInfo.date = "location";
                }
                else
                {
                    tmpMemberChannelInfo.date = "other";
                }
                aMemberConsumeChannel.add(tmpMemberChannelInfo);
            }
        }
        return aMemberConsumeChannel;
    }

    /**
     * Returns true only for a non-null status that lowercases to locationvip or vip, and only when
     * the reflectively read map contains LocationMember. Reflection failures surface as the
     * declared checked exceptions.
     */
    private static boolean isLocationMemberType(String userType) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException
    {
        return userType != null
                && ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                && ("locationvip".equals(userType.toLowerCase()) || "vip".equals(userType.toLowerCase()));
    }

    @Override
    public void setUserName(String userName)
    {
        userNameText.setText(userName);
    }

    /**
     * The type string is uppercased and looked up as a ZXing BarcodeFormat name, so an unknown
     * name throws IllegalArgumentException. The target size is 200 by 60 dp, converted to pixels
     * with the application's display metrics. The BarcodeTask is then started with the value to
     * encode.
     */
    public void setBarCode(String value, String typeString)
    {
        BarcodeFormat barcodeType = BarcodeFormat.valueOf(typeString.toUpperCase());
        int archWidth = 200;
        int msrWithd = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, archWidth, TorlanixApplication.getAppResources().getDisplayMetrics()));
        int msrHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, TorlanixApplication.getAppResources().getDisplayMetrics()));
        BarcodeTask barcodeTask = new BarcodeTask(msrWithd, msrHeight, barcodeType);
        barcodeTask.execute(value);
    }

    /**
     * EventBus calls this on the main thread. An event without a bitmap is ignored and leaves the
     * container as it was; otherwise the encoded input and the bitmap are shown and the container
     * is made visible.
     */
    @TargetApi(16)
    public void onEventMainThread(GenBarCodeEvent barCodeEvent)
    {
        if (barCodeEvent.getBitmap() != null)
        {
            barcodeText.setText(barCodeEvent.getInput());
            barcodeContainer.setVisibility(View.VISIBLE);
            barcodeImage.setImageBitmap(barCodeEvent.getBitmap());
        }
    }

    /**
     * Any ErrorHandle posted on the default bus while this view is registered hides the barcode
     * and shows the message as a long toast.
     */
    public void onEventMainThread(ErrorHandle errorHandle)
    {
        barcodeContainer.setVisibility(View.GONE);
        Toast.makeText(getContext(), errorHandle.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The check prevents a second registration, since initViews has already registered a newly
        // created view.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Also removes this view from the request manager's listeners, so no request callbacks
        // arrive after detach.
        EventBus.getDefault().unregister(this);
        requestManager.removeRequestListener(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData)
    {
        // Each of these callbacks ignores requests that are not in pendingRequests.
        if (pendingRequests.contains(request))
        {
            pendingRequests.remove(request);
            request.getRequestType();
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode)
    {
        if (pendingRequests.contains(request))
        {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestDataError(Request request)
    {
        if (pendingRequests.contains(request))
        {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData)
    {
        if (pendingRequests.contains(request))
        {
            pendingRequests.remove(request);
        }
    }

    // Rethrows checked reflection failures without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged; this method never returns normally.
        throw (T) thrown;
    }
}
