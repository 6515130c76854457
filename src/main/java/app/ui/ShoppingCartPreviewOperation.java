/*
 * Fetches the shopping cart preview. It calls the configured preview URL, skipping SSL validation
 * when the config disables SSL, and parses the JSON body into a bundle holding a
 * ShoppingCartPreview under the shoppingCartPreview key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shoppingcart.ShoppingCartPreview;

/**
 * Operation that fetches the shopping cart preview.
 */
public final class ShoppingCartPreviewOperation implements RequestService.Operation {

    /** {@inheritDoc} */
    @Override
    public Bundle execute(Context context, Request request) {

        NetworkConnection urlConnection = new NetworkConnection(context, ApiConfig.getShoppingCartPreviewUrl());
	
        if(!ApiConfig.getConfig().sslEnabled) {
        	urlConnection.setSslValidationEnabled(false);
        }
        
        String json = urlConnection.execute().body;

        return JsonBundleParser.parse(json, "com.torlanix.extra.shoppingCartPreview", ShoppingCartPreview.class);
    }
}
