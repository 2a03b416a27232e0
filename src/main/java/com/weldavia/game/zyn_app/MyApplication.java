/*
 * Sets up process-wide state at startup and keeps it in public static fields that other code reads
 * and calls directly. onCreate stores the context, screen size and saved settings, then configures
 * the shared OkGo client. It also installs a crash logger, registers the WeChat API and starts the
 * first of two alternating countdown timers. A lifecycle callback resumes the current soundType
 * whenever an activity resumes. Half a second after a pause it pauses that sound again, unless
 * another activity has resumed in the meantime.
 */
package com.weldavia.game.zyn_app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.baidu.mobstat.StatService;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.holders.IntHolder;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.SpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {

    public static String userId = "";
    /**
     * Runs 500 ms after an activity pauses. Checking isForeground again means that a switch
     * between activities, which resumes the next one within that delay, leaves the sound playing.
     */
    public static Runnable pauseInBackgroundTask = new Runnable() {
        @Override
        public void run() {
            if (!isForeground) {
                pauseSound(soundType);
            }
        }
    };

    public static Context getContext() {
        return appContext;
    }


    /**
     * Set true on every activity resume and false on every pause.
     */
    public static boolean isForeground = false;
    /**
     * 音效播放器
     */
    public static MediaPlayer effectPlayer;
    /**
     * 语音播放器
     */
    public static MediaPlayer musicPlayer;
    /**
     * Looping player for type 0, created on the first playSound(0) from ServerConfig.cachedPath.
     */
    public static MediaPlayer bgmPlayer;
    /**
     * 声音播放类型 0 bgm  1 语音  2 音效
     */
    public static int soundType = 0;
    /**
     * 声音开关
     */
    public static boolean soundEnabled = false;
    public static int spareCounter = 0;
    /**
     * 计时器
     */
    private static CountDownTimer userTimer;
    /**
     * startSysTimer cancels both timers before starting this one, while startUserTimer cancels
     * only userTimer.
     */
    private static CountDownTimer sysTimer;

    /**
     * 渠道号
     */
    public static String channel = "";
    public static IWXAPI wxApi;
    public static Context appContext;
    public static String homePageUrl = "";
    /**
     * Height in dp, which is heightPixels divided by density, so 1080 px at density 1.5 gives 720.
     */
    public static float screenHeightDp = 0;
    /**
     * 屏幕宽度（像素）
     */
    public static int screenWidth = 0;
    /**
     * Created lazily in the first onActivityPaused, which runs on the main thread, so delayed
     * tasks run there.
     */
    public static Handler handler;

    /**
     * 播放
     *
     * @param type 声音播放类型
     */
    public static void playSound(int type) {
        soundType = type;
        MediaPlayer player = null;
        MediaPlayer created = null;
        try {
            switch (type) {
                case 0:
                    if (!TextUtils.isEmpty(ServerConfig.cachedPath) && soundEnabled) {
                        if (bgmPlayer == null) {
                            created = new MediaPlayer();
                            created.setDataSource(ServerConfig.cachedPath);
                            created.prepare();
                            created.setLooping(true);
                            // Stored only after setDataSource and prepare succeed, so a failure
                            // leaves the field null and the next call tries again.
                            bgmPlayer = created;
                        } else {
                            if (bgmPlayer.isPlaying()) return;
                        }
                        player = bgmPlayer;
                    } else {
                        return;
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(ServerConfig.cachedUrl) && soundEnabled) {
                        if (musicPlayer == null) {
                            created = new MediaPlayer();
                            created.setDataSource(ServerConfig.cachedUrl);
                            created.prepare();
                            created.setLooping(true);
                            musicPlayer = created;
                        } else {
                            if (musicPlayer.isPlaying()) return;
                        } player = musicPlayer;
                    } else {
                        return;
                    }
                    break;
                case 2:
                    // Effects ignore soundEnabled and are not set to loop.
                    if (TextUtils.isEmpty(ServerConfig.cachedImageUrl)) {
                        return;
                    } else {
                        if (effectPlayer == null) {
                            created = new MediaPlayer();
                            created.setDataSource(ServerConfig.cachedImageUrl);
                            created.prepare();
                            effectPlayer = created;
                        } else {
                            if (effectPlayer.isPlaying()) return;
                        } player = effectPlayer;
                    }
                    break;
                default:
                    return;
            }
            player.start();
        } catch (Exception e) {
            // Releases a player made in this call that never reached a field. If start() itself
            // throws, created equals player and is already stored, so it is kept.
            if (created != null && created != player) {
                created.release();
            }
        }
    }

    /**
     * Builds the client OkGo uses for every request, with 30 s read and write timeouts, a 10 s
     * connect timeout, body logging, one retry, and userId and channel as common parameters. The
     * values are the strings held when this runs, so channel must be set beforehand and later
     * reassignments are not sent until this runs again.
     */
    public static void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        String channelName = channel;
        // Three specific channel ids are replaced by other names before being sent, and any other
        // channel is sent unchanged.
        if (channel.equals("DB_znds_pay")) {
            channelName = "dangbei";
        }
        if (channel.equals("DB_sony_pay")) {
            channelName = "suoni";
        }
        if (channel.equals("DB_samsumg_pay")) {
            channelName = "sanxing";
        }
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                //日志输出级别
        builder.addInterceptor(loggingInterceptor);
        HttpParams params = new HttpParams();
        params.put("userId", userId, new boolean[0]);
        params.put("channel", channelName, new boolean[0]);
        OkGo.getInstance().init((Application) appContext).setRetryCount(1).setOkHttpClient(builder.build()).addCommonParams(params);

    }

    /**
     * Logs the exception text followed by each stack frame on its own line, then kills this
     * process.
     */
    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            StackTraceElement[] trace = ex.getStackTrace();
            StringBuilder builder = new StringBuilder(ex.toString());
            if (trace != null && trace.length > 0) {
                for (StackTraceElement stack : trace) {
                    builder.append("\n");
                    builder.append(stack.toString());
                }
            }
            Log.e("示例应用", "崩溃 = " + builder.toString());
            // 退出动作：
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * Pauses only player 0 or 1, and only when it exists and is playing. Type 2 and unknown types
     * are ignored, and player exceptions are caught and dropped.
     */
    public static void pauseSound(int type) {
        MediaPlayer player = null;
        try {
            switch (type) {
                case 0:
                    if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                        player = bgmPlayer;
                    } else {
                        return;
                    }
                    break;
                case 1:
                    if (musicPlayer != null && musicPlayer.isPlaying()) {
                        player = musicPlayer;
                    } else {
                        return;
                    }
                    break;
                default:
                    return;
            }
            player.pause();
        } catch (Exception e) {

        }
    }

    /**
     * Initialises TLS with null key and trust managers, which means the platform defaults, and
     * makes its factory the default for new HttpsURLConnection instances. On failure the existing
     * default stays.
     */
    public static void trustAllHosts() {
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }
    }

    /**
     * 按设置的时长开启计时，结束后发送事件并开启系统计时器
     */
    public static void startUserTimer() {
        long time = 0;
        // Only 0, 25, 50, 75 and 100 map to a duration, and 0 (also the default) gives 30 * 10000
        // = 300000 ms. Any other value leaves time at 0.
        int index = Integer.parseInt(SpUtils.get("user", "xxsc", 0).toString());
        switch (index) {
            case 0:
                time = 30 * 10000;
                break;
            case 25:
                time = 10 * 60 * 1000;
                break;
            case 50:
                time = 15 * 60 * 1000;
                break;
            case 75:
                time = 20 * 60 * 1000;
                break;
            case 100:
                time = 30 * 60 * 1000;
                break;
        }
        if (userTimer != null) {
            userTimer.cancel();
            userTimer = null;
        }
        userTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Posts IntHolder(1) when the user phase ends, then starts the system phase.
                EventBus.getDefault().post(new IntHolder(1));
                startSysTimer();
            }
        }.start();
    }

    /**
     * 按设置的时长开启系统计时，结束后发送事件并开启用户计时器
     */
    public static void startSysTimer() {
        long time = 0;
        // Cancelling here means that calling this midway ends the user phase without posting its
        // event.
        if (userTimer != null) {
            userTimer.cancel();
            userTimer = null;
        }
        // Defaults to 50, which is 30 minutes. 0, 25, 75 and 100 give 15, 20, 40 and 60 minutes,
        // e.g. 40 * 60 * 1000 = 2400000 ms.
        int index = Integer.parseInt(SpUtils.get("user", "sysc", 50).toString());
        switch (index) {
            case 0://15
                time = 15 * 60 * 1000;
                break;
            case 25://20
                time = 20 * 60 * 1000;
                break;
            case 50://30
                time = 30 * 60 * 1000;
                break;
            case 75:
                time = 40 * 60 * 1000;
                break;
            case 100://60
                time = 60 * 60 * 1000;
                break;
        }
        if (sysTimer != null) {
            sysTimer.cancel();
            sysTimer = null;
        }
        sysTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Posts IntHolder(0) and starts the user phase, so the two phases keep
                // alternating.
                EventBus.getDefault().post(new IntHolder(0));
                startUserTimer();
            }
        }.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initHttpClient casts it to Application.
        appContext = this;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memorySize = activityManager.getMemoryClass();
        Log.e("左右脑开发", "memorySize = " + memorySize);
        //获取屏幕像素
        DisplayMetrics dm = new DisplayMetrics();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        String string = "屏幕的分辨率为：" + displayMetrics.widthPixels + "*" + displayMetrics.heightPixels + "\n" + "像素密度:" + screenHeightDp;
        Log.e("左右脑开发", string);

        soundEnabled = (boolean) SpUtils.get("user", "yykz", true);
        // Statistics are authorised and started only when the stored value is the string "1".
        Object user = SpUtils.get("user", "isOne", "0");
        if (user.equals("1")) {
            //初始化百度统计
            StatService.setAuthorizedState(appContext, true);
            StatService.start(appContext);
        } else {
            StatService.setAuthorizedState(appContext, false);
        }
        // Must be read before initHttpClient, which captures it as a common parameter.
        channel = DisplayUtils.getChannelId(this);
        initHttpClient();
        trustAllHosts();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                isForeground = true;
                // playSound returns early if that player is already playing, so moving between
                // activities does not restart it.
                playSound(soundType);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                isForeground = false;
                if (handler == null) {
                    handler = new Handler();
                }
                // The 500 ms delay lets the next activity's resume set isForeground back to true
                // before the check runs.
                handler.postDelayed(pauseInBackgroundTask, 500);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        wxApi = WXAPIFactory.createWXAPI(this, ServerConfig.wechatAppId, false);
        wxApi.registerApp(ServerConfig.wechatAppId);
        // The cycle starts with the system phase, and the user phase follows when it ends.
        startSysTimer();
    }
}
