/*
 * Keeps the logged-in user in a small SQLite table, storing each UserInfo as one JSON text column
 * keyed by its id. getInstance hands out one shared helper per application context, and the read
 * and write methods open the database on demand through SQLiteOpenHelper. toValues builds the same
 * two-column row for both insert and update.
 */
package com.belnora.xsds.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnora.xsds.model.response.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存的登录用户：表 user 里每行一个 UserInfo（按 userId，内容存成 JSON）。
 * 登录时先 deleteAll 再 insertUserList，所以最多一行；queryUserList 为空即未登录。
 */
public class DBManager extends SQLiteOpenHelper {

    /**
     * Shared helper; it is replaced when a different application context is passed in.
     */
    private static DBManager mInstance;
    private final Context context;
    private final Gson gson = new Gson();

    private DBManager(Context context) {
        // Schema version 1 in file xsds.db; onCreate runs only when the file is first made, and
        // onUpgrade does nothing, so raising the version keeps the old table unchanged.
        super(context, "xsds.db", null, 1);
        this.context = context;
    }

    public static synchronized DBManager getInstance(Context context) {
        // Only the application context is kept, so the helper never holds on to an activity.
        Context app = context.getApplicationContext();
        if (mInstance == null || mInstance.context != app) {
            mInstance = new DBManager(app);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because userId is the primary key, a second row with the same id conflicts, and
        // insertUserList resolves that by replacing the row.
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<UserInfo> queryUserList() {
        List<UserInfo> list = new ArrayList<>();
        // Reads only the json column; an empty table gives an empty list, and each object is
        // freshly parsed, so editing it changes nothing stored until updateUser is called.
        Cursor cursor = getReadableDatabase().query("user", new String[]{"json"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(gson.fromJson(cursor.getString(0), UserInfo.class));
        }
        cursor.close();
        return list;
    }

    public void insertUserList(List<UserInfo> users) {
        SQLiteDatabase db = getWritableDatabase();
        for (UserInfo user : users) {
            // With CONFLICT_REPLACE, inserting a user whose id is already stored overwrites that
            // row instead of failing, so inserting the same list twice still leaves one row per
            // id.
            db.insertWithOnConflict("user", null, toValues(user), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void deleteAll() {
        getWritableDatabase().delete("user", null, null);
    }

    /**
     * 按 userId 找到那一行整行替换，所以既可以传从这里查出来再改过的对象，也可以传服务器新返回的对象。
     */
    public void updateUser(UserInfo user) {
        // If no row has this id, nothing changes and no row is added.
        getWritableDatabase().update("user", toValues(user), "userId = ?", new String[]{String.valueOf(user.getUserId())});
    }

    private ContentValues toValues(UserInfo user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        // The whole object is serialized, id included, so the id is stored both as the key and
        // inside the JSON.
        values.put("json", gson.toJson(user));
        return values;
    }
}
