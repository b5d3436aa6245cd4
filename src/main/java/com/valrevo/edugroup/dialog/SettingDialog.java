/*
 * A plain Dialog whose content is the setting_dialog_layout layout, set in the constructor; it
 * keeps its context in a field and adds no behaviour of its own.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.valrevo.edugroup.R;

public class SettingDialog extends Dialog {

    Context context;

    public SettingDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        setContentView(R.layout.setting_dialog_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
