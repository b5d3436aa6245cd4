/*
 * Models a paged order list response. data holds an Order with totalPage and a list of OrderData
 * entries. Each entry wraps one OrderList with its item lines, an after-sale record and group
 * members, which reuse OrderDetail.GroupMembers. Lombok generates getters for every class here,
 * but setters only for the outer class.
 */
package com.valrevo.edugroup.bean.order;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderBean extends HttpBaseBean {

    private Order data;

    @Getter
    public class OrderItemList {
        private String priceId;
        private String itemName;
        private String itemLogo;
        private String priceName;
        private String subheading;
        private String price;
        private int itemNumber;
        private int classTimeCount;
        private boolean supportRefund;
    }

    @Getter
    public class OrderList {
        private String id;
        private String orderSerialNumber;
        private String orderType;
        private String orgId;
        private String orgName;
        private String groupId;
        private String campName;
        private String totalPrice;
        /**
         * As in OrderDetail.OrderList, orderItems counts item lines, while totalItems counts units
         * across all lines.
         */
        private int orderItems;
        private int totalItems;
        private int studentGender;
        private String studentName;
        private String studentPhone;
        private String orderStatus;
        private String createTime;
        private String expirePayTime;
        private String remark;
        private ArrayList<OrderItemList> orderItemsList;
    }

    @Getter
    public class OrderData {
        private String id;
        private String failureTime;
        private String systemTime;
        private int grouponExpirationDate;
        private int remainingNumber;
        private int grouponStatus;
        private OrderList order;
        /**
         * This refers to the SaleServiceNo declared in this class, which has no refundRealMoney,
         * unlike the OrderDetail type of the same name.
         */
        private SaleServiceNo afterSaleServiceVo;
        /**
         * The element type is OrderDetail's inner GroupMembers, so this list is tied to that class
         * rather than to a type declared here.
         */
        private ArrayList<OrderDetail.GroupMembers> grouponMembers;
    }

    @Getter
    public class Order {
        private int totalPage;
        private ArrayList<OrderData> data;
    }

    @Getter
    public class SaleServiceNo {
        private String id;
        private String orderId;
        private String userId;
        private int refundStatus;
        private int serviceType;
        private String applyTime;
        private String applyReason;
        private String evidences;
        private String refundReasonType;
        private int refundCourseAmount;
        /**
         * refundMoney is a boxed Double, so it can stay null, while the int fields default to 0.
         */
        private Double refundMoney;
        private String courseStatus;
        private String applyPhone;
    }

}
