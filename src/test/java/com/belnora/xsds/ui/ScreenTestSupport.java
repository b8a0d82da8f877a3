package com.belnora.xsds.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.PswLoginReq;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.model.request.SetInfoThirdReq;
import com.belnora.xsds.mvp.activitymvp.login.LoginPresenter;
import com.belnora.xsds.mvp.activitymvp.login.LoginView;
import com.belnora.xsds.netapi.APIService;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.ui.activity.MainActivity;
import com.belnora.xsds.ui.fragment.mainpage.MineFragment;
import com.belnora.xsds.view.mainpage.indicator.RecyclerIndicatorView;
import com.belnora.xsds.view.error.ErrorUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the screen tests: the server stand-in, logging a seeded user in, waiting for answers,
 * reading what a screen shows and tapping list rows.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    private static XsdsServer server;

    /** RetrofitManager reads xsds.server once per run, so one stand-in serves every test */
    public static XsdsServer startServer() throws IOException {
        if (server == null) {
            server = new XsdsServer().start(0);
            System.setProperty("xsds.server", server.baseUrl());
        }
        return server;
    }

    /** logs a seeded user (password 123456) in through the app's LoginPresenter, which stores it */
    public static void login(String mobile) throws IOException {
        startServer();
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        PswLoginReq req = new PswLoginReq();
        req.actType = "107";
        req.mobile = mobile;
        req.password = "123456";
        new LoginPresenter(new LoginView() {
            @Override public void showMessage(String message) { }
            @Override public void hideProgress() { }
            @Override public void startTime() { }
            @Override public void clodePage() { }
            @Override public void setBuyBack() { }
            @Override public void setThirdInfo(String headImageUrl, String nickName, String thirdType, String thirdUserId) { }
        }).pswLogin(req);
        await(() -> !DBManager.getInstance(RuntimeEnvironment.getApplication()).queryUserList().isEmpty());
    }

    /** stores, as logged in, a new QQ account (no password) that the stand-in binds to mobile (111) */
    public static void newThirdUser(String mobile) throws IOException {
        XsdsServer server = startServer();
        APIService api = RetrofitManager.getAPIService();
        SendCodeReq send = new SendCodeReq();
        send.actType = "105";
        send.mobile = mobile;
        send.sendType = "2";
        api.sendCode(send).toBlocking().first();
        SetInfoThirdReq req = new SetInfoThirdReq();
        req.actType = "111";
        req.mobile = mobile;
        req.code = server.lastCode(mobile);
        req.thirdType = "2";
        req.thirdUserId = "qq-" + mobile;
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        db.deleteAll();
        db.insertUserList(api.setInfoThirdLogin(req).toBlocking().first().value);
    }

    /** runs the paused main looper (and its frames) until done, while the io threads talk to the server */
    public static void await(BooleanSupplier done) {
        for (int n = 0; n < 300 && !done.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** the texts of the visible TextViews under view, joined by "|" */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** the fragment of that type in fm, or null */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** taps the row with id on the Mine tab of a new MainActivity and hands back the intent it started */
    public static Intent mineRow(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerIndicatorView) main.findViewById(R.id.main_indicator)).setCurrentItem(3);
        await(() -> row(main, id) != null);
        row(main, id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static View row(MainActivity main, int id) {
        MineFragment mine = find(main.getSupportFragmentManager(), MineFragment.class);
        return mine == null || mine.getContentView() == null ? null : mine.getContentView().findViewById(id);
    }

    /** the dialog of that type shown last in this test, or null */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) if (type.isInstance(all.get(i))) return type.cast(all.get(i));
        return null;
    }

    /** the list (R.id.recycler) of a lazy page, once the page is shown */
    public static RecyclerView recycler(LazyFragment page) {
        await(() -> page.getContentView() != null && page.getContentView().findViewById(R.id.recycler) != null);
        return page.getContentView().findViewById(R.id.recycler);
    }

    /** the adapter position of the first laid-out row of recycler showing text */
    public static int rowOf(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = recycler.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) return i;
        }
        throw new AssertionError(text + " not listed");
    }

    /** the text of the app's toast (ErrorUtil), or null */
    public static String toast() {
        return ErrorUtil.toast == null ? null
                : ((TextView) ErrorUtil.toast.getView().findViewById(R.id.view_toast_textview)).getText().toString();
    }

    /** a finger tap on the view with id in row position (the row itself for View.NO_ID) */
    public static void tap(RecyclerView recycler, int position, int id) {
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        View target = id == View.NO_ID ? row : row.findViewById(id);
        int[] r = new int[2], t = new int[2];
        recycler.getLocationInWindow(r);
        target.getLocationInWindow(t);
        float x = t[0] - r[0] + target.getWidth() / 2f, y = t[1] - r[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
