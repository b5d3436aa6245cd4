package com.valrevo.edugroup.bean.financial;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

import lombok.Getter;

/**
 * 发票抬头列表
 */
@Getter
public class InvoiceTopList extends HttpBaseBean {
    private ArrayList<InvoiceTopInfo> data;

    @Getter
    public static class InvoiceTopInfo implements Parcelable {
        private String id;
        private int invoiceType;//1个人 2企业
        private String invoiceTitle;
        private String invoiceNumber;//税号
        private String email;

        protected InvoiceTopInfo(Parcel in) {
            id = in.readString();
            invoiceType = in.readInt();
            invoiceTitle = in.readString();
            invoiceNumber = in.readString();
            email = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(invoiceType);
            dest.writeString(invoiceTitle);
            dest.writeString(invoiceNumber);
            dest.writeString(email);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InvoiceTopInfo> CREATOR = new Creator<InvoiceTopInfo>() {
            @Override
            public InvoiceTopInfo createFromParcel(Parcel in) {
                return new InvoiceTopInfo(in);
            }

            @Override
            public InvoiceTopInfo[] newArray(int size) {
                return new InvoiceTopInfo[size];
            }
        };
    }
}
