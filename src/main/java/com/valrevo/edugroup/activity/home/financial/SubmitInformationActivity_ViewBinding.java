/*
 * Binds the thirty-four annotated view fields of SubmitInformationActivity to views found under a
 * source view, and clears all of them on unbind. The constructor fills every field in a single
 * pass, and unbind nulls the same set once. This covers the title bar, the text inputs, the layout
 * containers, the image slots, a switch and a loading layout. Any field added to the activity with
 * BindView needs a matching lookup here and a matching null in unbind, or it stays unset or stays
 * referenced.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SubmitInformationActivity_ViewBinding implements Unbinder {
  private SubmitInformationActivity target;

  @UiThread
  public SubmitInformationActivity_ViewBinding(SubmitInformationActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitInformationActivity_ViewBinding(SubmitInformationActivity target, View source) {
    // Target is kept so unbind can reach the same activity later; it is the only state this class
    // holds.
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout or the view is not of the given class.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // These lookups cast to the class passed in. As a result, et_group_type, et_card_type and
    // et_card_address are cast to TextView, while tv_subject_name is cast to EditText, and each
    // field's declared type must accept that class.
    target.et_org_name = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'et_org_name'", EditText.class);
    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
    target.et_group_type = Utils.findRequiredViewAsType(source, R.id.et_group_type, "field 'et_group_type'", TextView.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", EditText.class);
    target.et_person = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'et_person'", EditText.class);
    target.et_credit_code = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'et_credit_code'", EditText.class);
    target.et_person_name = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'et_person_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    target.et_card_type = Utils.findRequiredViewAsType(source, R.id.et_card_type, "field 'et_card_type'", TextView.class);
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
    target.et_card_address = Utils.findRequiredViewAsType(source, R.id.et_card_address, "field 'et_card_address'", TextView.class);
    target.et_deposit_name = Utils.findRequiredViewAsType(source, R.id.et_deposit_name, "field 'et_deposit_name'", EditText.class);
    // Layout containers are bound as RelativeLayout or LinearLayout, so changing a container's
    // kind in the layout XML means changing both the field type and the class here.
    target.rl_group_type_layout = Utils.findRequiredViewAsType(source, R.id.rl_group_type_layout, "field 'rl_group_type_layout'", RelativeLayout.class);
    target.rl_id_layout = Utils.findRequiredViewAsType(source, R.id.rl_id_layout, "field 'rl_id_layout'", RelativeLayout.class);
    target.rl_bank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rl_bank'", RelativeLayout.class);
    target.rl_card_address = Utils.findRequiredViewAsType(source, R.id.rl_card_address, "field 'rl_card_address'", RelativeLayout.class);
    target.rl_email_layout = Utils.findRequiredViewAsType(source, R.id.rl_email_layout, "field 'rl_email_layout'", RelativeLayout.class);
    target.ll_business_layout = Utils.findRequiredViewAsType(source, R.id.ll_business_layout, "field 'll_business_layout'", LinearLayout.class);
    target.ll_card_layout = Utils.findRequiredViewAsType(source, R.id.ll_card_layout, "field 'll_card_layout'", LinearLayout.class);
    // Three image views are bound here; a missing id for any of them fails the whole binding
    // before the later fields are set.
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    target.iv_id_positive = Utils.findRequiredViewAsType(source, R.id.iv_id_positive, "field 'iv_id_positive'", ImageView.class);
    target.iv_id_negative = Utils.findRequiredViewAsType(source, R.id.iv_id_negative, "field 'iv_id_negative'", ImageView.class);
    target.tv_person_text = Utils.findRequiredViewAsType(source, R.id.tv_person_text, "field 'tv_person_text'", TextView.class);
    target.tv_id_date = Utils.findRequiredViewAsType(source, R.id.tv_id_date, "field 'tv_id_date'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    // sw_check is cast to Switch, so the layout must use that widget or a subclass of it.
    target.sw_check = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'sw_check'", Switch.class);
    target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so the fields can still be cleared after this.target is set
    // to null.
    SubmitInformationActivity target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so no view reference
    // is kept after unbind.
    target.tv_common_title = null;
    target.iv_common_back = null;
    target.et_org_name = null;
    target.et_group_name = null;
    target.et_group_type = null;
    target.tv_subject_name = null;
    target.et_person = null;
    target.et_credit_code = null;
    target.et_person_name = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_id = null;
    target.et_card_type = null;
    target.et_account_name = null;
    target.et_bank_number = null;
    target.et_card_address = null;
    target.et_deposit_name = null;
    target.rl_group_type_layout = null;
    target.rl_id_layout = null;
    target.rl_bank = null;
    target.rl_card_address = null;
    target.rl_email_layout = null;
    target.ll_business_layout = null;
    target.ll_card_layout = null;
    target.iv_business_license = null;
    target.iv_id_positive = null;
    target.iv_id_negative = null;
    target.tv_person_text = null;
    target.tv_id_date = null;
    target.tv_detail = null;
    target.tv_bank = null;
    target.tv_open = null;
    target.sw_check = null;
    target.rl_loading_green = null;
  }
}
