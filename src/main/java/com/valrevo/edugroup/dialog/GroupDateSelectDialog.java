/*
 * Bottom-sheet picker for a duration, offering 12 to 48 hours in 12-hour steps and then 3 to 15
 * days. The constructor binds the layout, docks the window at the bottom and calls initPicker,
 * which fills a non-looping wheel and preselects the option matching the duration passed in. The
 * wheel's listener keeps selectedValue current, and the confirm button converts it to hours and
 * passes both to the listener.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.coursemg.Pickers;
import com.valrevo.edugroup.widget.PickerScrollView;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

public class GroupDateSelectDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.psv_view)
    PickerScrollView psv_view;
    @BindView(R.id.lp_view)
    LoopView lp_view;

    private Context context;

    private ArrayList<Pickers> pickers;

    /**
     * selectedValue holds the label currently on the wheel; result holds the number left after the
     * unit is stripped.
     */
    private String selectedValue, result;

    OnDateSelectListener listener;

    /**
     * Preselection input in hours; 0 means none was given.
     */
    private int duration;

    private ArrayList<String> items = new ArrayList<>();

    public GroupDateSelectDialog(@NonNull Context context, int themeResId, int duration) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.duration = duration;
        setContentView(R.layout.group_select_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);

        initPicker();
    }

    private void initPicker() {
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        items.clear();
        items.add("12小时");
        items.add("24小时");
        items.add("36小时");
        items.add("48小时");
        items.add("3天");
        items.add("4天");
        items.add("5天");
        items.add("6天");
        items.add("7天");
        items.add("8天");
        items.add("9天");
        items.add("10天");
        items.add("11天");
        items.add("12天");
        items.add("13天");
        items.add("14天");
        items.add("15天");

        lp_view.setNotLoop();
        lp_view.setItems(items);

        // Both branches start at index 3, the 48-hour entry, as the fallback.
        if (duration == 0) {
            lp_view.setInitPosition(3);
            selectedValue = items.get(3);

        } else {
            // duration is given in hours; above 48 it is shown in days
            String dura = "";
            // Examples: 72 gives 72/24 = 3, "3天", matched at index 4; 36 gives "36小时" at index 2;
            // 60 gives "2天" and 30 gives "30小时", neither listed, so index 3 stays. Integer
            // division drops partial days, so 100 becomes "4天".
            if (duration > 48)
                dura = duration / 24 + "天";
            else
                dura = duration + "小时";

            lp_view.setInitPosition(3);
            selectedValue = items.get(3);
            // The labels are distinct, so at most one entry matches and the loop's last assignment
            // is that match.
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(dura, items.get(i))) {
                    lp_view.setInitPosition(i);
                    selectedValue = items.get(i);
                }
            }
        }

        lp_view.setTextSize(20);
        lp_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Keeps selectedValue in step with the wheel so the confirm button reads the
                // visible choice without querying the view.
                selectedValue = items.get(index);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                int days = 0;
                // The value reported is always in hours: "36小时" gives 36, and "5天" gives 5 * 24 =
                // 120.
                if (selectedValue.contains("小时")) {
                    result = selectedValue.replace("小时", "");
                    days = Integer.valueOf(result);
                } else {
                    result = selectedValue.replace("天", "");
                    days = Integer.valueOf(result) * 24;
                }
                // setListener must have been called before confirming, since the listener is used
                // here without a null check.
                listener.onDateSelected(selectedValue, days);
                dismiss();
                break;
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(String date, int days);
    }

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }
}
