/*
 * Tests of SwitchSchoolActivity and SwitchAccountActivity against the Backend rule's server.
 * Mine.login seeds the server and the app's preferences for each user, and the tests add any extra
 * orgs, members or sessions straight into the db. Each test opens a screen, taps a row, then
 * checks both the server's session and pushToken rows and the keys kept by SharedPrefsUtil. Every
 * Mine.login adds to the stored user list that the account switcher shows; the last login is the
 * current account.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.mine.SwitchAccountActivity;
import com.valrevo.edugroup.activity.mine.SwitchSchoolActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching organisation and stored account; a stored account whose login expired. */
@RunWith(RobolectricTestRunner.class)
public class SwitchTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void switchOrganisation() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // A second organisation that the logged-in user joins only as a teacher. That gives the
        // switch a job change to store.
        Map<String, Object> other = backend.server.db.insert("org", Json.map("orgName", "星光艺校", "campusName", "东校区", "onlineStatus", 1));
        Map<String, Object> teacher = Mine.member(backend.server, me.user, other, "jiaoshi");
        SwitchSchoolActivity screen = Mine.open(SwitchSchoolActivity.class);
        RecyclerView joined = screen.findViewById(R.id.rv_mine_other_institution);
        Backend.idleUntil(() -> joined.getAdapter() != null);
        // The current organisation is the one Mine.login created, whose name ends in 的机构.
        assertEquals("小王的机构", Mine.text(screen, R.id.tv_current_org_name));

        // The "other institutions" list holds only the organisation joined above, so row 0 is it.
        Mine.row(joined, 0).findViewById(R.id.rl_current_org_item).performClick();
        // The stored jobCode changes only after the server answers the switch, so this waits for
        // it. The following checks can then read the session and preferences directly.
        Backend.idleUntil(() -> "jiaoshi".equals(SharedPrefsUtil.getString(Mine.app(), "jobCode", null)));
        // The server session, the stored currentOrgId and the stored memberId must all point at
        // the new organisation and the teacher membership.
        assertEquals(other.get("id"), backend.server.db.find("session", "token", me.token).get("orgId"));
        assertEquals(String.valueOf(other.get("id")), SharedPrefsUtil.getString(Mine.app(), "currentOrgId", null));
        assertEquals(String.valueOf(teacher.get("id")), SharedPrefsUtil.getString(Mine.app(), "memberId", null));
        Backend.idleUntil(() -> "星光艺校".equals(Mine.text(screen, R.id.tv_current_org_name)));
        // A push token is registered for the new organisation once the switch is done.
        Backend.idleUntil(() -> backend.server.db.find("pushToken", "orgId", other.get("id")) != null);

        // Going back starts the teacher shell on its mine tab, which matches the jiaoshi job now
        // stored.
        screen.findViewById(R.id.iv_common_back).performClick();
        Intent shell = Mine.started();
        assertEquals(TeacherMainActivity.class.getName(), shell.getComponent().getClassName());
        assertEquals("mine", shell.getStringExtra("tag"));
    }

    @Test
    public void anAccountWithoutACurrentOrganisationPicksOne() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "jiaoshi");
        // With no orgId on the session and no stored jobCode, the user has to pick an organisation
        // from the entry list.
        backend.server.db.find("session", "token", me.token).remove("orgId"); // not yet placed in an organisation
        SharedPrefsUtil.saveString(Mine.app(), "jobCode", null);
        SwitchSchoolActivity screen = Mine.open(SwitchSchoolActivity.class);
        // This is the list that is used when no organisation is current; row 0 is the user's own
        // organisation.
        RecyclerView headed = screen.findViewById(R.id.rv_mine_entry_institution);
        Backend.idleUntil(() -> headed.getAdapter() != null);
        Mine.row(headed, 0).findViewById(R.id.rl_current_org_item).performClick();
        Backend.idleUntil(() -> "小王的机构".equals(Mine.text(screen, R.id.tv_current_org_name)));
        screen.findViewById(R.id.iv_common_back).performClick();
        assertEquals(TeacherMainActivity.class.getName(), Mine.started().getComponent().getClassName());
    }

    @Test
    public void switchAccount() {
        // The teacher logs in first, so this account is row 0 of the stored accounts. The test
        // relies on that order.
        Mine.Account teacher = Mine.login(backend.server, "13800000002", "李老师", 10002, "jiaoshi");
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        SwitchAccountActivity screen = Mine.open(SwitchAccountActivity.class);
        RecyclerView accounts = screen.findViewById(R.id.rv_account_list);
        // Both logins are listed, the current one included.
        assertEquals(2, accounts.getAdapter().getItemCount());
        Mine.row(accounts, 0).findViewById(R.id.ll_item).performClick();
        // Switching finishes the screen once the new account's data is stored.
        Backend.idleUntil(screen::isFinishing);
        assertEquals(teacher.token, SharedPrefsUtil.getString(Mine.app(), "token", null));
        // userno is kept as a long; the default 0 would fail the check if the key were missing.
        assertEquals(10002L, SharedPrefsUtil.getLong(Mine.app(), "userno", 0));
        assertEquals(TeacherMainActivity.class.getName(), Mine.started().getComponent().getClassName());
        // After the switch, the teacher's session is marked with the device's operating system,
        // and a push token is registered under the teacher's user id as a string.
        Backend.idleUntil(() -> "Android".equals(backend.server.db.find("session", "token", teacher.token).get("operatingSystem")));
        Backend.idleUntil(() -> backend.server.db.find("pushToken", "userId", String.valueOf(teacher.user.get("id"))) != null);
        // The previous account's session still exists, so switching does not log it out.
        assertEquals(me.token, backend.server.db.find("session", "token", me.token).get("token"));
    }

    @Test
    public void switchingToAStoredAccountWithoutAJobCode() {
        Mine.Account other = Mine.login(backend.server, "13800000002", "李老师", 10002, "jiaoshi");
        Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        List<UserData> users = SharedPrefsUtil.getUserList(Mine.app(), "user");
        // Entry 0 is the other, non-current account; clearing its job code checks that a switch
        // still goes through without one.
        users.get(0).setJobCode(null); // as LoginActivity stores it before an organisation is chosen
        SharedPrefsUtil.saveUserList(Mine.app(), users, "user");
        SwitchAccountActivity screen = Mine.open(SwitchAccountActivity.class);
        Mine.row(screen.findViewById(R.id.rv_account_list), 0).findViewById(R.id.ll_item).performClick();
        Backend.idleUntil(screen::isFinishing);
        assertEquals(other.token, SharedPrefsUtil.getString(Mine.app(), "token", null));
    }

    @Test
    public void expiredStoredAccountIsDropped() {
        Mine.Account gone = Mine.login(backend.server, "13800000002", "李老师", 10002, "jiaoshi");
        Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // Deleting the server session is how the stored login expires.
        backend.server.db.delete("session", s -> s.get("token").equals(gone.token)); // that login has expired
        SwitchAccountActivity screen = Mine.open(SwitchAccountActivity.class);
        Mine.row(screen.findViewById(R.id.rv_account_list), 0).findViewById(R.id.ll_item).performClick();
        Backend.idleUntil(screen::isFinishing);
        Intent login = Mine.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets the "invaild" type, spelled as the app reads it, along with the
        // expired account's phone, so it can be prefilled.
        assertEquals("invaild", login.getStringExtra("type"));
        assertEquals("13800000002", login.getStringExtra("account"));
        List<UserData> left = SharedPrefsUtil.getUserList(Mine.app(), "user");
        // The expired entry is removed from the stored list, and only the current account is left.
        assertEquals(1, left.size());
        assertEquals(10001L, left.get(0).getInteractionNumber());
        // The current token is kept rather than cleared: it still has the "token-" form that
        // Mine.login issues.
        assertTrue(SharedPrefsUtil.getString(Mine.app(), "token", "").startsWith("token-"));
    }
}
