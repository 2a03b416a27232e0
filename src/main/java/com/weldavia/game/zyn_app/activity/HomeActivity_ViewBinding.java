/*
 * Binds the views of the home screen layout into the fields of a HomeActivity and wires its
 * clickable views to one handler. The constructor looks up each view by resource id inside source,
 * casts it to the field's type and stores it on the target. Ten of those views also get a
 * debouncing click listener that forwards to target.onViewClicked, and this object keeps its own
 * reference to each of them. unbind only clears the target reference, so it can succeed once per
 * binding.
 */
package com.weldavia.game.zyn_app.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.view.MyRecyclerView;

/**
 * Construct one instance per binding, after the layout holding every id below has been inflated
 * into source, because any missing id throws during construction.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * The view fields hold the ten clickable views that received listeners; the constructor writes
   * them and this class does not read them again.
   */
  private View viewHomePic6;

  private View viewHomePic5;

  private View viewHomePic4;

  private View viewHomePic3;

  private View viewHomePic2;

  private View viewHomePic1;

  private View viewHomeDaka;

  private View viewHomeDinggou;

  private View viewHomeUserinfoCl;

  private View viewHomeMzyl;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View so that the same reference
    // can be cast into the target field, saved here and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is absent, and castView throws when the view is of another class. A layout that drops or
    // retypes a view therefore fails here rather than later with a null field.
    target.homeBj = Utils.findRequiredViewAsType(source, R.id.home_bj, "field 'homeBj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_pic6, "field 'homePic6' and method 'onViewClicked'");
    target.homePic6 = Utils.castView(view, R.id.home_pic6, "field 'homePic6'", ImageView.class);
    viewHomePic6 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap calls onViewClicked once. All ten listeners
    // pass the clicked view, so HomeActivity must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pic5, "field 'homePic5' and method 'onViewClicked'");
    target.homePic5 = Utils.castView(view, R.id.home_pic5, "field 'homePic5'", ImageView.class);
    viewHomePic5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pic4, "field 'homePic4' and method 'onViewClicked'");
    target.homePic4 = Utils.castView(view, R.id.home_pic4, "field 'homePic4'", ImageView.class);
    viewHomePic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pic3, "field 'homePic3' and method 'onViewClicked'");
    target.homePic3 = Utils.castView(view, R.id.home_pic3, "field 'homePic3'", ImageView.class);
    viewHomePic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pic2, "field 'homePic2' and method 'onViewClicked'");
    target.homePic2 = Utils.castView(view, R.id.home_pic2, "field 'homePic2'", ImageView.class);
    viewHomePic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pic1, "field 'homePic1' and method 'onViewClicked'");
    target.homePic1 = Utils.castView(view, R.id.home_pic1, "field 'homePic1'", ImageView.class);
    viewHomePic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // homePic11 and the other fields bound with findRequiredViewAsType get no listener, so clicks
    // on them never reach onViewClicked.
    target.homePic11 = Utils.findRequiredViewAsType(source, R.id.home_pic11, "field 'homePic11'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_daka, "field 'homeDaka' and method 'onViewClicked'");
    target.homeDaka = Utils.castView(view, R.id.home_daka, "field 'homeDaka'", ImageView.class);
    viewHomeDaka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeDaka1 = Utils.findRequiredViewAsType(source, R.id.home_daka1, "field 'homeDaka1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_dinggou, "field 'homeDinggou' and method 'onViewClicked'");
    target.homeDinggou = Utils.castView(view, R.id.home_dinggou, "field 'homeDinggou'", ImageView.class);
    viewHomeDinggou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeDinggou1 = Utils.findRequiredViewAsType(source, R.id.home_dinggou1, "field 'homeDinggou1'", ImageView.class);
    target.homeUserinfo = Utils.findRequiredViewAsType(source, R.id.home_userinfo, "field 'homeUserinfo'", ImageView.class);
    target.homeUserinfo1 = Utils.findRequiredViewAsType(source, R.id.home_userinfo1, "field 'homeUserinfo1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_userinfo_cl, "field 'home_userinfo_cl' and method 'onViewClicked'");
    // home_userinfo_cl is cast to ConstraintLayout, not ImageView, so the whole layout area is the
    // click target.
    target.home_userinfo_cl = Utils.castView(view, R.id.home_userinfo_cl, "field 'home_userinfo_cl'", ConstraintLayout.class);
    viewHomeUserinfoCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeHead = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'homeHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_mzyl, "field 'homeMzyl' and method 'onViewClicked'");
    target.homeMzyl = Utils.castView(view, R.id.home_mzyl, "field 'homeMzyl'", ImageView.class);
    viewHomeMzyl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeMzyl1 = Utils.findRequiredViewAsType(source, R.id.home_mzyl1, "field 'homeMzyl1'", ImageView.class);
    target.homeUserinfoName = Utils.findRequiredViewAsType(source, R.id.home_userinfo_name, "field 'homeUserinfoName'", TextView.class);
    target.homeUserinfoJb = Utils.findRequiredViewAsType(source, R.id.home_userinfo_jb, "field 'homeUserinfoJb'", TextView.class);
    target.homeUserinfoNl = Utils.findRequiredViewAsType(source, R.id.home_userinfo_nl, "field 'homeUserinfoNl'", TextView.class);
    target.homeUserinfoSc = Utils.findRequiredViewAsType(source, R.id.home_userinfo_sc, "field 'homeUserinfoSc'", TextView.class);
    // homeRv is looked up as MyRecyclerView, so the layout must use that class for home_rv or the
    // cast throws.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", MyRecyclerView.class);
    target.home_ll = Utils.findRequiredViewAsType(source, R.id.home_ll, "field 'home_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException. The fields on
    // the activity and the listeners on the views are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
