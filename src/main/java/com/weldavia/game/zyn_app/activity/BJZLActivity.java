/*
 * Shows and edits a user profile form with a name, age, sex and portrait, and saves it to the
 * server. The form is filled from the "bundle" intent extra, and two requests start at once: one
 * fetches a name list, the other the portrait list. Only a successful portrait response runs
 * setupViews, which attaches the listeners, builds the portrait grid and creates ivList, so click
 * and focus handling starts only after it. Clicking cycles names, types the age on an on-screen
 * keypad, toggles sex, opens the portrait panel or posts the edits. Back closes the portrait panel
 * before it closes the screen.
 */
package com.weldavia.game.zyn_app.activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.event.MessageEvent;
import com.weldavia.game.zyn_app.model.BaseResponse;
import com.weldavia.game.zyn_app.model.HeadListBean;
import com.weldavia.game.zyn_app.model.NameListBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonResponseConverter;
import com.weldavia.game.zyn_app.utile.JsonUtils;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.weldavia.game.zyn_app.view.MyG;
import com.weldavia.game.zyn_app.view.MyRecyclerViewToGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks and focus changes for every control itself, telling them apart by comparing the
 * event's view with the cached views.
 */
public final class BJZLActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Name list from the server, shuffled in place when it arrives. It stays null if that request
     * fails or returns a code other than 200.
     */
    private NameListBean allNameBean;
    /**
     * True while the portrait grid panel (bjzl_cl2) is shown in place of the main panel
     * (bjzl_cl1), so that Back closes the panel first.
     */
    private boolean avatarPanelOpen;
    /**
     * Views found by id, filled on first lookup by _$_findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * Portrait value sent as head_portrait on save. It starts as the bundle's "head" string and
     * becomes the bare image path of a picked portrait, without the upload base URL.
     */
    private String headImage = "";
    /**
     * Keypad views in a fixed order: digits 0 to 9 at their own index, then clear at 10 and close
     * at 11. onClick and onFocusChange depend on this order.
     */
    private ArrayList<ImageView> ivList;
    /**
     * Position in the shuffled name list of the next name to show. It wraps to 0 after the last
     * entry.
     */
    private int nameIndex;
    /**
     * Either "男" or "女" after a toggle click; it is sent as gender on save.
     */
    private String sex = "";
    /**
     * Portrait list response. setupViews reads its data to build the grid.
     */
    private HeadListBean txBean;

    /**
     * Static accessors like this one let the anonymous callbacks and the inner adapter read and
     * write the private fields.
     */
    public static final NameListBean getAllNameBean(BJZLActivity $this) {
        NameListBean nameListBean = $this.allNameBean;
        if (nameListBean == null) {
            e.b("allNameBean");
        }
        return nameListBean;
    }

    public static final void setAllNameBean(BJZLActivity $this, NameListBean x$1) {
        $this.allNameBean = x$1;
    }

    public static final void setTxBean(BJZLActivity $this, HeadListBean x$1) {
        $this.txBean = x$1;
    }

    public static final void setHeadImage(BJZLActivity $this, String x$1) {
        $this.headImage = x$1;
    }

    public static final void setAvatarPanelOpen(BJZLActivity $this, boolean x$1) {
        $this.avatarPanelOpen = x$1;
    }

    public static final HeadListBean getTxBean(BJZLActivity $this) {
        HeadListBean headListBean = $this.txBean;
        if (headListBean == null) {
            e.b("txBean");
        }
        return headListBean;
    }

    /**
     * Called by the portrait callback only after txBean is stored with code 200, because
     * setupViews reads txBean's data.
     */
    public static final void reinitViews(BJZLActivity $this) {
        $this.setupViews();
    }

    /**
     * Finds a view once and caches it by id. A lookup that finds nothing is cached as null, which
     * the null check treats as a miss, so that id is looked up again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.act_bjzl);
        // The form must be filled after setContentView, since fillForm looks up views in that
        // layout.
        fillForm();
    }

    private final void fillForm() {
        // Without the "bundle" extra there is nothing to edit, so the screen shows a toast and
        // closes before any request starts.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            ToastUtils.showMessage("数据出错");
            finish();
            return;
        }
        // The header image is loaded straight from the bundle's "head" string, while portraits
        // picked later are loaded with the upload base URL put in front.
        ImageLoader.loadRoundedImage((ImageView) _$_findCachedViewById(R.id.bjzl_head), 5, bundle.getString("head", ""));
        String string = bundle.getString("head", "");
        e.a(string, "bundle.getString(\"head\", \"\")");
        this.headImage = string;
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_sz), ServerConfig.diceImageUrl);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_jp), ServerConfig.numberKeyImageUrl);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_bj), ServerConfig.editBgImageUrl);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_bj1), ServerConfig.headBgJpgUrl);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_ghtx), ServerConfig.changeBlurImageUrl);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_bc), ServerConfig.saveBlurImageUrl);
        TextView textView = (TextView) _$_findCachedViewById(R.id.bjzl_name);
        e.a(textView, "bjzl_name");
        textView.setText(bundle.getString("name", ""));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.bjzl_age);
        e.a(textView2, "bjzl_age");
        textView2.setText(bundle.getString("age", ""));
        String string2 = bundle.getString("sex", "");
        e.a(string2, "bundle.getString(\"sex\", \"\")");
        this.sex = string2;
        // Only an exact "男" selects the male images. Any other value, including an empty one,
        // shows the female choice as focused.
        if (e.a((Object) this.sex, (Object) "男")) {
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nan), ServerConfig.manFocusImageUrl);
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nv), ServerConfig.manBlurImageUrl);
        } else {
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nan), ServerConfig.manBlurImageUrl);
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nv), ServerConfig.womanFocusImageUrl);
        }
        // The name list and portrait requests run at the same time with no ordering, so a name
        // click before the list arrives finds allNameBean null and does nothing.
        OkGo.<NameListBean>get(ServerConfig.nameListApiUrl).tag(this)
                .execute(new JsonResponseConverter<NameListBean>(NameListBean.class) {
            @Override
            public void onSuccess(Response<NameListBean> response) {
                NameListBean body = null;
                if ((response != null ? response.body() : null) != null) {
                    NameListBean checked;
                    if (response != null) {
                        checked = response.body();
                    } else {
                        checked = null;
                    }
                    e.a(checked, "response?.body()");
                    // A body with a code other than 200 is ignored without a message, and the
                    // screen stays open with no name list.
                    if (checked.getCode() == 200) {
                        BJZLActivity activity = BJZLActivity.this;
                        if (response != null) {
                            body = response.body();
                        }
                        e.a(body, "response?.body()");
                        BJZLActivity.setAllNameBean(activity, body);
                        if (BJZLActivity.getAllNameBean(BJZLActivity.this) != null
                                && BJZLActivity.getAllNameBean(BJZLActivity.this).getData() != null
                                && BJZLActivity.getAllNameBean(BJZLActivity.this).getData().size() > 0) {
                            List<String> names = BJZLActivity.getAllNameBean(BJZLActivity.this).getData();
                            e.a(names, "allNameBean.data");
                            // The shuffle happens once per load, so each visit to the screen
                            // cycles through the names in a new order.
                            Collections.shuffle(names);
                        }
                    }
                } else {
                    // A missing body closes the screen, but a request error never reaches
                    // onSuccess and keeps the screen open.
                    ToastUtils.showServerError(1);
                    BJZLActivity.this.finish();
                }
            }
        });
        // The portrait list is requested for the current user, and the outcome decides whether the
        // screen stays open.
        OkGo.<HeadListBean>get(ServerConfig.userPortraitApiUrl).tag(this)
                .params("userId", MyApplication.userId, new boolean[0])
                .execute(new ContextJsonConverter<HeadListBean>(this, HeadListBean.class) {
            @Override
            public void onSuccess(Response<HeadListBean> response) {
                HeadListBean body = null;
                if ((response != null ? response.body() : null) != null) {
                    BJZLActivity activity = BJZLActivity.this;
                    if (response != null) {
                        body = response.body();
                    }
                    e.a(body, "response?.body()");
                    BJZLActivity.setTxBean(activity, body);
                    // Code 200 returns right after setup. Every other path falls through to finish
                    // below, so the screen cannot be used without portraits.
                    if (BJZLActivity.getTxBean(BJZLActivity.this).getCode() == 200) {
                        BJZLActivity.reinitViews(BJZLActivity.this);
                        return;
                    }
                    ToastUtils.showMessage(BJZLActivity.getTxBean(BJZLActivity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                BJZLActivity.this.finish();
            }

            @Override
            public void onError(Response<HeadListBean> response) {
                // A failed portrait request closes the screen, since setupViews would never run.
                ToastUtils.showServerError(2);
                BJZLActivity.this.finish();
            }
        });
    }

    /**
     * Attaches focus and click listeners to every control, fills the portrait grid and builds
     * ivList. It must run after txBean is set.
     */
    private final void setupViews() {
        ((TextView) _$_findCachedViewById(R.id.bjzl_name)).setOnFocusChangeListener(this);
        ((TextView) _$_findCachedViewById(R.id.bjzl_age)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_bc)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_ghtx)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_nan)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_nv)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_0)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_1)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_2)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_3)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_4)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_5)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_6)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_7)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_8)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_9)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_gb)).setOnFocusChangeListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_qc)).setOnFocusChangeListener(this);
        ((TextView) _$_findCachedViewById(R.id.bjzl_name)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.bjzl_age)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_bc)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_ghtx)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_nan)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_nv)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_0)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_1)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_2)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_3)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_4)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_5)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_6)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_7)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_8)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_9)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_gb)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_qc)).setOnClickListener(this);
        HeadListBean headListBean = this.txBean;
        if (headListBean == null) {
            e.b("txBean");
        }
        List<HeadListBean.HeadItem> data = headListBean.getData();
        e.a(data, "txBean.data");
        // Each grid cell is bound by HeadAdapter.convert, which attaches the portrait focus and
        // pick listeners.
        HeadAdapter adapter = new HeadAdapter(R.layout.item_bjzl_head, data);
        ((MyRecyclerViewToGrid) _$_findCachedViewById(R.id.bjzl_rv)).setS(true);
        ((MyRecyclerViewToGrid) _$_findCachedViewById(R.id.bjzl_rv)).setCont(4);
        // The grid has 4 columns, the same count passed to setCont above.
        MyG manager = new MyG((Context) this, 4);
        ((MyRecyclerViewToGrid) _$_findCachedViewById(R.id.bjzl_rv)).setToPosition(2);
        MyRecyclerViewToGrid myRecyclerViewToGrid = (MyRecyclerViewToGrid) _$_findCachedViewById(R.id.bjzl_rv);
        e.a(myRecyclerViewToGrid, "bjzl_rv");
        myRecyclerViewToGrid.setLayoutManager((RecyclerView.LayoutManager) manager);
        MyRecyclerViewToGrid myRecyclerViewToGrid2 = (MyRecyclerViewToGrid) _$_findCachedViewById(R.id.bjzl_rv);
        e.a(myRecyclerViewToGrid2, "bjzl_rv");
        myRecyclerViewToGrid2.setAdapter((RecyclerView.Adapter) adapter);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_0);
        e.a(imageView, "bjzl_jp_0");
        ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_1);
        e.a(imageView2, "bjzl_jp_1");
        ImageView imageView3 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_2);
        e.a(imageView3, "bjzl_jp_2");
        ImageView imageView4 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_3);
        e.a(imageView4, "bjzl_jp_3");
        ImageView imageView5 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_4);
        e.a(imageView5, "bjzl_jp_4");
        ImageView imageView6 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_5);
        e.a(imageView6, "bjzl_jp_5");
        ImageView imageView7 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_6);
        e.a(imageView7, "bjzl_jp_6");
        ImageView imageView8 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_7);
        e.a(imageView8, "bjzl_jp_7");
        ImageView imageView9 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_8);
        e.a(imageView9, "bjzl_jp_8");
        ImageView imageView10 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_9);
        e.a(imageView10, "bjzl_jp_9");
        ImageView imageView11 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_qc);
        e.a(imageView11, "bjzl_jp_qc");
        ImageView imageView12 = (ImageView) _$_findCachedViewById(R.id.bjzl_jp_gb);
        e.a(imageView12, "bjzl_jp_gb");
        // Digit keys 0-9, then the clear key and the close key last
        this.ivList = CollectionsKt.arrayListOf(imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12);
        // Focus moves to the name field 200 ms later rather than right away, and the pointer image
        // appears through onFocusChange.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((TextView) BJZLActivity.this._$_findCachedViewById(R.id.bjzl_name)).requestFocus();
                ((TextView) BJZLActivity.this._$_findCachedViewById(R.id.bjzl_name)).requestFocusFromTouch();
            }
        }, 200);
    }

    /**
     * Sorts clicks in this order: keypad keys, then name, age, save, change portrait, male and
     * female.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(View v) {
        ArrayList<ImageView> arrayList = this.ivList;
        if (arrayList == null) {
            e.b("ivList");
        }
        // Keypad keys are checked first, so a key view that also matched a later branch would
        // never reach it.
        if (CollectionsKt.contains((Iterable) arrayList, v)) {
            ArrayList<ImageView> arrayList2 = this.ivList;
            if (arrayList2 == null) {
                e.b("ivList");
            }
            int index = CollectionsKt.indexOf((List) arrayList2, v);
            ArrayList<ImageView> arrayList3 = this.ivList;
            if (arrayList3 == null) {
                e.b("ivList");
            }
            // With 12 keys, indexes below 10 are digits. For example, pressing index 7 while the
            // age reads "2" gives "27".
            if (index < arrayList3.size() - 2) {
                TextView textView = (TextView) _$_findCachedViewById(R.id.bjzl_age);
                e.a(textView, "bjzl_age");
                // Input stops at 3 characters: "125" ignores further digits until cleared. Nothing
                // prevents a leading zero such as "05".
                if (textView.getText().toString().length() < 3) {
                    TextView textView2 = (TextView) _$_findCachedViewById(R.id.bjzl_age);
                    e.a(textView2, "bjzl_age");
                    StringBuilder sb = new StringBuilder();
                    TextView textView3 = (TextView) _$_findCachedViewById(R.id.bjzl_age);
                    e.a(textView3, "bjzl_age");
                    textView2.setText(sb.append(textView3.getText().toString()).append(index).toString());
                }
            } else {
                ArrayList<ImageView> arrayList4 = this.ivList;
                if (arrayList4 == null) {
                    e.b("ivList");
                }
                // Index 10 is the clear key. The only remaining index, 11, is the close key
                // handled in the else branch.
                if (index == arrayList4.size() - 2) {
                    TextView textView4 = (TextView) _$_findCachedViewById(R.id.bjzl_age);
                    e.a(textView4, "bjzl_age");
                    textView4.setText("");
                } else {
                    ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.bjzl_cl);
                    e.a(constraintLayout, "bjzl_cl");
                    // Hides the keypad (GONE) and returns focus to the age field that opened it.
                    constraintLayout.setVisibility(8);
                    ((TextView) _$_findCachedViewById(R.id.bjzl_age)).requestFocus();
                    ((TextView) _$_findCachedViewById(R.id.bjzl_age)).requestFocusFromTouch();
                }
            }
        } else if (e.a(v, (TextView) _$_findCachedViewById(R.id.bjzl_name))) {
            // Before the name list arrives, or after it failed, a name click does nothing.
            NameListBean nameListBean = this.allNameBean;
            if (nameListBean == null) {
                return;
            }
            if (nameListBean != null) {
                NameListBean nameListBean2 = this.allNameBean;
                if (nameListBean2 == null) {
                    e.b("allNameBean");
                }
                if (nameListBean2.getData() != null) {
                    NameListBean nameListBean3 = this.allNameBean;
                    if (nameListBean3 == null) {
                        e.b("allNameBean");
                    }
                    if (nameListBean3.getData().size() > 0) {
                        TextView textView5 = (TextView) _$_findCachedViewById(R.id.bjzl_name);
                        e.a(textView5, "bjzl_name");
                        NameListBean nameListBean4 = this.allNameBean;
                        if (nameListBean4 == null) {
                            e.b("allNameBean");
                        }
                        // Shows the name at nameIndex and then moves forward. With 3 names,
                        // showing index 2 raises nameIndex to 3, which is above 2, so it resets to
                        // 0.
                        textView5.setText(nameListBean4.getData().get(this.nameIndex));
                        int i = this.nameIndex;
                        this.nameIndex = i + 1;
                        int i2 = this.nameIndex;
                        NameListBean nameListBean5 = this.allNameBean;
                        if (nameListBean5 == null) {
                            e.b("allNameBean");
                        }
                        if (i2 > nameListBean5.getData().size() - 1) {
                            this.nameIndex = 0;
                        }
                    }
                }
            }
        } else if (e.a(v, (TextView) _$_findCachedViewById(R.id.bjzl_age))) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.bjzl_cl);
            e.a(constraintLayout2, "bjzl_cl");
            // Shows the keypad (VISIBLE) and moves focus to the 1 key, so keys can be chosen at
            // once.
            constraintLayout2.setVisibility(0);
            ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_1)).requestFocus();
            ((ImageView) _$_findCachedViewById(R.id.bjzl_jp_1)).requestFocusFromTouch();
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_bc))) {
            // A LinkedHashMap keeps the fields in insertion order when they are turned into JSON.
            Map data = new LinkedHashMap();
            String str5 = MyApplication.userId;
            e.a(str5, "MyApplication.userId");
            data.put("user_id", str5);
            TextView textView6 = (TextView) _$_findCachedViewById(R.id.bjzl_name);
            e.a(textView6, "bjzl_name");
            data.put("user_name", textView6.getText().toString());
            data.put("gender", this.sex);
            data.put("head_portrait", this.headImage);
            TextView textView7 = (TextView) _$_findCachedViewById(R.id.bjzl_age);
            e.a(textView7, "bjzl_age");
            // A typed age is sent as text, for example "27". An empty age is sent as the integer
            // 0, so the JSON type of age depends on the input.
            if (textView7.getText().toString().length() > 0) {
                TextView textView8 = (TextView) _$_findCachedViewById(R.id.bjzl_age);
                e.a(textView8, "bjzl_age");
                data.put("age", textView8.getText().toString());
            } else {
                data.put("age", 0);
            }
            // The current form values are posted as a JSON body. Only a code-200 reply closes the
            // screen.
            OkGo.<BaseResponse>post(ServerConfig.updateUserApiUrl).tag(this)
                    .upJson(JsonUtils.toJson(data))
                    .execute(new ContextJsonConverter<BaseResponse>(this, BaseResponse.class) {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    BaseResponse body = null;
                    if ((response != null ? response.body() : null) != null) {
                        if (response != null) {
                            body = response.body();
                        }
                        e.a(body, "response?.body()");
                        if (body.getCode() == 200) {
                            // MessageEvent(0) on the default EventBus lets other subscribers react
                            // to the saved profile before this screen closes.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(0));
                            BJZLActivity.this.finish();
                        } else {
                            ToastUtils.showMessage(body.getMessage());
                        }
                    } else {
                        ToastUtils.showServerError(1);
                    }
                }

                @Override
                public void onError(Response<BaseResponse> response) {
                    super.onError(response);
                    // The screen stays open after a failed save, so the user can try again.
                    ToastUtils.showServerError(2);
                }
            });
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_ghtx))) {
            // Swaps the main panel (GONE) for the portrait grid panel (VISIBLE). The flag lets
            // Back and a portrait pick undo the swap.
            ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(R.id.bjzl_cl1);
            e.a(constraintLayout3, "bjzl_cl1");
            constraintLayout3.setVisibility(8);
            ConstraintLayout constraintLayout4 = (ConstraintLayout) _$_findCachedViewById(R.id.bjzl_cl2);
            e.a(constraintLayout4, "bjzl_cl2");
            constraintLayout4.setVisibility(0);
            this.avatarPanelOpen = true;
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_nan))) {
            // Each sex button acts only when the other sex is selected, so clicking the current
            // choice does nothing, and neither button acts while sex holds any other value.
            if (e.a((Object) this.sex, (Object) "女")) {
                this.sex = "男";
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nan), ServerConfig.manFocusImageUrl);
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nv), ServerConfig.manBlurImageUrl);
            }
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_nv)) && e.a((Object) this.sex, (Object) "男")) {
            this.sex = "女";
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nan), ServerConfig.manBlurImageUrl);
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nv), ServerConfig.womanFocusImageUrl);
        }
    }

    /**
     * Keypad keys show a focus image only while focused. Other controls show a pointer image on
     * focus, and some also swap their own focus and blur images. Views not handled here are
     * ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int resId;
        boolean focus = hasFocus;
        e.b(v, "v");
        ArrayList<ImageView> arrayList = this.ivList;
        if (arrayList == null) {
            e.b("ivList");
        }
        // The key's position in ivList picks the same view back out of ivList, so the focused key
        // is the one that is drawn.
        if (CollectionsKt.contains((Iterable) arrayList, (Object) v)) {
            if (focus) {
                ArrayList<ImageView> arrayList2 = this.ivList;
                if (arrayList2 == null) {
                    e.b("ivList");
                }
                ArrayList<ImageView> arrayList3 = this.ivList;
                if (arrayList3 == null) {
                    e.b("ivList");
                }
                ImageLoader.loadGif(arrayList2.get(CollectionsKt.indexOf((List) arrayList3, (Object) v)), ServerConfig.numberFocusImageUrl);
                return;
            }
            ArrayList<ImageView> arrayList4 = this.ivList;
            if (arrayList4 == null) {
                e.b("ivList");
            }
            ArrayList<ImageView> arrayList5 = this.ivList;
            if (arrayList5 == null) {
                e.b("ivList");
            }
            // Clearing the bitmap leaves an unfocused key with no overlay.
            arrayList4.get(CollectionsKt.indexOf((List) arrayList5, (Object) v)).setImageBitmap(null);
            return;
        } else if (e.a(v, (TextView) _$_findCachedViewById(R.id.bjzl_name))) {
            if (focus) {
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_name_shouzhi), ServerConfig.pageFingerGifUrl);
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_sz), ServerConfig.diceFocusImageUrl);
                return;
            }
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_sz), ServerConfig.diceImageUrl);
            // The blur branches set resId and fall through to the shared step at the end, which
            // clears that pointer image.
            resId = R.id.bjzl_name_shouzhi;
        } else if (e.a(v, (TextView) _$_findCachedViewById(R.id.bjzl_age))) {
            if (focus) {
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_age_shouzhi), ServerConfig.pageFingerGifUrl);
                return;
            }
            resId = R.id.bjzl_age_shouzhi;
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_bc))) {
            if (focus) {
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_bc), ServerConfig.saveFocusImageUrl);
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_bc_shouzhi), ServerConfig.pageFingerGifUrl);
                return;
            }
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_bc), ServerConfig.saveBlurImageUrl);
            resId = R.id.bjzl_bc_shouzhi;
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_ghtx))) {
            if (focus) {
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_ghtx), ServerConfig.changeFocusImageUrl);
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_ghtx_shouzhi), ServerConfig.pageFingerGifUrl);
                return;
            }
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_ghtx), ServerConfig.changeBlurImageUrl);
            resId = R.id.bjzl_ghtx_shouzhi;
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_nan))) {
            if (focus) {
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nan_shouzhi), ServerConfig.pageFingerGifUrl);
                return;
            }
            resId = R.id.bjzl_nan_shouzhi;
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.bjzl_nv))) {
            if (focus) {
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bjzl_nv_shouzhi), ServerConfig.pageFingerGifUrl);
                return;
            }
            resId = R.id.bjzl_nv_shouzhi;
        } else {
            return;
        }
        // Hide the pointer image of the view that lost focus
        ((ImageView) _$_findCachedViewById(resId)).setImageBitmap(null);
    }

    /**
     * Key code 4 is the Back key. Every other key goes straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        switch (keyCode) {
            case 4:
                if (this.avatarPanelOpen) {
                    this.avatarPanelOpen = false;
                    ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.bjzl_cl1);
                    e.a(constraintLayout, "bjzl_cl1");
                    constraintLayout.setVisibility(0);
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.bjzl_cl2);
                    e.a(constraintLayout2, "bjzl_cl2");
                    constraintLayout2.setVisibility(8);
                    // Closes the portrait panel without passing Back to the superclass, so one
                    // press closes only the panel. A second press reaches the superclass.
                    return false;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner class, so each cell's click can change the activity's panels, flag, headImage and
     * header image.
     */
    public final class HeadAdapter extends BaseQuickAdapter<HeadListBean.HeadItem, BaseViewHolder> {
        public HeadAdapter(int i, List<? extends HeadListBean.HeadItem> data) {
            super(i, (List<HeadListBean.HeadItem>) data);
            e.b(data, "data");
        }

        @Override
        protected void convert(BaseViewHolder helper, final HeadListBean.HeadItem item) {
            e.b(helper, "helper");
            e.b(item, "item");
            // Item images are paths relative to the upload base URL, and the full URL is built
            // here and again when the header is updated.
            ImageLoader.loadRoundedImage((ImageView) helper.getView(R.id.item_bjzl_head_pic), 5, ServerConfig.uploadBaseUrl + item.getImage());
            View view = helper.getView(R.id.item_bjzl_head_pic);
            e.a(view, "helper.getView<ImageView>(R.id.item_bjzl_head_pic)");
            ((ImageView) view).setOnFocusChangeListener(new PortraitFocusListener(helper));
            ((ImageView) helper.getView(R.id.item_bjzl_head_pic)).setOnClickListener(new View.OnClickListener() {
                // Picking a portrait does what Back does to the panels and flag, then stores the
                // bare path as headImage. The new portrait is saved only when the save button is
                // clicked.
                @Override
                public final void onClick(View clicked) {
                    ConstraintLayout layout = (ConstraintLayout) BJZLActivity.this._$_findCachedViewById(R.id.bjzl_cl1);
                    e.a(layout, "bjzl_cl1");
                    layout.setVisibility(0);
                    ConstraintLayout layout1 = (ConstraintLayout) BJZLActivity.this._$_findCachedViewById(R.id.bjzl_cl2);
                    e.a(layout1, "bjzl_cl2");
                    layout1.setVisibility(8);
                    BJZLActivity.setAvatarPanelOpen(BJZLActivity.this, false);
                    BJZLActivity activity = BJZLActivity.this;
                    String image = item.getImage();
                    e.a(image, "item.image");
                    BJZLActivity.setHeadImage(activity, image);
                    ImageLoader.loadRoundedImage((ImageView) BJZLActivity.this._$_findCachedViewById(R.id.bjzl_head),
                            5, ServerConfig.uploadBaseUrl + item.getImage());
                }
            });
        }
    }
}
