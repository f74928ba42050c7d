/*
 * Copies views from a layout into fields of DiseaseDetailActivity, attaches click handlers, and
 * later clears all of it again. The constructor finds each required id under the source view,
 * casts it to the field's type and stores it on the target. For clickable views it also adds a
 * DebouncingOnClickListener that calls clickStvType, clickZhenduan or clickOffice on the target.
 * Each view that gets a listener is also kept in this object's own fields, so unbind can remove
 * the listener after the target's fields are nulled. unbind may run only once per binding; a
 * second call throws.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.CommonImageTxtView;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DiseaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; a null value here means the bindings were already
   * cleared.
   */
  private DiseaseDetailActivity target;

  /**
   * These ten fields hold the same views that were given click listeners. unbind uses them to
   * detach each listener without going through the target's fields, which it nulls first.
   */
  private View llPricetimeView;
  private View imgtxtZhenzhuangView;
  private View imgtxtHuayanjieguoView;
  private View imgtxtTigejianchaView;
  private View stvTempView;
  private View stvBloodView;
  private View stvPlusView;
  private View imgtxtZhiliaofangfaView;
  private View stvZhenduanView;
  private View rlHospOfficeView;

  @UiThread
  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseDetailActivity_ViewBinding(final DiseaseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is of another type. The
    // quoted field name is used in that error message.
    target.topbarlayout = Utils.findRequiredViewAsType(source, R.id.topbarlayout, "field 'topbarlayout'", TopBar.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvDiagnosisTime = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_time, "field 'tvDiagnosisTime'", TextView.class);
    target.tvHospname = Utils.findRequiredViewAsType(source, R.id.tv_hospname, "field 'tvHospname'", TextView.class);
    target.tvHospgride = Utils.findRequiredViewAsType(source, R.id.tv_hospgride, "field 'tvHospgride'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvkeshi = Utils.findRequiredViewAsType(source, R.id.keshi, "field 'tvkeshi'", TextView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tvZhiwei'", TextView.class);
    // Scratch variable reused for each clickable view: it is found once, cast into the target
    // field, saved in the matching binding field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_pricetime, "field 'llPricetime' and method 'clickStvType'");
    target.llPricetime = Utils.castView(view, R.id.ll_pricetime, "field 'llPricetime'", LinearLayout.class);
    llPricetimeView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's reset has
    // run, so a fast double tap reaches clickStvType only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    // Eight views share clickStvType: llPricetime, the four CommonImageTxtView rows and the three
    // SuperTextViews. Each passes the clicked view, so the activity has to tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.imgtxt_zhenzhuang, "field 'imgtxtZhenzhuang' and method 'clickStvType'");
    target.imgtxtZhenzhuang = Utils.castView(view, R.id.imgtxt_zhenzhuang, "field 'imgtxtZhenzhuang'", CommonImageTxtView.class);
    imgtxtZhenzhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgtxt_huayanjieguo, "field 'imgtxtHuayanjieguo' and method 'clickStvType'");
    target.imgtxtHuayanjieguo = Utils.castView(view, R.id.imgtxt_huayanjieguo, "field 'imgtxtHuayanjieguo'", CommonImageTxtView.class);
    imgtxtHuayanjieguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgtxt_tigejiancha, "field 'imgtxtTigejiancha' and method 'clickStvType'");
    target.imgtxtTigejiancha = Utils.castView(view, R.id.imgtxt_tigejiancha, "field 'imgtxtTigejiancha'", CommonImageTxtView.class);
    imgtxtTigejianchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_temp, "field 'stvTemp' and method 'clickStvType'");
    target.stvTemp = Utils.castView(view, R.id.stv_temp, "field 'stvTemp'", SuperTextView.class);
    stvTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_blood, "field 'stvBlood' and method 'clickStvType'");
    target.stvBlood = Utils.castView(view, R.id.stv_blood, "field 'stvBlood'", SuperTextView.class);
    stvBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_plus, "field 'stvPlus' and method 'clickStvType'");
    target.stvPlus = Utils.castView(view, R.id.stv_plus, "field 'stvPlus'", SuperTextView.class);
    stvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgtxt_zhiliaofangfa, "field 'imgtxtZhiliaofangfa' and method 'clickStvType'");
    target.imgtxtZhiliaofangfa = Utils.castView(view, R.id.imgtxt_zhiliaofangfa, "field 'imgtxtZhiliaofangfa'", CommonImageTxtView.class);
    imgtxtZhiliaofangfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStvType(p0);
      }
    });
    // The field rcImg is paired with the id rc_img_cost even though their names differ; changing
    // either one means updating this line.
    target.rcImg = Utils.findRequiredViewAsType(source, R.id.rc_img_cost, "field 'rcImg'", RecyclerView.class);
    target.rcContinupdate = Utils.findRequiredViewAsType(source, R.id.rc_continupdate, "field 'rcContinupdate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stv_zhenduan, "field 'stvZhenduan' and method 'clickZhenduan'");
    target.stvZhenduan = Utils.castView(view, R.id.stv_zhenduan, "field 'stvZhenduan'", SuperTextView.class);
    stvZhenduanView = view;
    // Unlike the clickStvType group, this handler calls clickZhenduan with no argument, so the
    // clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhenduan();
      }
    });
    target.tvYaowuNum = Utils.findRequiredViewAsType(source, R.id.tv_yaowu_num, "field 'tvYaowuNum'", TextView.class);
    target.rcYaowu = Utils.findRequiredViewAsType(source, R.id.rc_yaowu, "field 'rcYaowu'", RecyclerView.class);
    target.rc_yixueyingxiang = Utils.findRequiredViewAsType(source, R.id.rc_yixueyingxiang, "field 'rc_yixueyingxiang'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvKanbingfeiyong = Utils.findRequiredViewAsType(source, R.id.tv_kanbingfeiyong, "field 'tvKanbingfeiyong'", TextView.class);
    target.tvKanbinglishi = Utils.findRequiredViewAsType(source, R.id.tv_kanbinglishi, "field 'tvKanbinglishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hosp_office, "field 'rl_hosp_office' and method 'clickOffice'");
    target.rl_hosp_office = Utils.castView(view, R.id.rl_hosp_office, "field 'rl_hosp_office'", RelativeLayout.class);
    rlHospOfficeView = view;
    // A click on the office row goes to clickOffice, which also takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOffice();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled. This makes any later call fail
    // the null check below instead of nulling the fields twice.
    DiseaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity holds no references to views after unbinding.
    target.topbarlayout = null;
    target.tvTag = null;
    target.tvDiagnosisTime = null;
    target.tvHospname = null;
    target.tvHospgride = null;
    target.tvName = null;
    target.tvkeshi = null;
    target.tvZhiwei = null;
    target.llPricetime = null;
    target.imgtxtZhenzhuang = null;
    target.imgtxtHuayanjieguo = null;
    target.imgtxtTigejiancha = null;
    target.stvTemp = null;
    target.stvBlood = null;
    target.stvPlus = null;
    target.imgtxtZhiliaofangfa = null;
    target.rcImg = null;
    target.rcContinupdate = null;
    target.stvZhenduan = null;
    target.tvYaowuNum = null;
    target.rcYaowu = null;
    target.rc_yixueyingxiang = null;
    target.line1 = null;
    target.tvKanbingfeiyong = null;
    target.tvKanbinglishi = null;
    target.rl_hosp_office = null;
    target.refreshLayout = null;

    // Each listener is removed before the stored view is dropped, because each anonymous listener
    // keeps a reference to the target.
    llPricetimeView.setOnClickListener(null);
    llPricetimeView = null;
    imgtxtZhenzhuangView.setOnClickListener(null);
    imgtxtZhenzhuangView = null;
    imgtxtHuayanjieguoView.setOnClickListener(null);
    imgtxtHuayanjieguoView = null;
    imgtxtTigejianchaView.setOnClickListener(null);
    imgtxtTigejianchaView = null;
    stvTempView.setOnClickListener(null);
    stvTempView = null;
    stvBloodView.setOnClickListener(null);
    stvBloodView = null;
    stvPlusView.setOnClickListener(null);
    stvPlusView = null;
    imgtxtZhiliaofangfaView.setOnClickListener(null);
    imgtxtZhiliaofangfaView = null;
    stvZhenduanView.setOnClickListener(null);
    stvZhenduanView = null;
    rlHospOfficeView.setOnClickListener(null);
    rlHospOfficeView = null;
  }
}
