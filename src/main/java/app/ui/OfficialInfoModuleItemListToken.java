/*
 * Captures the generic type ArrayList<InfoModuleItemOfficial> for Gson; subclassing TypeToken
 * keeps the type argument available at runtime, which a plain class literal cannot do.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

import java.util.ArrayList;

final class OfficialInfoModuleItemListToken extends TypeToken<ArrayList<InfoModuleItemOfficial>> {
    private InfoModuleOperation holder;

    OfficialInfoModuleItemListToken(InfoModuleOperation holder) {
        super();
        this.holder = holder;
    }
}
