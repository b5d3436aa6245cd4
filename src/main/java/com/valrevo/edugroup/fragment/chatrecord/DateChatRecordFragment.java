/*
 * Shows a month calendar that marks the days holding chat records for one conversation, and opens
 * the per-date record screen when a marked day is selected. On start it copies the conversation's
 * identity and token from the hosting ChatRecordActivity, opens a TCP channel, registers with
 * EventBus and sends a date query tagged with a fresh random flag. Replies arrive as
 * MessageEvents, and only the one whose tag equals the latest flag becomes calendar marks. A month
 * change resets the query date and sends a new query, which also replaces the flag, so replies to
 * older queries are dropped.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.calendar.calendarview.WeekBar;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.service.ChatRecordActivity;
import com.valrevo.edugroup.activity.service.ChatRecordByDateActivity;
import com.valrevo.edugroup.bean.chat.chatrecorddatelist.ChatRecordDateList;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据日期查找交流记录的fragment
 * <p>
 * 此fragment会被ChatRecordActivity 托管
 */
public class DateChatRecordFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_month_day)
    TextView tv_month_day;

    /**
     * Starts at the current time, so the first query covers the current period. onMonthChange
     * replaces it.
     */
    private long queryDate = System.currentTimeMillis();//查询的时间
    /**
     * Parses the yyyy-MM-dd strings back into Dates so the calendar can split them into year,
     * month and day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//转换时间
    /**
     * These are the marks handed to the calendar, keyed by the toString of each mark built for
     * that day.
     */
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private ArrayList<String> dateKeys = new ArrayList<>();//存储日期的标志，因为同一天可能会有多个聊天记录

    private String userId;
    private long userNo;
    private String token;
    private String orgId;
    private long conversationId;//聊天的conversationID
    private String photo;//头像
    private String nickName;//昵称
    private NettyClient tcpChannel;
    /**
     * Holds the random tag of the most recent date query. getChatDate accepts only replies
     * carrying this tag.
     */
    private String msgFlag;
    private TcpSocket tcpSocket;
    private ViewPager monthViewPager;
    private ViewPager viewPager;
    private RelativeLayout relativeLayout;
    private ImageView imageView;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_date_chat_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty because queries are driven by onStart and month changes, not by BaseFragment's
     * lazy load.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Runs on every start, so a fresh channel is requested from the reused TcpSocket each time. A
     * new date query is sent for the current queryDate.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        tcpChannel = tcpSocket.initTcpSocket();
        // The host must be a ChatRecordActivity, or this cast throws.
        ChatRecordActivity activity = (ChatRecordActivity) getActivity();
        orgId = activity.getCurrentOrgId();
        userId = activity.getStudentId();
        userNo = activity.getUserNo();
        token = activity.getToken();
        photo = activity.getPhotoUrl();
        nickName = activity.getNickName();
        conversationId = activity.getConversationId();

        monthViewPager = mCalendarView.findViewById(R.id.vp_month);
        // The cast requires the month pager's parent to be a FrameLayout. The pager is shifted
        // down 50dp, converted to pixels by dip2px, while the week bar's top margin is set to 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) monthViewPager.getLayoutParams();
        layoutParams.topMargin = CommonUtil.dip2px(context, 50);
        monthViewPager.setLayoutParams(layoutParams);
        WeekBar mWeekBar = mCalendarView.mWeekBar;
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mWeekBar.getLayoutParams();
        layoutParams2.topMargin = 0;
        mWeekBar.setLayoutParams(layoutParams2);
        mWeekBar.setTextColor(getResources().getColor(R.color.bg_black_normal));

        Calendar calendar = mCalendarView.getSelectedCalendar();
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        // Only the month number is shown; for example, month 3 displays as 3 followed by the month
        // character.
        tv_month_day.setText(month + "月");

        // The guard prevents double registration, because onStart repeats. onStop unregisters, so
        // replies arriving while the fragment is stopped are not delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        requestChatDates();
    }

    //获取有聊天记录的日期
    private void requestChatDates() {
        // A new UUID per query lets getChatDate tell this reply from replies to earlier queries.
        msgFlag = UUID.randomUUID().toString();
        // The request is a head map with the query fields nested under "data". Gson serializes
        // both maps into one JSON object.
        Map<String, Object> head = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("querytype", 3);
        data.put("conversationid", conversationId);
        data.put("date", queryDate);
        head.put("msgcode", 3001);
        head.put("submsgcode", 300111);
        head.put("appflag", "org");
        head.put("userid", userId);
        head.put("userno", userNo);
        head.put("usertoken", token);
        head.put("msgflag", msgFlag);
        head.put("data", data);
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(head);
        //日志里不输出token
        LogUtil.isE("获取聊天日期的json串是：" + (TextUtils.isEmpty(token) ? json : json.replace(token, "***")));
        //发送消息给服务器
        tcpChannel.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }

            public void handleSendResult(ChannelFuture f) throws Exception {
                if (f.isSuccess()) {
                    LogUtil.isE("获取聊天日期的请求发送成功");
                } else {
                    LogUtil.isE("获取聊天日期的请求发送失败");
                }
            }
        });
    }

    //接收eventbus发送过来的消息，
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChatDate(MessageEvent event) {
        // TextUtils.equals tolerates null on either side. Events from other requests, or tagged
        // with an outdated flag, fall through and are ignored.
        if (TextUtils.equals(msgFlag, event.getTag())) {
            String message = event.getMessage();
            LogUtil.isE("获取的聊天日期的结果是：" + message);
            ChatRecordDateList chatRecordDateList = gson.fromJson(message, ChatRecordDateList.class);
            ArrayList<Long> chatRecordDates = chatRecordDateList.getData();
            // A null or empty list leaves the existing marks untouched instead of clearing them.
            if (chatRecordDates != null && chatRecordDates.size() > 0) {
                // Both collections are cleared together so the key list and the mark map describe
                // the same set of days.
                schemeDates.clear();
                dateKeys.clear();
                for (Long epochSecond : chatRecordDates) {
                    try {
                        //把时间格式化成yyyy-MM-dd的字符串，再解析成Date
                        String stringDate = CommonUtil.getStringDate(epochSecond);
                        Date date = dateFormat.parse(stringDate);
                        int year = mCalendarView.getDateYear(date);
                        int month = mCalendarView.getDateMonth(date);
                        int day = mCalendarView.getDateDay(date);
                        // The key joins the numbers without padding; for example, 2024, 3, 5 gives
                        // "202435". The contains check keeps a single mark per day even when
                        // several records fall on it.
                        String dateKey = String.valueOf(year) + String.valueOf(month) + String.valueOf(day);
                        if (!dateKeys.contains(dateKey)) {
                            dateKeys.add(dateKey);
                            schemeDates.put(createScheme(year, month, day, 0xFF40DB25, "chat")
                                    .toString(), createScheme(year, month, day, 0xFF40DB25, "chat"));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The calendar is updated only when at least one mark was built.
                if (schemeDates.size() > 0) {
                    mCalendarView.setSchemeDate(schemeDates);
                }
            }
        }
    }

    /**
     * Builds one calendar mark for the given day, carrying the color and text passed in plus three
     * sub-marks: one default and two with a fixed color and empty text.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        scheme.setScheme(text);
        scheme.addScheme(new Calendar.Scheme());
        scheme.addScheme(0xFF008800, "");
        scheme.addScheme(0xFF008800, "");
        return scheme;
    }

    @Override
    public void onMonthChange(int year, int month, int day) {
        tv_month_day.setText(month + "月");
        String dateString = String.format("%d-%02d-%02d", year, month, day);
        queryDate = CommonUtil.getStringToDate(dateString);
        requestChatDates();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        boolean scheme = calendar.hasScheme();
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        String dateString = String.format("%d-%02d-%02d", year, month, day);
        long stringToDate = CommonUtil.getStringToDate(dateString);
        if (scheme) {
            Intent intent = new Intent(context, ChatRecordByDateActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("userId", userId);
            intent.putExtra("userNo", userNo);
            intent.putExtra("token", token);
            intent.putExtra("conversationId", conversationId);
            intent.putExtra("dateTime", stringToDate);
            intent.putExtra("photo", photo);
            intent.putExtra("nickName", nickName);
            // The tag "date" is sent to the opened screen along with the other extras.
            intent.putExtra("tag", "date");
            startActivity(intent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
