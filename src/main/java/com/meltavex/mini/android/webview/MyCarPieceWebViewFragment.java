/*
 * Opens a web page in a fragment whose title bar's right-hand text button gets an alert icon and
 * leads to a fixed caption page. The static open method first lets WebProtocolDealUtil claim the
 * URL. Only if it declines does open pack the URL and right-button values into a bundle and start
 * this fragment. The base class then builds the right view, which createRightView decorates.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

public class MyCarPieceWebViewFragment extends BaseWebViewFragment {
    public static void open(Context context, String url, String rightTitle, String rightUrl, boolean flag) {
        // A true result means the protocol helper dealt with the URL, so no fragment is started.
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("right_title", rightTitle);
        bundle.putString("url", url);
        bundle.putString("right_url", rightUrl);
        BaseActivity.startFragmentInContext(context, MyCarPieceWebViewFragment.class, bundle);
    }

    @Override
    public final View createRightView(final Context context, ViewGroup viewGroup) {
        View rightView = super.createRightView(context, viewGroup);
        if (rightView instanceof TextView) {
            TextView textView = (TextView) rightView;
            textView.setCompoundDrawablePadding(Methods.dpToPx(5));
            Drawable drawable = context.getResources().getDrawable(R.drawable.v8_title_bar_icon_alertinfo);
            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so its minimum
                // size is applied first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            }
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseWebViewFragment.open(context, "http://livevip.example/car/caption", "", "", false);
                }
            });
        }
        return rightView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
