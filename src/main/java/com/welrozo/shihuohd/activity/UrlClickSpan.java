/*
 * Makes a link inside a detail text clickable. A tap first logs an analytics event named after the
 * current HaitaoDetailActivity page title, then routes the URL. Find-channel URLs return to the
 * main tabs, discount and detail page URLs open those screens with the id cut from the URL, and
 * any other URL opens the web browser screen, 105.
 */
package com.welrozo.shihuohd.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class UrlClickSpan extends ClickableSpan {
  private String url;
  private Context context;

  UrlClickSpan(String url, Context context) {
    this.url = url;
    this.context = context;
  }

  public final void onClick(View view) {
    // Only the event name depends on the page title; all three branches send the same fromID and
    // url values.
    if (HaitaoDetailActivity.pageTitle.equals(this.context.getResources().getString(R.string.haitao_kind_zhanfa))) {
      HashMap params = new HashMap();
      params.put("fromID", HaitaoDetailActivity.productId);
      params.put("url", this.url);
      MobclickAgent.onEvent(this.context, "founddetail_otherlinks", params);
    } else if (HaitaoDetailActivity.pageTitle.equals(this.context.getResources().getString(R.string.haitao_kind_quanzhou))) {
      HashMap params = new HashMap();
      params.put("fromID", HaitaoDetailActivity.productId);
      params.put("url", this.url);
      MobclickAgent.onEvent(this.context, "seadetail_otherlinks", params);
    } else {
      HashMap params = new HashMap();
      params.put("fromID", HaitaoDetailActivity.productId);
      params.put("url", this.url);
      MobclickAgent.onEvent(this.context, "discountdetail_otherlinks", params);
    }

    // The four find-channel URLs must match exactly; they do not send the user to a detail screen.
    if ((this.url.equals(AppConfig.findUrl)) || (this.url.equals(AppConfig.findDetailUrl)) || (this.url.equals(AppConfig.hupuFindUrl)) || (this.url.equals(AppConfig.hupuFindDetailUrl)))
    {
      ((ShihuoPadApplication)this.context.getApplicationContext()).exitToMainTabs();
    } else if (this.url.length() > AppConfig.youhuiUrl.length() + 5)
    {
      Bundle b;
      // A length over the prefix plus five makes the id slice below valid and non-empty.
      if (this.url.startsWith(AppConfig.youhuiUrl)) {
        // The id is whatever sits between the prefix and the last five characters (".html").
        String id = this.url.subSequence(AppConfig.youhuiUrl.length(), this.url.length() - 5).toString();
        b = new Bundle();
        if (HaitaoDetailActivity.pageTitle.equals(this.context.getResources().getString(R.string.haitao_kind_quanzhou))) {
          b.putString("title", context.getResources().getString(R.string.haitao_kind_quanzhou));
        } else {
          b.putString("title", context.getResources().getString(R.string.haitao_youhui));
        }

        b.putString("id", id);
        // The list position is passed only to the discount screen, 103.
        b.putInt("position", HaitaoDetailActivity.itemPosition);
        ActivityRouter.open(this.context, 103, b);
      } else if (this.url.startsWith(AppConfig.detailUrl)) {
        // This branch relies on the length check made against youhuiUrl above, not against
        // detailUrl.
        String id = this.url.subSequence(AppConfig.detailUrl.length(), this.url.length() - 5).toString();
        b = new Bundle();
        b.putString("title", this.context.getResources().getString(R.string.haitao_kind_zhanfa));
        b.putString("id", id);
        ActivityRouter.open(this.context, 102, b);
      } else {
        b = new Bundle();
        b.putString("URL", this.url);
        ActivityRouter.open(this.context, 105, b);
      }
    } else {
      // A URL no longer than the discount prefix plus five is always opened in the browser screen.
      Bundle b = new Bundle();
      b.putString("URL", this.url);
      ActivityRouter.open(this.context, 105, b);
    }
  }

  /**
   * Draws the span in the link colour with an underline.
   */
  public final void updateDrawState(TextPaint paint) {
    paint.setColor(this.context.getResources().getColor(R.color.text_link));
    paint.setUnderlineText(true);
  }
}
