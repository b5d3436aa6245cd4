/*
 * Keeps one shared TCP connection and reports incoming lines and connection state to a single
 * listener. connect resolves the address and builds a pipeline that splits incoming bytes into
 * newline-ended UTF-8 strings. On success it stores the channel, reports success and sends the
 * handshake. Handler and connect callbacks run on the Netty event-loop thread, not on the caller's
 * thread. When the active channel closes it is cleared, so isConnected turns false and connect can
 * run again.
 */
package com.valrevo.edugroup.nettysocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.utils.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import java.nio.channels.ClosedChannelException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * netty长连接客户端（单例）：每条消息是一行JSON文本（以换行符分隔，UTF-8）。
 * 连接成功后先发握手请求：还没有拿到新地址（newIpOk为false）时请求新地址（回复100201），否则登录（回复100301）。
 * 地址：设置了edugroup.chat（"host:port"）时用它，否则用保存的chatIp/chatPort，都没有时用Const。
 */
public class NettyClient {
    public static final int STATUS_CONNECT_SUCCESS = 1;
    public static final int STATUS_CONNECT_CLOSED = 0;
    public static final int STATUS_CONNECT_ERROR = -1;
    private static final int MAX_FRAME_LENGTH = 1024 * 1024;

    private static NettyClient instance;
    private EventLoopGroup group;
    /**
     * Both fields are volatile because the event-loop thread writes them while callers on other
     * threads read them.
     */
    private volatile Channel channel;
    private volatile boolean connecting;
    private NettyClientListener listener;
    private final Gson gson = new Gson();

    public static synchronized NettyClient getInstance() {
        if (instance == null) {
            instance = new NettyClient();
        }
        return instance;
    }

    public void setListener(NettyClientListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        Channel current = channel;
        return current != null && current.isActive();
    }

    public synchronized void connect() {
        // A call made while an attempt is pending, or while a live channel exists, does nothing;
        // connecting is cleared only when the attempt completes.
        if (connecting || isConnected()) {
            return;
        }
        connecting = true;
        if (group == null) {
            // A single event-loop thread is created lazily and reused by later connects;
            // disconnect closes only the channel.
            group = new NioEventLoopGroup(1);
        }
        String host;
        int port;
        String chat = System.getProperty("edugroup.chat");
        // The property must contain a colon followed by a numeric port, or substring or parseInt
        // throws.
        if (!TextUtils.isEmpty(chat)) {
            host = chat.substring(0, chat.lastIndexOf(':'));
            port = Integer.parseInt(chat.substring(chat.lastIndexOf(':') + 1));
        } else {
            SharedPreferences sp = prefs();
            host = sp.getString("chatIp", null);
            // chatPort is saved as String (Const.TCP_PORT) or int (new address from 100201)
            Object savedPort = sp.getAll().get("chatPort");
            // If either the saved host or the saved port is missing, both fall back to Const, so a
            // saved host is never paired with the default port.
            if (TextUtils.isEmpty(host) || savedPort == null) {
                host = Const.HOST;
                savedPort = Const.TCP_PORT;
            }
            // String.valueOf accepts either stored type, so an int 9090 and the string "9090" both
            // give port 9090.
            port = Integer.parseInt(String.valueOf(savedPort));
        }
        LogUtil.isE("连接长连接：" + host + ":" + port);
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Incoming frames end at a line break and may be up to 1024*1024 bytes.
                        // The encoder adds no line break, so sendMessage appends one.
                        ch.pipeline().addLast(new LineBasedFrameDecoder(MAX_FRAME_LENGTH));
                        ch.pipeline().addLast(new StringDecoder(CharsetUtil.UTF_8));
                        ch.pipeline().addLast(new StringEncoder(CharsetUtil.UTF_8));
                        ch.pipeline().addLast(new SimpleChannelInboundHandler<String>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, String msg) {
                                if (listener != null) {
                                    listener.onMessageResponseClient(msg);
                                }
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                // Clears the field only if it still holds this channel, so an old
                                // channel closing after a reconnect does not wipe the new one; the
                                // closed status is reported either way.
                                if (ctx.channel() == channel) {
                                    channel = null;
                                }
                                notifyStatus(STATUS_CONNECT_CLOSED);
                            }

                            @Override
                            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                LogUtil.isE("长连接异常：" + cause);
                                // Closing here fires channelInactive, so an error on a live
                                // channel ends in a closed-status callback.
                                ctx.close();
                            }
                        });
                    }
                });
        bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                // Cleared before the result is checked, so after a failed attempt the next connect
                // can try again.
                connecting = false;
                if (future.isSuccess()) {
                    channel = future.channel();
                    notifyStatus(STATUS_CONNECT_SUCCESS);
                    sendHandshake();
                } else {
                    LogUtil.isE("长连接连接失败：" + future.cause());
                    notifyStatus(STATUS_CONNECT_ERROR);
                }
            }
        });
    }

    public void reconnect() {
        // disconnect nulls the channel first so connect does not see it as connected, but a
        // connect attempt that is still pending turns this call into a plain disconnect.
        disconnect();
        connect();
    }

    public synchronized void disconnect() {
        Channel current = channel;
        channel = null;
        if (current != null) {
            current.close();
        }
    }

    public void sendMessage(String json, ChannelFutureListener futureListener) {
        Channel current = channel;
        if (current == null || !current.isActive()) {
            LogUtil.isE("长连接未连接，消息未发送：" + json);
            // 未连接时同样告知监听器发送失败
            if (futureListener != null) {
                // A failed future on a throwaway channel lets the caller's listener see a failure
                // with ClosedChannelException, just as it would for a failed write.
                new EmbeddedChannel().newFailedFuture(new ClosedChannelException()).addListener(futureListener);
            }
            return;
        }
        // The newline ends the message as one line, matching the line framing used for incoming
        // data.
        ChannelFuture future = current.writeAndFlush(json + "\n");
        if (futureListener != null) {
            future.addListener(futureListener);
        }
    }

    /**
     * 握手：请求新地址（1002/100201）或登录（1003/100301），信封同其它请求
     */
    private void sendHandshake() {
        SharedPreferences sp = prefs();
        boolean newIpOk = sp.getBoolean("newIpOk", false);
        String orgId = sp.getString("currentOrgId", null);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("orgid", orgId);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("msgcode", newIpOk ? 1003 : 1002);
        paramsMap.put("submsgcode", newIpOk ? 100301 : 100201);
        paramsMap.put("appflag", "org");
        paramsMap.put("orgid", orgId);
        paramsMap.put("userid", sp.getString("studentId", null));
        // Preferences that are missing go in as null, or as 0 for userno.
        paramsMap.put("userno", sp.getLong("userno", 0));
        paramsMap.put("usertoken", sp.getString("token", null));
        paramsMap.put("msgflag", UUID.randomUUID().toString());
        paramsMap.put("data", dataMap);
        sendMessage(gson.toJson(paramsMap), null);
    }

    private void notifyStatus(int statusCode) {
        if (listener != null) {
            listener.onClientStatusConnectChanged(statusCode);
        }
    }

    private static SharedPreferences prefs() {
        // Needs MyApplication.onCreate to have set mContext first.
        return MyApplication.mContext.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }
}
