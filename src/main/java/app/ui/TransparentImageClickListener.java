package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Click on the transparent cover of the product HTML card: opens the content full page, as a
 * single tap on the web view does.
 */
final class TransparentImageClickListener implements View.OnClickListener {
    private ProductPlusWebHolder holder;

    TransparentImageClickListener(ProductPlusWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing is loaded yet: there is no page to open.
        if (StringUtils.isBlank(holder.url)) {
            return;
        }
        // The url travels as a string extra under this key, so whatever screen reads it must use
        // the very same key.
        Intent intent = new Intent(holder.context2, ProductPlusWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.product.productplus.webviewContent", holder.url);
        intent.putExtras(bundle);
        holder.context2.startActivity(intent);
    }
}
