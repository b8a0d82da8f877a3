/*
 * Walks the profile editor: avatar upload, then nickname, signature and resume, each edited in its
 * own activity built from the intent PersonalInfoActivity started. Each edit first sends input the
 * screen must refuse and checks the toast, then a valid value, waiting for the editor to finish. A
 * pause and resume of the profile must then show all three new values, so the screen re-reads them
 * on resume.
 */
package com.belnora.xsds.ui.activity;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.view.dialog.PhotoDialog;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.mineRow;
import static com.belnora.xsds.ui.ScreenTestSupport.shown;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /** from the Mine tab: the picked photo goes up as the avatar; nickname, signature and resume are saved after refused inputs */
    @Test
    public void editsTheProfile() throws IOException {
        login("13800000005");
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class, mineRow(R.id.rl_header)).setup();
        PersonalInfoActivity activity = controller.get();

        // the gallery row reaches TakePhoto, whose stand-in hands back nothing; the photo it would hand back comes in here
        activity.header.performClick();
        shown(PhotoDialog.class).findViewById(R.id.ll_photo).performClick();
        // Choosing the gallery row must close the photo dialog.
        assertFalse(shown(PhotoDialog.class).isShowing());
        // The bytes written are kept in png so the uploaded copy can be compared byte for byte
        // below.
        File photo = File.createTempFile("head", ".png");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13};
        Files.write(photo.toPath(), png);
        // One image is wrapped in a TResult and handed to takeSuccess, the callback a picked photo
        // reaches.
        activity.takeSuccess(new TResult(new ArrayList<>(Collections.singletonList(new TImage(photo.getPath())))));
        await(() -> "上传成功".equals(toast()));
        String url = DBManager.getInstance(activity).queryUserList().get(0).getHeadImageUrl();
        // The avatar url stored after upload is fetched with OkHttp and must return exactly the
        // local file's bytes.
        assertArrayEquals(png, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());

        activity.rl_nick.performClick();
        UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("常来看看", nick.textInputLayout.getEditText().getText().toString());
        // The escape is a surrogate pair forming one emoji; it is refused before any request, so
        // the toast is checked without waiting.
        nick.textInputLayout.getEditText().setText("看球\uD83D\uDE00");
        nick.bt_save.performClick();
        assertEquals("暂时不支持表情，请重新输入", toast());
        nick.textInputLayout.getEditText().setText("阿杰");
        nick.bt_save.performClick();
        // A nickname already in use is refused by the server, so this toast is awaited.
        await(() -> "该昵称已被使用".equals(toast()));
        nick.textInputLayout.getEditText().setText("常看球");
        nick.bt_save.performClick();
        // The editor finishes only after a successful save.
        await(nick::isFinishing);
        assertEquals("成功修改昵称", toast());

        activity.rl_qianming.performClick();
        UpdateQianMingActivity sign = Robolectric.buildActivity(UpdateQianMingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // An empty signature is refused locally, with no request.
        sign.textInputLayout.getEditText().setText("");
        sign.bt_save.performClick();
        assertEquals("签名不能为空", toast());
        sign.textInputLayout.getEditText().setText("周末必看");
        sign.bt_save.performClick();
        await(sign::isFinishing);
        assertEquals("成功修改签名", toast());

        activity.rl_xssjj.performClick();
        UpdateResumeActivity resume = Robolectric.buildActivity(UpdateResumeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        resume.et_resume.setText("看球十年");
        resume.bt_submit.performClick();
        // Four characters fall under the 20-character minimum, refused without a request.
        assertEquals("简介最少为20字", toast());
        // This text has 24 characters, above the minimum.
        resume.et_resume.setText("看球十年，主看东岸联赛和北区杯，偏爱亚盘与大小球");
        resume.bt_submit.performClick();
        await(resume::isFinishing);
        assertEquals("修改简介成功", toast());

        // Pausing and resuming makes the profile re-read the saved values.
        controller.pause().resume();
        assertEquals("常看球", activity.tv_nick.getText().toString());
        assertEquals("周末必看", activity.tv_qianming.getText().toString());
        assertEquals("看球十年，主看东岸联赛和北区杯，偏爱亚盘与大小球", activity.tv_jj.getText().toString());
        controller.destroy();
    }
}
