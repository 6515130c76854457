/*
 * A Gson type token whose getType() yields ArrayList<SellingQty>, which a class literal cannot
 * express because of type erasure.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.salepage.SellingQty;

import java.util.ArrayList;

final class SellingQtyListType extends TypeToken<ArrayList<SellingQty>> {
    private SellingQtyOperation operation;

    SellingQtyListType(final SellingQtyOperation operation) {
        this.operation = operation;
    }
}
