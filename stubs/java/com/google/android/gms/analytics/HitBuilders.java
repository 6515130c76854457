// Stand-in for Google Play services' HitBuilders (analytics is not rebuilt here): builds hits as plain maps of fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    static class HitBuilder {

        final Map<String, String> fields = new HashMap<String, String>();

        /**
         * This stub stores plain readable keys such as hitType and customDimension1, unlike Google
         * Analytics, whose builders use measurement-protocol parameter keys such as &t for the hit
         * type.
         */
        HitBuilder(String hitType) {
            fields.put("hitType", hitType);
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class EventBuilder extends HitBuilder {

        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            fields.put("customDimension" + index, dimension);
            return this;
        }
    }

    public static class TransactionBuilder extends HitBuilder {

        public TransactionBuilder() {
            super("transaction");
        }

        public TransactionBuilder setTransactionId(String transactionId) {
            fields.put("transactionId", transactionId);
            return this;
        }

        public TransactionBuilder setAffiliation(String affiliation) {
            fields.put("affiliation", affiliation);
            return this;
        }

        public TransactionBuilder setRevenue(double revenue) {
            fields.put("revenue", String.valueOf(revenue));
            return this;
        }

        public TransactionBuilder setTax(double tax) {
            fields.put("tax", String.valueOf(tax));
            return this;
        }

        public TransactionBuilder setShipping(double shipping) {
            fields.put("shipping", String.valueOf(shipping));
            return this;
        }

        public TransactionBuilder setCurrencyCode(String currencyCode) {
            fields.put("currencyCode", currencyCode);
            return this;
        }
    }

    public static class ItemBuilder extends HitBuilder {

        public ItemBuilder() {
            super("item");
        }

        public ItemBuilder setTransactionId(String transactionId) {
            fields.put("transactionId", transactionId);
            return this;
        }

        public ItemBuilder setName(String name) {
            fields.put("name", name);
            return this;
        }

        public ItemBuilder setSku(String sku) {
            fields.put("sku", sku);
            return this;
        }

        public ItemBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public ItemBuilder setPrice(double price) {
            fields.put("price", String.valueOf(price));
            return this;
        }

        public ItemBuilder setQuantity(long quantity) {
            fields.put("quantity", String.valueOf(quantity));
            return this;
        }

        public ItemBuilder setCurrencyCode(String currencyCode) {
            fields.put("currencyCode", currencyCode);
            return this;
        }
    }
}
