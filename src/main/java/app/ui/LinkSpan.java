package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The link on the "會員權益聲明" words of a VIP member form's agreement line: a tap opens the member
 * benefits page through the form's BenefitsClickListener, once the member zone has set one.
 */
final class LinkSpan extends ClickableSpan
{
    private VipMemberForm form;

    LinkSpan(VipMemberForm form)
    {
        this.form = form;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.form.fieldHelper != null)
        {
            this.form.fieldHelper.onClick(view);
        }
    }
}
