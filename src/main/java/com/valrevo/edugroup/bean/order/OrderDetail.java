/*
 * Models the response for one group-buy order. data holds an OrderDetailData that describes the
 * group: its size, joined and remaining places, status and timing. It also holds the member list,
 * the order with its item lines and status timeline, and an after-sale refund record. Lombok
 * generates only getters. data is also a public field, so callers can read it directly or through
 * getData.
 */
package com.valrevo.edugroup.bean.order;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;

@Getter
public class OrderDetail extends HttpBaseBean {
    public OrderDetailData data;

    @Getter
    public class OrderItemList {
        /**
         * Unlike OrderBean.OrderItemList, each line here carries itemId and a line totalPrice but
         * no supportRefund flag.
         */
        private String itemId;
        private String priceId;
        private String itemName;
        private String itemLogo;
        private String priceName;
        private String subheading;
        private String totalPrice;
        private String price;
        private int itemNumber;
        private int classTimeCount;
    }

    /**
     * Each entry pairs one orderStatus with its createTime, so the list gives the order's status
     * history.
     */
    @Getter
    public class OrderTimeLineList {
        private String id;
        private String orgId;
        private String orderStatus;
        private String createTime;
    }

    @Getter
    public class OrderList {
        private String id;
        private String orderSerialNumber;
        private String orderType;
        private String orgId;//机构ID
        private String orgName;
        private String orgTelephone;
        private String groupId;
        private String campName;
        private String totalPrice;//订单支付总金额
        private int orderItems;//计算对应订单下订单明细的数量（商品项的数量），所带的orderitems中的itemsNumber才是加入订单的商品数量
        private String studentName;
        private int studentGender;
        private String studentPhone;
        private int totalItems;//订单商品总数量
        private String orderStatus;
        private String userId;
        private String userNickName;
        private String userPhone;
        private String createTime;
        private String expirePayTime;
        private String remark;
        private ArrayList<OrderItemList> orderItemsList;
        private ArrayList<OrderTimeLineList> orderTimeLineList;
    }

    @Getter
    public class OrderDetailData {
        private String id;//拼团编号ID
        private String serialNumber;//拼团流水号
        private String orgId;//机构ID
        private String courseId;//课程ID
        private String courseVersion;//课程版本号
        private String failureTime;//拼团失效时间
        private String sponsorUserId;//发起人用户ID
        private int grouponExpirationDate;// 拼团有效期（1表示1天）
        private int memberNumber;// 成团人数
        private int grouponStatus;//拼团状态 0表示拼团中，1表示拼团成功，2表示拼团失败
        private int joinedMemberNumber;//已加入人数
        private int remainingNumber;//拼团剩余人数
        private boolean roundUp;// 是否（1表示正常拼团 0表示到时不满不成团）
        private ArrayList<GroupMembers> grouponMembers;//团成员列表（含开团成员）
        private String remainingValidTime;//剩余有效时间
        private String systemTime;//系统时间
        private String endTime;//订单过期时间
        private OrderList order;//订单信息
        private SaleServiceNo afterSaleServiceVo;//orderRefund退款对象
    }

    /**
     * Because this is a non-static inner class, each instance also holds a reference to its
     * enclosing OrderDetail.
     */
    @Getter
    public class GroupMembers implements Serializable {
        private String id;
        private String orderStatus;
        private String grouponId;
        private int memberType;
        private String portraitAddress;
        private String nickName;
        private String memberPhone;
        private String userId;
        private String orderId;
        private String createTime;
        private int memberStatus;//成员状态 1表示：团员，2表示：待支付，3表示：已退款
        private boolean virtualMember;//虚拟成员
    }

    /**
     * Despite sharing the name, this type is separate from OrderBean.SaleServiceNo and adds
     * refundRealMoney next to refundMoney, so the two types cannot be used in place of each other.
     */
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
         * Both refund amounts are boxed Doubles and may be null, while refundCourseAmount defaults
         * to 0.
         */
        private Double refundMoney;
        private Double refundRealMoney;
        private String courseStatus;
        private String applyPhone;
    }
}
