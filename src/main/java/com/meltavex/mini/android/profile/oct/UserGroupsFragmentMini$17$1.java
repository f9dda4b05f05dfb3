/*
 * Runs on the UI thread after the profile response handler in $17 has parsed a successful reply,
 * and copies the reply into the fragment's profile object and header views. It reads the values
 * $17 already stored on the fragment and profile (leftCount, rightCount, followStatus, gender and
 * shareFriendCount), so it works only because $17 writes them before posting this runnable. Each
 * section below handles one part of the reply: name and head image, gender, labels, school line,
 * birthday, signature, relation buttons, common-friend and album labels, photo strip, and a prompt
 * to complete missing data. Comparing profile.uid with Variables.user_id decides throughout
 * whether the page is the signed-in user's own profile.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.Html;
import android.text.TextUtils;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import android.view.View;

/**
 * Holds the parts of the reply that $17 extracted; userInfo is the whole reply object, from which
 * only user_name and head_url are read here.
 */
class UserGroupsFragmentMini$17$1 implements Runnable {
   private JsonObject userInfo;
   private JsonObject educationWork;
   private JsonObject birth;
   private JsonObject userSign;
   private int albumCount;
   private JsonArray newPhotos;
   private JsonObject schoolList;
   /**
    * Gives access to the fragment through owner.fragment, and is also reached by the dialog
    * listeners, which receive this runnable.
    */
   final UserGroupsFragmentMini$17 owner;

   UserGroupsFragmentMini$17$1(UserGroupsFragmentMini$17 owner, JsonObject userInfo, JsonObject educationWork, JsonObject birth, JsonObject userSign, int albumCount, JsonArray newPhotos, JsonObject schoolList) {
      this.owner = owner;
      this.userInfo = userInfo;
      this.educationWork = educationWork;
      this.birth = birth;
      this.userSign = userSign;
      this.albumCount = albumCount;
      this.newPhotos = newPhotos;
      this.schoolList = schoolList;
   }

   @Override
   public void run() {
      // Built from the birth fields as they stand before the birth section below overwrites them
      // with values from the reply.
      StringBuilder birthText = new StringBuilder();
      birthText.append(this.owner.fragment.profile.birthDay);
      birthText.append(this.owner.fragment.profile.birthMonth);
      birthText.append(this.owner.fragment.profile.birthYear);
      // The reply's name is used only when the profile has none, either null or empty; an existing
      // name is kept and nameText is left unchanged.
      if(this.owner.fragment.profile.user_name == null || this.owner.fragment.profile.user_name.equals("")) {
         this.owner.fragment.profile.user_name = this.userInfo.getString("user_name");
         this.owner.fragment.nameText.setText(this.owner.fragment.profile.user_name);
      }

      // Only a null headUrl is filled from head_url. An empty string counts as already set, and
      // then the image is not reloaded here.
      if(this.owner.fragment.profile.headUrl == null) {
         this.owner.fragment.profile.headUrl = this.userInfo.getString("head_url");
         String headUrl = this.owner.fragment.profile.headUrl;
         UserGroupsFragmentMini.loadHeadImage(this.owner.fragment.headImage, this.owner.fragment.profile.headUrl, Methods.dpToPx(100));
         // On the signed-in user's own profile, a changed head URL is also copied to
         // Variables.head_url and broadcastHeadUrlChanged is called. An equal URL skips both.
         if(this.owner.fragment.profile.uid == Variables.user_id && !this.owner.fragment.profile.headUrl.equals(Variables.head_url)) {
            Variables.head_url = this.owner.fragment.profile.headUrl;
            this.owner.fragment.broadcastHeadUrlChanged();
         }
      }

      StringBuilder genderText = new StringBuilder("\u6027\u522b");
      genderText.append(this.owner.fragment.profile.gender);
      // A gender of -1 is what $17 stores when the reply has no gender key, and it hides all three
      // gender views. A value of 1 takes the first text and drawable, and any other value,
      // including 0, takes the second.
      if(this.owner.fragment.profile.gender == -1) {
         this.owner.fragment.sexText.setVisibility(View.GONE);
         this.owner.fragment.sexIcon.setVisibility(View.GONE);
         this.owner.fragment.leftIcon.setVisibility(View.GONE);
      } else if(this.owner.fragment.profile.gender == 1) {
         this.owner.fragment.sexText.setText("\u7537");
         this.owner.fragment.sexIcon.setBackgroundDrawable(this.owner.fragment.getHostActivity().getResources().getDrawable(2130837961));
      } else {
         this.owner.fragment.sexText.setText("\u5973");
         this.owner.fragment.sexIcon.setBackgroundDrawable(this.owner.fragment.getHostActivity().getResources().getDrawable(2130837962));
      }

      // These labels change only on another user's profile. Gender 1 and 0 each have their own
      // wording, and any other value, such as -1, gets the TA-prefixed wording.
      if(this.owner.fragment.profile.uid != Variables.user_id) {
         if(this.owner.fragment.profile.gender == 1) {
            this.owner.fragment.freshText.setText("\u4ed6\u7684\u65b0\u9c9c\u4e8b");
            this.owner.fragment.albumLabel.setText("\u4ed6\u7684\u76f8\u518c");
            this.owner.fragment.hereText.setText("\u4ed6\u7684\u516c\u5171\u4e3b\u9875");
         } else if(this.owner.fragment.profile.gender == 0) {
            this.owner.fragment.freshText.setText("\u5979\u7684\u65b0\u9c9c\u4e8b");
            this.owner.fragment.albumLabel.setText("\u5979\u7684\u76f8\u518c");
            this.owner.fragment.hereText.setText("\u5979\u7684\u516c\u5171\u4e3b\u9875");
         } else {
            this.owner.fragment.freshText.setText("TA\u7684\u65b0\u9c9c\u4e8b");
            this.owner.fragment.albumLabel.setText("TA\u7684\u76f8\u518c");
            this.owner.fragment.hereText.setText("TA\u7684\u516c\u5171\u4e3b\u9875");
         }
      }

      // The section counts as absent when the object is null or serialises to "{}". An absent
      // section and an empty name show the same placeholder, and a present name goes through
      // Html.fromHtml, so markup in it is rendered.
      if(this.educationWork != null && !this.educationWork.toJsonString().equals("{}")) {
         this.owner.fragment.profile.recentEducationWork = this.educationWork.getString("name");
         if(!TextUtils.isEmpty(this.owner.fragment.profile.recentEducationWork)) {
            this.owner.fragment.ageText.setText(Html.fromHtml(this.owner.fragment.profile.recentEducationWork));
         } else {
            this.owner.fragment.ageText.setText("\u6682\u65e0\u5b66\u6821\u4fe1\u606f");
         }
      } else {
         this.owner.fragment.ageText.setText("\u6682\u65e0\u5b66\u6821\u4fe1\u606f");
      }

      // Day and month are read as numbers. The year arrives as a string and is parsed, and an
      // empty year is stored as 0.
      if(this.birth != null && !this.birth.toJsonString().equals("{}")) {
         this.owner.fragment.profile.birthDay = (int)this.birth.getNum("day");
         this.owner.fragment.profile.birthMonth = (int)this.birth.getNum("month");
         if(!TextUtils.isEmpty(this.birth.getString("year"))) {
            this.owner.fragment.profile.birthYear = Integer.parseInt(this.birth.getString("year"));
         } else {
            this.owner.fragment.profile.birthYear = 0;
         }

         // The date is shown only when the year is at least 1900 and both month and day are
         // non-zero. For example, year "" becomes 0, so the birthday view and its icon are hidden
         // even if month and day are set.
         if(this.owner.fragment.profile.birthYear >= 1900 && this.owner.fragment.profile.birthMonth != 0 && this.owner.fragment.profile.birthDay != 0) {
            this.owner.fragment.cityText.setText(this.owner.fragment.formatDate(this.owner.fragment.profile.birthYear, this.owner.fragment.profile.birthMonth, this.owner.fragment.profile.birthDay));
         } else {
            this.owner.fragment.cityText.setVisibility(View.GONE);
            this.owner.fragment.rightIcon.setVisibility(View.GONE);
         }
      } else {
         this.owner.fragment.cityText.setVisibility(View.GONE);
         this.owner.fragment.rightIcon.setVisibility(View.GONE);
      }

      // A missing or "{}" signature object shows one placeholder, while a present object with
      // empty content shows a different, HTML-rendered placeholder.
      if(this.userSign != null && !this.userSign.toJsonString().equals("{}")) {
         this.owner.fragment.profile.signature = this.userSign.getString("content");
         if(!TextUtils.isEmpty(this.owner.fragment.profile.signature)) {
            this.owner.fragment.schoolText.setText(Html.fromHtml(this.owner.fragment.profile.signature));
         } else {
            this.owner.fragment.schoolText.setText(Html.fromHtml("\u8fd9\u4e2a\u4e3b\u4eba\u5f88\u61d2\uff0c\u4ec0\u4e48\u90fd\u6ca1\u6709\u5199\u2026"));
         }
      } else {
         this.owner.fragment.schoolText.setText("\u6682\u4e0d\u80fd\u67e5\u770b");
      }

      // Relation buttons apply only to another user's profile. leftCount comes from is_friend, and
      // a value of 1 marks a friend, which leaves only iconOne and messageButton visible.
      if(this.owner.fragment.profile.uid != Variables.user_id) {
         this.owner.fragment.iconTwo.setVisibility(View.GONE);
         if(this.owner.fragment.leftCount == 1) {
            this.owner.fragment.profile.isFriend = true;
            this.owner.fragment.followButton.setVisibility(View.GONE);
            this.owner.fragment.followActionButton.setVisibility(View.GONE);
            this.owner.fragment.chatButton.setVisibility(View.GONE);
            this.owner.fragment.iconOne.setVisibility(View.VISIBLE);
            this.owner.fragment.messageButton.setVisibility(View.VISIBLE);
         } else {
            this.owner.fragment.profile.isFriend = false;
            // For a non-friend, a followStatus other than 2 or 3 shows followButton. With 2 or 3,
            // rightCount (has_followed) picks the button: for example, status 2 with rightCount 0
            // shows followActionButton and sets followed to false, while rightCount 1 shows
            // chatButton and sets followed to true.
            if(this.owner.fragment.profile.followStatus != 2 && this.owner.fragment.profile.followStatus != 3) {
               this.owner.fragment.followActionButton.setVisibility(View.GONE);
               this.owner.fragment.chatButton.setVisibility(View.GONE);
               this.owner.fragment.messageButton.setVisibility(View.GONE);
               this.owner.fragment.followButton.setVisibility(View.VISIBLE);
               this.owner.fragment.iconOne.setVisibility(View.VISIBLE);
            } else if(this.owner.fragment.rightCount == 0) {
               this.owner.fragment.profile.followed = false;
               this.owner.fragment.followButton.setVisibility(View.GONE);
               this.owner.fragment.messageButton.setVisibility(View.GONE);
               this.owner.fragment.chatButton.setVisibility(View.GONE);
               this.owner.fragment.followActionButton.setVisibility(View.VISIBLE);
               this.owner.fragment.iconOne.setVisibility(View.VISIBLE);
            } else {
               this.owner.fragment.profile.followed = true;
               this.owner.fragment.followButton.setVisibility(View.GONE);
               this.owner.fragment.followActionButton.setVisibility(View.GONE);
               this.owner.fragment.messageButton.setVisibility(View.GONE);
               this.owner.fragment.chatButton.setVisibility(View.VISIBLE);
               this.owner.fragment.iconOne.setVisibility(View.VISIBLE);
            }
         }
      } else {
         // On the user's own profile, all six action views are hidden, and isFriend and followed
         // are left unchanged.
         this.owner.fragment.followActionButton.setVisibility(View.GONE);
         this.owner.fragment.chatButton.setVisibility(View.GONE);
         this.owner.fragment.messageButton.setVisibility(View.GONE);
         this.owner.fragment.followButton.setVisibility(View.GONE);
         this.owner.fragment.iconOne.setVisibility(View.GONE);
         this.owner.fragment.iconTwo.setVisibility(View.GONE);
      }

      if(this.owner.fragment.profile.uid != Variables.user_id) {
         // A non-zero count is appended in parentheses, so 4 gives "(4)". On the user's own
         // profile, statusText is not touched.
         if(this.owner.fragment.profile.shareFriendCount != 0L) {
            this.owner.fragment.statusText.setText("\u5171\u540c\u597d\u53cb(" + this.owner.fragment.profile.shareFriendCount + ")");
         } else {
            this.owner.fragment.statusText.setText("\u5171\u540c\u597d\u53cb");
         }
      }

      // The album label uses the same own, gender-1, gender-0 and other prefixes as the labels
      // above. A positive album count is appended in parentheses, and zero or a negative count
      // leaves the count out.
      if(this.albumCount > 0) {
         if(this.owner.fragment.profile.uid != Variables.user_id) {
            if(this.owner.fragment.profile.gender == 1) {
               this.owner.fragment.countText.setText("\u4ed6\u7684\u76f8\u518c(" + this.albumCount + ")");
            } else if(this.owner.fragment.profile.gender == 0) {
               this.owner.fragment.countText.setText("\u5979\u7684\u76f8\u518c(" + this.albumCount + ")");
            } else {
               this.owner.fragment.countText.setText("TA\u7684\u76f8\u518c(" + this.albumCount + ")");
            }
         } else {
            this.owner.fragment.countText.setText("\u6211\u7684\u76f8\u518c(" + this.albumCount + ")");
         }
      } else if(this.owner.fragment.profile.uid != Variables.user_id) {
         if(this.owner.fragment.profile.gender == 1) {
            this.owner.fragment.countText.setText("\u4ed6\u7684\u76f8\u518c");
         } else if(this.owner.fragment.profile.gender == 0) {
            this.owner.fragment.countText.setText("\u5979\u7684\u76f8\u518c");
         } else {
            this.owner.fragment.countText.setText("TA\u7684\u76f8\u518c");
         }
      } else {
         this.owner.fragment.countText.setText("\u6211\u7684\u76f8\u518c");
      }

      // latePhotoAdapter gets data only when parsePhotos (called with false) returns a non-empty
      // list. In that case albumEntryAlt replaces albumEntry; null or empty keeps albumEntry.
      if(this.newPhotos != null) {
         if(this.owner.fragment.parsePhotos(this.newPhotos, false) != null && this.owner.fragment.parsePhotos(this.newPhotos, false).size() > 0) {
            this.owner.fragment.latePhotoAdapter.setItems(this.owner.fragment.parsePhotos(this.newPhotos, false));
            this.owner.fragment.albumEntry.setVisibility(View.GONE);
            this.owner.fragment.albumEntryAlt.setVisibility(View.VISIBLE);
         } else {
            this.owner.fragment.albumEntry.setVisibility(View.VISIBLE);
            this.owner.fragment.albumEntryAlt.setVisibility(View.GONE);
         }
      } else {
         this.owner.fragment.albumEntry.setVisibility(View.VISIBLE);
         this.owner.fragment.albumEntryAlt.setVisibility(View.GONE);
      }

      // Own profile with missing birth or school info: prompt once to complete it
      if(this.owner.fragment.profile.uid == Variables.user_id && (this.birth == null || this.birth.toJsonString().equals("{}") || this.schoolList == null || this.schoolList.toJsonString().equals("{}")) && this.owner.fragment.mDialog == null) {
         // The dialog is stored in mDialog, so the null check above stops a second prompt while
         // this fragment keeps it. Both button listeners receive this runnable so they can reach
         // the fragment.
         this.owner.fragment.mDialog = (new RenrenConceptDialog$Builder(this.owner.fragment.getHostActivity())).setMessage("完善个人和学校信息，让更多的人了解你吧!").setPositiveButton("现在完善", new UserGroupsFragmentMini$17$1$2(this)).setNegativeButton("下次再说", new UserGroupsFragmentMini$17$1$1(this)).create();
         this.owner.fragment.mDialog.show();
      }

   }
}
