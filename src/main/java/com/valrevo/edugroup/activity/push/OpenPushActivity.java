/*
 * Handles a tapped push notification: the base class hands over the message intent, whose JSON
 * body is parsed for a custom section. Values from that section are stored in shared preferences
 * for later screens to read. The start page is then opened in every case, even when the intent is
 * null or the body has no custom part.
 */
package com.valrevo.edugroup.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.registerandlogin.StartPageActivity;
import com.valrevo.edugroup.bean.pushopen.PushOpen;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.umeng.message.UmengNotifyClickActivity;

public class OpenPushActivity extends UmengNotifyClickActivity {

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // A new parser is built for each message; nothing is kept between messages.
        gson = new Gson();
        LogUtil.isE("推送onMessage");
        if(intent != null) {
            String body = intent.getStringExtra("body");
            LogUtil.isE("获取到的pushMessage是："+body);
            // Expects a JSON body with body.custom present; a push without it stores nothing.
            PushOpen pushOpen = gson.fromJson(body, PushOpen.class);
            PushOpen.Custom custom = (pushOpen == null || pushOpen.getBody() == null) ? null : pushOpen.getBody().getCustom();
            if (custom != null) {
                // Both values are saved before the flag is tested, so they are stored whatever the
                // flag holds.
                SharedPrefsUtil.saveString(this,"pushFlag",custom.getPushflag());
                SharedPrefsUtil.saveString(this,"pushConversationId",custom.getConversationid());
                String pushflag = custom.getPushflag();
                // Only the exact flag value "10000" adds the two extra entries; any other or
                // missing flag leaves them as they were.
                if(!TextUtils.isEmpty(pushflag) && TextUtils.equals("10000",pushflag)){
                    SharedPrefsUtil.saveString(this,"pushChatMessage","pushChatMessage");
                    SharedPrefsUtil.saveString(this,"tcpState","offLine");

                }
            }

        }
        // Runs after any parsing outcome, so a tap always leads to the start page.
        startActivity(new Intent(this,StartPageActivity.class));
    }
}
