/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists invoice titles in a
 * vertical RecyclerView. Tapping a row passes that title to a registered listener and closes the
 * dialog. The constructor sets the layout, binds the views, sizes the window and then builds the
 * list. The inner adapter reads the dialog's context, list and listener directly. The click
 * handler calls the listener without a null check, so setListener must be called before any row
 * can be tapped.
 */
package com.valrevo.edugroup.dialog.financial;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.financial.InvoiceTopList;

import java.util.ArrayList;

public class ChooseInvoiceTopDialog extends Dialog{

    @BindView(R.id.rv_invoice_top)
    RecyclerView rv_invoice_top;

    private Context context;
    /**
     * A null list from the caller is replaced with an empty one in the constructor, so the adapter
     * can call size() and get() without checks. A non-null list is kept by reference.
     */
    private ArrayList<InvoiceTopList.InvoiceTopInfo> invoiceTops;

    OnInvoiceTopSelectedListener listener;


    public ChooseInvoiceTopDialog(@NonNull Context context, int themeResId, ArrayList<InvoiceTopList.InvoiceTopInfo> invoiceTops) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_choose_invoice_top);
        // Binding must follow setContentView because the view lookup searches the window's decor
        // view, which is empty until content is set.
        ButterKnife.bind(this);
        this.context = context;
        this.invoiceTops = invoiceTops;

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        // Passing the edited attributes to onWindowAttributesChanged applies them to the window:
        // screen-wide, as tall as its content, and anchored to the bottom.
        this.onWindowAttributesChanged(attributes);

        if (this.invoiceTops == null){
            this.invoiceTops = new ArrayList<>();
        }

        // This runs after the null guard, so the adapter never sees a null list, and after
        // binding, so rv_invoice_top is already set.
        initRecyclerView();
    }


    /**
     * A new adapter is created here and only the RecyclerView holds it, so no other code keeps a
     * reference it could use to notify changes.
     */
    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.rv_invoice_top.setLayoutManager(linearLayoutManager);
        ChooseInvoiceTopAdapter adapter = new ChooseInvoiceTopAdapter();
        this.rv_invoice_top.setAdapter(adapter);
    }



    public class ChooseInvoiceTopAdapter extends RecyclerView.Adapter<ChooseInvoiceTopAdapter.ChooseInvoiceTopViewHolder>{

        @NonNull
        @Override
        public ChooseInvoiceTopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives the row layout params
            // from the RecyclerView but leaves attaching the row to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_invoice_top, parent, false);
            return new ChooseInvoiceTopViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseInvoiceTopViewHolder holder, final int position) {
            // The item is captured as a final local on every bind. The click listener is replaced
            // each time a holder is recycled, so it always reports the item the row currently
            // shows.
            final InvoiceTopList.InvoiceTopInfo invoiceTop = invoiceTops.get(position);
            holder.tv_choose_invoice_top.setText(invoiceTop.getInvoiceTitle());

            holder.tv_choose_invoice_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified first and the dialog closes afterwards, so the
                    // callback runs while the dialog is still showing.
                    listener.onInvoiceTopSelected(invoiceTop);
                    ChooseInvoiceTopDialog.this.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty list, including one that replaced a null argument, gives zero rows.
            return invoiceTops.size();
        }


        class ChooseInvoiceTopViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_choose_invoice_top)
            TextView tv_choose_invoice_top;

            public ChooseInvoiceTopViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    public void setListener(OnInvoiceTopSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnInvoiceTopSelectedListener{
        public void onInvoiceTopSelected(InvoiceTopList.InvoiceTopInfo invoiceTopInfo);
    }

}
