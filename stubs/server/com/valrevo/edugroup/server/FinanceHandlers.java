/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the finance part: finance, orders, refunds, service time, payment.
 * Payments go to the payment provider (WeChat Pay / Alipay), which can't be had: every payment the
 * organisation starts stays unpaid (row "platformPay" with no paidAt), so the fee, the service time
 * and the bills report unpaid. Fund flows, balances and consumption bills are derived from the rows.
 */
package com.valrevo.edugroup.server;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FinanceHandlers {
    private static final String FEE = "weixin_merchant_apply";
    private static final String TIME = "org_time_limit";
    private static final String FILES = "http://files.campushub.example/api";

    private FinanceHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // platform data: banks, the certification fee, the service-time packages
        for (String bank : new String[]{"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行"}) {
            db.insert("bank", Json.map("bankName", bank, "bankLogo", FILES + "/common/bank/logo.png"));
        }
        db.insert("merchantFee", Json.map("certificationServiceFee", 300.0, "preferential", 0.0));
        db.insert("timeType", Json.map("typeName", "1个月", "timeUnit", "month", "duration", 1, "originalPrice", "199", "specialPrice", "99", "typeSort", 1));
        db.insert("timeType", Json.map("typeName", "6个月", "timeUnit", "month", "duration", 6, "originalPrice", "999", "specialPrice", "499", "typeSort", 2));
        db.insert("timeType", Json.map("typeName", "1年", "timeUnit", "year", "duration", 1, "originalPrice", "1999", "specialPrice", "899", "typeSort", 3));

        // merchant certification and fee
        s.on("/organization/fund/getFund", r -> {
            Object org = org(r);
            Map<String, Object> m = db.find("merchant", "orgId", org);
            Map<String, Object> answer = Json.ok(m == null ? null : Json.map("id", m.get("id"), "orgId", org, "userId", m.get("userId"),
                    "fundAvailable", available(db, org), "fundUnavailable", unavailable(db, org), "sign_url", m.get("signUrl")));
            answer.put("code", fundCode(db, org));
            return answer;
        });
        s.on("/organization/fund/getMerchantStatus", r -> {
            Map<String, Object> m = merchant(r);
            int code = fundCode(db, m.get("orgId"));
            String[] state = code == 2003 ? new String[]{"1", "资金账户待验证"} : code == 2004 ? new String[]{"2", "审核中"}
                    : code == 2005 ? new String[]{"3", "已驳回"} : code >= 2006 ? new String[]{"4", "审核成功"} : new String[]{"0", "待提交资料"};
            return Json.ok(Json.map("applyment_state", state[0], "applyment_state_desc", state[1], "out_request_no", m.get("outRequestNo"),
                    "audit_detail", m.get("auditDetail")));
        });
        s.on("/organization/merchant/getInfo", r -> {
            Map<String, Object> m = db.find("merchant", "orgId", org(r));
            if (m == null) {
                return Json.ok();
            }
            Map<String, Object> info = new LinkedHashMap<>(m);
            info.put("org_id", m.get("orgId"));
            info.put("user_id", m.get("userId"));
            info.put("applyment_state", m.get("status"));
            Map<String, Object> area = m.get("bank_address_code") == null ? null : db.find("area", "code", m.get("bank_address_code"));
            info.put("bank_address_name", area == null ? null : area.get("parentName") + "" + area.get("name"));
            return Json.ok(info);
        });
        s.on("/organization/merchant/merchantApply", r -> merchantApply(r));
        s.on("/organization/merchant/payMoneyInfo", r -> {
            merchant(r);
            Map<String, Object> fee = db.table("merchantFee").get(0);
            double real = (double) fee.get("certificationServiceFee") - (double) fee.get("preferential");
            return Json.ok(Json.map("realPayMoney", real, "certificationServiceFee", fee.get("certificationServiceFee"), "preferential", fee.get("preferential")));
        });
        s.on("/organization/merchant/merchantAuthenticationPay", r -> {
            Map<String, Object> m = merchant(r);
            if (feePaid(db, m.get("orgId"))) {
                return Json.fail(230, "认证费用已支付");
            }
            Map<String, Object> fee = db.table("merchantFee").get(0);
            double real = (double) fee.get("certificationServiceFee") - (double) fee.get("preferential");
            if (Math.abs(Double.parseDouble(r.need("payMoney")) - real) > 0.001) {
                return Json.fail(500, "支付金额有误");
            }
            Map<String, Object> pay = startPayment(r, FEE, real, "wxpay", null);
            return Json.ok(wxPrepay(pay));
        });

        // bank card and withdrawal
        s.on("/common/commonBank/getBankAll", r -> Json.ok(db.table("bank")));
        s.on("/organization/eduMerchantBankAccount/getBankAccountMessage", r -> {
            Map<String, Object> card = certifiedCard(r);
            return Json.ok(Json.map("account_number", card.get("account_number"), "account_bank", card.get("account_bank"),
                    "account_logo", bankLogo(db, card.get("account_bank")), "bank_branch_id", card.get("bank_address_code"), "bank_name", card.get("bank_name")));
        });
        s.on("/organization/eduMerchantBankAccount/addBankAccount", r -> {
            Object org = org(r);
            if (fundCode(db, org) != 2007) {
                return Json.fail(510, "您尚未完成资质认证，请先去认证！");
            }
            saveCard(r, org);
            return Json.ok();
        });
        s.on("/organization/fund/applyWithdraw", r -> {
            Map<String, Object> card = certifiedCard(r);
            long fen = r.num("amount", 0);
            if (fen <= 0) {
                return Json.fail(500, "提现金额不能为0");
            }
            if (fen > Math.round(available(r.db, card.get("orgId")) * 100)) {
                return Json.fail(500, "提现金额超出可用余额");
            }
            String number = String.valueOf(card.get("account_number"));
            db.insert("withdrawal", Json.map("orgId", card.get("orgId"), "amount", fen / 100.0, "createTime", Json.now(), "status", "CREATE_SUCCESS",
                    "bank", card.get("account_bank") + "(" + number.substring(Math.max(0, number.length() - 4)) + ")",
                    "accountName", card.get("account_name"), "bankLogo", bankLogo(db, card.get("account_bank")), "thirdOrderNo", "W" + System.nanoTime()));
            return Json.ok();
        });

        // fund flows and bills
        s.on("/organization/merchant/getPayDetailList", r -> {
            Object org = org(r);
            String type = r.str("selectType");
            String time = r.str("time");
            List<Map<String, Object>> all = payDetails(db, org);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> d : all) {
                boolean kind = type == null || ("income".equals(type) && (int) d.get("businessSign") == 1)
                        || ("expend".equals(type) && (int) d.get("businessSign") == -1 && (int) d.get("businessType") != 3)
                        || ("withdrawal".equals(type) && (int) d.get("businessType") == 3);
                if (kind && (time == null || time.isEmpty() || String.valueOf(d.get("payTime")).compareTo(time) < 0) && page.size() < 20) {
                    page.add(d);
                }
            }
            List<Map<String, Object>> months = new ArrayList<>();
            DecimalFormat df = new DecimalFormat("0.00");
            for (Map<String, Object> d : page) {
                String month = String.valueOf(d.get("payTime")).substring(0, 7);
                if (months.stream().anyMatch(m -> month.equals(m.get("month")))) {
                    continue;
                }
                double[] sum = new double[3];
                for (Map<String, Object> e : all) {
                    if (String.valueOf(e.get("payTime")).startsWith(month)) {
                        sum[(int) e.get("businessType") == 3 ? 2 : (int) e.get("businessSign") == 1 ? 0 : 1] += (double) e.get("realMoney");
                    }
                }
                months.add(Json.map("month", month, "income", df.format(sum[0]), "expend", df.format(sum[1]), "withdrawal", df.format(sum[2])));
            }
            return Json.ok(Json.map("list", page, "monthList", months));
        });
        s.on("/organization/merchant/getPayDetail", r -> {
            for (Map<String, Object> d : payDetails(db, org(r))) {
                if (Db.same(d.get("id"), r.need("payDetailId"))) {
                    return Json.ok(d);
                }
            }
            return Json.fail(500, "明细不存在");
        });
        s.on("/organization/fund/payRecords", r -> Json.ok(bills(db, org(r))));
        s.on("/organization/fund/getPayRecord", r -> {
            for (Map<String, Object> b : bills(db, org(r))) {
                if (Db.same(b.get("id"), r.need("payRecordId"))) {
                    return Json.ok(b);
                }
            }
            return Json.fail(500, "账单不存在");
        });

        // invoice titles, invoice requests, issued invoices
        s.on("/organization/invoiceTitle/getTitle", r -> Json.ok(db.where("invoiceTitle", "orgId", org(r))));
        s.on("/organization/invoiceTitle/addTitle", r -> {
            Map<String, Object> t = invoiceTitle(r, Json.map("orgId", org(r)));
            db.insert("invoiceTitle", t);
            return Json.ok(t);
        });
        s.on("/organization/invoiceTitle/updateTitle", r -> Json.ok(invoiceTitle(r, ownTitle(r))));
        s.on("/organization/invoiceTitle/deleteTitle", r -> {
            Map<String, Object> t = ownTitle(r);
            db.delete("invoiceTitle", row -> row == t);
            return Json.ok();
        });
        s.on("/organization/merchant/getInvoicePayDetail", r -> Json.ok(invoiceable(db, org(r))));
        s.on("/organization/invoice/insertSelective", r -> {
            Object org = org(r);
            Map<String, Object> detail = null;
            for (Map<String, Object> d : invoiceable(db, org)) {
                if (Db.same(d.get("id"), r.need("innerId"))) {
                    detail = d;
                }
            }
            if (detail == null) {
                return Json.fail(500, "该订单不可开票");
            }
            String type = r.need("invoiceType");
            if ("2".equals(type) && (r.str("invoiceNumber") == null || r.str("invoiceNumber").isEmpty())) {
                return Json.fail(400, "企业发票须填写税号");
            }
            Map<String, Object> invoice = db.insert("invoice", Json.map("orgId", org, "innerId", detail.get("id"), "invoiceType", Integer.valueOf(type),
                    "invoiceTitle", r.need("invoiceTitle"), "invoiceNumber", r.str("invoiceNumber"), "email", r.need("email"),
                    "payeeName", "示例教育科技有限公司", "payeeIcon", FILES + "/common/payee/logo.png", "invoiceItem", detail.get("payTitle"),
                    "realMoney", detail.get("realMoney"), "payTime", detail.get("payTime"), "status", 0, "createTime", Json.now()));
            return Json.ok(invoice);
        });
        s.on("/organization/invoice/selectInvoice", r -> {
            List<Map<String, Object>> list = db.where("invoice", "orgId", org(r));
            list.sort(Comparator.comparing((Map<String, Object> i) -> String.valueOf(i.get("createTime"))).reversed());
            return Json.ok(list);
        });
        s.on("/organization/invoice/selectByPrimaryKey", r -> {
            Map<String, Object> invoice = db.find("invoice", "id", r.need("id"));
            if (invoice == null || !Db.same(invoice.get("orgId"), org(r))) {
                return Json.fail(500, "发票不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>(invoice);
            if (Db.same(invoice.get("status"), 1)) {
                // an issued invoice's PDF is served from the address handed out here
                String path = "/organization/invoice/pdf/" + invoice.get("id") + ".pdf";
                synchronized (invoice) {
                    if (invoice.put("pdfPath", path) == null) {
                        s.on(path, q -> pdf(invoice));
                    }
                }
                detail.put("invoiceAddress", FILES + path);
            }
            return Json.ok(detail);
        });

        // orders, refunds, group buying
        s.on("/organization/order/list", r -> orderList(r));
        s.on("/organization/order/details", r -> {
            Map<String, Object> order = ownOrder(r, r.need("orderId"));
            Map<String, Object> data = orderData(db, order);
            Map<String, Object> g = data.get("id") == null ? null : db.find("groupon", "id", data.get("id"));
            if (g != null) {
                data.putAll(Json.map("serialNumber", g.get("serialNumber"), "orgId", g.get("orgId"), "sponsorUserId", g.get("sponsorUserId"),
                        "memberNumber", g.get("memberNumber"), "joinedMemberNumber", members(db, g).size(), "roundUp", true));
            }
            return Json.ok(data);
        });
        s.on("/organization/order/grouponSuccess", r -> {
            Map<String, Object> g = db.find("groupon", "id", r.need("grouponId"));
            if (g == null || !Db.same(g.get("orgId"), org(r))) {
                return Json.fail(500, "拼团不存在");
            }
            if (!Db.same(g.get("grouponStatus"), 0)) {
                return Json.fail(500, "该拼团已结束");
            }
            g.put("grouponStatus", 1);
            for (Map<String, Object> o : db.where("order", "groupId", g.get("id"))) {
                if ("recruiting".equals(o.get("orderStatus"))) {
                    status(o, "recruited");
                }
            }
            return Json.ok();
        });
        s.on("/organization/orderAfterSale/agreeRefund", r -> {
            Map<String, Object> a = pendingRefund(r);
            Map<String, Object> order = db.find("order", "id", a.get("orderId"));
            long fen = r.num("refundRealMoney", -1);
            if (fen <= 0 || fen > Math.round((double) a.get("refundMoney") * 100)) {
                return Json.fail(500, "退款金额不能大于购买金额");
            }
            a.put("refundRealMoney", fen / 100.0);
            a.put("refundStatus", 2);
            a.put("refundTime", Json.now());
            order.put("orderStatus", "refunded");
            order.put("updateTime", Json.now());
            return Json.ok();
        });
        s.on("/organization/orderAfterSale/notRefund", r -> {
            Map<String, Object> a = pendingRefund(r);
            a.put("refundStatus", 3);
            a.put("orgOptionRemark", r.str("orgOptionRemark"));
            return Json.ok();
        });

        // service time (organisation membership) bought from the platform
        s.on("/organization/timeLimit/typeList", r -> {
            List<Map<String, Object>> types = new ArrayList<>(db.table("timeType"));
            types.sort(Comparator.comparing(t -> (Integer) t.get("typeSort")));
            return Json.ok(types);
        });
        s.on("/organization/timeLimit/buyTimeLimit", r -> {
            Map<String, Object> type = db.find("timeType", "id", r.need("typeId"));
            String payType = r.need("payType");
            if (type == null || !("alipay".equals(payType) || "wxpay".equals(payType))) {
                return Json.fail(400, "参数错误");
            }
            Map<String, Object> user = r.user();
            Object org = org(r);
            Map<String, Object> orgRow = db.find("org", "id", org);
            List<Map<String, Object>> members = db.where("member", m -> Db.same(m.get("orgId"), org) && Db.same(m.get("userId"), user.get("id")));
            Map<String, Object> member = members.isEmpty() ? null : members.get(0);
            Map<String, Object> record = db.insert("timeRecord", Json.map("orgId", org, "orgName", orgRow == null ? null : orgRow.get("orgName"),
                    "memberId", member == null ? null : member.get("id"), "memberName", member != null && member.get("realName") != null ? member.get("realName") : user.get("nickName"),
                    "interactionNumber", user.get("interactionNumber"), "limitTypeId", type.get("id"), "amount", type.get("specialPrice"),
                    "payType", payType, "timeUnit", type.get("timeUnit"), "duration", String.valueOf(type.get("duration")),
                    "deleteStatus", "normal", "createTime", Json.now(), "updateTime", Json.now()));
            Map<String, Object> pay = startPayment(r, TIME, Double.parseDouble(String.valueOf(type.get("specialPrice"))), payType, record.get("id"));
            record.put("payOrderId", pay.get("payOrderNo"));
            if ("alipay".equals(payType)) {
                // An Alipay app-payment order string must carry sign and sign_type made with the
                // merchant's private key, and its values must be URL-encoded. This one has neither
                // signature field, a literal placeholder app_id and raw JSON in biz_content, so
                // Alipay would not accept it.
                String info = "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + Json.now()
                        + "&biz_content={\"out_trade_no\":\"" + pay.get("payOrderNo") + "\",\"total_amount\":\"" + type.get("specialPrice")
                        + "\",\"subject\":\"机构时限服务" + type.get("typeName") + "\"}";
                return Json.ok(Json.map("orderId", record.get("id"), "info", info));
            }
            Map<String, Object> data = wxPrepay(pay);
            data.put("orderId", record.get("id"));
            return Json.ok(data);
        });
        s.on("/organization/timeLimit/recordDetail", r -> Json.ok(timeRecord(db, ownRecord(r))));
        s.on("/organization/timeLimit/customSuccess", r -> {
            // the client reports success; the provider is asked, and only its answer changes the record
            ownRecord(r);
            return Json.ok();
        });
        s.on("/organization/timeLimit/recordList", r -> {
            Object org = org(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> rec : db.where("timeRecord", t -> Db.same(t.get("orgId"), org) && "normal".equals(t.get("deleteStatus")))) {
                all.add(0, timeRecord(db, rec));
            }
            int size = (int) r.num("pageSize", 15);
            int page = (int) r.num("page", 1);
            int from = Math.min(all.size(), (page - 1) * size);
            return Json.ok(Json.map("totalCount", all.size(), "currentPage", page, "pageSize", size, "totalPage", (all.size() + size - 1) / size,
                    "offset", from, "data", all.subList(from, Math.min(all.size(), from + size))));
        });
        s.on("/organization/timeLimit/removeRecord", r -> {
            ownRecord(r).put("deleteStatus", "deleted");
            return Json.ok();
        });
    }

    /** What a student's purchase in the student app leaves here: a paid order of this organisation. */
    public static Map<String, Object> studentOrder(Db db, Object orgId, String orderType, String itemName, double price, String studentName) {
        Map<String, Object> order = db.insert("order", Json.map("orgId", orgId, "orderType", orderType,
                "orderSerialNumber", String.valueOf(100000000000000000L + db.nextId()), "studentName", studentName, "studentPhone", "13800000000",
                "studentGender", 1, "userId", db.nextId(), "totalPrice", String.valueOf(price), "createTime", Json.now(), "paidAt", Json.now(),
                "items", new ArrayList<>(Collections.singletonList(Json.map("itemName", itemName, "priceName", "标准价", "price", String.valueOf(price),
                        "itemNumber", 1, "classTimeCount", 10, "subheading", "", "supportRefund", true))),
                "timeLine", new ArrayList<>()));
        status(order, "groupon".equals(orderType) ? "recruiting" : "recruited");
        return order;
    }

    /** A student of the group-buy starts (groupId null) or joins a group-buy of memberNumber people. */
    public static Map<String, Object> studentGroupon(Db db, Map<String, Object> order, Object groupId, int memberNumber) {
        Map<String, Object> g = groupId != null ? db.find("groupon", "id", groupId) : db.insert("groupon", Json.map("orgId", order.get("orgId"),
                "serialNumber", "G" + db.nextId(), "memberNumber", memberNumber, "grouponStatus", 0, "sponsorUserId", order.get("userId"),
                "grouponExpirationDate", 3, "failureTime", format(System.currentTimeMillis() + 3L * 86400000)));
        order.put("groupId", g.get("id"));
        return g;
    }

    /** A student's refund application for a paid order. */
    public static Map<String, Object> studentRefund(Db db, Map<String, Object> order, String reason, double money) {
        return db.insert("afterSale", Json.map("orderId", order.get("id"), "userId", order.get("userId"), "refundStatus", 1, "serviceType", 1,
                "applyTime", Json.now(), "applyReason", reason, "refundReasonType", "不想学了", "refundCourseAmount", 10, "refundMoney", money,
                "courseStatus", "未开课", "applyPhone", order.get("studentPhone")));
    }

    private static Object org(Req r) {
        Object org = r.orgId();
        if (org == null) {
            throw new BackendServer.Fail(500, "请先选择机构");
        }
        return org;
    }

    private static Map<String, Object> merchant(Req r) {
        Map<String, Object> m = r.db.find("merchant", "orgId", org(r));
        if (m == null) {
            throw new BackendServer.Fail(500, "请先提交商户认证资料");
        }
        return m;
    }

    private static boolean feePaid(Db db, Object org) {
        return !db.where("platformPay", p -> Db.same(p.get("orgId"), org) && FEE.equals(p.get("businessType")) && p.get("paidAt") != null).isEmpty();
    }

    /** 2000 not applied, 2001 fee unpaid, then the review state (2002-2006), 2007 certified. */
    private static int fundCode(Db db, Object org) {
        Map<String, Object> m = db.find("merchant", "orgId", org);
        if (m == null) {
            return 2000;
        }
        return feePaid(db, org) ? ((Number) m.get("status")).intValue() : 2001;
    }

    private static Object merchantApply(Req r) {
        Object org = org(r);
        Map<String, Object> m = r.db.find("merchant", "orgId", org);
        if (m != null && fundCode(r.db, org) == 2007) {
            return Json.fail(500, "商户已认证");
        }
        if (r.str("id") != null && (m == null || !Db.same(m.get("id"), r.str("id")))) {
            return Json.fail(500, "商户信息不存在");
        }
        String type = r.need("organization_type");
        List<String> keys = new ArrayList<>(Arrays.asList("store_name", "store_short_name", "id_card_name", "id_card_number",
                "id_card_valid_time", "mobile_phone", "id_card_copy", "id_card_national"));
        if (!"2401".equals(type)) {
            keys.addAll(Arrays.asList("merchant_name", "legal_person", "business_license_copy", "business_license_number", "contact_email"));
        }
        boolean account = "true".equals(r.str("need_account_info"));
        if (account) {
            keys.addAll(Arrays.asList("account_bank", "account_name", "account_number", "bank_address_code", "bank_name"));
        }
        Map<String, Object> data = Json.map("orgId", org, "userId", r.user().get("id"), "organization_type", type,
                "need_account_info", account, "status", 2002, "auditDetail", new ArrayList<>(), "outRequestNo", "M" + r.db.nextId());
        for (String k : keys) {
            data.put(k, r.need(k));
        }
        for (String k : new String[]{"bank_account_type", "bank_card_type"}) {
            data.put(k, r.str(k));
        }
        if (m == null) {
            m = r.db.insert("merchant", data);
        } else {
            m.putAll(data);
        }
        if (account) {
            saveCard(r, org);
        }
        boolean paid = feePaid(r.db, org);
        return Json.ok(Json.map("code", paid ? 5 : 2001, "description", paid ? "提交成功" : "请支付认证费用"));
    }

    private static void saveCard(Req r, Object org) {
        Map<String, Object> card = Json.map("orgId", org, "bank_card_type", r.str("bank_card_type"), "account_name", r.need("account_name"),
                "account_number", r.need("account_number"), "account_bank", r.need("account_bank"),
                "bank_address_code", r.need("bank_address_code"), "bank_name", r.str("bank_name"));
        r.db.delete("bankAccount", c -> Db.same(c.get("orgId"), org));
        r.db.insert("bankAccount", card);
    }

    /** The bound card of a certified merchant: 510 when not certified, 511 when no card is bound. */
    private static Map<String, Object> certifiedCard(Req r) {
        Object org = org(r);
        if (fundCode(r.db, org) != 2007) {
            throw new BackendServer.Fail(510, "您尚未完成资质认证，请先去认证！");
        }
        Map<String, Object> card = r.db.find("bankAccount", "orgId", org);
        if (card == null) {
            throw new BackendServer.Fail(511, "您还没有可提现的银行卡，请先添加一张储蓄卡！");
        }
        return card;
    }

    private static Object bankLogo(Db db, Object bankName) {
        Map<String, Object> bank = db.find("bank", "bankName", bankName);
        return bank == null ? null : bank.get("bankLogo");
    }

    /** A payment the organisation starts at the provider; it stays unpaid until the provider reports it paid. */
    private static Map<String, Object> startPayment(Req r, String businessType, double money, String payType, Object recordId) {
        Map<String, Object> user = r.user();
        return r.db.insert("platformPay", Json.map("orgId", org(r), "businessType", businessType, "payMoney", money, "payType", payType,
                "payOrderNo", "P" + System.nanoTime(), "payUserName", user.get("nickName"), "recordId", recordId, "createTime", Json.now(), "paidAt", null));
    }

    private static Map<String, Object> wxPrepay(Map<String, Object> pay) {
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay's app payment needs a prepay id that WeChat itself issued and a sign made
        // with the merchant's key over these fields. Here prepayid is only "wx" plus the local
        // order number, and sign is the hex of String.hashCode over prepayid, nonce and timestamp,
        // so WeChat Pay would not accept these values.
        String prepay = "wx" + pay.get("payOrderNo");
        return Json.map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", stamp, "sign", Integer.toHexString((prepay + nonce + stamp).hashCode()).toUpperCase());
    }

    private static double refunded(Db db, Object orderId) {
        double sum = 0;
        for (Map<String, Object> a : db.where("afterSale", a -> Db.same(a.get("orderId"), orderId) && Db.same(a.get("refundStatus"), 2))) {
            sum += (double) a.get("refundRealMoney");
        }
        return sum;
    }

    /** Money of confirmed orders, less refunds and withdrawals. */
    private static double available(Db db, Object org) {
        double sum = 0;
        for (Map<String, Object> o : db.where("order", o -> Db.same(o.get("orgId"), org) && "confirmed".equals(o.get("orderStatus")))) {
            sum += Double.parseDouble((String) o.get("totalPrice")) - refunded(db, o.get("id"));
        }
        for (Map<String, Object> w : db.where("withdrawal", "orgId", org)) {
            sum -= (double) w.get("amount");
        }
        return sum;
    }

    /** Money of paid orders not yet confirmed, less refunds. */
    private static double unavailable(Db db, Object org) {
        double sum = 0;
        for (Map<String, Object> o : db.where("order", o -> Db.same(o.get("orgId"), org) && o.get("paidAt") != null
                && !"confirmed".equals(o.get("orderStatus")) && !"cancelled".equals(o.get("orderStatus")))) {
            sum += Double.parseDouble((String) o.get("totalPrice")) - refunded(db, o.get("id"));
        }
        return sum;
    }

    /** The organisation's fund flows, newest first, built from orders, refunds, withdrawals and paid platform payments. */
    private static List<Map<String, Object>> payDetails(Db db, Object org) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : db.where("order", o -> Db.same(o.get("orgId"), org) && o.get("paidAt") != null)) {
            String item = String.valueOf(((Map<?, ?>) ((List<?>) o.get("items")).get(0)).get("itemName"));
            out.add(Json.map("id", o.get("id"), "businessType", 7, "businessSign", 1, "realMoney", Double.parseDouble((String) o.get("totalPrice")),
                    "payTitle", o.get("studentName"), "paySubtitle", item, "payTime", o.get("paidAt"), "userName", o.get("studentName"),
                    "orderNo", o.get("orderSerialNumber"), "thirdOrderNo", "4200" + o.get("id"), "status", "SUCCESS"));
            for (Map<String, Object> a : db.where("afterSale", a -> Db.same(a.get("orderId"), o.get("id")) && Db.same(a.get("refundStatus"), 2))) {
                out.add(Json.map("id", a.get("id"), "businessType", 8, "businessSign", -1, "realMoney", a.get("refundRealMoney"),
                        "payTitle", o.get("studentName"), "paySubtitle", item, "payTime", a.get("refundTime"), "refundTime", a.get("refundTime"),
                        "userName", o.get("studentName"), "orderNo", o.get("orderSerialNumber"), "thirdOrderNo", "5000" + a.get("id"), "status", "SUCCESS"));
            }
        }
        for (Map<String, Object> w : db.where("withdrawal", "orgId", org)) {
            out.add(Json.map("id", w.get("id"), "businessType", 3, "businessSign", -1, "realMoney", w.get("amount"), "payTitle", "余额提现",
                    "paySubtitle", w.get("bank"), "payRemark", w.get("accountName"), "payLogo", w.get("bankLogo"), "payTime", w.get("createTime"),
                    "thirdOrderNo", w.get("thirdOrderNo"), "status", w.get("status")));
        }
        for (Map<String, Object> p : db.where("platformPay", p -> Db.same(p.get("orgId"), org) && p.get("paidAt") != null)) {
            boolean fee = FEE.equals(p.get("businessType"));
            out.add(Json.map("id", p.get("id"), "businessType", fee ? 5 : 9, "businessSign", -1, "realMoney", p.get("payMoney"),
                    "payTitle", fee ? "商户认证服务" : "机构时限服务", "paySubtitle", "示例教育平台", "payTime", p.get("paidAt"),
                    "userName", p.get("payUserName"), "orderNo", p.get("payOrderNo"), "thirdOrderNo", "4200" + p.get("id"), "status", "SUCCESS"));
        }
        out.sort(Comparator.comparing((Map<String, Object> d) -> String.valueOf(d.get("payTime"))).reversed());
        return out;
    }

    /** Consumption bills: each payment the organisation started at the platform, paid or not. */
    private static List<Map<String, Object>> bills(Db db, Object org) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : db.where("platformPay", "orgId", org)) {
            out.add(0, Json.map("id", p.get("id"), "businessType", p.get("businessType"), "payStatus", p.get("paidAt") != null ? 2 : 1,
                    "payMoney", p.get("payMoney"), "payTime", p.get("paidAt") != null ? p.get("paidAt") : p.get("createTime"),
                    "payOrgId", org, "payUserName", p.get("payUserName"), "payOrderNo", p.get("payOrderNo")));
        }
        return out;
    }

    /** Paid platform payments (certification, service time) with no invoice yet. */
    private static List<Map<String, Object>> invoiceable(Db db, Object org) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : payDetails(db, org)) {
            int type = (int) d.get("businessType");
            if ((type == 5 || type == 9) && db.find("invoice", "innerId", d.get("id")) == null) {
                out.add(d);
            }
        }
        return out;
    }

    private static Map<String, Object> invoiceTitle(Req r, Map<String, Object> t) {
        String type = r.need("invoiceType");
        String number = r.str("invoiceNumber");
        if ("2".equals(type) && (number == null || number.isEmpty())) {
            throw new BackendServer.Fail(400, "请输入税号");
        }
        if (!r.need("email").contains("@")) {
            throw new BackendServer.Fail(400, "请输入正确的邮箱");
        }
        t.putAll(Json.map("invoiceType", Integer.valueOf(type), "invoiceTitle", r.need("invoiceTitle"), "invoiceNumber", number, "email", r.need("email")));
        return t;
    }

    private static Map<String, Object> ownTitle(Req r) {
        Map<String, Object> t = r.db.find("invoiceTitle", "id", r.need("id"));
        if (t == null || !Db.same(t.get("orgId"), org(r))) {
            throw new BackendServer.Fail(500, "发票抬头不存在");
        }
        return t;
    }

    /** A one-page PDF of the issued invoice. */
    private static Object pdf(Map<String, Object> invoice) {
        String text = "Invoice " + invoice.get("id") + "  " + new DecimalFormat("0.00").format(invoice.get("realMoney"));
        String stream = "BT /F1 18 Tf 50 750 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void status(Map<String, Object> order, String status) {
        order.put("orderStatus", status);
        @SuppressWarnings("unchecked")
        List<Object> line = (List<Object>) order.get("timeLine");
        line.add(Json.map("id", order.get("id") + "-" + line.size(), "orgId", order.get("orgId"), "orderStatus", status, "createTime", Json.now()));
    }

    private static Map<String, Object> ownOrder(Req r, Object id) {
        Map<String, Object> order = r.db.find("order", "id", id);
        if (order == null || !Db.same(order.get("orgId"), org(r))) {
            throw new BackendServer.Fail(500, "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> afterSale(Db db, Object orderId) {
        List<Map<String, Object>> list = db.where("afterSale", "orderId", orderId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static Map<String, Object> pendingRefund(Req r) {
        Map<String, Object> order = ownOrder(r, r.need("orderId"));
        Map<String, Object> a = r.db.find("afterSale", "id", r.need("id"));
        if (a == null || !Db.same(a.get("orderId"), order.get("id"))) {
            throw new BackendServer.Fail(500, "退款申请不存在");
        }
        if (!Db.same(a.get("refundStatus"), 1)) {
            throw new BackendServer.Fail(500, "该退款申请已处理");
        }
        return a;
    }

    private static List<Map<String, Object>> members(Db db, Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : db.where("order", "groupId", g.get("id"))) {
            out.add(Json.map("id", o.get("id"), "orderStatus", o.get("orderStatus"), "grouponId", g.get("id"),
                    "memberType", Db.same(o.get("userId"), g.get("sponsorUserId")) ? 1 : 0, "nickName", o.get("studentName"),
                    "memberPhone", o.get("studentPhone"), "userId", o.get("userId"), "orderId", o.get("id"), "createTime", o.get("createTime"),
                    "memberStatus", 1, "virtualMember", false));
        }
        return out;
    }

    /** One row of the order list / the order detail, in the shape OrderBean.OrderData and OrderDetail.OrderDetailData parse. */
    private static Map<String, Object> orderData(Db db, Map<String, Object> o) {
        Map<String, Object> order = new LinkedHashMap<>(o);
        order.put("orderItemsList", o.get("items"));
        order.put("orderTimeLineList", o.get("timeLine"));
        order.put("orderItems", ((List<?>) o.get("items")).size());
        order.put("totalItems", ((List<?>) o.get("items")).size());
        Map<String, Object> g = o.get("groupId") == null ? null : db.find("groupon", "id", o.get("groupId"));
        List<Map<String, Object>> members = g == null ? null : members(db, g);
        return Json.map("id", g == null ? null : g.get("id"), "failureTime", g == null ? null : g.get("failureTime"), "systemTime", Json.now(),
                "grouponExpirationDate", g == null ? 0 : g.get("grouponExpirationDate"), "grouponStatus", g == null ? 0 : g.get("grouponStatus"),
                "remainingNumber", g == null ? 0 : Math.max(0, (int) g.get("memberNumber") - members.size()), "grouponMembers", members,
                "order", order, "afterSaleServiceVo", afterSale(db, o.get("id")));
    }

    private static Object orderList(Req r) {
        Object org = org(r);
        String type = r.str("orderType");
        String status = r.str("orderStatus");
        String serial = r.str("orderSerialNumber");
        String course = r.str("courseName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : r.db.where("order", "orgId", org)) {
            Map<String, Object> a = afterSale(r.db, o.get("id"));
            int refund = a == null ? 0 : (int) a.get("refundStatus");
            boolean statusMatch = status == null || ("refundCheck".equals(status) ? refund == 1 : "refundApply".equals(status) ? refund == 4
                    : status.equals(o.get("orderStatus")));
            boolean courseMatch = course == null || ((List<?>) o.get("items")).stream().anyMatch(i -> String.valueOf(((Map<?, ?>) i).get("itemName")).contains(course));
            if ((type == null || type.equals(o.get("orderType"))) && statusMatch && courseMatch && (serial == null || serial.equals(o.get("orderSerialNumber")))) {
                rows.add(0, orderData(r.db, o));
            }
        }
        int size = (int) r.num("pageSize", 10);
        int page = (int) r.num("page", 1);
        int from = Math.min(rows.size(), (page - 1) * size);
        return Json.ok(Json.map("totalPage", (rows.size() + size - 1) / size, "data", rows.subList(from, Math.min(rows.size(), from + size))));
    }

    private static Map<String, Object> ownRecord(Req r) {
        Map<String, Object> rec = r.db.find("timeRecord", "id", r.need("id"));
        if (rec == null || !Db.same(rec.get("orgId"), org(r)) || "deleted".equals(rec.get("deleteStatus"))) {
            throw new BackendServer.Fail(500, "开通记录不存在");
        }
        return rec;
    }

    /** A service-time record as PayRecordData / PayReturnData parse it: effected only once its payment is paid. */
    private static Map<String, Object> timeRecord(Db db, Map<String, Object> rec) {
        Map<String, Object> out = new LinkedHashMap<>(rec);
        Map<String, Object> pay = db.find("platformPay", "recordId", rec.get("id"));
        Object paidAt = pay == null ? null : pay.get("paidAt");
        out.put("recordStatus", paidAt == null ? "wait_pay" : "effected");
        if (paidAt != null) {
            String end = serviceEnds(db, rec.get("orgId")).get(rec.get("id"));
            out.putAll(Json.map("payTime", paidAt, "effectTime", paidAt, "payLimitTime", end, "orgLimitTime", end));
        }
        return out;
    }

    /**
     * The end of the organisation's service after each of its paid service-time records (by record id), in the order they
     * were paid: each adds its bought days, months or years to the later of its payment time and the end before it.
     */
    static Map<Object, String> serviceEnds(Db db, Object org) {
        List<Map<String, Object>> paid = db.where("platformPay", p -> Db.same(p.get("orgId"), org) && TIME.equals(p.get("businessType")) && p.get("paidAt") != null);
        paid.sort(Comparator.comparing(p -> String.valueOf(p.get("paidAt"))));
        Map<Object, String> ends = new LinkedHashMap<>();
        String end = "";
        for (Map<String, Object> p : paid) {
            Map<String, Object> rec = db.find("timeRecord", "id", p.get("recordId"));
            String paidAt = String.valueOf(p.get("paidAt"));
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end.compareTo(paidAt) > 0 ? end : paidAt));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            c.add("year".equals(rec.get("timeUnit")) ? Calendar.YEAR : "day".equals(rec.get("timeUnit")) ? Calendar.DATE : Calendar.MONTH,
                    Integer.parseInt(String.valueOf(rec.get("duration"))));
            end = format(c.getTimeInMillis());
            ends.put(rec.get("id"), end);
        }
        return ends;
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
