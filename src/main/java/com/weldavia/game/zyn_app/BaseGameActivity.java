package com.weldavia.game.zyn_app;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.holders.ValueHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the remote-control games (and, through BaseGameV2Activity, of the touch games): one
 * MediaPlayer for voices and effects, the answer counter, the play-time clock and the result
 * upload to the game-record endpoint.
 */
public class BaseGameActivity extends BaseActivity {
    /**
     * 语音/音效播放器，创建后不为 null
     */
    protected MediaPlayer mediaPlayer;
    /**
     * 计时起点（resetTimer 时重置）
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaPlayer = new MediaPlayer();
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * 播放一段声音（语音、答对/答错音效等），替换正在播放的声音；声音开关关闭时不播放
     */
    public void playBackgroundMusic(String url) {
        try {
            mediaPlayer.reset();
            if (!MyApplication.soundEnabled) {
                return;
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A sound that cannot be played is skipped; the game goes on.
            Log.w("BaseGameActivity", "play " + url + ": " + e);
        }
    }

    /**
     * 开始计时（规则第一次关闭、真正开始玩时调用）
     */
    public void resetTimer() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 提交游戏结果：分数、答题次数、用时（秒）；从每周练习（mzyl）进入时把分数交回练习页
     */
    public void submitGameResult(int score) {
        postGameRecord(score);
        if ("mzyl".equals(getSource())) {
            EventBus.getDefault().post(new ValueHolder(score));
        }
    }

    /**
     * 上报失败/超时的结果（多为 0 分）
     */
    public void uploadScore(int score) {
        postGameRecord(score);
    }

    /**
     * Where the game was started from: GameLauncher puts "source" ("mzyl" from the weekly
     * practice) next to the game id in the "bundle" extra.
     */
    private String getSource() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        return bundle != null ? bundle.getString("source") : null;
    }

    private void postGameRecord(int score) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int gameId = bundle != null ? bundle.getInt("id") : 0;
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        OkGo.<String>post(ServerConfig.gameRecordApiUrl).tag(this)
                .params("userId", MyApplication.userId)
                .params("id", String.valueOf(gameId))
                .params("score", String.valueOf(score))
                .params("totalAnswer", String.valueOf(totalAnswer))
                .params("time", String.valueOf(seconds))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("BaseGameActivity", "game record: " + response.body());
                    }
                });
    }
}
