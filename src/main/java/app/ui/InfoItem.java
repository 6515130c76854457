/*
 * Puts five kinds of content records behind one read-only interface, so list code can show an id,
 * title, subtitle, type, cover image, link and date without knowing the source model. Each nested
 * class wraps one model object passed to its constructor and maps the interface getters onto that
 * model's fields or getters. Where a model has no matching field, the getter returns an empty
 * string instead. CommonListInfoItem also has a URL prefix check, and TimestampInfoItem has a
 * second-truncating time helper.
 */
package app.ui;

import com.torlanix.data.model.infomodule.InfoModuleData;
import com.torlanix.data.model.infomodule.InfomoduleCommonDataListitemModel;
import com.torlanix.data.model.infomodule.videolist.InfomoduleGetVideoListDataListitemModel;
import com.torlanix.data.model.php.PhpInfomoduleItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public interface InfoItem {
    /**
     * Adapter over the common list-item model. Link and published date are always empty strings
     * here.
     */
    final class CommonListInfoItem implements InfoItem {
        private InfomoduleCommonDataListitemModel model;

        public CommonListInfoItem(InfomoduleCommonDataListitemModel infomoduleCommonDataListitemModel) {
            model = infomoduleCommonDataListitemModel;
        }

        /**
         * This constructor leaves model null. Since no setter is shown, every getter that reads
         * model then throws NullPointerException, while getLinkUrl and getPublishedDate still
         * return empty strings.
         */
        public CommonListInfoItem() {
        }

        @Override
        public final int getId() {
            return model.Id;
        }

        @Override
        public final String getCoverImageUrl() {
            return model.ImageUrl;
        }

        @Override
        public final String getLinkUrl() {
            return "";
        }

        @Override
        public final String getSubtitle() {
            return model.Subtitle;
        }

        @Override
        public final String getTitle() {
            return model.Title;
        }

        @Override
        public final String getType() {
            return model.Type;
        }

        @Override
        public final String getPublishedDate() {
            return "";
        }

        public static boolean isAppUrl(String str) {
            return str.startsWith("http://shop.example/") || str.startsWith("https://shop.example/") || str.startsWith("http://service.example/") || str.startsWith("https://service.example/");
        }
    }

    /**
     * Adapter that forwards every getter to InfoModuleData. It is the only implementation that
     * reports a real published date, and its link comes from getFirmUrl.
     */
    final class InfoModuleDataItem implements InfoItem {
        private InfoModuleData data;

        public InfoModuleDataItem(InfoModuleData infoModuleData) {
            this.data = infoModuleData;
        }

        public InfoModuleDataItem() {
        }

        @Override
        public final int getId() {
            return data.getPubContentId();
        }

        @Override
        public final String getSubtitle() {
            return this.data.getSubtitle();
        }

        @Override
        public final String getTitle() {
            return this.data.getTitle();
        }

        @Override
        public final String getType() {
            return this.data.getType();
        }

        @Override
        public final String getCoverImageUrl() {
            return this.data.getCoverImageUrl();
        }

        @Override
        public final String getPublishedDate() {
            return this.data.getPublishedDate();
        }

        @Override
        public final String getLinkUrl() {
            return this.data.getFirmUrl();
        }
    }

    /**
     * Adapter over the PHP info-module item. The cover image "URL" is the item's uuid field
     * returned as is, and the link is its cliplink field.
     */
    final class PhpInfoItem implements InfoItem {
        private PhpInfomoduleItem item;

        public PhpInfoItem(PhpInfomoduleItem phpInfomoduleItem) {
            this.item = phpInfomoduleItem;
        }

        public PhpInfoItem() {
        }

        @Override
        public final int getId() {
            return this.item.id;
        }

        @Override
        public final String getSubtitle() {
            return this.item.subtitle;
        }

        @Override
        public final String getTitle() {
            return this.item.title;
        }

        @Override
        public final String getType() {
            return this.item.type;
        }

        @Override
        public final String getPublishedDate() {
            return "";
        }

        @Override
        public final String getCoverImageUrl() {
            return this.item.uuid;
        }

        @Override
        public final String getLinkUrl() {
            return this.item.cliplink;
        }
    }

    /**
     * Field mapping is identical to CommonListInfoItem; only the static helper differs.
     */
    final class TimestampInfoItem implements InfoItem {
        private InfomoduleCommonDataListitemModel model;

        public TimestampInfoItem(InfomoduleCommonDataListitemModel infomoduleCommonDataListitemModel) {
            this.model = infomoduleCommonDataListitemModel;
        }

        public TimestampInfoItem() {
        }

        @Override
        public final int getId() {
            return this.model.Id;
        }

        @Override
        public final String getCoverImageUrl() {
            return this.model.ImageUrl;
        }

        @Override
        public final String getLinkUrl() {
            return "";
        }

        @Override
        public final String getSubtitle() {
            return this.model.Subtitle;
        }

        @Override
        public final String getTitle() {
            return this.model.Title;
        }

        @Override
        public final String getType() {
            return this.model.Type;
        }

        @Override
        public final String getPublishedDate() {
            return "";
        }

        // Round-trips the time through a seconds-precision format, dropping milliseconds.
        public static long truncateToSeconds(long j) throws ParseException {
            // Formatting and parsing both use the default time zone, so the round trip lands on
            // the same whole second. For example, 1700000000789 becomes 1700000000000.
            Date date = new Date();
            date.setTime(j);
            String formatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(formatted).getTime();
        }
    }

    /**
     * Adapter over the video-list model: the link is ClipLink, and the cover image and date are
     * always empty strings.
     */
    final class VideoInfoItem implements InfoItem {
        private InfomoduleGetVideoListDataListitemModel model;

        public VideoInfoItem(InfomoduleGetVideoListDataListitemModel infomoduleGetVideoListDataListitemModel) {
            this.model = infomoduleGetVideoListDataListitemModel;
        }

        public VideoInfoItem() {
        }

        @Override
        public final int getId() {
            return this.model.Id;
        }

        @Override
        public final String getCoverImageUrl() {
            return "";
        }

        @Override
        public final String getLinkUrl() {
            return this.model.ClipLink;
        }

        @Override
        public final String getSubtitle() {
            return this.model.Subtitle;
        }

        @Override
        public final String getTitle() {
            return this.model.Title;
        }

        @Override
        public final String getType() {
            return this.model.Type;
        }

        @Override
        public final String getPublishedDate() {
            return "";
        }
    }

    /**
     * Implementations return an empty string rather than null for fields their model lacks. For
     * example, getPublishedDate is empty in every implementation except InfoModuleDataItem.
     */
    int getId();

    String getCoverImageUrl();

    String getLinkUrl();

    String getPublishedDate();

    String getSubtitle();

    String getTitle();

    String getType();
}
