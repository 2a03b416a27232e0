/*
 * Runs a three-step number quiz. loadGameData fetches a GameBean by the id in the launching
 * intent, shuffles its image list, sets up the rule, background and choice images, then calls
 * showStep. showStep draws three image pairs, highlights the pair for the current step, and fills
 * three choice labels with the correct number and the two numbers after it in random order.
 * Presses of the D-pad center key go through onKeyDown, which first dismisses the rules and
 * afterwards calls onConfirm; onConfirm maps the focused choice to a slot for checkAnswer. The
 * fields index, list, canAnswer and score carry the game's state between these calls, and every
 * method after the network reply reads gameBean, so none may run before onSuccess has stored it.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class CDZBS4_5Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to the view found by findViewById, filled by findCachedView.
     */
    private HashMap _$_findViewCache;
    private GameBean gameBean;

    /**
     * One-based step number from 1 to 3; showStep and checkAnswer both read image index - 1, so it
     * must not change between drawing a step and checking its answer.
     */
    private int index = 1;

    /**
     * Returns the view for id i, calling findViewById only on the first request and serving later
     * requests from the map. A null lookup result is stored too, but because the map then returns
     * null, the lookup is repeated on the next call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null)
            this._$_findViewCache = new HashMap();
        HashMap hashMap = this._$_findViewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view != null)
            return view;
        View view2 = findViewById(i);
        hashMap.put(Integer.valueOf(i), view2);
        return view2;
    }

    /**
     * Cancelled, when set, once the third step is answered correctly.
     */
    private CountDownTimer timer;
    /**
     * True while the rules image is on screen. It starts true so the first center press dismisses
     * the rules instead of answering, and the delayed home voice checks it so it does not play
     * after dismissal.
     */
    private boolean guizeVisible = true;

    /**
     * Cleared before each answer is checked and set again only after the feedback delay, so
     * presses during the correct or wrong animation are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never drops below 60; it is
     * submitted and shown after the third correct answer.
     */
    private int score = 100;

    /**
     * The three numbers shown on the choice labels for the current step, in shuffled order; slot 0
     * belongs to cdzbs4_5_xz1, slot 1 to xz2 and slot 2 to xz3.
     */
    private ArrayList<Integer> list;

    /**
     * Counts the answer in totalAnswer, then recomputes the correct number for the current step
     * the same way showStep did and compares it with the number in slot i of list. showStep must
     * already have filled list for the same index.
     */
    private final void checkAnswer(int i) {
        totalAnswer++;
        ArrayList<Integer> arrayList = this.list;

        // list always holds exactly three entries, so i outside 0 to 2 would throw
        // IndexOutOfBoundsException.
        Integer num = arrayList.get(i);

        GameBean gameBean = this.gameBean;

        GameBean.GameData gameData = gameBean.getData();
        Object obj = gameData.getImagesList().get(this.index - 1);
        Object obj2 = ((GameBean.GameData.GameImage) obj).getExtraList().get(0);
        // The extra item's seq goes through String.valueOf and Float.parseFloat before truncation,
        // so a value such as 12.0 yields 12; text that is not a number throws
        // NumberFormatException.
        int floatValue = (int) Float.parseFloat(String.valueOf(((GameBean.GameData.GameImage.ExtraItem) obj2).getSeq()));
        GameBean gameBean2 = this.gameBean;

        GameBean.GameData data = gameBean2.getData();
        // The division below is integer division and truncates: seq 12 over 3 gives 4, and 14 over
        // 3 also gives 4. An image seq that truncates to 0 throws ArithmeticException.
        Object obj3 = data.getImagesList().get(this.index - 1);
        // the correct answer is the extra item's seq divided by the image's seq
        int answer = floatValue / ((int) Float.parseFloat(((GameBean.GameData.GameImage) obj3).getSeq().toString()));
        // num is null-checked before unboxing. With list [6, 4, 5] and answer 4, only i = 1 counts
        // as correct.
        if (num != null && num.intValue() == answer) {
            onAnswerCorrect();
        } else {
            onAnswerWrong();
        }
    }

    /**
     * Reads the game id from the "bundle" extra of the launching intent, using 0 when that bundle
     * is absent, and sends a GET to the series game endpoint. All screen setup happens in the
     * callback once the reply arrives.
     */
    private final void loadGameData() {
        int id;
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        if (bundleExtra != null) {
            id = bundleExtra.getInt("id");
        } else {
            id = 0;
        }
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing response or body is treated as a server failure: error code 1
                        // is shown and the activity closes, because every later step dereferences
                        // gameBean.
                        if ((response != null ? response.body() : null) == null) {
                            ToastUtils.showServerError(1);
                            CDZBS4_5Activity.this.finish();
                            return;
                        }

                        GameBean data = response.body();
                        gameBean = data;
                        // Any code other than 200 shows the server's message and closes the
                        // activity before any view is set up.
                        if (gameBean.getCode() != 200) {
                            ToastUtils.showMessage(gameBean.getMessage());
                            CDZBS4_5Activity.this.finish();
                            return;
                        }

                        GameBean.GameData gameData = gameBean.getData();
                        List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
                        // Shuffles the image list in place, so each load presents the steps in a
                        // new order. showStep then reads positions 0, 1 and 2, so the list needs
                        // at least three images.
                        Collections.shuffle(imagesList);

                        // Each remote image URL is built as hrefPrefix followed by a path from the
                        // game data; here the rule image goes into guize.
                        ImageView imageView = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.guize);
                        StringBuilder sb = new StringBuilder();
                        GameBean gameBean2 = gameBean;
                        GameBean.GameData gameData2 = gameBean2.getData();
                        sb.append(gameData2.getHrefPrefix());
                        GameBean gameBean3 = gameBean;
                        GameBean.GameData gameData3 = gameBean3.getData();
                        sb.append(gameData3.getImages());
                        ImageLoader.loadGif(imageView, sb.toString());

                        ImageView imageView2 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.bj);
                        StringBuilder sb2 = new StringBuilder();
                        GameBean gameBean4 = gameBean;
                        GameBean.GameData gameData4 = gameBean4.getData();
                        sb2.append(gameData4.getHrefPrefix());
                        GameBean gameBean5 = gameBean;
                        GameBean.GameData gameData5 = gameBean5.getData();
                        sb2.append(gameData5.getBgImages());
                        ImageLoader.loadGif(imageView2, sb2.toString());

                        // guize_pic is loaded here with the system rule image and again below with
                        // the game's own rule image; both calls target the same view.
                        ImageView imageView3 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.guize_pic);
                        String lg = ServerConfig.sysRuleImageUrl;
                        ImageLoader.loadGif(imageView3, lg);

                        // xz2 starts with the focused look and xz1 and xz3 with the unfocused
                        // background, matching onKeyDown moving focus to xz2 when the rules close.
                        ImageView imageView4 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz2);
                        String imageUrl1 = ServerConfig.cdzbsFocusImageUrl;
                        ImageLoader.loadGif(imageView4, imageUrl1);

                        ImageView imageView5 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz1);
                        String imageUrl2 = ServerConfig.cdzbsFocusBgImageUrl;
                        ImageLoader.loadGif(imageView5, imageUrl2);

                        ImageView imageView6 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz3);
                        String imageUrl3 = ServerConfig.cdzbsFocusBgImageUrl;
                        ImageLoader.loadGif(imageView6, imageUrl3);

                        ImageView imageView7 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.guize_pic);
                        String imageUrl = ServerConfig.cdzbsRuleImageUrl;
                        ImageLoader.loadGif(imageView7, imageUrl);

                        ImageView imageView8 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.age);
                        StringBuilder sb3 = new StringBuilder();
                        GameBean gameBean6 = gameBean;
                        GameBean.GameData gameData6 = gameBean6.getData();
                        sb3.append(gameData6.getHrefPrefix());
                        GameBean gameBean7 = gameBean;
                        GameBean.GameData gameData7 = gameBean7.getData();
                        sb3.append(gameData7.getLogo());
                        ImageLoader.loadGif(imageView8, sb3.toString());

                        // showStep runs only after gameBean is stored and its list shuffled,
                        // because it reads the first three images of that list.
                        CDZBS4_5Activity.this.showStep();
                        CDZBS4_5Activity lyRunnable = CDZBS4_5Activity.this;
                        StringBuilder sb4 = new StringBuilder();
                        GameBean gameBean8 = gameBean;
                        GameBean.GameData gameData8 = gameBean8.getData();
                        sb4.append(gameData8.getHrefPrefix());
                        GameBean gameBean9 = gameBean;
                        GameBean.GameData gameData9 = gameBean9.getData();
                        sb4.append(gameData9.getVoice());
                        // Plays the game's voice first. The delayed task below replaces it with
                        // the home voice after 1500 ms, but only if the rules are still showing.
                        lyRunnable.playBackgroundMusic(sb4.toString());
                        new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
                            @Override
                            public final void run() {
                                if (!guizeVisible) {
                                    return;
                                }

                                StringBuilder sb5 = new StringBuilder();
                                GameBean gameBean = CDZBS4_5Activity.this.gameBean;

                                GameBean.GameData gameData = gameBean.getData();
                                sb5.append(gameData.getHrefPrefix());
                                GameBean gameBean2 = CDZBS4_5Activity.this.gameBean;

                                GameBean.GameData gameData2 = gameBean2.getData();
                                sb5.append(gameData2.getVoiceHome());
                                String url = sb5.toString();
                                CDZBS4_5Activity.this.playBackgroundMusic(url);
                            }
                        }, 1500);

                        ImageView imageView9 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.guize_pic);
                        // Swaps guize_pic between the focused and plain rule images as focus
                        // moves. The three choice views below get the same treatment with the
                        // shared focus and background images.
                        imageView9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.cdzbsRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.cdzbsRuleImageUrl);
                                }
                            }
                        });

                        ImageView imageView10 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz1);
                        imageView10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz1), ServerConfig.cdzbsFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz1), ServerConfig.cdzbsFocusBgImageUrl);
                                }
                            }
                        });

                        ImageView imageView11 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz2);
                        imageView11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz2), ServerConfig.cdzbsFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz2), ServerConfig.cdzbsFocusBgImageUrl);
                                }
                            }
                        });

                        ImageView imageView12 = (ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz3);
                        imageView12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz3), ServerConfig.cdzbsFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) CDZBS4_5Activity.this.findCachedView(R.id.cdzbs4_5_xz3), ServerConfig.cdzbsFocusBgImageUrl);
                                }
                            }
                        });
                    }
                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        CDZBS4_5Activity.this.finish();
                    }
                });
    }

    /**
     * Loads the plain image and the first extra image of each of the first three entries into the
     * three pairs of views, then overwrites the pair for the current step with imageShow and the
     * extra's imageFocus. It finally rebuilds list from the current step's seq values and writes
     * it to the three labels, so it must run before each checkAnswer for the same index.
     */
    private final void showStep() {
        ImageView imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic1);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;

        GameBean.GameData gameData = gameBean.getData();
        sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;

        GameBean.GameData gameData2 = gameBean2.getData();
        Object obj = gameData2.getImagesList().get(0);
        sb.append(((GameBean.GameData.GameImage) obj).getImage());
        ImageLoader.loadGif(imageView, sb.toString());

        ImageView imageView2 = (ImageView) findCachedView(R.id.cdzbs4_5_pic11);
        StringBuilder sb2 = new StringBuilder();
        GameBean gameBean3 = this.gameBean;

        GameBean.GameData gameData3 = gameBean3.getData();
        sb2.append(gameData3.getHrefPrefix());
        GameBean gameBean4 = this.gameBean;

        GameBean.GameData gameData4 = gameBean4.getData();
        Object obj2 = gameData4.getImagesList().get(0);
        Object obj3 = ((GameBean.GameData.GameImage) obj2).getExtraList().get(0);
        sb2.append(((GameBean.GameData.GameImage.ExtraItem) obj3).getImage());
        String url = sb2.toString();

        ImageLoader.loadGif(imageView2, url);

        ImageView imageView3 = (ImageView) findCachedView(R.id.cdzbs4_5_pic2);
        StringBuilder sb3 = new StringBuilder();
        GameBean gameBean5 = this.gameBean;

        GameBean.GameData gameData5 = gameBean5.getData();
        sb3.append(gameData5.getHrefPrefix());
        GameBean gameBean6 = this.gameBean;

        GameBean.GameData gameData6 = gameBean6.getData();
        Object obj4 = gameData6.getImagesList().get(1);
        sb3.append(((GameBean.GameData.GameImage) obj4).getImage());
        ImageLoader.loadGif(imageView3, sb3.toString());

        ImageView imageView4 = (ImageView) findCachedView(R.id.cdzbs4_5_pic21);
        StringBuilder sb4 = new StringBuilder();
        GameBean gameBean7 = this.gameBean;

        GameBean.GameData gameData7 = gameBean7.getData();
        sb4.append(gameData7.getHrefPrefix());
        GameBean gameBean8 = this.gameBean;

        GameBean.GameData gameData8 = gameBean8.getData();
        Object obj5 = gameData8.getImagesList().get(1);
        Object obj6 = ((GameBean.GameData.GameImage) obj5).getExtraList().get(0);
        sb4.append(((GameBean.GameData.GameImage.ExtraItem) obj6).getImage());
        ImageLoader.loadGif(imageView4, sb4.toString());

        ImageView imageView5 = (ImageView) findCachedView(R.id.cdzbs4_5_pic3);
        StringBuilder sb5 = new StringBuilder();
        GameBean gameBean9 = this.gameBean;

        GameBean.GameData gameData9 = gameBean9.getData();
        sb5.append(gameData9.getHrefPrefix());
        GameBean gameBean10 = this.gameBean;

        GameBean.GameData gameData10 = gameBean10.getData();
        Object obj7 = gameData10.getImagesList().get(2);
        sb5.append(((GameBean.GameData.GameImage) obj7).getImage());
        ImageLoader.loadGif(imageView5, sb5.toString());

        ImageView imageView6 = (ImageView) findCachedView(R.id.cdzbs4_5_pic31);
        StringBuilder sb6 = new StringBuilder();
        GameBean gameBean11 = this.gameBean;

        GameBean.GameData gameData11 = gameBean11.getData();
        sb6.append(gameData11.getHrefPrefix());
        GameBean gameBean12 = this.gameBean;

        GameBean.GameData gameData12 = gameBean12.getData();
        Object obj8 = gameData12.getImagesList().get(2);
        Object obj9 = ((GameBean.GameData.GameImage) obj8).getExtraList().get(0);
        sb6.append(((GameBean.GameData.GameImage.ExtraItem) obj9).getImage());
        ImageLoader.loadGif(imageView6, sb6.toString());

        // highlight the pair of the current step
        if (this.index == 1) {
            ImageView imageView7 = (ImageView) findCachedView(R.id.cdzbs4_5_pic1);
            StringBuilder sb7 = new StringBuilder();
            GameBean gameBean13 = this.gameBean;

            GameBean.GameData gameData13 = gameBean13.getData();
            sb7.append(gameData13.getHrefPrefix());
            GameBean gameBean14 = this.gameBean;

            GameBean.GameData gameData14 = gameBean14.getData();
            Object obj10 = gameData14.getImagesList().get(0);
            sb7.append(((GameBean.GameData.GameImage) obj10).getImageShow());
            ImageLoader.loadGif(imageView7, sb7.toString());

            ImageView imageView8 = (ImageView) findCachedView(R.id.cdzbs4_5_pic11);
            StringBuilder sb8 = new StringBuilder();
            GameBean gameBean15 = this.gameBean;

            GameBean.GameData gameData15 = gameBean15.getData();
            sb8.append(gameData15.getHrefPrefix());
            GameBean gameBean16 = this.gameBean;

            GameBean.GameData gameData16 = gameBean16.getData();
            Object obj11 = gameData16.getImagesList().get(0);
            Object obj12 = ((GameBean.GameData.GameImage) obj11).getExtraList().get(0);
            sb8.append(((GameBean.GameData.GameImage.ExtraItem) obj12).getImageFocus());
            String url2 = sb8.toString();

            ImageLoader.loadGif(imageView8, url2);
        } else if (this.index == 2) {
            ImageView imageView9 = (ImageView) findCachedView(R.id.cdzbs4_5_pic2);
            StringBuilder sb9 = new StringBuilder();
            GameBean gameBean17 = this.gameBean;

            GameBean.GameData gameData17 = gameBean17.getData();
            sb9.append(gameData17.getHrefPrefix());
            GameBean gameBean18 = this.gameBean;

            GameBean.GameData gameData18 = gameBean18.getData();
            Object obj13 = gameData18.getImagesList().get(1);
            sb9.append(((GameBean.GameData.GameImage) obj13).getImageShow());
            String url3 = sb9.toString();

            ImageLoader.loadGif(imageView9, url3);

            ImageView imageView10 = (ImageView) findCachedView(R.id.cdzbs4_5_pic21);
            StringBuilder sb10 = new StringBuilder();
            GameBean gameBean19 = this.gameBean;

            GameBean.GameData gameData19 = gameBean19.getData();
            sb10.append(gameData19.getHrefPrefix());
            GameBean gameBean20 = this.gameBean;

            GameBean.GameData gameData20 = gameBean20.getData();
            Object obj14 = gameData20.getImagesList().get(1);
            Object obj15 = ((GameBean.GameData.GameImage) obj14).getExtraList().get(0);
            sb10.append(((GameBean.GameData.GameImage.ExtraItem) obj15).getImageFocus());
            ImageLoader.loadGif(imageView10, sb10.toString());
        } else {
            ImageView imageView11 = (ImageView) findCachedView(R.id.cdzbs4_5_pic3);
            StringBuilder sb11 = new StringBuilder();
            GameBean gameBean21 = this.gameBean;

            GameBean.GameData gameData21 = gameBean21.getData();
            sb11.append(gameData21.getHrefPrefix());
            GameBean gameBean22 = this.gameBean;

            GameBean.GameData gameData22 = gameBean22.getData();
            Object obj16 = gameData22.getImagesList().get(2);
            sb11.append(((GameBean.GameData.GameImage) obj16).getImageShow());
            String url4 = sb11.toString();
            ImageLoader.loadGif(imageView11, url4);

            ImageView imageView13 = (ImageView) findCachedView(R.id.cdzbs4_5_pic31);
            StringBuilder sb14 = new StringBuilder();
            GameBean gameBean27 = this.gameBean;

            GameBean.GameData gameData27 = gameBean27.getData();
            sb14.append(gameData27.getHrefPrefix());
            GameBean gameBean28 = this.gameBean;

            GameBean.GameData gameData28 = gameBean28.getData();
            Object obj20 = gameData28.getImagesList().get(2);
            Object obj21 = ((GameBean.GameData.GameImage) obj20).getExtraList().get(0);
            sb14.append(((GameBean.GameData.GameImage.ExtraItem) obj21).getImageFocus());
            ImageLoader.loadGif(imageView13, sb14.toString());
        }
        // Same formula as checkAnswer: the extra item's seq truncated to int, divided by the
        // image's seq truncated to int.
        GameBean gameBean30 = this.gameBean;

        GameBean.GameData gameData30 = gameBean30.getData();
        Object obj34 = gameData30.getImagesList().get(this.index - 1);
        Object obj35 = ((GameBean.GameData.GameImage) obj34).getExtraList().get(0);
        int floatValue2 = (int) Float.parseFloat(String.valueOf(((GameBean.GameData.GameImage.ExtraItem) obj35).getSeq()));
        GameBean gameBean31 = this.gameBean;

        GameBean.GameData data4 = gameBean31.getData();
        Object obj36 = data4.getImagesList().get(this.index - 1);
        int parseFloat = floatValue2 / ((int) Float.parseFloat(((GameBean.GameData.GameImage) obj36).getSeq().toString()));
        // the correct answer and the two numbers after it, in random order
        this.list = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(parseFloat), Integer.valueOf(parseFloat + 1), Integer.valueOf(parseFloat + 2)});
        // The options are the answer a, a + 1 and a + 2, so the correct value is always the
        // smallest. With a = 4, the list {4, 5, 6} might shuffle to [6, 4, 5], giving xz1 the
        // label 6, xz2 the label 4 and xz3 the label 5, and only slot 1 is correct.
        ArrayList<Integer> arrayList = this.list;

        // The shuffle reorders list in place, and checkAnswer later indexes this same list, so
        // labels and slots stay in agreement.
        Collections.shuffle(arrayList);
        TextView textView = (TextView) findCachedView(R.id.cdzbs4_5_xz1_tv);
        ArrayList<Integer> arrayList2 = this.list;

        textView.setText(String.valueOf(arrayList2.get(0).intValue()));
        TextView textView2 = (TextView) findCachedView(R.id.cdzbs4_5_xz2_tv);
        ArrayList<Integer> arrayList3 = this.list;
        textView2.setText(String.valueOf(arrayList3.get(1).intValue()));
        TextView textView3 = (TextView) findCachedView(R.id.cdzbs4_5_xz3_tv);
        ArrayList<Integer> arrayList4 = this.list;

        textView3.setText(String.valueOf(arrayList4.get(2).intValue()));
    }

    /**
     * Acts on whichever view holds focus in the window; a focused view is a precondition, since
     * the result of findFocus is dereferenced directly.
     */
    private final void onConfirm() {
        Window window = getWindow();
        View findFocus = window.getDecorView().findFocus();
        // Confirming on the rule button brings the rules back and replays the home voice.
        // canAnswer stays false here until the next center press closes the rules and sets it
        // again.
        if (findFocus.getId() == com.weldavia.game.zyn_app.R.id.guize_pic) {
            this.guizeVisible = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;

            GameBean.GameData gameData = gameBean.getData();
            sb.append(gameData.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;

            GameBean.GameData gameData2 = gameBean2.getData();
            sb.append(gameData2.getImages());

            ImageLoader.loadGif(imageView, sb.toString());

            StringBuilder sb5 = new StringBuilder();
            GameBean gameBean5 = this.gameBean;

            GameBean.GameData gameData5 = gameBean5.getData();
            sb5.append(gameData5.getHrefPrefix());
            GameBean gameBean6 = this.gameBean;

            GameBean.GameData gameData6 = gameBean6.getData();
            sb5.append(gameData6.getVoiceHome());
            String obj = sb5.toString();

            playBackgroundMusic(obj);

            return;
        }
        int id = findFocus.getId();
        // The nested checks map xz1 to slot 0, xz2 to slot 1 and xz3 to slot 2; any other focused
        // view returns without checking.
        if (id != com.weldavia.game.zyn_app.R.id.cdzbs4_5_xz1) {
            if (id != com.weldavia.game.zyn_app.R.id.cdzbs4_5_xz2) {
                if (id != com.weldavia.game.zyn_app.R.id.cdzbs4_5_xz3) {
                    return;
                }
                checkAnswer(2);
                return;
            }
            checkAnswer(1);
            return;
        }
        checkAnswer(0);
    }

    /**
     * Plays the correct voice and the success animation, then after 2500 ms clears the animation
     * and either ends the game after step 3 or advances index and redraws. canAnswer stays false
     * for the whole delay.
     */
    private final void onAnswerCorrect() {
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;

        GameBean.GameData gameData = gameBean.getData();
        sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;

        GameBean.GameData gameData2 = gameBean2.getData();
        sb.append(gameData2.getVoiceCorrect());
        String url = sb.toString();
        playBackgroundMusic(url);

        // The success and error animations share the cdzbs4_5_succ view; each delayed task clears
        // it with a null bitmap.
        ImageLoader.playGif((ImageView) findCachedView(R.id.cdzbs4_5_succ), ServerConfig.lhptSuccessFocusGifUrl);
        new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
            @Override
            public final void run() {
                ((ImageView) findCachedView(R.id.cdzbs4_5_succ)).setImageBitmap(null);
                // On the third step the game ends: the timer is cancelled, and gameOver makes the
                // next center press close the activity. The score goes to submitGameResult and
                // appears in fenshu, and the success voice plays.
                if (index == 3) {

                    CountDownTimer countDownTimer = timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    gameOver = true;
                    CDZBS4_5Activity kqbz = CDZBS4_5Activity.this;
                    kqbz.submitGameResult(score);

                    ImageView imageView2 = (ImageView) findCachedView(R.id.guize);
                    StringBuilder sb3 = new StringBuilder();
                    GameBean gameBean3 = gameBean;
                    GameBean.GameData gameData3 = gameBean3.getData();
                    sb3.append(gameData3.getHrefPrefix());
                    GameBean gameBean4 = gameBean;
                    GameBean.GameData gameData4 = gameBean4.getData();
                    sb3.append(gameData4.getImagesFocus());
                    ImageLoader.loadGif(imageView2, sb3.toString());
                    TextView textView = (TextView) findCachedView(R.id.fenshu);
                    textView.setText(String.valueOf(score));
                    CDZBS4_5Activity lyRunnable2 = CDZBS4_5Activity.this;
                    StringBuilder sb4 = new StringBuilder();
                    GameBean gameBean5 = gameBean;
                    GameBean.GameData gameData5 = gameBean5.getData();
                    sb4.append(gameData5.getHrefPrefix());
                    GameBean gameBean6 = gameBean;
                    GameBean.GameData gameData6 = gameBean6.getData();
                    sb4.append(gameData6.getVoiceSuccess());
                    lyRunnable2.playBackgroundMusic(sb4.toString());

                    return;
                }
                // Re-enables answering before advancing; showStep then builds a new list for index
                // + 1.
                canAnswer = true;
                CDZBS4_5Activity cdzbs45Activity = CDZBS4_5Activity.this;
                CDZBS4_5Activity cdzbs45Activity2 = CDZBS4_5Activity.this;
                cdzbs45Activity.index = cdzbs45Activity2.index + 1;
                CDZBS4_5Activity.this.showStep();
            }
        }, 2500);
    }

    /**
     * Deducts 5 only while score is above 60: 100 becomes 95, and after eight wrong answers score
     * reaches 60 and stays there. It then shows the error animation and voice and re-enables
     * answering after 1000 ms.
     */
    private final void onAnswerWrong() {
        if (this.score > 60) {
            this.score -= 5;
        }

        ImageLoader.playGif((ImageView) findCachedView(R.id.cdzbs4_5_succ), ServerConfig.lhptErrorFocusGifUrl);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;

        GameBean.GameData gameData = gameBean.getData();
        sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;

        GameBean.GameData gameData2 = gameBean2.getData();
        sb.append(gameData2.getVoiceError());
        String url = sb.toString();
        playBackgroundMusic(url);

        new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
            @Override
            public final void run() {
                ((ImageView) findCachedView(R.id.cdzbs4_5_succ)).setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    private ThreadLocalRandom random;
    private int round = 1;
    /**
     * True until the first dismissal of the rules after a load; that dismissal zeroes totalAnswer
     * and calls resetTimer once.
     */
    private boolean firstPlay = true;
    /**
     * Set after the third correct answer; the next center press then finishes the activity.
     */
    private boolean gameOver;
    /**
     * When set, the next center press resets the step and rule flags and reloads the game data.
     */
    private boolean replay;

    /**
     * Handles only key code 23, the D-pad center key, and each press takes the first matching
     * branch below. Every key, including 23, is still passed to the superclass.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(final int i, KeyEvent keyEvent) {
        if (i == 23) {
            // Until the reply has stored gameBean, the press goes only to the superclass, so
            // nothing below runs with gameBean null.
            if (this.gameBean == null) return super.onKeyDown(i, keyEvent);
            if (this.gameOver) {
                finish();
            } else if (this.replay) {
                // Sets index back to 1 and firstPlay so the timer restarts on the next dismissal,
                // then reloads; the callback reshuffles the images and redraws the first step.
                this.replay = false;
                this.guizeVisible = true;
                this.firstPlay = true;
                this.index = 1;
                loadGameData();
            } else if (this.guizeVisible) {
                ((ImageView) findCachedView(R.id.cdzbs4_5_xz2)).requestFocus();
                if (this.firstPlay) {
                    totalAnswer = 0;
                    resetTimer();
                    this.firstPlay = false;
                }
                this.canAnswer = true;
                this.guizeVisible = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                if (this.canAnswer) {
                    // canAnswer is cleared before onConfirm so that another press before the
                    // feedback finishes is ignored.
                    this.canAnswer = false;
                    onConfirm();
                }
            }

        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before loadGameData, because the callback looks up views by id in it.
        setContentView(R.layout.act_cdzbs4_5);

        this.random = ThreadLocalRandom.current();
        loadGameData();
    }
}
