/*
 * List rows for store locations: an abstract holder with one bind method, plus two concrete
 * holders. bind takes the activity, the row data, the click callbacks, the device location and a
 * location-available flag. The empty holder binds nothing. The item holder fills in the city and
 * store name, the address, a tappable underlined phone number and a distance, loads the store
 * logo, and on click opens store details through StoreItemClickListener.
 */
package app.ui;

import android.app.Activity;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.newo2o.LocationListDataList;

public abstract class LocationListViewHolder<T extends LocationListDataList>
    extends RecyclerView.ViewHolder {

    public LocationListViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Activity activity, LocationListDataList item,
                              LocationListAdapter.LocationListCallbacks listener,
                              Location localLocation, boolean isLocationAvailable);


    /**
     * 空的 LocationListViewHolder。
     */
    public static final class EmptyLocationViewHolder
        extends LocationListViewHolder<LocationListDataList> {

        public EmptyLocationViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(Activity activity, LocationListDataList item,
                               LocationListAdapter.LocationListCallbacks listener,
                               Location localLocation, boolean isLocationAvailable) {
        }
    }


    /**
     * 一般項目的 LocationListViewHolder。
     */
    public static final class LocationItemViewHolder
        extends LocationListViewHolder<LocationListDataList> {
        /**
         * Looked up from the activity on each bind; its isLocationAvailable check gates the
         * distance together with the bind parameter.
         */
        private LocationHelper locationHelper;
        private ImageView logoImage;
        private TextView cityNameText;
        private TextView addressText;
        private TextView phoneText;
        private TextView distanceText;

        public LocationItemViewHolder(View itemView) {
            super(itemView);
            this.logoImage = (ImageView) itemView.findViewById(R.id.shopLogoImage);
            this.cityNameText = (TextView) itemView.findViewById(R.id.cityNameText);
            this.addressText = (TextView) itemView.findViewById(R.id.shopAddress);
            this.phoneText = (TextView) itemView.findViewById(R.id.shopPhone);
            this.distanceText = (TextView) itemView.findViewById(R.id.distanceText);
        }

        @Override
        public final void bind(final Activity activity, final LocationListDataList item,
                               final LocationListAdapter.LocationListCallbacks listener,
                               final Location localLocation, boolean isLocationAvailable) {
            this.locationHelper = LocationHelper.getInstance(activity);
            // 填入縣市。
            if (item.getDomestic() == 0) {
                this.cityNameText.setText("海外/" + item.getName());
            } else {
                this.cityNameText.setText(item.getCityName() + "/" + item.getName());
            }
            // 填入地址。
            this.addressText.setText(item.getAddress());

            // 填入電話號碼，如果市話與手機都沒有，就隱藏TextView。
            String phoneNumber = "";
            // The view is hidden when both numbers are blank and made visible again otherwise,
            // since a recycled row may have been hidden by an earlier bind.
            if (StringUtils.isBlank(item.getTel())
                && StringUtils.isBlank(item.getMobile())) {
                this.phoneText.setVisibility(View.GONE);
            } else {
                // The landline wins over the mobile number; with a prefix the text reads
                // (prefix)number, so prefix 02 and number 1234 give (02)1234.
                if (!StringUtils.isBlank(item.getTel())) {
                    if (StringUtils.isBlank(item.getTelPrepend())) {
                        phoneNumber = item.getTel();
                    } else {
                        phoneNumber = "(" + item.getTelPrepend() + ")" + item.getTel();
                    }
                } else if (!StringUtils.isBlank(item.getMobile())) {
                    phoneNumber = item.getMobile();
                }
                // 將電話號碼改成點選後加入底線的文字。
                SpannableString spanString = new SpannableString(phoneNumber);
                //set the UnderlineSpan to the string
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // PhoneClickableSpan covers the whole number; the LinkMovementMethod set below is
                // what routes taps to that span.
                spanString.setSpan(new PhoneClickableSpan(), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.phoneText.setText(spanString);
                this.phoneText.setSingleLine(true);
                this.phoneText.setVisibility(View.VISIBLE);
                this.phoneText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // 填入距離。
            String distance = "";
            double distanceInFloat = 0.00;
            // A distance is shown only when the city name is set, the helper reports location
            // available, and a device location was passed; with a blank city name the text is
            // cleared.
            if (!StringUtils.isBlank(item.getCityName())) {
                if (this.locationHelper.isLocationAvailable() && localLocation != null) {
                    // 有距離資料就直接使用，否則由裝置位置計算。
                    if (item.getDistance() != null) {
                        // A server distance string is rounded by Location.convert in degree format
                        // to at most five decimals and scaled by 100000, so 0.01234 becomes 1234,
                        // treated as metres below.
                        distanceInFloat = Double.parseDouble(Location.convert(Double.parseDouble(item.getDistance()), 0)) * 100000;
                    } else {
                        // 計算兩點之間的距離。
                        float[] result = new float[1];
                        // Otherwise the item's latitude and longitude strings are parsed and the
                        // distance to the device is measured in metres; an unparsable string
                        // throws NumberFormatException.
                        Location.distanceBetween(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()),
                            localLocation.getLatitude(), localLocation.getLongitude(), result);
                        distanceInFloat = result[0];
                    }

                    // 判斷，如果超過 1km 就顯示 km。
                    if (distanceInFloat / 1000 > 1.0) {
                        // Floor plus remainder over 1000 equals the kilometre value, so 2345 m
                        // gives 2.345 before one-decimal formatting; exactly 1000 m is not above 1
                        // and shows as 1000m.
                        distance = StringUtils.formatOneDecimal(Math.floor(distanceInFloat / 1000.0) + distanceInFloat % 1000.0 / 1000.0) + "km";
                    } else {
                        distance = StringUtils.formatDecimal(distanceInFloat, "#") + "m";
                    }

                    if (!StringUtils.isBlank(distance) && !StringUtils.isBlank(item.getCityName())) {
                        this.distanceText.setText(distance);
                    }
                }
            } else {
                this.distanceText.setText("");
            }

            // The bind flag overrides everything above and blanks the distance when it is false.
            if (!isLocationAvailable) {
                this.distanceText.setText("");
            }

            // 載入店家圖片。
            CouponImageLoader.getInstance(activity).display(
                item.getImageUrl(),
                this.logoImage);

            // 點選後開啟店家資訊。
            this.itemView.setOnClickListener(
                new StoreItemClickListener(this, listener, item));
        }
    }
}
