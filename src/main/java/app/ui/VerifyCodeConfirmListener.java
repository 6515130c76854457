/*
 * Confirm button of the SMS verification dialog. It closes the dialog, gathers the fragment's
 * token, the current text of the phone field and a shop id, and passes a request built from them
 * to the fragment's onRequest.
 */
package app.ui;

import android.content.DialogInterface;

import com.foxykeep.datadroid.requestmanager.Request;

final class VerifyCodeConfirmListener implements DialogInterface.OnClickListener {
    private PhoneVerifyClickListener parent;

    VerifyCodeConfirmListener(PhoneVerifyClickListener phoneVerifyClickListener) {
        parent = phoneVerifyClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PhoneVerifyFragment phoneVerifyFragment = parent.clickListener;
        String token = parent.clickListener.token;
        // The number is read from the field again at confirm time rather than passed on from the
        // validation in PhoneVerifyClickListener.
        String phoneNumber = parent.clickListener.phoneInput.editText.getText().toString();
        // The shop id is the string "1021" when the user manager's config is non-null, otherwise
        // "-1".
        String shopId = String.valueOf(PhoneVerifyFragment.getUserManager().config != null ? 1021 : -1);
        // Request type 640 with the token, cellphone and shop id extras; onRequest on the
        // fragment dispatches it.
        Request request = new Request(640);
        request.setMemoryCacheEnabled(true);
        request.put(ThirdPartyRegisterOperation.TOKEN_EXTRA_KEY, token);
        request.put(ThirdPartyRegisterOperation.CELLPHONE_EXTRA_KEY, phoneNumber);
        request.put(ThirdPartyRegisterOperation.SHOP_ID_EXTRA_KEY, shopId);
        phoneVerifyFragment.onRequest(request);
    }
}
