/*
 * Handles a tap on a share dialog row, picking the channel by row position. Row 0 passes text to
 * ShareUtils.shareToLine, 1 builds a link share through ShareHelper, 2 swaps the list for a QR
 * code of the share URL, 3 sends SMS, 4 sends email and 5 copies the URL to the clipboard. Content
 * comes from the dialog's ShareFactory, so its data must be set before any row is tapped.
 * Positions outside 0 to 5 do nothing.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

final class ShareMenuItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    private ShareDialog2 owner;

    ShareMenuItemClickListener(ShareDialog2 sharedialog2)
    {
        this.owner = sharedialog2;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        switch (i)
        {
        default:
            return;

        case 0: // '\0'
            ShareMessage sharemessage3 = owner.shareData.createTextContent();
            String s = sharemessage3.getShareText();
            ShareUtils.shareToLine(owner.activity, s);
            return;

        case 1: // '\001'
            ShareContent sharecontent = owner.shareData.createLinkContent();
            ShareHelper sharehelper = new ShareHelper(owner.activity);
            String s1 = sharecontent.getMessage();
            sharehelper.builder.setContentTitle(s1);
            String s2 = sharecontent.getUrl();
            sharehelper.builder.setContentUrl(Uri.parse(s2));
            String s3 = sharecontent.getSubtitle();
            sharehelper.builder.setContentDescription(s3);
            // Title, URL and description are always set; the image URL is set only when it is not
            // blank.
            if (!StringUtils.isBlank(sharecontent.getImageUrl()))
            {
                String s4 = sharecontent.getImageUrl();
                sharehelper.builder.setImageUrl(Uri.parse(s4));
            }
            sharehelper.share();
            return;

        case 3: // '\003'
            ShareLinkMessage sharelinkmessage2 = owner.shareData.createImageContent();
            String s8 = sharelinkmessage2.getShareText();
            ShareUtils.shareBySms(owner.activity, s8);
            return;

        case 4: // '\004'
            ShareEmailContent shareemailcontent = owner.shareData.createQrContent();
            String s9 = shareemailcontent.getShareTitle();
            String s10 = shareemailcontent.getShareBody();
            String s11 = shareemailcontent.getEmailAppPrompt();
            ShareUtils.shareByEmail(owner.activity, s9, s10, s11);
            return;

        case 2: // '\002'
            // The same dialog switches to QR mode: the header and title change, the list is hidden
            // and the image container is shown.
            AnalyticsTracker.sendScreenViewWithDimension("\u5206\u4eab\u9019\u500bAPP_QRCode");
            ((TextView)owner.window.findViewById(R.id.share_header_textview)).setText(owner.activity.getString(R.string.product_plus_actionbar_qr));
            owner.listView.setVisibility(View.GONE);
            owner.container.setVisibility(View.VISIBLE);
            TextView textview2 = owner.titleView;
            textview2.setText("ACME");

            ShareDialog2 sharedialog3 = owner;
            String s12 = ShareDialog2.getShareUrl();
            Display display = sharedialog3.windowManager.getDefaultDisplay();
            Point point1 = new Point();
            display.getSize(point1);
            int j1 = point1.x;
            int k1 = point1.y;
            int i2;
            // For example, a 1080 by 1920 display uses 1080, giving an 810 pixel square code.
            if (j1 < k1)
            {
              i2 = j1;
            } else
            {
              i2 = k1;
            }

            // QR code side is three quarters of the shorter screen edge
            int j2 = i2 * 3 / 4;
            QrCodeEncoder qrcodeencoder = new QrCodeEncoder(s12, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), j2);

            try
            {
                Bitmap bitmap = qrcodeencoder.encodeAsBitmap();
                sharedialog3.iconView.setImageBitmap(bitmap);
                return;
            }
            catch (WriterException writerexception)
            {
                writerexception.printStackTrace();
                return;
            }

        // Only this case breaks out of the switch instead of returning.
        case 5: // '\005'
            ((ClipboardManager)owner.activity.getApplicationContext().getSystemService(
                    "clipboard")).setPrimaryClip(ClipData.newPlainText("text label", ShareDialog2.getShareUrl()));
            break;
        }

        // Reached only after the clipboard copy in case 5, so the toast confirms that copy.
        Toast.makeText(view.getContext(), "複製成功", Toast.LENGTH_LONG).show();
    }
}
