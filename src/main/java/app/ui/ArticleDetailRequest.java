/*
 * Fetches one article's detail by filling in the three BaseNetworkOperation hooks. It builds a
 * single articleId parameter from the Request, connects to the article detail URL through the
 * inherited createConnection, and hands the body to JsonBundleParser with the articledetail extra
 * key and InfomoduleGetArticleDetailModel.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ArticleDetailRequest extends BaseNetworkOperation {

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // The Request's "articleId" value is passed on unchanged as the only parameter.
        params.add(new BasicNameValuePair("articleId", request.getString("articleId")));
        return params;
    }

    @Override
    protected final NetworkConnection.ConnectionResult executeConnection(Context context, ArrayList<BasicNameValuePair> params) {
        NetworkConnection conn = createConnection(context, ApiConfig.getArticleDetailUrl(), params);
        return conn.execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        return JsonBundleParser.parse(result.body,
                "com.torlanix.extra.infomodule.articledetail", InfomoduleGetArticleDetailModel.class);
    }
}
