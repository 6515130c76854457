/*
 * Abstract factory for four kinds of share content, with one subclass each for info-module, sale
 * page, e-coupon and official shop content. A caller stores a payload with setData and then calls
 * a create method. Every subclass except DefaultShareFactory passes that payload into the content
 * it builds, so setData must come first. In ShareMenuItemClickListener, createImageContent feeds
 * the SMS text and createQrContent the email share. buildRefUrl is a standalone static helper for
 * referral links.
 */
package app.ui;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;

import java.util.Map;

public abstract class ShareFactory
{

    /**
     * Payload from setData, handed unchanged to the content constructors and null until set. Its
     * type is not checked here; ModelShareFactory, for example, receives a ShareArgs.
     */
    protected Object data;

    public ShareFactory()
    {
    }

    public static String buildRefUrl(String s, int i)
    {
        try
        {
            // The official shop URL is read reflectively from the configuration map
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl"))
            {
                Object obj = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");

                // A null entry counts as empty, so a key that is present but holds null falls back
                // to the built-in host.
                if (!(obj == null ? "" : (String) obj).isEmpty())
                {
                    StringBuilder stringbuilder = new StringBuilder("http://");
                    Object obj1 = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
                    return String.format(stringbuilder.append(obj1 == null ? "" : (String) obj1).append("/ref/1021/%s/%d").toString(), new Object[] {
                        s, Integer.valueOf(i)
                    });
                }
            }
            return String.format("http://appservice.shop.example/ref/1021/%s/%d", new Object[] {
                s, Integer.valueOf(i)
            });
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it: T is inferred as RuntimeException
     * at the call site, so the compiler accepts the call. Nothing is ever returned; callers write
     * "throw rethrow(...)" only so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public abstract ShareLinkMessage createImageContent();

    public abstract ShareContent createLinkContent();

    public abstract ShareEmailContent createQrContent();

    public abstract ShareMessage createTextContent();

    public final void setData(Object obj)
    {
        data = obj;
    }

    /**
     * Builds official-shop content without reading data, so it works even when setData was never
     * called.
     */
    public static final class DefaultShareFactory extends ShareFactory
    {

        @Override
        public final ShareLinkMessage createImageContent()
        {
            return new ShareLinkMessage.OfficialShopLinkMessage();
        }

        @Override
        public final ShareContent createLinkContent()
        {
            return new ShareContent.ShopShareContent();
        }

        @Override
        public final ShareEmailContent createQrContent()
        {
            return new ShareEmailContent.OfficialShopEmailContent();
        }

        @Override
        public final ShareMessage createTextContent()
        {
            return new ShareMessage.OfficialShopShareMessage();
        }
    }

    public static final class ModelShareFactory extends ShareFactory
    {
        /**
         * Pairs the detail model with a type string; InfomoduleDetailFragment2 passes its
         * infomoduleType as label.
         */
        public static final class ShareArgs
        {
            InfomoduleCommonDetailDataModel model;
            String label;

            public ShareArgs(InfomoduleCommonDetailDataModel model, String label)
            {
                this.model = model;
                this.label = label;
            }
        }

        @Override
        public final ShareLinkMessage createImageContent()
        {
            return new ShareLinkMessage.InfomoduleLinkMessage(data);
        }

        @Override
        public final ShareContent createLinkContent()
        {
            return new ShareContent.InfomoduleShareContent(data);
        }

        @Override
        public final ShareEmailContent createQrContent()
        {
            return new ShareEmailContent.InfomoduleEmailContent(data);
        }

        @Override
        public final ShareMessage createTextContent()
        {
            return new ShareMessage.InfomoduleShareMessage(data);
        }
    }

    /**
     * Passes data to the SalePage content classes.
     */
    public static final class RawShareFactory extends ShareFactory
    {

        @Override
        public final ShareLinkMessage createImageContent()
        {
            return new ShareLinkMessage.SalePageLinkMessage(data);
        }

        @Override
        public final ShareContent createLinkContent()
        {
            return new ShareContent.SalePageShareContent(data);
        }

        @Override
        public final ShareEmailContent createQrContent()
        {
            return new ShareEmailContent.SalePageEmailContent(data);
        }

        @Override
        public final ShareMessage createTextContent()
        {
            return new ShareMessage.SalePageShareMessage(data);
        }
    }

    /**
     * Passes data to the ECoupon content classes.
     */
    public static final class ValueShareFactory extends ShareFactory
    {

        @Override
        public final ShareLinkMessage createImageContent()
        {
            return new ShareLinkMessage.ECouponLinkMessage(data);
        }

        @Override
        public final ShareContent createLinkContent()
        {
            return new ShareContent.ECouponShareContent(data);
        }

        @Override
        public final ShareEmailContent createQrContent()
        {
            return new ShareEmailContent.ECouponEmailContent(data);
        }

        @Override
        public final ShareMessage createTextContent()
        {
            return new ShareMessage.ECouponShareMessage(data);
        }
    }
}
