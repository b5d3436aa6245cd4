/*
 * Top-anchored dialog offering six fixed class-record action labels in a three-column grid, from
 * which the user picks one and confirms. selectedType holds the pick as a 1-based index into
 * types, with 0 meaning none. Tapping a cell sets it and redraws the grid so only that cell is
 * highlighted. Reset returns it to 0, and confirm either shows a toast asking for a choice or
 * passes the index to the OnTypeSelectedListener and dismisses.
 */
package com.valrevo.edugroup.dialog.classtimemg;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.utils.ToastUtil;

import java.util.ArrayList;

public class ChooseClassDetailDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private TypeAdapter typeAdapter;
    private ArrayList<String> types = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, since Java zeroes int fields, so confirm is refused until a cell is tapped.
     */
    private int selectedType;

    public ChooseClassDetailDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_choose_class_detail);
        ButterKnife.bind(this);
        this.context = context;
        // Full width, content height and top gravity pin the dialog to the top edge, and y = 140
        // shifts it 140 pixels down from there.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.y = 140;
        win.setAttributes(params);
        this.onWindowAttributesChanged(layoutParams);

        initView();
    }

    private void initView() {
        // The list order fixes the numbers reported to the listener: the first label is 1 and the
        // last is 6.
        types.clear();
        types.add("签到");
        types.add("撤销签到");
        types.add("补签");
        types.add("增加课时");
        types.add("扣除课时");
        types.add("转班");
        // Three columns lay the six labels out as two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rv_type.setLayoutManager(layoutManager);
        typeAdapter = new TypeAdapter();
        rv_type.setAdapter(typeAdapter);

        tv_reset.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                selectedType = 0;
                // A full redraw is needed because every cell's colors are recomputed from
                // selectedType in onBindViewHolder.
                typeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_sure:
                if (selectedType == 0) {
                    ToastUtil.showToast(context, "请选择类型");
                } else {
                    // The listener receives the 1-based index, for example 4 when the fourth label
                    // was picked.
                    listener.onTypeSelected(selectedType);
                    this.dismiss();
                }
                break;
        }
    }

    public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_class_type, parent, false);
            return new TypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
            // Cell colors are set on every bind, so recycled views never keep a stale highlight.
            holder.tv_type.setText(types.get(position));
            // selectedType is 1-based; 0 means nothing selected
            if (position + 1 == selectedType) {
                holder.tv_type.setBackground(context.getResources().getDrawable(R.drawable.bg_green_5dp));
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.bg_white));
            } else {
                holder.tv_type.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_gray));
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.bg_gray));
            }
            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cell at position 2 sets selectedType to 3. Notifying the whole
                    // adapter rebinds every cell, so the previously highlighted one goes back to
                    // gray.
                    selectedType = position + 1;
                    TypeAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class TypeViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_type)
            TextView tv_type;

            public TypeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    OnTypeSelectedListener listener;

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }
}
