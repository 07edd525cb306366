/*
 * Checks that UserSession.save merges rather than replaces. A later UserInfo or JSON object keeps
 * the stored values wherever its own fields are empty or absent, and overwrites them with its
 * non-empty fields. The test relies on the singleton session, which TestAppContext clears at each
 * application start.
 */
package com.lanvedex.client.zhilin.storage;

import com.lanvedex.client.zhilin.model.vo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void emptyFieldsNeverClearSavedOnes() {
        UserInfo user = new UserInfo();
        user.setUid("12");
        user.setUphone("13912000008");
        user.setWechartName("微信名");
        UserSession.getInstance().save(user);

        // As /getAuthInfo answers for an unbound account: an empty name beside a new one.
        UserInfo partial = new UserInfo();
        partial.setWechartName("");
        partial.setQQName("企鹅");
        UserSession.getInstance().save(partial);
        assertEquals("微信名", UserSession.getInstance().getWechartName());
        assertEquals("企鹅", UserSession.getInstance().getQQName());
        assertEquals("13912000008", UserSession.getInstance().getUphone());

        // The JSON holds only uname, so the phone number saved two calls earlier must survive this
        // save as well.
        assertTrue(UserSession.getInstance().saveFromJson("{\"uname\":\"林同学\"}"));
        assertEquals("林同学", UserSession.getInstance().getUserInfo().getUname());
        assertEquals("13912000008", UserSession.getInstance().getUphone());
    }
}
