package com.meltavex.mini.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.utils.Variables;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing one's own info: the signature. */
public class ProfileJobsTest extends StandInApp {

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One's own signature page: its edit action opens the editor, which saves the new text. */
    @Test
    public void editingTheSignatureSavesItOnTheServer() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureFullScreenActivity.class)
                .putExtra("signatureText", "old words").putExtra("uid", Variables.user_id);
        Activity page = Robolectric.buildActivity(SignatureFullScreenActivity.class, intent).setup().get();
        page.findViewById(R.id.edit_action_text).performClick();
        Activity editor = follow(page);
        EditText edit = (EditText) editor.findViewById(R.id.profile_signature_edit_text);
        assertEquals("old words", edit.getText().toString());
        edit.setText("new words");
        withText(editor.getWindow().getDecorView(), "保存").performClick();
        follow(editor);
        assertTrue(api.getCalls().contains("users.updateProfile"));
        assertEquals("修改签名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }
}
