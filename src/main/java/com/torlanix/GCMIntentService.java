/*
 * Receives push messages and turns each one into a system notification. onHandleIntent accepts
 * only gcm-type messages that carry a "message" extra and parses them into a NotifyMessage. It
 * then builds a launch intent to WelcomePageActivity that names the activity to show next and
 * carries the trace code. The title and body are styled from optional color, size and bold extras
 * through buildStyledText, and an optional image switches the notification to a picture layout.
 * Every intent, handled or not, ends with completeWakefulIntent.
 */
package com.torlanix;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torlanix.data.model.NotifyMessage;

import app.ui.AppCheckHelper;
import app.ui.AppUiUtils;
import app.ui.BoldSpannableItem;
import app.ui.ColoredText;
import de.greenrobot.event.EventBus;
import app.ui.CouponImageLoader;
import app.ui.LowMemoryActivity;
import app.ui.PageType;
import app.ui.PlainText;
import app.ui.ProductPlusActivity;
import app.ui.RadioBannerClickListener;
import app.ui.RedirectIntentHelper;
import app.ui.ShopType;
import app.ui.SizedText;
import app.ui.TextSource;

public class GCMIntentService extends IntentService
{
  public GCMIntentService()
  {
    super("GCMIntentService");
  }
  
  private static CharSequence buildBigText(Intent paramIntent)
  {
    String colorValue = "";
    // Each style extra is read only when it is present and non-empty; the cast to String fails if
    // the value is not a string.
    if ((paramIntent.hasExtra("mc")) && (!"".equals(paramIntent.getExtras().get("mc")))) {
      colorValue = (String)paramIntent.getExtras().get("mc");
    }
    String sizeValue = "";
    if ((paramIntent.hasExtra("ms")) && (!"".equals(paramIntent.getExtras().get("ms")))) {
      sizeValue = (String)paramIntent.getExtras().get("ms");
    }
    String boldValue = "";
    if ((paramIntent.hasExtra("mb")) && (!"".equals(paramIntent.getExtras().get("mb")))) {
      boldValue = (String)paramIntent.getExtras().get("mb");
    }
    // Used for the expanded text, so unlike buildContentText it also applies the ms size extra.
    return buildStyledText(paramIntent.getStringExtra("message"), colorValue, sizeValue, boldValue);
  }
  
  private static CharSequence buildContentText(Intent paramIntent)
  {
    String colorValue = "";
    if ((paramIntent.hasExtra("mc")) && (!"".equals(paramIntent.getExtras().get("mc")))) {
      colorValue = (String)paramIntent.getExtras().get("mc");
    }
    String boldValue = "";
    if ((paramIntent.hasExtra("mb")) && (!"".equals(paramIntent.getExtras().get("mb")))) {
      boldValue = (String)paramIntent.getExtras().get("mb");
    }
    // Size is passed as empty so the collapsed line keeps the default text size.
    return buildStyledText(paramIntent.getStringExtra("message"), colorValue, "", boldValue);
  }
  
  private CharSequence buildTitle(Intent paramIntent)
  {
    String colorValue = "";
    if ((paramIntent.hasExtra("tc")) && (!"".equals(paramIntent.getExtras().get("tc")))) {
      colorValue = (String)paramIntent.getExtras().get("tc");
    }
    String boldValue = "";
    if ((paramIntent.hasExtra("tb")) && (!"".equals(paramIntent.getExtras().get("tb")))) {
      boldValue = (String)paramIntent.getExtras().get("tb");
    }
    return buildStyledText(resolveTitle(paramIntent), colorValue, "", boldValue);
  }
  
  private static CharSequence buildStyledText(String text, String color, String size, String bold)
  {
    // The decorators wrap the plain text in the order color, size, bold. Any non-empty bold value,
    // even "0", turns bold on. Color.parseColor throws IllegalArgumentException for an unparseable
    // color, and Integer.parseInt throws NumberFormatException for a non-numeric size.
    TextSource localTextSource = new PlainText(text);
    if (!color.isEmpty()) {
      localTextSource = new ColoredText(localTextSource, Color.parseColor(color));
    }
    if (!size.isEmpty()) {
      localTextSource = new SizedText(localTextSource, Integer.parseInt(size));
    }
    if (!bold.isEmpty()) {
      localTextSource = new BoldSpannableItem(localTextSource);
    }
    return localTextSource.getText();
  }
  
  private String resolveTitle(Intent paramIntent)
  {
    // A missing or empty t extra falls back to the same string resource as the default title.
    if (paramIntent.hasExtra("t"))
    {
      if ("".equals(paramIntent.getExtras().get("t"))) {
        return getString(2131230846);
      }
      return paramIntent.getStringExtra("t");
    }
    return getString(2131230846);
  }
  
  @Override
  protected void onHandleIntent(Intent paramIntent)
  {
    String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(paramIntent);
    // Only gcm-type messages with a non-empty extras bundle that contains message get a
    // notification. Anything else is dropped but still reaches completeWakefulIntent below.
    if ((!paramIntent.getExtras().isEmpty()) && (paramIntent.getExtras().containsKey("message")) && (!"send_error".equals(messageType)) && (!"deleted_messages".equals(messageType)) && ("gcm".equals(messageType)))
    {
      NotificationCompat.Builder builder = RadioBannerClickListener.createNotification(this);
      builder.setContentText(paramIntent.getStringExtra("message"));
      NotifyMessage message = AppCheckHelper.parseNotifyMessage(paramIntent);
      NotifyMessage notifyMessage = AppCheckHelper.parseNotifyMessage(paramIntent);
      Bundle extras = new Bundle();
      // String.valueOf turns a missing message into the text "null" rather than a null extra.
      extras.putString("com.torlanix.gcm.message.text", String.valueOf(paramIntent.getStringExtra("message")));
      extras.putParcelable("com.torlanix.gcm.notify.message", notifyMessage);
      RedirectIntentHelper redirectHelper;
      Intent targetIntent;
      // Every branch opens WelcomePageActivity and tells it through ACTIVITY_EXTRA which activity
      // to show next. Only SalePage targets ProductPlusActivity; a null, MallHome, ShopHome or any
      // other target goes to LowMemoryActivity.
      if (notifyMessage.TargetType == null)
      {
        extras.putString("com.torlanix.welcomepageactivity.frcode", notifyMessage.TraceFR);
        extras.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm");
        redirectHelper = new RedirectIntentHelper();
        redirectHelper.intent = new Intent(this, WelcomePageActivity.class);
        redirectHelper.intent.setFlags(268468224);
        redirectHelper.intent.putExtra(RedirectIntentHelper.ACTIVITY_EXTRA, LowMemoryActivity.class);
        redirectHelper.intent.putExtras(extras);
        targetIntent = redirectHelper.intent;
      }
      else if (notifyMessage.TargetType.equals(PageType.SalePage.name()))
      {
        // CustomField1 is parsed as the sale page id and sent with categoryId -1 and
        // ShopType.Shop.
        extras.putInt("com.torlanix.product.extra.salePageId", AppUiUtils.parseInt(notifyMessage.CustomField1));
        extras.putInt("com.torlanix.product.extra.categoryId", -1);
        extras.putSerializable("com.torlanix.product.extra.categoryType", ShopType.Shop);
        extras.putString("com.torlanix.welcomepageactivity.frcode", notifyMessage.TraceFR);
        extras.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm");
        redirectHelper = new RedirectIntentHelper();
        redirectHelper.intent = new Intent(this, WelcomePageActivity.class);
        redirectHelper.intent.setFlags(268468224);
        redirectHelper.intent.putExtra(RedirectIntentHelper.ACTIVITY_EXTRA, ProductPlusActivity.class);
        redirectHelper.intent.putExtras(extras);
        redirectHelper.intent.putExtra(RedirectIntentHelper.HAS_PARENT_EXTRA, true);
        targetIntent = redirectHelper.intent;
      }
      else if ((!notifyMessage.TargetType.equals(PageType.MallHome.name())) && (!notifyMessage.TargetType.equals(PageType.ShopHome.name())))
      {
        extras.putString("com.torlanix.welcomepageactivity.frcode", notifyMessage.TraceFR);
        extras.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm");
        redirectHelper = new RedirectIntentHelper();
        redirectHelper.intent = new Intent(this, WelcomePageActivity.class);
        redirectHelper.intent.setFlags(268468224);
        redirectHelper.intent.putExtra(RedirectIntentHelper.ACTIVITY_EXTRA, LowMemoryActivity.class);
        redirectHelper.intent.putExtras(extras);
        targetIntent = redirectHelper.intent;
      }
      else
      {
        extras.putString("com.torlanix.welcomepageactivity.frcode", notifyMessage.TraceFR);
        extras.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm");
        redirectHelper = new RedirectIntentHelper();
        redirectHelper.intent = new Intent(this, WelcomePageActivity.class);
        redirectHelper.intent.setFlags(268468224);
        redirectHelper.intent.putExtra(RedirectIntentHelper.ACTIVITY_EXTRA, LowMemoryActivity.class);
        redirectHelper.intent.putExtras(extras);
        targetIntent = redirectHelper.intent;
      }
      PendingIntent pendingIntent;
      // The PendingIntent flags follow the same target split: the branch for other targets passes
      // a different flag value than the null, SalePage, MallHome and ShopHome branches.
      if (message.TargetType == null) {
        pendingIntent = PendingIntent.getActivity(this, 0, targetIntent, 134217728);
      } else if (message.TargetType.equals(PageType.SalePage.name())) {
        pendingIntent = PendingIntent.getActivity(this, 0, targetIntent, 134217728);
      } else if ((!message.TargetType.equals(PageType.MallHome.name())) && (!message.TargetType.equals(PageType.ShopHome.name()))) {
        pendingIntent = PendingIntent.getActivity(this, 0, targetIntent, 1207959552);
      } else {
        pendingIntent = PendingIntent.getActivity(this, 0, targetIntent, 134217728);
      }
      builder.setContentIntent(pendingIntent);
      Bitmap bitmap = null;
      // The image is fetched inside onHandleIntent, which runs on the IntentService worker thread,
      // so a blocking load does not stall the main thread. A missing or empty image_url leaves
      // bitmap null and selects the text layout.
      if ((paramIntent.hasExtra("image_url")) && (!"".equals(paramIntent.getStringExtra("image_url")))) {
        bitmap = CouponImageLoader.getInstance(this).loadBitmap(paramIntent.getStringExtra("image_url"));
      }
      if (bitmap != null)
      {
        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
        pictureStyle.bigPicture(bitmap);
        // With a picture, the collapsed text and the summary omit the size extra; without one,
        // both the collapsed and expanded text use the sized version.
        builder.setContentText(buildContentText(paramIntent));
        pictureStyle.setSummaryText(buildContentText(paramIntent));
        builder.setStyle(pictureStyle);
      }
      else
      {
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        builder.setContentText(buildBigText(paramIntent));
        textStyle.bigText(buildBigText(paramIntent));
        builder.setStyle(textStyle);
      }
      builder.setContentTitle(buildTitle(paramIntent));
      builder.setTicker(buildTitle(paramIntent));
      builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
      Notification notification = builder.build();
      ((NotificationManager)getSystemService("notification")).notify(1, notification);
      // Subscribers on the default EventBus receive this plain string event once the notification
      // is posted.
      EventBus.getDefault().post("onReceiveGcmMessage");
    }
    // Placed outside the if, so it runs for every delivered intent, including ignored ones.
    GCMReceiver.completeWakefulIntent(paramIntent);
  }
}
