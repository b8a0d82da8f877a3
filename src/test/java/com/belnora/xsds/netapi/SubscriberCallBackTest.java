/*
 * Checks that SubscriberCallBack turns an Rx stream's outcome into ApiCallback calls in a fixed
 * order: onSuccess or onFailure first, then onCompleted. A helper records each call as a string,
 * so every test compares the whole sequence at once.
 */
package com.belnora.xsds.netapi;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class SubscriberCallBackTest {

    /**
     * Observable.just and Observable.error emit on the subscribing thread, so the list is complete
     * when subscribe returns and needs no waiting.
     */
    private List<String> run(Observable<String> observable) {
        final List<String> calls = new ArrayList<>();
        observable.subscribe(new SubscriberCallBack<>(new ApiCallback<String>() {
            @Override public void onSuccess(String model) { calls.add("success " + model); }
            @Override public void onFailure(int code, String msg) { calls.add("failure " + code + " " + msg); }
            @Override public void onCompleted() { calls.add("completed"); }
        }));
        return calls;
    }

    /** 出错时先 onFailure 再 onCompleted（很多页面只在 onCompleted 里收起进度框） */
    @Test
    public void errorCallsFailureThenCompleted() {
        // A plain IOException has no HTTP status, so the code is 0 and its message becomes msg.
        assertEquals(Arrays.asList("failure 0 refused", "completed"),
                run(Observable.<String>error(new IOException("refused"))));
        Response<String> response = Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), ""));
        // An HttpException passes on its status, 500, as the code, and Retrofit's own exception
        // message as msg.
        assertEquals(Arrays.asList("failure 500 HTTP 500 Response.error()", "completed"),
                run(Observable.<String>error(new HttpException(response))));
    }

    @Test
    public void successCallsSuccessThenCompleted() {
        assertEquals(Arrays.asList("success ok", "completed"), run(Observable.just("ok")));
    }
}
