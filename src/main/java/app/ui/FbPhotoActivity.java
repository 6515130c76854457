/*
 * Shows a set of Facebook photos in a pager with a page counter. onCreate reads a photo id and
 * token from the intent, shows a progress bar and queues one memory-cached request of type 1702.
 * When that request finishes, onRequestFinished collects image URLs, builds the FbPhotoAdapter,
 * sets the counter to 1/count and hides the progress bar. A PageChangeListener3 watches page
 * changes, and any click delivered to the activity closes it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.fanpage.FBPhotos;
import com.torlanix.data.model.fanpage.FBSubPhoto;

import java.util.ArrayList;
import java.util.List;

public class FbPhotoActivity extends BaseRequestActivity implements View.OnClickListener {
    private ViewPager    photoPager;
    FbPhotoAdapter photoAdapter;

    TextView pageCounter;
    private ProgressBar loadingProgress;

    private String fbToken;

    // page counter text for a zero-based position
    static String pageIndicatorText(int position, int count) {
        // position + 1 is added as numbers before the string concatenation, so position 0 of 5
        // gives "1/5" rather than "01/5".
        return position + 1 + "/" + count;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.facebook_photo);

        Intent intent = getIntent();
        fbToken = intent.getStringExtra("token");
        String photoId = intent.getStringExtra("id");

        pageCounter = (TextView) this.findViewById(R.id.pageCounter);

        loadingProgress = (ProgressBar) this.findViewById(R.id.loadingBar);
        loadingProgress.setVisibility(View.VISIBLE);

        photoPager = (ViewPager) this.findViewById(R.id.fbPhotoPager);
        photoPager.setOnPageChangeListener(new PageChangeListener3(this));

        String token = fbToken;
        Request request = new Request(1702);
        request.put("fb.id", photoId);
        request.put("fb.token", token);
        request.setMemoryCacheEnabled(true);
        // The result arrives later in onRequestFinished, and the progress bar stays visible until
        // then.
        onRequestReady(request);

    }

    @Override
    protected void onDestroy() {
        // Pager views are removed before the base class tears down the activity.
        if (photoPager != null) {
            photoPager.removeAllViews();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // A result is used only while its request is still listed as pending, and the request is
        // delisted before handling.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);

            switch (request.getRequestType()) {
            case 1702:

                List<String> imgUrls = new ArrayList<String>();

                FBPhotos photos = resultData.getParcelable("com.torlanix.extra.fb.photos");

                // Without a photos parcel, only the first entry of the sub-photos parcel becomes a
                // page.
                if (photos == null) {
                    // in case photos response is empty
                    FBSubPhoto subs = resultData.getParcelable("com.torlanix.extra.fb.sub.photos");
                    imgUrls.add(subs.getData().get(0).getMedia().getImage().getSrc());
                } else {
                    // Each sub-attachment of the first photo entry adds its image src in order, so
                    // three sub-attachments give three pages.
                    for (int i = 0; i < photos.getData().get(0).getSubAttachment().getData().size(); i++) {
                        String srcUrl = photos.getData().get(0).getSubAttachment().getData().get(i)
                                .getMedia().getImage().getSrc();
                        imgUrls.add(srcUrl);
                    }
                }

                photoAdapter = new FbPhotoAdapter(this, imgUrls, this);
                // The counter starts on the first page, so 4 URLs read "1/4", the same text
                // pageIndicatorText(0, 4) gives.
                pageCounter.setText("1/" + photoAdapter.getCount());
                photoPager.setAdapter(photoAdapter);
                loadingProgress.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click behaves like Back, whichever view it came from.
        this.onBackPressed();

    }

}
