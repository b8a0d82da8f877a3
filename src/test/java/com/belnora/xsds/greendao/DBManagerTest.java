/*
 * Exercises DBManager's user table through its singleton with Robolectric's application context,
 * building UserInfo rows from JSON with Gson. One test follows the login pattern of clearing and
 * then inserting, so only the latest user remains. The other checks that updateUser replaces the
 * stored row with the same userId.
 */
package com.belnora.xsds.greendao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belnora.xsds.model.response.UserInfo;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static UserInfo user(String json) {
        return new Gson().fromJson(json, UserInfo.class);
    }

    /** 登录：deleteAll 后 insertUserList，只留新登录的那一个用户；退出：deleteAll */
    @Test
    public void keepsTheOneLoggedInUser() {
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        // Expects an empty table when the test begins.
        assertEquals(0, db.queryUserList().size());
        db.insertUserList(Collections.singletonList(user("{\"userId\":7,\"nickName\":\"a\"}")));
        db.deleteAll();
        db.insertUserList(Collections.singletonList(user("{\"userId\":8,\"nickName\":\"b\",\"totalCoin\":30}")));
        List<UserInfo> users = db.queryUserList();
        assertEquals(1, users.size());
        assertEquals(8, users.get(0).getUserId());
        // totalCoin survives the round trip from JSON through the database.
        assertEquals(30, users.get(0).getTotalCoin());
        db.deleteAll();
        assertEquals(0, db.queryUserList().size());
    }

    /** updateUser 按 userId 整行替换：查出来改过的对象和服务器新返回的对象都行 */
    @Test
    public void updatesTheRowByUserId() {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds a single row: user 7 with is_read 1.
        DBManager.getInstance(context).insertUserList(Collections.singletonList(user("{\"userId\":7,\"nickName\":\"a\",\"is_read\":1}")));
        UserInfo stored = DBManager.getInstance(context).queryUserList().get(0);
        stored.setNickName("b");
        DBManager.getInstance(context).updateUser(stored);
        assertEquals("b", DBManager.getInstance(context).queryUserList().get(0).getNickName());

        DBManager.getInstance(context).updateUser(user("{\"userId\":7,\"nickName\":\"c\",\"is_read\":2}"));
        // User 9 has no row, so this update adds nothing and the count stays one.
        DBManager.getInstance(context).updateUser(user("{\"userId\":9,\"nickName\":\"other\"}"));
        List<UserInfo> users = DBManager.getInstance(context).queryUserList();
        assertEquals(1, users.size());
        assertEquals("c", users.get(0).getNickName());
        // is_read went from 1 to 2 as well as the nickname changing, so the whole row was
        // overwritten.
        assertEquals(2, users.get(0).getIs_read());
    }
}
