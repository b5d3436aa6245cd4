/*
 * Stand-in for the app's Netty chat server (the real one can't be had): a small working Netty TCP
 * server on 127.0.0.1 speaking the protocol the app implies: one JSON message per line
 * (UTF-8), envelope msgcode/submsgcode/appflag/userid/userno/usertoken/msgflag/data, replies carry
 * the request's submsgcode and msgflag plus state (1 ok, 0 failure). It keeps its state in the
 * backend's Db (users, sessions and staff come from there), so REST and socket meet:
 * tables "conversation", "chatMessage", "phrase", "pushMessage", "teamMessage"; member rows get
 * "receiveMessages" (is a customer-service agent) and "receptionState" (0 online, 1 no new
 * customers, 2 offline). A test may act as a customer with customerSends.
 */
package com.valrevo.edugroup.server;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class ChatServer {
    public final Db db;
    /** Logged-in channels: channel -> session (userNo, userId, orgId, appflag). */
    private final Map<Channel, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    /** Every message the server received, in order (what the app sent). */
    public final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    private EventLoopGroup group;
    private Channel serverChannel;

    public ChatServer(Db db) {
        this.db = db;
        db.insert("chatServer", Json.map("server", this)); // how the backend's handlers reach the connected app (toOrg)
    }

    public ChatServer start() throws InterruptedException {
        group = new NioEventLoopGroup(1);
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LineBasedFrameDecoder(1024 * 1024), new StringDecoder(CharsetUtil.UTF_8),
                                new StringEncoder(CharsetUtil.UTF_8), new SimpleChannelInboundHandler<String>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, String line) {
                                        handle(ctx.channel(), line);
                                    }

                                    @Override
                                    public void channelInactive(ChannelHandlerContext ctx) {
                                        sessions.remove(ctx.channel());
                                    }
                                });
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        return this;
    }

    /** host:port, the value of the edugroup.chat setting. */
    public String address() {
        return "127.0.0.1:" + ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public void stop() {
        if (serverChannel != null) {
            serverChannel.close();
            group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    /** Number of logged-in connections of this user number. */
    public int online(long userNo) {
        int n = 0;
        for (Map<String, Object> s : sessions.values()) {
            n += Db.same(s.get("userNo"), userNo) ? 1 : 0;
        }
        return n;
    }

    /** Sends a line to every logged-in connection of this user (as the server would push). */
    public void push(long userNo, Map<String, Object> message) {
        String line = BackendServer.GSON.toJson(message) + "\n";
        for (Map.Entry<Channel, Map<String, Object>> e : sessions.entrySet()) {
            if (Db.same(e.getValue().get("userNo"), userNo)) {
                e.getKey().writeAndFlush(line);
            }
        }
    }

    /**
     * Sends a message to every connected member of the organisation, as the server pushes the
     * organisation assistant's news (300686 a new push message, 300687 one handled).
     */
    static void toOrg(Db db, Object orgId, int sub, Object data) {
        String line = BackendServer.GSON.toJson(envelope(sub, UUID.randomUUID().toString(), 1, data)) + "\n";
        for (Map<String, Object> row : db.where("chatServer", x -> true)) {
            for (Map.Entry<Channel, Map<String, Object>> e : ((ChatServer) row.get("server")).sessions.entrySet()) {
                if ("org".equals(e.getValue().get("appflag")) && Db.same(e.getValue().get("orgId"), orgId)) {
                    e.getKey().writeAndFlush(line);
                }
            }
        }
    }

    /** A customer (user row) writes to the organisation, as the customer app does with 3001/300101. */
    public Map<String, Object> customerSends(Map<String, Object> customer, String orgId, int msgtype, String msg) {
        Map<String, Object> session = Json.map("userNo", lng(customer.get("interactionNumber")), "userId", customer.get("id"), "orgId", orgId, "appflag", "client");
        Map<String, Object> data = Json.map("orgid", orgId, "msgtype", msgtype, "msg", msg, "nickname", customer.get("nickName"),
                "portraitaddress", customer.get("portraitAddress"));
        return chat(null, session, UUID.randomUUID().toString(), data);
    }

    // ---------------------------------------------------------------- dispatch

    @SuppressWarnings("unchecked")
    private void handle(Channel ch, String line) {
        Map<String, Object> req = BackendServer.GSON.fromJson(line, Map.class);
        received.add(req);
        int sub = (int) lng(req.get("submsgcode"));
        String flag = String.valueOf(req.get("msgflag"));
        Map<String, Object> data = req.get("data") instanceof Map ? (Map<String, Object>) req.get("data") : new LinkedHashMap<>();
        if (sub == 100201) {
            reply(ch, sub, flag, 1, Json.map("ipAddress", "127.0.0.1", "port", ((InetSocketAddress) serverChannel.localAddress()).getPort()));
            return;
        }
        if (sub == 100301) {
            login(ch, req, data, flag);
            return;
        }
        Map<String, Object> s = sessions.get(ch);
        if (s == null) {
            // not logged in (no or an expired token): the app is sent back to the login screen
            reply(ch, 100302, flag, 0, null);
            return;
        }
        Object orgId = data.get("orgid") != null ? data.get("orgid") : req.get("orgid") != null ? req.get("orgid") : s.get("orgId");
        long me = lng(s.get("userNo"));
        switch (sub) {
            case 300101:
                chat(ch, s, flag, data);
                break;
            case 300106: {
                Map<String, Object> c = db.find("conversation", "id", data.get("conversationid"));
                long to = lng(data.get("transferincs"));
                if (c == null || agent(c.get("orgid"), to) == null) {
                    reply(ch, 200103, flag, 0, Json.map("msg", "转接失败", "tipstype", 2));
                    break;
                }
                c.put("customerservice", to);
                Map<String, Object> info = Json.map("transferoutcs", me, "transferincs", to, "conversationid", c.get("id"), "orgid", c.get("orgid"));
                reply(ch, sub, flag, 1, info);
                push(to, envelope(300101, UUID.randomUUID().toString(), 1, lastMessageOf(c)));
                break;
            }
            case 300107: {
                Map<String, Object> c = db.find("conversation", "id", data.get("conversationid"));
                int top = (int) lng(data.get("top"));
                if (top == 1) {
                    for (Map<String, Object> o : db.where("conversation", "customerservice", me)) {
                        o.put("top", 0);
                    }
                }
                c.put("top", top);
                reply(ch, sub, flag, 1, null);
                break;
            }
            case 300110:
                reply(ch, sub, flag, 1, page(messages(m -> Db.same(m.get("conversationid"), data.get("conversationid"))), data));
                break;
            case 300111:
            case 300112:
                records(ch, sub, flag, data);
                break;
            case 300113:
                reply(ch, sub, flag, 1, page(messages(m -> Db.same(m.get("orgid"), orgId) && Db.same(m.get("fromuser"), data.get("fromuser"))), data));
                break;
            case 300115:
                for (Map<String, Object> m : messages(m -> Db.same(m.get("conversationid"), data.get("conversationid")) && lng(m.get("touser")) == me && lng(m.get("id")) <= lng(data.get("msgid")))) {
                    m.put("read", true);
                }
                for (Map<String, Object> c : db.where("conversation", "id", data.get("conversationid"))) {
                    c.put("unreadcount", 0);
                }
                break;
            case 300116:
                reply(ch, sub, flag, 1, OssServer.credentials(db, "edugroup-chat"));
                break;
            case 300401:
            case 300402:
            case 300403: {
                Map<String, Object> member = agent(orgId, me);
                if (member != null) {
                    member.put("receptionState", sub == 300401 ? 0 : sub == 300402 ? 2 : 1);
                }
                reply(ch, sub, flag, member == null ? 0 : 1, null);
                break;
            }
            case 300404: {
                boolean add = lng(data.get("receivemessages")) == 1;
                String[] ids = String.valueOf(data.get("memberids")).split(",");
                int done = 0;
                for (String id : ids) {
                    Map<String, Object> member = db.find("member", "id", id);
                    if (member == null || !Db.same(member.get("orgId"), s.get("orgId"))) {
                        continue;
                    }
                    done++;
                    member.put("receiveMessages", add);
                    member.putIfAbsent("receptionState", 0);
                    Map<String, Object> user = db.find("user", "id", member.get("userId"));
                    if (user != null) {
                        push(lng(user.get("interactionNumber")), envelope(300410, UUID.randomUUID().toString(), 1, Json.map("operationtype", add ? "add" : "del")));
                    }
                }
                // 1 all changed, 2 some of them, 0 none
                reply(ch, sub, flag, done == ids.length ? 1 : done > 0 ? 2 : 0, null);
                break;
            }
            case 300405:
                reply(ch, sub, flag, 1, agents(orgId));
                break;
            case 300406:
                reply(ch, sub, flag, 1, conversations(c -> Db.same(c.get("orgid"), orgId) && lng(c.get("customerservice")) == me && Boolean.TRUE.equals(c.get("active"))));
                break;
            case 300407: {
                // one row per customer who wrote to the organisation, the latest conversation
                Map<Object, Map<String, Object>> byClient = new LinkedHashMap<>();
                for (Map<String, Object> row : conversations(c -> Db.same(c.get("orgid"), orgId))) {
                    byClient.put(row.get("client"), row);
                }
                reply(ch, sub, flag, 1, new ArrayList<>(byClient.values()));
                break;
            }
            case 300409: {
                Map<String, Object> u = db.find("user", "interactionNumber", data.get("userno"));
                reply(ch, sub, flag, u == null ? 0 : 1, u == null ? null : Json.map("nickname", u.get("nickName"), "portraitaddress", u.get("portraitAddress"), "cityfullname", u.get("cityName")));
                break;
            }
            case 300411:
            case 300412:
                reply(ch, sub, flag, 1, staff(orgId, sub == 300412));
                break;
            case 300413: {
                int type = (int) lng(data.get("type"));
                List<Map<String, Object>> ended = db.where("conversation", c -> Boolean.TRUE.equals(c.get("active")) && (type == 0
                        ? Db.same(c.get("id"), data.get("conversationid"))
                        : Db.same(c.get("orgid"), orgId) && lng(c.get("customerservice")) == lng(data.get("customersevice"))));
                if (ended.isEmpty()) {
                    reply(ch, 200103, flag, 0, Json.map("msg", "会话不存在或已结束", "tipstype", 2));
                    break;
                }
                for (Map<String, Object> c : ended) {
                    c.put("active", false);
                    c.put("endtime", System.currentTimeMillis());
                }
                reply(ch, sub, flag, 1, Json.map("type", type, "conversationid", type == 0 ? lng(data.get("conversationid")) : 0));
                break;
            }
            case 300414: {
                long serial = 1;
                for (Map<String, Object> p : phrases(orgId, me)) {
                    serial = Math.max(serial, lng(p.get("serialnumber")) + 1);
                }
                db.insert("phrase", Json.map("orgid", orgId, "customerservice", me, "msg", data.get("msg"), "serialnumber", serial));
                reply(ch, sub, flag, 1, null);
                break;
            }
            case 300415:
                reply(ch, sub, flag, db.delete("phrase", p -> Db.same(p.get("orgid"), orgId) && lng(p.get("customerservice")) == me
                        && Db.same(p.get("serialnumber"), data.get("serialnumber"))) > 0 ? 1 : 0, null);
                break;
            case 300416: {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> p : phrases(orgId, me)) {
                    list.add(Json.map("msg", p.get("msg"), "serialnumber", p.get("serialnumber")));
                }
                reply(ch, sub, flag, 1, Json.map("allcount", list.size(), "customerservice", me, "orgid", orgId, "phrasesList", list));
                break;
            }
            case 300417: {
                int n = 0;
                for (Map<String, Object> p : phrases(orgId, me)) {
                    if (Db.same(p.get("serialnumber"), data.get("serialnumber"))) {
                        p.put("msg", data.get("msg"));
                        n++;
                    }
                }
                reply(ch, sub, flag, n > 0 ? 1 : 0, null);
                break;
            }
            case 300682:
            case 300690:
                unread(ch, sub, flag, sub == 300682 ? "pushMessage" : "teamMessage", orgId, me);
                break;
            case 300683:
            case 300691:
                reply(ch, sub, flag, 1, MineHandlers.pushPage(db, sub == 300683 ? "pushMessage" : "teamMessage", orgId, me, data));
                break;
            case 300684:
            case 300692:
                MineHandlers.pushRead(db, sub == 300684 ? "pushMessage" : "teamMessage", orgId, me);
                reply(ch, sub, flag, 1, null);
                break;
            default:
                reply(ch, sub, flag, 0, null);
        }
    }

    // ---------------------------------------------------------------- login

    private void login(Channel ch, Map<String, Object> req, Map<String, Object> data, String flag) {
        Map<String, Object> session = db.find("session", "token", req.get("usertoken"));
        Map<String, Object> user = session == null ? null : db.find("user", "id", session.get("userId"));
        if (user == null) {
            reply(ch, 100301, flag, 0, null);
            return;
        }
        Object orgId = data.get("orgid") != null ? data.get("orgid") : session.get("orgId");
        sessions.put(ch, Json.map("userNo", lng(user.get("interactionNumber")), "userId", user.get("id"), "orgId", orgId, "appflag", req.get("appflag")));
        Map<String, Object> member = agent(orgId, lng(user.get("interactionNumber")));
        reply(ch, 100301, flag, 1, member == null ? null : Json.map("receptionstate", member.get("receptionState")));
    }

    // ---------------------------------------------------------------- messages

    /** Stores a chat message from an agent (ch != null) or a customer and hands it on. */
    private Map<String, Object> chat(Channel ch, Map<String, Object> s, String flag, Map<String, Object> data) {
        boolean fromClient = "client".equals(s.get("appflag"));
        long from = lng(s.get("userNo"));
        Object orgId = data.get("orgid") != null ? data.get("orgid") : s.get("orgId");
        Map<String, Object> c = null;
        if (data.get("conversationid") != null) {
            c = db.find("conversation", "id", data.get("conversationid"));
        } else {
            List<Map<String, Object>> open = db.where("conversation", x -> Boolean.TRUE.equals(x.get("active")) && Db.same(x.get("orgid"), orgId)
                    && lng(x.get("client")) == (fromClient ? from : lng(data.get("touser"))));
            c = open.isEmpty() ? null : open.get(open.size() - 1);
        }
        if (c != null && !Boolean.TRUE.equals(c.get("active"))) {
            reply(ch, 200102, flag, 0, Json.map("msg", "该会话已结束，客户将无法收到此消息", "tipstype", 1));
            return null;
        }
        if (c == null) {
            long agentNo;
            long client;
            if (fromClient) {
                agentNo = freeAgent(orgId);
                if (agentNo == 0) {
                    push(from, envelope(200102, flag, 0, Json.map("msg", "暂无客服在线", "tipstype", 2)));
                    return null;
                }
                client = from;
            } else {
                agentNo = from;
                client = lng(data.get("touser"));
            }
            Map<String, Object> customer = db.find("user", "interactionNumber", client);
            c = db.insert("conversation", Json.map("id", db.nextId(), "orgid", orgId, "client", client,
                    "clientid", customer == null ? null : customer.get("id"), "customerservice", agentNo, "top", 0,
                    "begintime", System.currentTimeMillis(), "endtime", 0L, "active", true, "unreadcount", 0));
        }
        long to = fromClient ? lng(c.get("customerservice")) : lng(c.get("client"));
        if (fromClient) {
            c.put("unreadcount", (int) lng(c.get("unreadcount")) + 1);
        }
        Map<String, Object> m = db.insert("chatMessage", Json.map("id", db.nextId(), "conversationid", c.get("id"), "orgid", orgId,
                "fromuser", from, "touser", to, "msgtype", (int) lng(data.get("msgtype")), "msg", data.get("msg"),
                "appflag", fromClient ? "client" : "org", "nickname", data.get("nickname"), "portraitaddress", data.get("portraitaddress"),
                "cityfullname", data.get("cityfullname"), "width", (int) lng(data.get("width")), "height", (int) lng(data.get("height")),
                "length", (int) lng(data.get("length")), "sendtime", nextTime(), "read", false));
        Map<String, Object> out = envelope(300101, flag, 1, info(m, c));
        out.put("userid", s.get("userId"));
        if (ch != null) {
            ch.writeAndFlush(BackendServer.GSON.toJson(out) + "\n");
        }
        push(to, out);
        return m;
    }

    private long lastTime;

    /** Send times strictly increase, so the app's time-ordered lists keep the sending order. */
    private synchronized long nextTime() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private Map<String, Object> info(Map<String, Object> m, Map<String, Object> c) {
        Map<String, Object> d = new LinkedHashMap<>(m);
        d.remove("id");
        d.remove("read");
        d.put("msgid", m.get("id"));
        d.put("unreadcount", c == null ? 0 : c.get("unreadcount"));
        return d;
    }

    private Map<String, Object> lastMessageOf(Map<String, Object> c) {
        List<Map<String, Object>> list = messages(m -> Db.same(m.get("conversationid"), c.get("id")));
        return list.isEmpty() ? null : info(list.get(list.size() - 1), c);
    }

    private List<Map<String, Object>> messages(Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> list = db.where("chatMessage", test);
        list.sort(Comparator.comparingLong(m -> lng(m.get("id"))));
        return list;
    }

    /** One page: msgid 0 the newest; direction 0 older than msgid, 1 newer, 2 the newest up to msgid. */
    private List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, Object> q) {
        long anchor = lng(q.get("msgid"));
        int size = q.get("pagesize") == null ? 20 : (int) lng(q.get("pagesize"));
        int direction = (int) lng(q.get("direction"));
        List<Map<String, Object>> pick = new ArrayList<>();
        for (Map<String, Object> m : all) {
            long id = lng(m.get("id"));
            if (anchor == 0 || (direction == 0 && id < anchor) || (direction == 1 && id > anchor) || (direction == 2 && id <= anchor)) {
                pick.add(m);
            }
        }
        List<Map<String, Object>> sub = direction == 1 && anchor != 0 ? pick.subList(0, Math.min(size, pick.size()))
                : pick.subList(Math.max(0, pick.size() - size), pick.size());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : sub) {
            out.add(info(m, null));
        }
        return out;
    }

    private void records(Channel ch, int sub, String flag, Map<String, Object> q) {
        Object conv = q.get("conversationid");
        int type = (int) lng(q.get("querytype"));
        String condition = q.get("condition") == null ? "" : String.valueOf(q.get("condition"));
        if (sub == 300111 && type == 3) {
            // the send times of the messages in the month of "date"
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
            String wanted = month.format(new Date(lng(q.get("date"))));
            List<Long> dates = new ArrayList<>();
            for (Map<String, Object> m : messages(m -> Db.same(m.get("conversationid"), conv))) {
                if (month.format(new Date(lng(m.get("sendtime")))).equals(wanted)) {
                    dates.add(lng(m.get("sendtime")));
                }
            }
            reply(ch, sub, flag, 1, dates);
            return;
        }
        if (sub == 300111 && type == 4) {
            // the first page from the start of the day "date"
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String wanted = day.format(new Date(lng(q.get("date"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : messages(m -> Db.same(m.get("conversationid"), conv))) {
                if (day.format(new Date(lng(m.get("sendtime")))).compareTo(wanted) >= 0 && out.size() < 20) {
                    out.add(info(m, null));
                }
            }
            reply(ch, sub, flag, 1, out);
            return;
        }
        boolean media = sub == 300111 && type == 1;
        List<Map<String, Object>> all = messages(m -> Db.same(m.get("conversationid"), conv)
                && (!media || lng(m.get("msgtype")) == 3 || lng(m.get("msgtype")) == 4)
                && (condition.isEmpty() || lng(m.get("msgtype")) == 1 && String.valueOf(m.get("msg")).contains(condition)));
        reply(ch, sub, flag, 1, page(all, q));
    }

    // ---------------------------------------------------------------- org, agents, lists

    /** The member row of this user number in the organisation when it is an agent, else null. */
    private Map<String, Object> agent(Object orgId, long userNo) {
        Map<String, Object> user = db.find("user", "interactionNumber", userNo);
        if (user == null) {
            return null;
        }
        for (Map<String, Object> m : db.where("member", row -> Db.same(row.get("orgId"), orgId) && Db.same(row.get("userId"), user.get("id")))) {
            if (Boolean.TRUE.equals(m.get("receiveMessages"))) {
                return m;
            }
        }
        return null;
    }

    /** The online agent (state 0) with the fewest open conversations, 0 if none. */
    private long freeAgent(Object orgId) {
        long best = 0;
        int least = Integer.MAX_VALUE;
        for (Map<String, Object> m : db.where("member", row -> Db.same(row.get("orgId"), orgId) && Boolean.TRUE.equals(row.get("receiveMessages"))
                && lng(row.get("receptionState")) == 0)) {
            Map<String, Object> user = db.find("user", "id", m.get("userId"));
            if (user == null) {
                continue;
            }
            long no = lng(user.get("interactionNumber"));
            int open = db.where("conversation", c -> Boolean.TRUE.equals(c.get("active")) && lng(c.get("customerservice")) == no).size();
            if (open < least) {
                least = open;
                best = no;
            }
        }
        return best;
    }

    private List<Map<String, Object>> agents(Object orgId) {
        Map<String, Object> org = db.find("org", "id", orgId);
        List<Map<String, Object>> out = new ArrayList<>();
        int idx = 0;
        for (Map<String, Object> m : db.where("member", row -> Db.same(row.get("orgId"), orgId) && Boolean.TRUE.equals(row.get("receiveMessages")))) {
            Map<String, Object> user = db.find("user", "id", m.get("userId"));
            out.add(Json.map("memberid", m.get("id"), "orgid", orgId, "orgname", org == null ? null : org.get("orgName"),
                    "nickname", user == null ? m.get("realName") : user.get("nickName"), "realname", m.get("realName"),
                    "portraitaddress", user == null ? null : user.get("portraitAddress"), "rolename", roleName(m.get("jobCode")),
                    "receptionstate", lng(m.get("receptionState")), "interactionnumber", user == null ? 0 : lng(user.get("interactionNumber")),
                    "allocationflag", 0, "idx", idx++));
        }
        return out;
    }

    /** Staff that can become agents (removable=false) or are agents (removable=true). */
    private List<Map<String, Object>> staff(Object orgId, boolean removable) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : db.where("member", row -> Db.same(row.get("orgId"), orgId) && Boolean.TRUE.equals(row.get("receiveMessages")) == removable)) {
            Map<String, Object> user = db.find("user", "id", m.get("userId"));
            List<Map<String, Object>> roles = new ArrayList<>();
            for (String code : String.valueOf(m.get("jobCode")).split(",")) {
                roles.add(Json.map("code", code, "roleName", roleName(code), "isAdmin", code.contains("guanliyuan")));
            }
            out.add(Json.map("id", m.get("id"), "orgId", orgId, "userId", m.get("userId"), "realName", m.get("realName"),
                    "nickName", user == null ? null : user.get("nickName"), "mobilePhone", m.get("mobilePhone"),
                    "portraitAddress", user == null ? null : user.get("portraitAddress"),
                    "interactionNumber", user == null ? 0 : lng(user.get("interactionNumber")), "receiveMessages", removable, "roleVoList", roles));
        }
        return out;
    }

    private static String roleName(Object jobCode) {
        String code = String.valueOf(jobCode);
        return code.contains("xitongguanliyuan") ? "系统管理员" : code.contains("guanliyuan") ? "管理员" : code.contains("kefu") ? "客服"
                : code.contains("jiaoshi") ? "教师" : code;
    }

    /** Conversation rows in the shape of ChatList.ChatListInfo (with the last message). */
    private List<Map<String, Object>> conversations(Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : db.where("conversation", test)) {
            Map<String, Object> u = db.find("user", "interactionNumber", c.get("client"));
            Map<String, Object> last = lastMessageOf(c);
            out.add(Json.map("conversationid", c.get("id"), "clientid", c.get("clientid"), "client", c.get("client"), "orgid", c.get("orgid"),
                    "customerservice", c.get("customerservice"), "begintime", c.get("begintime"), "endtime", c.get("endtime"),
                    "inconversation", Boolean.TRUE.equals(c.get("active")) ? 1 : 0, "top", c.get("top"), "unreadcount", c.get("unreadcount"),
                    "msgid", last == null ? 0 : last.get("msgid"), "msg", last == null ? null : last.get("msg"),
                    "msgtype", last == null ? 1 : last.get("msgtype"), "sendtime", last == null ? c.get("begintime") : last.get("sendtime"),
                    "nickname", u == null ? null : u.get("nickName"), "portraitaddress", u == null ? null : u.get("portraitAddress"),
                    "conversationstate", Boolean.TRUE.equals(c.get("active")) ? 1 : 0));
        }
        return out;
    }

    private List<Map<String, Object>> phrases(Object orgId, long agentNo) {
        List<Map<String, Object>> list = db.where("phrase", p -> Db.same(p.get("orgid"), orgId) && lng(p.get("customerservice")) == agentNo);
        list.sort(Comparator.comparingLong(p -> lng(p.get("serialnumber"))));
        return list;
    }

    /** Unread assistant (push) or team messages of this user in the organisation and the newest one. */
    private void unread(Channel ch, int sub, String flag, String table, Object orgId, long me) {
        List<Map<String, Object>> rows = db.where(table, r -> Db.same(r.get("orgid"), orgId) && (r.get("userno") == null || lng(r.get("userno")) == me));
        rows.sort(Comparator.comparingLong(r -> lng(r.get("sendTime"))));
        int unread = 0;
        for (Map<String, Object> r : rows) {
            unread += MineHandlers.read(r, me) ? 0 : 1;
        }
        Map<String, Object> last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        Map<String, Object> out = envelope(sub, flag, 1, last == null ? null : Json.map("pushflag", last.get("pushflag"), "sendTime", lng(last.get("sendTime"))));
        out.put("unreadcount", unread);
        ch.writeAndFlush(BackendServer.GSON.toJson(out) + "\n");
    }

    // ---------------------------------------------------------------- envelope

    private static Map<String, Object> envelope(int sub, String flag, int state, Object data) {
        return Json.map("msgcode", sub / 100, "submsgcode", sub, "msgflag", flag, "state", state, "data", data);
    }

    private void reply(Channel ch, int sub, String flag, int state, Object data) {
        if (ch != null) {
            ch.writeAndFlush(BackendServer.GSON.toJson(envelope(sub, flag, state, data)) + "\n");
        }
    }

    static long lng(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        String s = String.valueOf(o);
        try {
            return s.isEmpty() || "null".equals(s) ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
