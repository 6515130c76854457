/*
 * Models one entry with a common block (image url, item id, title, price) and an item block of
 * picture, price, page, shop, sort and tag fields. Both blocks are parcelled in declaration order.
 * It extends the base model but writes and reads only its own fields, so the inherited id, dates
 * and content are not carried through a Parcel.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PhpInfomoduleItemElement extends AbstractBaseModel implements Parcelable {

    // common
    public String image_url;
    public String item_id;
    public String title;
    public double price;

    // item
    public ArrayList<String> PicList;
    public String PicUrl;
    /**
     * This field is separate from the lowercase price above; the two differ only in case. Both are
     * parcelled, lowercase first.
     */
    public double Price;
    public int SalePageId;
    public String SellingStartDateTime;
    public int ShopId;
    public int Sort;
    public String SubTitle;
    public double SuggestPrice;
    public ArrayList<String> Tags;
    public String Title;

    public PhpInfomoduleItemElement() { }

    /**
     * Every read matches writeToParcel type for type: three strings and a double, then a string
     * list, string, double, int, string, two ints, string, double, string list and string.
     */
    private PhpInfomoduleItemElement(Parcel in) {
        image_url = in.readString();
        item_id = in.readString();
        title = in.readString();
        price = in.readDouble();

        // createStringArrayList returns a new list, or null when writeStringList was given null,
        // so PicList and Tags can come back null.
        PicList = in.createStringArrayList();
        PicUrl = in.readString();
        Price = in.readDouble();
        SalePageId = in.readInt();
        SellingStartDateTime = in.readString();
        ShopId = in.readInt();
        Sort = in.readInt();
        SubTitle = in.readString();
        SuggestPrice = in.readDouble();
        Tags = in.createStringArrayList();
        Title = in.readString();
    }

    @Override
    final public int describeContents() {
        return 0;
    }

    @Override
    final public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_url);
        dest.writeString(this.item_id);
        dest.writeString(this.title);
        dest.writeDouble(this.price);

        // Each list is written with a leading count so the reader knows how many strings follow.
        dest.writeStringList(this.PicList);
        dest.writeString(this.PicUrl);
        dest.writeDouble(this.Price);
        dest.writeInt(this.SalePageId);
        dest.writeString(this.SellingStartDateTime);
        dest.writeInt(this.ShopId);
        dest.writeInt(this.Sort);
        dest.writeString(this.SubTitle);
        dest.writeDouble(this.SuggestPrice);
        dest.writeStringList(this.Tags);
        dest.writeString(this.Title);
    }

    public static final Parcelable.Creator<PhpInfomoduleItemElement> CREATOR = new Parcelable.Creator<PhpInfomoduleItemElement>() {
        public final PhpInfomoduleItemElement createFromParcel(Parcel in) {
            return new PhpInfomoduleItemElement(in);
        }

        public final PhpInfomoduleItemElement[] newArray(int size) {
            return new PhpInfomoduleItemElement[size];
        }
    };
}
