/*
 * Steps through the two-page guide overlay, with the button's tag as the state. A "下一步" (next) tag
 * fills in the second page's texts, shows the third line, and relabels and retags the button "知道了"
 * (got it). The next click takes the else branch and hides guideLayout. The button must have a
 * tag, because getTag().equals fails on null.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$20 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$20(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag().equals("下一步")) {
            this.fragment.guideImage.setImageResource(2131233333);
            this.fragment.guideFirstText.setText("点击");
            this.fragment.guideSecondText.setText("资料、共同好友、新鲜事、");
            this.fragment.guideThirdText.setText("相册、群组时，才会留下脚印。");
            this.fragment.guideThirdText.setVisibility(View.VISIBLE);
            this.fragment.guideNextButton.setText("知道了");
            this.fragment.guideNextButton.setTag("知道了");
        }
        else {
            this.fragment.guideLayout.setVisibility(View.GONE);
        }
    }
}
